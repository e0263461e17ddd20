/*
 * Connects the main screen's views to MainActivity. bind fills the toolbar, drawer layout and two
 * name fields from the source by id, then attaches debounced click listeners to six navigation
 * menu items and the start button, each calling one activity method. The InnerUnbinder holds those
 * seven clickable views so a single unbind can null the four fields and detach every listener.
 */
package com.teltevo.lover.test.ui;

import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.teltevo.lover.test.R;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // Each required lookup throws with its quoted description if the id is missing or the view has
    // the wrong type, so a missing field or menu item fails at bind rather than at first click.
    target.toolbar = finder.castView(finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
    target.drawer = finder.castView(finder.findRequiredView(source, R.id.drawer_layout, "field 'drawer'"), R.id.drawer_layout, "field 'drawer'");
    target.edtYourName = finder.castView(finder.findRequiredView(source, R.id.edt_your_name, "field 'edtYourName'"), R.id.edt_your_name, "field 'edtYourName'");
    target.edtYourCrushName = finder.castView(finder.findRequiredView(source, R.id.edt_your_crush_name, "field 'edtYourCrushName'"), R.id.edt_your_crush_name, "field 'edtYourCrushName'");
    // The menu item ids are looked up in the same source as the content, so those items must be
    // views in the activity's layout, not options menu entries.
    unbinder.shareView = finder.findRequiredView(source, R.id.menu_action_share, "method 'share'");
    // DebouncingOnClickListener ignores further clicks until the main thread has finished with the
    // current one, so a quick double tap triggers the action once.
    unbinder.shareView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.share();
      }
    });
    unbinder.rateView = finder.findRequiredView(source, R.id.menu_action_rate, "method 'rate'");
    unbinder.rateView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rate();
      }
    });
    unbinder.aboutView = finder.findRequiredView(source, R.id.menu_action_about, "method 'about'");
    unbinder.aboutView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.about();
      }
    });
    unbinder.fbView = finder.findRequiredView(source, R.id.menu_action_fb, "method 'fb'");
    unbinder.fbView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fb();
      }
    });
    unbinder.privacyView = finder.findRequiredView(source, R.id.menu_action_privacy, "method 'privacy'");
    unbinder.privacyView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.privacy();
      }
    });
    unbinder.disableAdsView = finder.findRequiredView(source, R.id.menu_action_disable_ads, "method 'disableAds'");
    unbinder.disableAdsView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.disableAds();
      }
    });
    // The start button's handler validates both names before launching the next screen.
    unbinder.startView = finder.findRequiredView(source, R.id.btn_start, "method 'onBtnStartClicked'");
    unbinder.startView.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onBtnStartClicked();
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

  protected static class InnerUnbinder<T extends MainActivity> implements Unbinder {
    private T target;

    View shareView;

    View rateView;

    View aboutView;

    View fbView;

    View privacyView;

    View disableAdsView;

    View startView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target doubles as the still-bound flag, so a second unbind throws instead of touching
      // fields already cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Mirrors bind; any view added there needs its field nulled or its listener removed here.
     */
    protected void unbind(T target) {
      target.toolbar = null;
      target.drawer = null;
      target.edtYourName = null;
      target.edtYourCrushName = null;

      shareView.setOnClickListener(null);
      rateView.setOnClickListener(null);
      aboutView.setOnClickListener(null);
      fbView.setOnClickListener(null);
      privacyView.setOnClickListener(null);
      disableAdsView.setOnClickListener(null);
      startView.setOnClickListener(null);
    }
  }
}
