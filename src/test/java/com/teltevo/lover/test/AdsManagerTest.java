/*
 * Checks AdsManager's interstitial rules against the shared intersAds model and fresh
 * InterstitialAd objects. The vip preference hides the main banner and skips showing. A loaded ad
 * shows and is requested again. An unloaded ad is requested while the caller's listener still
 * fires at once. A failed load gets one retry and no more.
 */
package com.teltevo.lover.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;
import com.teltevo.lover.test.ads.AdsManager;
import com.teltevo.lover.test.ads.InterstitialAdListener;
import com.teltevo.lover.test.ads.InterstitialModel;
import com.teltevo.lover.test.ui.CalculateActivity;
import com.teltevo.lover.test.ui.MainActivity;
import com.teltevo.lover.test.util.SharedPreferenceUtil;

import java.lang.reflect.Field;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class AdsManagerTest extends AppTestCase {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * JUnit builds a new test object for each test, so this starts at 0 each time; asserting 1
     * shows onAdClosed ran once by then.
     */
    private int closed;

    private final InterstitialAdListener countClose = new InterstitialAdListener() {
        @Override
        public void onAdClosed() {
            closed++;
        }
    };

    @Test
    public void vipHidesTheBannerAndSkipsTheInterstitial() throws Exception {
        awaitTasks();
        SharedPreferenceUtil.getInstance(app).putBoolean("vip", true);
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        assertEquals(View.GONE, main.findViewById(R.id.banner_ads).getVisibility());

        Robolectric.setupActivity(CalculateActivity.class);
        AdsManager.getInstance(app).showInterstitialAd(AdsManager.intersAds, countClose);
        assertEquals(1, closed);
        // Still 0 means the ad never showed: vip skipped it and only the listener ran.
        assertEquals(0, AdsManager.intersAds.getLastTimeShow());
    }

    @Test
    public void withoutVipTheBannerShowsAndALoadedInterstitialShowsThenReloads() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        assertEquals(View.VISIBLE, main.findViewById(R.id.banner_ads).getVisibility());

        InterstitialModel model = AdsManager.intersAds;
        // Marks the retry as used, so the show path can be seen clearing it back to false.
        model.setReloaded(true);
        AdsManager.getInstance(app).showInterstitialAd(model, countClose);
        assertEquals(1, closed);
        assertTrue(model.getLastTimeShow() > 0);
        assertFalse(model.isReloaded());
        // Loaded again after showing, because the manager requested the next ad.
        assertTrue(model.getAd().isLoaded());
    }

    @Test
    public void anUnloadedInterstitialIsRequestedAndTheListenerCalledAtOnce() {
        // A model that AdsManager does not hold, with a never-requested ad and showing allowed, so
        // the not-loaded branch is taken.
        InterstitialModel model = new InterstitialModel().setAd(new InterstitialAd(app)).setShow(true);
        AdsManager.getInstance(app).showInterstitialAd(model, countClose);
        assertEquals(1, closed);
        assertTrue(model.getAd().isLoaded());
    }

    @Test
    public void aFailedLoadIsRetriedOnce() throws Exception {
        InterstitialModel model = AdsManager.intersAds;
        // Reads, through InterstitialAd's private field, the listener AdsManager attached to its
        // own ad; calling it directly plays the failure callback.
        Field field = InterstitialAd.class.getDeclaredField("adListener");
        field.setAccessible(true);
        AdListener listener = (AdListener) field.get(model.getAd());

        // A new unloaded ad shows whether the listener requests a load on the model's current ad.
        model.setAd(new InterstitialAd(app));
        // The first failure is retried, so the new ad ends up loaded.
        listener.onAdFailedToLoad(0);
        assertTrue(model.getAd().isLoaded());

        model.setAd(new InterstitialAd(app));
        // On the second failure the single retry is used up, so nothing is requested and the ad
        // stays unloaded.
        listener.onAdFailedToLoad(0);
        assertFalse(model.getAd().isLoaded());
    }
}
