/*
 * Stand-in for the Google Mobile Ads listener (com.google.android.gms.ads is not served, and ads
 * are an outside service). Only the callbacks the app overrides.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClosed() {
    }
}
