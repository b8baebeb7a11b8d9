// Stand-in for the AdMob SDK's InterstitialAd, which cannot be had here: loadAd keeps the request
// and marks the ad loaded; show() closes it at once, so it is no longer loaded and the listener's
// onAdClosed runs.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    private AdListener listener;
    private AdRequest request;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    /**
     * The ID is dropped here; the SDK needs it set before loadAd.
     */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        this.request = request;
        loaded = true;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        loaded = false;
        listener.onAdClosed();
    }
}
