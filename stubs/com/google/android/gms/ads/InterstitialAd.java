/*
 * Stand-in for the Google Mobile Ads full-screen ad (com.google.android.gms.ads is not served). It
 * is offline: every load reports failure to its listener on the main thread, so show() is never
 * reached through onAdLoaded and shows nothing.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    private AdListener mAdListener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        mAdListener = listener;
    }

    public void loadAd(AdRequest request) {
        request.failLater(() -> mAdListener);
    }

    public void show() {
    }
}
