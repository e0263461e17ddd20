package com.teltevo.lover.test.ads;

import com.google.android.gms.ads.InterstitialAd;

/**
 * One interstitial ad with the state AdsManager keeps for it: whether it may show, whether its
 * single retry after a failed load is used, and when it last showed.
 */
public class InterstitialModel {
    private InterstitialAd ad;
    private boolean show;
    private boolean reloaded;
    private long lastTimeShow;

    public InterstitialAd getAd() {
        return ad;
    }

    public InterstitialModel setAd(InterstitialAd ad) {
        this.ad = ad;
        return this;
    }

    public boolean isShow() {
        return show;
    }

    public InterstitialModel setShow(boolean show) {
        this.show = show;
        return this;
    }

    public boolean isReloaded() {
        return reloaded;
    }

    public void setReloaded(boolean reloaded) {
        this.reloaded = reloaded;
    }

    public long getLastTimeShow() {
        return lastTimeShow;
    }

    public void setLastTimeShow(long lastTimeShow) {
        this.lastTimeShow = lastTimeShow;
    }
}
