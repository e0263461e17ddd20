/*
 * Wires the disable-ads screen's views to its activity. bind looks up the toolbar and background
 * layout by id and stores them in the activity's fields, then finds the four purchase buttons and
 * gives each a debounced click listener that calls the matching buy method. The returned
 * InnerUnbinder keeps those button views so a single later unbind can null the activity's fields
 * and detach the listeners.
 */
package com.teltevo.lover.test.ui;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.teltevo.lover.test.R;

public class DisableAdsActivity$$ViewBinder<T extends DisableAdsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView throws with the quoted description if the id is absent from source, and
    // castView throws if the view is not of the field's type, so a layout mismatch shows up at
    // bind time rather than at first use.
    target.mToolbar = finder.castView(finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'"), R.id.toolbar, "field 'mToolbar'");
    target.mBg = finder.castView(finder.findRequiredView(source, R.id.bg, "field 'mBg'"), R.id.bg, "field 'mBg'");
    unbinder.buyCoffeeView = finder.findRequiredView(source, R.id.btn_buy_coffee, "method 'buyCoffee'");
    // Each listener holds target, which is why unbind must clear these listeners before the
    // activity can be released.
    unbinder.buyCoffeeView.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.buyCoffee();
      }
    });
    unbinder.buyLunchView = finder.findRequiredView(source, R.id.btn_buy_lunch, "method 'buyLunch'");
    unbinder.buyLunchView.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.buyLunch();
      }
    });
    unbinder.buyDinnerView = finder.findRequiredView(source, R.id.btn_buy_dinner, "method 'buyDinner'");
    unbinder.buyDinnerView.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.buyDinner();
      }
    });
    unbinder.buyVacationView = finder.findRequiredView(source, R.id.btn_buy_vacation, "method 'buyVacation'");
    unbinder.buyVacationView.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.buyVacation();
      }
    });
    return unbinder;
  }

  /**
   * A protected hook so a subclass can supply its own InnerUnbinder; bind always goes through it.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends DisableAdsActivity> implements Unbinder {
    private T target;

    View buyCoffeeView;

    View buyLunchView;

    View buyDinnerView;

    View buyVacationView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target doubles as the still-bound flag, so a second unbind throws instead of touching
      // fields that were already cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Must release every button stored by bind; a button added there needs a field here and a
     * matching setOnClickListener(null).
     */
    protected void unbind(T target) {
      target.mToolbar = null;
      target.mBg = null;

      buyCoffeeView.setOnClickListener(null);
      buyLunchView.setOnClickListener(null);
      buyDinnerView.setOnClickListener(null);
      buyVacationView.setOnClickListener(null);
    }
  }
}
