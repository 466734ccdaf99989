/*
 * Menu screen with a native ad and three buttons: randomMusic opens HexRandMusic, soungStart opens
 * HexActSongs, and discoverOtherSongs shows a dialog whose button opens websiteUrl with
 * ACTION_VIEW. Each of these actions first reads the static AdHelper.adClickCount, which
 * HexRandMusic also reads and writes, so taps on either screen move the same counter. Below the
 * threshold the action runs at once and the counter goes up. At the threshold the counter is reset
 * to 0 and an interstitial is tried, Appodeal first and IronSource second. The action then runs
 * from the ad's close or failure callback, or at once when neither network has an ad ready.
 */
package com.valvatro.fnf_hex_songs;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.appodeal.ads.Appodeal;
import com.appodeal.ads.InterstitialCallbacks;
import com.appodeal.ads.native_ad.views.NativeAdViewContentStream;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;

public class HexInterSongs extends AppCompatActivity {
    /**
     * Target of every browser view the dialog flow opens: below the threshold, after either
     * network's ad closes or fails, and when no ad is ready.
     */
    String websiteUrl = "https://songs.example/collections";
    /**
     * nativeAd holds the screen's own ad view. dialogNativeAd is overwritten with the view of each
     * new dialog, so it only ever refers to the latest one.
     */
    NativeAdViewContentStream nativeAd, dialogNativeAd;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The flags and requestWindowFeature are both set before setContentView; Android rejects
        // requestWindowFeature once content has been added.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.fnfhexalbumanager);


        nativeAd = findViewById(R.id.interNatv);

        // The same AdHelper.loadNativeAd call later serves the dialog's own ad view.
        AdHelper.loadNativeAd(HexInterSongs.this, nativeAd);

