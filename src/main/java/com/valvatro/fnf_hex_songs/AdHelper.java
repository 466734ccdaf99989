package com.valvatro.fnf_hex_songs;

import android.app.Activity;
import android.view.View;

import com.appodeal.ads.Appodeal;
import com.appodeal.ads.NativeAd;
import com.appodeal.ads.native_ad.views.NativeAdViewContentStream;
import com.ironsource.mediationsdk.IronSource;

import java.util.List;

/**
 * The ad calls shared by every screen, and the one click counter they all move: a screen tries an
 * interstitial when adClickCount reaches adClickLimit.
 */
public class AdHelper {

    public static int adClickCount = 0;
    public static int adClickLimit = 3;

    /**
     * Loads the first IronSource interstitial; the screens' listeners load each next one after an
     * interstitial closed or failed.
     */
    public static void initialize() {
        IronSource.loadInterstitial();
    }

    /** With show set, an Appodeal interstitial if one is loaded, else an IronSource one if ready. */
    public static void showAds(boolean show, Activity activity) {
        if (!show) {
            return;
        }
        if (Appodeal.isLoaded(Appodeal.INTERSTITIAL)) {
            Appodeal.show(activity, Appodeal.INTERSTITIAL);
        } else if (IronSource.isInterstitialReady()) {
            IronSource.showInterstitial();
        }
    }

    /** Fills the view with an Appodeal native ad and shows it; hides it when there is none. */
    public static void loadNativeAd(Activity activity, NativeAdViewContentStream nativeAdView) {
        List<NativeAd> nativeAds = Appodeal.getNativeAds(1);
        if (nativeAds.isEmpty()) {
            nativeAdView.setVisibility(View.GONE);
            return;
        }
        nativeAdView.setNativeAd(nativeAds.get(0));
        nativeAdView.setVisibility(View.VISIBLE);
    }
}
