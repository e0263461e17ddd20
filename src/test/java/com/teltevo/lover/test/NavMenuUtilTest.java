/*
 * Clicks each drawer entry on the main and result screens and checks what it starts. Share offers
 * the store link in a chooser, rate and the two page entries open their URLs, about opens a dialog
 * and no activity, and disable ads opens the purchase screen. The second test destroys
 * MainActivity first and shows the entries still work from CalculateActivity.
 */
package com.teltevo.lover.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;

import com.teltevo.lover.test.ui.CalculateActivity;
import com.teltevo.lover.test.ui.DisableAdsActivity;
import com.teltevo.lover.test.ui.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public class NavMenuUtilTest extends AppTestCase {
    /**
     * The store link built from the app's package name; it matches only while the test app has
     * this package.
     */
    private static final String STORE_PAGE = "https://play.google.com/store/apps/details?id=com.teltevo.lover.test";

    private static void assertOpens(String page, Intent started) {
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(page, started.getDataString());
    }

    /** The five entries that both screens' drawers hold. */
    private static void assertCommonEntries(AppCompatActivity activity) {
        assertOpens(STORE_PAGE, click(activity, R.id.menu_action_rate));
        // About starts no activity, only a dialog.
        assertNull(click(activity, R.id.menu_action_about));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertOpens(activity.getString(R.string.facebook_url), click(activity, R.id.menu_action_fb));
        assertOpens(activity.getString(R.string.privacy_policy_url), click(activity, R.id.menu_action_privacy));
        assertEquals(DisableAdsActivity.class.getName(),
                click(activity, R.id.menu_action_disable_ads).getComponent().getClassName());
    }

    @Test
    public void mainDrawerEntriesStartTheirActions() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        Intent chooser = click(main, R.id.menu_action_share);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(STORE_PAGE, share.getStringExtra(Intent.EXTRA_TEXT));
        assertCommonEntries(main);
    }

    @Test
    public void resultDrawerEntriesWorkAfterTheFirstScreenHasFinished() throws Exception {
        awaitTasks();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        click(main.get(), R.id.menu_action_privacy);
        // Destroys the first screen after it used the menu, so NavMenuUtil's earlier context is
        // gone and the next screen must supply its own.
        main.pause().stop().destroy();
        assertCommonEntries(Robolectric.setupActivity(CalculateActivity.class));
    }
}
