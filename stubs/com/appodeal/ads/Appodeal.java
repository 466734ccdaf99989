package com.appodeal.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Appodeal ad network, which can't be had here: the members the app calls. No ad
 * is loaded unless a test's own call to setLoaded makes it so.
 */
public class Appodeal {

    public static final int INTERSTITIAL = 3;
    public static final int NATIVE = 512;

    private static int loaded;
    private static InterstitialCallbacks interstitialCallbacks;

    /** For tests only: makes the given ad types loaded (true) or not. */
    public static void setLoaded(int adTypes, boolean isLoaded) {
        loaded = isLoaded ? loaded | adTypes : loaded & ~adTypes;
    }

    public static boolean isLoaded(int adTypes) {
        return (loaded & adTypes) == adTypes;
    }

    /**
     * Uses up the loaded ad and tells the callbacks set by then that it was shown and closed,
     * posted to the main thread. The next one is then cached, which fails a second later with no
     * network here.
     */
    public static void show(Activity activity, int adTypes) {
        setLoaded(adTypes, false);
        Handler main = new Handler(Looper.getMainLooper());
        main.post(() -> {
            if (interstitialCallbacks != null) {
                interstitialCallbacks.onInterstitialShown();
                interstitialCallbacks.onInterstitialClosed();
            }
            main.postDelayed(() -> {
                if (interstitialCallbacks != null) {
                    interstitialCallbacks.onInterstitialFailedToLoad();
                }
            }, 1000);
        });
    }

    public static void setInterstitialCallbacks(InterstitialCallbacks callbacks) {
        interstitialCallbacks = callbacks;
    }

    public static List<NativeAd> getNativeAds(int count) {
        List<NativeAd> nativeAds = new ArrayList<>();
        while (isLoaded(NATIVE) && nativeAds.size() < count) {
            nativeAds.add(new NativeAd("Sponsored"));
        }
        return nativeAds;
    }
}
