/*
 * Singleton that starts Mobile Ads, loads banners, and owns one interstitial ad held in a static
 * InterstitialModel. The constructor sets up the interstitial's listener: when the ad closes it
 * starts a reload and passes the close on to the listener last given to showInterstitialAd, and
 * when a load fails it retries once until the next show clears the reloaded flag. init must run
 * before the first show so an ad is loading. Both banner and interstitial are skipped when the
 * "vip" preference is true. showInterstitialAd either shows a loaded ad or calls onAdClosed at
 * once, so callers continue from that one callback either way.
 */
package com.teltevo.lover.test.ads;

import android.content.Context;
import android.view.View;

import com.teltevo.lover.test.R;
import com.teltevo.lover.test.util.LogUtil;
import com.teltevo.lover.test.util.SharedPreferenceUtil;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

public class AdsManager {
    public final String TAG = this.getClass().getSimpleName();

    /**
     * Created by the first getInstance call; the context of that call is kept for as long as the
     * singleton lives.
     */
    private static AdsManager instance;

    private Context mContext;
    private boolean mIsShowBanner = true;
    /**
     * Static and reassigned each time the constructor runs; the listener callbacks read it when
     * they fire, not when they are created.
     */
    public static InterstitialModel intersAds;

    /**
     * Holds only the listener from the latest showInterstitialAd call; a close of the ad is
     * reported to that one.
     */
    private InterstitialAdListener adCloseListener;
    private boolean mCount = false;

    private AdsManager(Context context) {
        this.mContext = context;
        InterstitialAd interstitialAd = new InterstitialAd(mContext);
        interstitialAd.setAdUnitId(mContext.getString(R.string.ad_interstitial_id));
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // Reloads at once so the next show finds a loaded ad.
                loadInterstitialAd(intersAds);
                if (adCloseListener != null)
                    adCloseListener.onAdClosed();
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                // One retry per failure round: the flag is set here and cleared only in
                // showInterstitialAd just before a real show.
                if (intersAds.isReloaded() == false) {
                    intersAds.setReloaded(true);
                    loadInterstitialAd(intersAds);
                }
            }
        });

        // Show starts true, so showInterstitialAd does not skip on the isShow check.
        intersAds = new InterstitialModel()
                .setAd(interstitialAd)
                .setShow(true);
    }

    public static AdsManager getInstance(Context context) {
        if (instance == null)
            instance = new AdsManager(context);
        return instance;
    }

    public void init() {
        // Initialises the SDK with the app id before the first interstitial load.
        MobileAds.initialize(mContext, mContext.getString(R.string.admob_app_id));
        loadInterstitialAd(intersAds);
    }

    public void showBannerAd(AdView adView, AdListener adListener) {
        adView.setAdListener(adListener);

        boolean isVip = SharedPreferenceUtil.getInstance(mContext).getBoolean("vip");
        LogUtil.d(TAG, "showBannerAd isPurchase: " + isVip);

        // Banners load only for non-vip users; otherwise the view is hidden with GONE, so it takes
        // no layout space.
        if ((!isVip) && mIsShowBanner)
            adView.loadAd(new AdRequest.Builder().build());
        else
            adView.setVisibility(View.GONE);
    }

    private void loadInterstitialAd(InterstitialModel model) {
        AdRequest adRequest = new AdRequest.Builder().build();
        model.getAd().loadAd(adRequest);
    }

    private long getCurrentTime() {
        return System.currentTimeMillis();
    }

    public void showInterstitialAd(InterstitialModel model, final InterstitialAdListener adCloseListener) {
        boolean isVip = SharedPreferenceUtil.getInstance(mContext).getBoolean("vip");
        LogUtil.d(TAG, "showInterstitialAd isPurchase: " + isVip);

        this.adCloseListener = adCloseListener;
        // Skipped ads still call onAdClosed, so the caller's next step runs the same way as after
        // a real close.
        if (isVip || model.isShow() == false) {
            LogUtil.i(TAG, "not show");
            if (adCloseListener != null)
                adCloseListener.onAdClosed();
            return;
        }

        long currentTime = getCurrentTime();
        // With a limit of 0 this blocks only when the clock reads earlier than the last show: last
        // 5000, now 5000 gives 0 < 0, which is false, so it goes on.
        if (currentTime - model.getLastTimeShow() < getLimitTime()) {
            LogUtil.i(TAG, "not show");
            if (adCloseListener != null)
                adCloseListener.onAdClosed();
            return;
        } else {
            // The time is stamped before the loaded check, so an attempt that finds no loaded ad
            // still counts as the last show.
            model.setLastTimeShow(currentTime);
            LogUtil.i(TAG, "setLastTimeShow");
        }


        // No loaded ad: a load starts for next time and the caller is told the ad closed.
        if (canShowInterstitialAd(model) == false) {
            LogUtil.i(TAG, "not show");
            loadInterstitialAd(model);

            if (adCloseListener != null)
                adCloseListener.onAdClosed();

            return;
        } else {
            model.setReloaded(false);
        }

        LogUtil.i(TAG, "show");
        // The close is reported later through onAdClosed in the constructor's listener.
        model.getAd().show();
    }

    private boolean canShowInterstitialAd(InterstitialModel model) {
        return model.getAd() != null && model.getAd().isLoaded();
    }

    /**
     * Minimum gap in milliseconds between shows, compared against the model's last show time.
     */
    private long getLimitTime() {
        return 0;
    }
}
