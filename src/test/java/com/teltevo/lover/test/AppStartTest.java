/*
 * Launches whatever activity the manifest names as launcher and checks that it is MainActivity. It
 * then checks that the startup task seeded English and French quotes and that the shared
 * interstitial loaded. Running the application's onCreate a second time must add no duplicate
 * quotes.
 */
package com.teltevo.lover.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.teltevo.lover.test.ads.AdsManager;
import com.teltevo.lover.test.db.DBProxy;
import com.teltevo.lover.test.ui.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app from the manifest's launcher activity; the README's start command runs this.
 */
public class AppStartTest extends AppTestCase {
    /**
     * This must equal the number of entries in quotes.json, because both count checks compare
     * against it.
     */
    private static final int QUOTES_IN_JSON = 10;

    @Test
    public void startShowsMainSeedsTheQuotesOnceAndLoadsAnInterstitial() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity launcher = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
                .setup().get();
        assertTrue(launcher instanceof MainActivity);

        awaitTasks();
        DBProxy db = DBProxy.getInstance(app);
        assertEquals(QUOTES_IN_JSON, db.countQuotes());
        assertFalse(db.getQuotesByLanguage("en").isEmpty());
        assertFalse(db.getQuotesByLanguage("fr").isEmpty());
        assertTrue(AdsManager.intersAds.getAd().isLoaded());

        // A second start reruns the seed; the unchanged count shows that repeated quote texts are
        // not inserted again.
        app.onCreate();
        awaitTasks();
        assertEquals(QUOTES_IN_JSON, db.countQuotes());
    }
}
