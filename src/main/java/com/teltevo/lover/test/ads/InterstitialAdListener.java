/*
 * Callback run when an interstitial is dismissed or skipped.
 */
package com.teltevo.lover.test.ads;

public interface InterstitialAdListener {
    void onAdClosed();
}
