// Stand-in for the Facebook Audience Network SDK: every ad loads; show() logs its placement.
package com.facebook.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd implements Ad {
    private final String placementId;
    private InterstitialAdListener listener;

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    /**
     * Reports a load at once on every call, with no network request and never through onError,
     * whereas the SDK loads asynchronously and may report failure.
     */
    public void loadAd() {
        listener.onAdLoaded(this);
    }

    /**
     * Only logs the placement and reports display; no ad screen opens, unlike the SDK.
     */
    public void show() {
        Log.i("InterstitialAd", "Showing interstitial " + placementId);
        listener.onInterstitialDisplayed(this);
    }
}
