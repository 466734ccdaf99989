/*
 * Plays one track at a time from the app's assets with a MediaPlayer and shows only that track's
 * title as text. The player library's view, unlike this stub, draws its own playback controls.
 */
package com.example.jean.jcplayer.view;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.TextView;

import com.example.jean.jcplayer.model.JcAudio;

import java.util.List;

import d.d.a.a.b_2;
import d.d.a.a.h.a_2;

/**
 * Replacement for the player library's view: plays tracks of its playlist from the app's assets
 * with MediaPlayer, shows the playing track's title and tells its listener what happens.
 */
public class JcPlayerView extends TextView {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable timeTicker = new Runnable() {
        @Override
        public void run() {
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                listener.c(status());
                handler.postDelayed(this, 1000);
            }
        }
    };
    private List<JcAudio> playlist;
    private b_2 listener;
    private MediaPlayer mediaPlayer;
    private JcAudio current;

    public JcPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Takes the playlist (not a copy) and the listener. */
    public void o(List<JcAudio> playlist, b_2 listener) {
        this.playlist = playlist;
        this.listener = listener;
    }

    public List<JcAudio> getMyPlaylist() {
        return playlist;
    }

    /** Plays the track, stopping the one playing. */
    public void u(JcAudio jcAudio) {
        release();
        current = jcAudio;
        setText(jcAudio.getTitle());
        MediaPlayer player = new MediaPlayer();
        mediaPlayer = player;
        try (AssetFileDescriptor fd = getContext().getAssets().openFd(jcAudio.getPath())) {
            player.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
            player.prepare();
        } catch (Exception e) {
            release();
            listener.f(e);
            return;
        }
        player.setOnCompletionListener(completed -> {
            q();
            listener.d();
        });
        player.setOnErrorListener((failed, what, extra) -> {
            release();
            listener.f(new IllegalStateException("Can't play " + jcAudio.getTitle()));
            return true;
        });
        listener.a(status());
        player.start();
        listener.k(status());
        handler.postDelayed(timeTicker, 1000);
    }

    /** Removes the track from the playlist, stopping it if it plays. */
    public void w(JcAudio jcAudio) {
        if (jcAudio == current) {
            q();
        }
        playlist.remove(jcAudio);
    }

    /** Pauses. */
    public void j() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            listener.e(status());
        }
    }

    /** Stops and releases. */
    public void q() {
        if (mediaPlayer != null) {
            a_2 status = status();
            release();
            listener.l(status);
        }
    }

    private a_2 status() {
        return new a_2(current, mediaPlayer.getCurrentPosition(), mediaPlayer.getDuration());
    }

    private void release() {
        handler.removeCallbacks(timeTicker);
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
