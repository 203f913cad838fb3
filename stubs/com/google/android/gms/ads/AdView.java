/*
 * Stand-in for the Google Mobile Ads banner view (com.google.android.gms.ads is not served). It is
 * offline: inflated from layouts as an empty frame, and every load reports failure to its listener
 * on the main thread, as a banner with no network does.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private AdListener mAdListener;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(AdListener listener) {
        mAdListener = listener;
    }

    public void loadAd(AdRequest request) {
        request.failLater(() -> mAdListener);
    }
}
