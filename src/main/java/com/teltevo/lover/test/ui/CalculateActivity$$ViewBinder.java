/*
 * Connects CalculateActivity to its inflated layout. bind looks up ten views by id and stores them
 * in the activity's fields, then finds eight clickable views and attaches listeners that call the
 * matching activity method. The returned InnerUnbinder keeps those eight views and the activity,
 * so a later unbind can null the fields and detach the listeners. bind must run after the layout
 * is set, and unbind may run only once per bind.
 */
package com.teltevo.lover.test.ui;

import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.teltevo.lover.test.R;
import com.github.jorgecastillo.FillableLoader;

/**
 * The type bound lets bind write the package-visible fields of CalculateActivity and call its
 * click methods directly.
 */
public class CalculateActivity$$ViewBinder<T extends CalculateActivity> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The unbinder is made first so each clickable view can be recorded in it as soon as it is
        // found, before its listener is attached.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        // findRequiredView fails with the quoted field description if the id is absent from
        // source, and castView converts the View to the field's declared type, here Toolbar; the
        // nine fields below are filled the same way.
        target.toolbar = finder.castView(finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
        target.drawer = finder.castView(finder.findRequiredView(source, R.id.drawer_layout, "field 'drawer'"), R.id.drawer_layout, "field 'drawer'");
        target.waveParentView = finder.castView(finder.findRequiredView(source, R.id.wave_parent_view, "field 'waveParentView'"), R.id.wave_parent_view, "field 'waveParentView'");
        target.fillableLoader = finder.castView(finder.findRequiredView(source, R.id.fillableLoader, "field 'fillableLoader'"), R.id.fillableLoader, "field 'fillableLoader'");
        target.tvYourName = finder.castView(finder.findRequiredView(source, R.id.tv_your_name, "field 'tvYourName'"), R.id.tv_your_name, "field 'tvYourName'");
        target.tvYourCrushName = finder.castView(finder.findRequiredView(source, R.id.tv_your_crush_name, "field 'tvYourCrushName'"), R.id.tv_your_crush_name, "field 'tvYourCrushName'");
        target.tvProgress = finder.castView(finder.findRequiredView(source, R.id.tv_progress, "field 'tvProgress'"), R.id.tv_progress, "field 'tvProgress'");
        target.tvQuote = finder.castView(finder.findRequiredView(source, R.id.tv_quote, "field 'tvQuote'"), R.id.tv_quote, "field 'tvQuote'");
        target.tvAuthor = finder.castView(finder.findRequiredView(source, R.id.tv_author, "field 'tvAuthor'"), R.id.tv_author, "field 'tvAuthor'");
        target.rootView = finder.castView(finder.findRequiredView(source, R.id.root_view, "field 'rootView'"), R.id.root_view, "field 'rootView'");
        // One local is reused for each click target; after each lookup the view is saved in the
        // unbinder so unbind can later remove the listener it receives here.
        View view;
        view = finder.findRequiredView(source, R.id.menu_action_rate, "method 'rate'");
        unbinder.menuActionRate = view;
        // DebouncingOnClickListener ignores clicks that follow too closely on one already being
        // handled, so a quick double tap calls rate once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.rate();
            }
        });
        view = finder.findRequiredView(source, R.id.menu_action_about, "method 'about'");
        unbinder.menuActionAbout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.about();
            }
        });
        view = finder.findRequiredView(source, R.id.menu_action_fb, "method 'fb'");
        unbinder.menuActionFb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.fb();
            }
        });
        view = finder.findRequiredView(source, R.id.menu_action_privacy, "method 'privacy'");
        unbinder.menuActionPrivacy = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.privacy();
            }
        });
        view = finder.findRequiredView(source, R.id.menu_action_disable_ads, "method 'disableAds'");
        unbinder.menuActionDisableAds = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.disableAds();
            }
        });
        view = finder.findRequiredView(source, R.id.btn_refresh, "method 'restartGame'");
        unbinder.btnRefresh = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.restartGame();
            }
        });
        view = finder.findRequiredView(source, R.id.btn_share, "method 'share'");
        unbinder.btnShare = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.share();
            }
        });
        view = finder.findRequiredView(source, R.id.btn_download, "method 'download'");
        unbinder.btnDownload = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.download();
            }
        });

        // The caller keeps this unbinder, and it is what later reaches the recorded click views to
        // clear their listeners.
        return unbinder;
    }

    /**
     * Protected so a subclass binder can return its own InnerUnbinder subclass with extra teardown
     * in unbind(T).
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    /**
     * Holds the eight views that received listeners plus the target; the ten field views are not
     * kept because clearing them only needs the target.
     */
    protected static class InnerUnbinder<T extends CalculateActivity> implements Unbinder {
        View menuActionRate;
        View menuActionAbout;
        View menuActionFb;
        View menuActionPrivacy;
        View menuActionDisableAds;
        View btnRefresh;
        View btnShare;
        View btnDownload;
        /**
         * Non-null between bind and unbind; null afterwards marks the bindings as cleared.
         */
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A second unbind call fails here instead of touching a target whose fields are
            // already null.
            if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
            this.unbind(this.target);
            // Cleared only after the unbind(T) hook runs, so that hook still receives the target.
            this.target = null;
        }

        /**
         * Nulls every bound field and removes the eight click listeners, so the views no longer
         * reference the anonymous listeners that capture the target.
         */
        protected void unbind(T target) {
            target.toolbar = null;
            target.drawer = null;
            target.waveParentView = null;
            target.fillableLoader = null;
            target.tvYourName = null;
            target.tvYourCrushName = null;
            target.tvProgress = null;
            target.tvQuote = null;
            target.tvAuthor = null;
            target.rootView = null;

            this.menuActionRate.setOnClickListener(null);
            this.menuActionAbout.setOnClickListener(null);
            this.menuActionFb.setOnClickListener(null);
            this.menuActionPrivacy.setOnClickListener(null);
            this.menuActionDisableAds.setOnClickListener(null);
            this.btnRefresh.setOnClickListener(null);
            this.btnShare.setOnClickListener(null);
            this.btnDownload.setOnClickListener(null);
        }
    }
}
