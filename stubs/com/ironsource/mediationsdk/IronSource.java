package com.ironsource.mediationsdk;

import android.os.Handler;
import android.os.Looper;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;

/**
 * Stand-in for the IronSource ad network, which can't be had here: the members the app calls. No
 * interstitial is ready unless a test's own call to setInterstitialReady makes it so.
 */
public class IronSource {

    private static boolean interstitialReady;
    private static InterstitialListener interstitialListener;

    /** For tests only. */
    public static void setInterstitialReady(boolean ready) {
        interstitialReady = ready;
    }

    public static boolean isInterstitialReady() {
        return interstitialReady;
    }

    /** There is no ad network here: the listener set by then hears a second later that it failed. */
    public static void loadInterstitial() {
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (interstitialListener != null) {
                interstitialListener.onInterstitialAdLoadFailed(new IronSourceError());
            }
        }, 1000);
    }

    /**
     * Uses up the ready interstitial and tells the listener set by then that it was shown and
     * closed, posted to the main thread.
     */
    public static void showInterstitial() {
        interstitialReady = false;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (interstitialListener != null) {
                interstitialListener.onInterstitialAdOpened();
                interstitialListener.onInterstitialAdShowSucceeded();
                interstitialListener.onInterstitialAdClosed();
            }
        });
    }

    public static void setInterstitialListener(InterstitialListener listener) {
        interstitialListener = listener;
    }
}
