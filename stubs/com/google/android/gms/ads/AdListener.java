/*
 * Stand-in for the Google Mobile Ads SDK's AdListener: an ad service is not rebuilt here. It has
 * only the callbacks the project overrides, and does nothing by default.
 */
package com.google.android.gms.ads;

public class AdListener {
    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
