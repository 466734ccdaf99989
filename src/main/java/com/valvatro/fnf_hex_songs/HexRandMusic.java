/*
 * Plays a randomly picked track from ten bundled files when a Lottie animation is tapped. onCreate
 * wires the tap handler, then loadPlaylist hands the ten JcAudio entries to player.o with this
 * activity. Each tap picks an index from 0 to 9 with Random.nextInt(10) and passes that entry of
 * player.getMyPlaylist() to player.u. Taps share AdHelper.adClickCount with HexInterSongs. At
 * AdHelper.adClickLimit an Appodeal interstitial is tried, and the track is picked after it closes
 * or fails.
 */
package com.valvatro.fnf_hex_songs;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.appodeal.ads.Appodeal;
import com.appodeal.ads.InterstitialCallbacks;
import com.appodeal.ads.native_ad.views.NativeAdViewContentStream;
import com.example.jean.jcplayer.model.JcAudio;
import com.example.jean.jcplayer.view.JcPlayerView;

import d.d.a.a.h.a_2;

import java.util.ArrayList;
import java.util.Random;

public class HexRandMusic extends AppCompatActivity implements d.d.a.a.b_2 {


    private JcPlayerView player;
    /**
     * Filled by loadPlaylist. The random bound of 10 in the tap handler relies on exactly ten
     * entries being added there.
     */
    ArrayList<JcAudio> playlist ;
    /**
     * Serves as the play button; its click listener is the only place a track is chosen.
     */
    LottieAnimationView starterAnimation;
    NativeAdViewContentStream nativeAd;



    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Unlike the other two screens, this one requests no full-screen flag and no no-title
        // feature.
        setContentView(R.layout.fnfhexalbumrndm);
        player = findViewById(R.id.randomJcplayer);

        Toast.makeText(HexRandMusic.this,
                "Click Play Button to Play Random Songs", Toast.LENGTH_LONG).show();

        nativeAd = findViewById(R.id.albumRndmNat);
        AdHelper.loadNativeAd(HexRandMusic.this, nativeAd);
        

        starterAnimation =  findViewById(R.id.alubRndmStarter);
        // The listener is set before loadPlaylist runs. Clicks are only delivered after onCreate
        // returns, by which time the list is in place.
        starterAnimation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // an interstitial is only tried once the click counter reaches the limit
                if (AdHelper.adClickCount == AdHelper.adClickLimit) {
                    // The counter is reset before the Appodeal check, so a tap at the limit with
                    // no ad loaded still starts the next cycle from 0. This screen has no
                    // IronSource fallback.
                    AdHelper.adClickCount = 0;

                    if (Appodeal.isLoaded(Appodeal.INTERSTITIAL)){
                        Appodeal.show(HexRandMusic.this, Appodeal.INTERSTITIAL);
                        // A track is chosen once, in onInterstitialFailedToLoad,
                        // onInterstitialClosed or a failed show, each dropping the callbacks; the
                        // other callbacks start nothing.
                        Appodeal.setInterstitialCallbacks(
                                new InterstitialCallbacks() {
                                    @Override
                                    public void onInterstitialLoaded(boolean isPrecache) {
                                    }

                                    @Override
                                    public void onInterstitialFailedToLoad() {
                                        Appodeal.setInterstitialCallbacks(null);
                                        Toast.makeText(HexRandMusic.this,
                                                "New Random Song :)", Toast.LENGTH_SHORT).show();

                                        // nextInt(10) yields 0 to 9, one per entry; for example, 7
                                        // is the eighth entry added in loadPlaylist, Hello World
                                        // Voices. A new Random is created per pick, and the same
                                        // index can come up twice in a row.
                                        player.u(player.getMyPlaylist().get(new Random().nextInt(10)));
                                    }

                                    @Override
                                    public void onInterstitialShown() {
                                    }

                                    @Override
                                    public void onInterstitialShowFailed() {
                                        // A failed show goes through onInterstitialClosed, so it
                                        // still picks a track.
                                        onInterstitialClosed();
                                    }

                                    @Override
                                    public void onInterstitialClicked() {

                                    }

                                    @Override
                                    public void onInterstitialClosed() {
                                        Appodeal.setInterstitialCallbacks(null);
                                        Toast.makeText(HexRandMusic.this,
                                                "New Random Song :)",
                                                Toast.LENGTH_SHORT).show();

                                        player.u(player.getMyPlaylist().get(new Random().nextInt(10)));
                                    }

                                    @Override
                                    public void onInterstitialExpired() {

                                    }
                                }
                        );
                    } else {
                        // No Appodeal interstitial is loaded: the counter is already 0 and the
                        // track changes at once.
                        Toast.makeText(HexRandMusic.this,
                                "New Random Song :)",
                                Toast.LENGTH_SHORT).show();

                        player.u(player.getMyPlaylist().get(new Random().nextInt(10)));
                    }
                } else {
                    Toast.makeText(HexRandMusic.this,
                            "New Random Song :)",
                            Toast.LENGTH_SHORT).show();

                    player.u(player.getMyPlaylist().get(new Random().nextInt(10)));
                    // Counted after the track is chosen; only this path raises the counter.
                    AdHelper.adClickCount++;
                }
            }
        });

        loadPlaylist();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // player.q runs on destroy. onPause and onStop both call player.j, so backgrounding the
        // screen runs j twice.
        player.q();
    }

    @Override
    public void onPause() {
        super.onPause();
        player.j();
    }




    @Override
    protected void onStop() {
        super.onStop();
        player.j();
    }

    @Override
    public void a(a_2 status) {

    }

    @Override
    public void l(a_2 status) {

    }

    @Override
    public void c(a_2 status) {

    }

    @Override
    public void e(a_2 status) {

    }

    @Override
    public void i(a_2 status) {

    }

    @Override
    public void k(a_2 status) {

    }

    @Override
    public void d() {

    }

    /**
     * Left empty, so a Throwable passed here is never shown, unlike HexActSongs, whose f shows its
     * message in a toast.
     */
    @Override
    public void f(Throwable th) {

    }

    /**
     * Builds a new list on each call and hands it to player.o with this activity; it is called
     * once, at the end of onCreate.
     */
    public void loadPlaylist() {
        playlist= new ArrayList<>();

        playlist.add(JcAudio.a("Dunk Inst", "dunk_Inst.mp3"));
        playlist.add(JcAudio.a("Dunk Voices", "dunk_Voices.mp3"));
        playlist.add(JcAudio.a("Encore Inst", "encore_Inst.mp3"));
        playlist.add(JcAudio.a("Encore Voices", "encore_Voices.mp3"));
        playlist.add(JcAudio.a("Glitcher Inst", "glitcher_Inst.mp3"));
        playlist.add(JcAudio.a("Glitcher Voices", "glitcher_Voices.mp3"));
        playlist.add(JcAudio.a("Hello World Inst", "hello-world_Inst.mp3"));
        playlist.add(JcAudio.a("Hello World Voices", "hello-world_Voices.mp3"));
        playlist.add(JcAudio.a("Ram Inst", "ram_Inst.mp3"));
        playlist.add(JcAudio.a("Ram Voices", "ram_Voices.mp3"));

        // Setting jcAudios in our jcplayer
        player.o(playlist, this);


    }

}
