// Stand-in for the ad SDK's InterstitialAd: no network; a load completes on the main looper's next turn.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class InterstitialAd {

    private AdListener adListener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * Ignores the request and always reports success on the main looper's next turn, never
     * failure. The SDK fetches the ad over the network and may call a failure callback instead.
     */
    public void loadAd(AdRequest adRequest) {
        new Handler(Looper.getMainLooper()).post(() -> {
            loaded = true;
            if (adListener != null) {
                adListener.onAdLoaded();
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        // Only logs under the tag InterstitialAd, which the tests read, and logs even when nothing
        // is loaded. The SDK shows a full-screen ad and does not show one when none is loaded.
        Log.i("InterstitialAd", "stand-in interstitial shown");
    }
}