        // Example with adClickLimit = 2 and the counter at 0: the first two taps open HexRandMusic
        // directly and raise the counter to 1 and then 2; the third finds it equal, resets it to 0
        // and takes the ad path. The test is equality, so the reset happens only when the counter
        // stands exactly at the limit.
        findViewById(R.id.randomMusic).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // an interstitial is only tried once the click counter reaches the limit
                if (AdHelper.adClickCount == AdHelper.adClickLimit) {
                    // The counter is reset before any ad availability is checked, so even when
                    // neither network has an ad the next cycle starts from 0.
                    AdHelper.adClickCount = 0;
                    if (Appodeal.isLoaded(Appodeal.INTERSTITIAL)){
                        // Appodeal gets this activity as the host for the interstitial; IronSource
                        // is only asked when Appodeal reports nothing loaded.
                        Appodeal.show(HexInterSongs.this, Appodeal.INTERSTITIAL);
                        // The callbacks are registered after show(). HexRandMusic is opened once,
                        // from onInterstitialFailedToLoad, onInterstitialClosed or a failed show,
                        // and each drops the callbacks, so a later load of the next ad opens
                        // nothing; every other callback leaves the user on this screen.
                        Appodeal.setInterstitialCallbacks(
                                new InterstitialCallbacks() {
                                    @Override
                                    public void onInterstitialLoaded(boolean isPrecache) {
                                    }

                                    @Override
                                    public void onInterstitialFailedToLoad() {
                                        Appodeal.setInterstitialCallbacks(null);
                                        startActivity(new Intent(HexInterSongs.this, HexRandMusic.class));
                                    }

                                    @Override
                                    public void onInterstitialShown() {
                                    }

                                    @Override
                                    public void onInterstitialShowFailed() {
                                        // A failed show is routed through onInterstitialClosed, so
                                        // both end the same way: callbacks cleared and
                                        // HexRandMusic started.
                                        onInterstitialClosed();
                                    }

                                    @Override
                                    public void onInterstitialClicked() {

                                    }

                                    @Override
                                    public void onInterstitialClosed() {
                                        Appodeal.setInterstitialCallbacks(null);
                                        startActivity(new Intent(HexInterSongs.this, HexRandMusic.class));
                                    }

                                    @Override
                                    public void onInterstitialExpired() {

                                    }
                                }
                        );
                    } else {
                        // Fallback network. When IronSource is not ready either, the screen opens
                        // without any ad.
                        if (IronSource.isInterstitialReady()) {
                            IronSource.showInterstitial();
                            // HexRandMusic opens once, from load-failed, closed or a failed show.
                            // Each drops the listener and calls loadInterstitial, so
                            // isInterstitialReady can be true on the next limit click.
                            IronSource.setInterstitialListener(new InterstitialListener() {
                                @Override
                                public void onInterstitialAdReady() {

                                }

                                @Override
                                public void onInterstitialAdLoadFailed(IronSourceError ironSourceError) {
                                    IronSource.setInterstitialListener(null);
                                    startActivity(new Intent(HexInterSongs.this, HexRandMusic.class));
                                    // loadInterstitial runs after the listener was set to null, so
                                    // the ready or failed events of this new load reach no
                                    // listener from this screen.
                                    IronSource.loadInterstitial();
                                }

                                @Override
                                public void onInterstitialAdOpened() {

                                }

                                @Override
                                public void onInterstitialAdClosed() {
                                    IronSource.setInterstitialListener(null);
                                    startActivity(new Intent(HexInterSongs.this, HexRandMusic.class));
                                    IronSource.loadInterstitial();
                                }

                                @Override
                                public void onInterstitialAdShowSucceeded() {

                                }

                                @Override
                                public void onInterstitialAdShowFailed(IronSourceError ironSourceError) {
                                    // Delegating to onInterstitialAdClosed keeps the failed-show
                                    // path identical to the closed path, including the reload.
                                    onInterstitialAdClosed();
                                }

                                @Override
                                public void onInterstitialAdClicked() {

                                }
                            });
                        } else {
                            // Neither network is ready: the counter stays at 0 and HexRandMusic
                            // opens without an ad.
                            startActivity(new Intent(HexInterSongs.this, HexRandMusic.class));
                        }

                    }
                } else  {
                    // The counter rises only on this path, never when the ad path was taken.
                    startActivity(new Intent(HexInterSongs.this, HexRandMusic.class));
                    AdHelper.adClickCount++;
                }
            }
        });


        // Same counter logic as randomMusic, with HexActSongs as the destination. Because both
        // buttons share AdHelper.adClickCount, alternating between them still reaches the limit.
        findViewById(R.id.soungStart).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AdHelper.adClickCount == AdHelper.adClickLimit) {
                    AdHelper.adClickCount = 0;
                    if (Appodeal.isLoaded(Appodeal.INTERSTITIAL)){
                        Appodeal.show(HexInterSongs.this, Appodeal.INTERSTITIAL);
                        // HexActSongs opens once, from onInterstitialFailedToLoad,
                        // onInterstitialClosed or a failed show, each dropping the callbacks; the
                        // other callbacks keep the user here.
                        Appodeal.setInterstitialCallbacks(
                                new InterstitialCallbacks() {
                                    @Override
                                    public void onInterstitialLoaded(boolean isPrecache) {
                                    }

                                    @Override
                                    public void onInterstitialFailedToLoad() {
                                        Appodeal.setInterstitialCallbacks(null);
                                        startActivity(new Intent(HexInterSongs.this, HexActSongs.class));
                                    }

                                    @Override
                                    public void onInterstitialShown() {
                                    }

                                    @Override
                                    public void onInterstitialShowFailed() {
                                        // As on the other button, a failed show ends through
                                        // onInterstitialClosed and opens HexActSongs.
                                        onInterstitialClosed();
                                    }

                                    @Override
                                    public void onInterstitialClicked() {

                                    }

                                    @Override
                                    public void onInterstitialClosed() {
                                        Appodeal.setInterstitialCallbacks(null);
                                        startActivity(new Intent(HexInterSongs.this, HexActSongs.class));
                                    }

                                    @Override
                                    public void onInterstitialExpired() {

                                    }
                                }
                        );
                    } else {
                        if (IronSource.isInterstitialReady()) {
                            IronSource.showInterstitial();
                            // HexActSongs opens once, from load-failed, closed or a failed show, each
                            // dropping the listener and then calling loadInterstitial so an ad can
                            // be ready at the next limit.
                            IronSource.setInterstitialListener(new InterstitialListener() {
                                @Override
                                public void onInterstitialAdReady() {

                                }

                                @Override
                                public void onInterstitialAdLoadFailed(IronSourceError ironSourceError) {
                                    IronSource.setInterstitialListener(null);
                                    startActivity(new Intent(HexInterSongs.this, HexActSongs.class));
                                    IronSource.loadInterstitial();
                                }

                                @Override
                                public void onInterstitialAdOpened() {

                                }

                                @Override
                                public void onInterstitialAdClosed() {
                                    IronSource.setInterstitialListener(null);
                                    startActivity(new Intent(HexInterSongs.this, HexActSongs.class));
                                    IronSource.loadInterstitial();
                                }

                                @Override
                                public void onInterstitialAdShowSucceeded() {

                                }

                                @Override
                                public void onInterstitialAdShowFailed(IronSourceError ironSourceError) {
                                    onInterstitialAdClosed();
                                }

                                @Override
                                public void onInterstitialAdClicked() {

                                }
                            });
                        } else {
                            // No ad is ready on either network, so HexActSongs opens directly
                            // after the reset.
                            startActivity(new Intent(HexInterSongs.this, HexActSongs.class));
                        }
                    }
                } else  {
                    startActivity(new Intent(HexInterSongs.this, HexActSongs.class));
                    AdHelper.adClickCount++;
                }
            }
        });


        // A new Dialog is built on every tap, so each tap gets a fresh layout, ad view and button
        // listener; nothing keeps a reference to the previous dialog.
        findViewById(R.id.discoverOtherSongs).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Dialog dialog = new Dialog(HexInterSongs.this);

                // requestWindowFeature has to precede setContentView on the dialog just as on the
                // activity. The transparent background leaves only what the layout itself draws
                // visible.
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.getWindow().setBackgroundDrawableResource(
                        android.R.color.transparent
                );
                // The three TextViews are filled only after setContentView, because findViewById
                // on the dialog finds views only once its content is set.
                dialog.setContentView(R.layout.fnfhexalbumdialogs);
                ((TextView) dialog.findViewById(R.id.saveToGallery)).setText("Other Songs");
                ((TextView) dialog.findViewById(R.id.startDisn)).setText("Discover Other Songs and Musics Collections");
                ((TextView) dialog.findViewById(R.id.installTt)).setText("Start Discovering");


                dialogNativeAd = dialog.findViewById(R.id.albumDilo);
                // The dialog's ad view starts loading before show(), through the same helper as
                // the screen's own ad.
                AdHelper.loadNativeAd(HexInterSongs.this, dialogNativeAd);

                dialog.show();


                // The listener is attached after show(). It only needs the content to be set,
                // which already happened.
                dialog.findViewById(R.id.installProcess).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Unlike the two menu buttons, this threshold is the literal 1 rather than
                        // adClickLimit, yet it reads and resets the same shared counter. A tap
                        // with the counter at 1 resets it to 0 for every screen; a tap with the
                        // counter at 0 opens the link and raises it to 1.
                        if (AdHelper.adClickCount == 1) {
                            AdHelper.adClickCount = 0;
                            if (Appodeal.isLoaded(Appodeal.INTERSTITIAL)){
                                Appodeal.show(HexInterSongs.this, Appodeal.INTERSTITIAL);
                                // The link opens only from onInterstitialFailedToLoad,
                                // onInterstitialClosed or a failed show. Each of these clears the
                                // callbacks and dismisses the dialog first, and the other
                                // callbacks leave the dialog open.
                                Appodeal.setInterstitialCallbacks(
                                        new InterstitialCallbacks() {
                                            @Override
                                            public void onInterstitialLoaded(boolean isPrecache) {
                                            }

                                            @Override
                                            public void onInterstitialFailedToLoad() {
                                                Appodeal.setInterstitialCallbacks(null);
                                                // The dialog is dismissed before startActivity, so
                                                // it is already gone when the user comes back from
                                                // the browser.
                                                dialog.dismiss();
                                                // startActivity with ACTION_VIEW throws
                                                // ActivityNotFoundException when no installed app
                                                // handles the URI. The catch retries through a
                                                // chooser with a null title.
                                                try {
                                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(websiteUrl)));
                                                } catch (ActivityNotFoundException e) {
                                                    startActivity(Intent.createChooser(new Intent(Intent.ACTION_VIEW,
                                                            Uri.parse(websiteUrl)), null));
                                                }
                                            }

                                            @Override
                                            public void onInterstitialShown() {
                                            }

                                            @Override
                                            public void onInterstitialShowFailed() {
                                                // A failed show reuses onInterstitialClosed, so it
                                                // also dismisses the dialog and opens the link.
                                                onInterstitialClosed();
                                            }

                                            @Override
                                            public void onInterstitialClicked() {

                                            }

                                            @Override
                                            public void onInterstitialClosed() {
                                                Appodeal.setInterstitialCallbacks(null);
                                                dialog.dismiss();
                                                try {
                                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(websiteUrl)));
                                                } catch (ActivityNotFoundException e) {
                                                    startActivity(Intent.createChooser(new Intent(Intent.ACTION_VIEW,
                                                            Uri.parse(websiteUrl)), null));
                                                }
                                            }

                                            @Override
                                            public void onInterstitialExpired() {

                                            }
                                        }
                                );
                            } else {
                                if (IronSource.isInterstitialReady()) {
                                    IronSource.showInterstitial();
                                    // The link opens once, from load-failed, closed or a failed
                                    // show, each time after dropping the listener and dismissing
                                    // the dialog, and each then preloads the next IronSource
                                    // interstitial.
                                    IronSource.setInterstitialListener(new InterstitialListener() {
                                        @Override
                                        public void onInterstitialAdReady() {

                                        }

                                        @Override
                                        public void onInterstitialAdLoadFailed(IronSourceError ironSourceError) {
                                            IronSource.setInterstitialListener(null);
                                            dialog.dismiss();

                                            try {
                                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(websiteUrl)));
                                            } catch (ActivityNotFoundException e) {
                                                startActivity(Intent.createChooser(new Intent(Intent.ACTION_VIEW,
                                                        Uri.parse(websiteUrl)), null));
                                            }
                                            IronSource.loadInterstitial();
                                        }

                                        @Override
                                        public void onInterstitialAdOpened() {

                                        }

                                        @Override
                                        public void onInterstitialAdClosed() {
                                            IronSource.setInterstitialListener(null);
                                            dialog.dismiss();
                                            try {
                                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(websiteUrl)));
                                            } catch (ActivityNotFoundException e) {
                                                startActivity(Intent.createChooser(new Intent(Intent.ACTION_VIEW,
                                                        Uri.parse(websiteUrl)), null));
                                            }
                                            IronSource.loadInterstitial();
                                        }

                                        @Override
                                        public void onInterstitialAdShowSucceeded() {

                                        }

                                        @Override
                                        public void onInterstitialAdShowFailed(IronSourceError ironSourceError) {
                                            // A failed IronSource show ends exactly like a closed
                                            // one: listener cleared, dialog dismissed, link
                                            // opened, next interstitial loaded.
                                            onInterstitialAdClosed();
                                        }

                                        @Override
                                        public void onInterstitialAdClicked() {

                                        }
                                    });
                                } else {
                                    // Neither network is ready: the counter was already reset to
                                    // 0, the dialog is closed and the link opens without an ad.
                                    dialog.dismiss();

                                    try {
                                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(websiteUrl)));
                                    } catch (ActivityNotFoundException e) {
                                        startActivity(Intent.createChooser(new Intent(Intent.ACTION_VIEW,
                                                Uri.parse(websiteUrl)), null));
                                    }
                                }


                            }
                        } else  {
                            // Counter not at 1: dismiss the dialog, open the link, and only then
                            // raise the counter.
                            dialog.dismiss();

                            try {
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(websiteUrl)));
                            } catch (ActivityNotFoundException e) {
                                startActivity(Intent.createChooser(new Intent(Intent.ACTION_VIEW,
                                        Uri.parse(websiteUrl)), null));
                            }

                            // Raised after the link is opened, so an exception escaping the
                            // chooser start would skip it.
                            AdHelper.adClickCount++;
                        }

                    }
                });



            }
        });
    }



}
