/*
 * Shows a full-screen song list and a player for ten bundled tracks. onCreate builds the JcAudio
 * list and hands it to player.o together with this activity, then setupPlaylist wraps
 * player.getMyPlaylist() in a PlaylistAdapter whose play and delete actions index that same list
 * by position. The b_2 overrides receive a_2 objects: l hides the player view again and c goes
 * through updateProgress, which pushes a fraction into the adapter. The lifecycle overrides call
 * player.j on pause and on stop, and player.q on destroy.
 */
package com.valvatro.fnf_hex_songs;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.example.jean.jcplayer.model.JcAudio;
import com.example.jean.jcplayer.view.JcPlayerView;

import d.d.a.a.h.a_2;
import d.d.a.a.h.d.g_2;

import java.util.ArrayList;

public class HexActSongs extends AppCompatActivity implements g_2, d.d.a.a.b_2 {

  // UI Elements
   private RecyclerView recyclerView;
   private JcPlayerView player;
   private PlaylistAdapter playlistAdapter;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both window changes come before setContentView, because Android only accepts
        // requestWindowFeature before the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
         WindowManager.LayoutParams.FLAG_FULLSCREEN);
// Set the content view to the main screen
        setContentView(R.layout.fnfhexmainitems);

        AdHelper.initialize();

        recyclerView = findViewById(R.id.recyclerView);
        player = findViewById(R.id.jcplayer);


        c.a.a.h.a_2.a_3 builder = c.a.a.h.a_2.a_3
                .b();
        builder.c(2000);
        builder.e(false);
        builder.d(HexSplash.class);
        builder.a();

        d.i.a.b_2.e(new d.i.a.b_2.f_2(3, 5));
        d.i.a.b_2.m(this);
        // Ten entries in pairs, an Inst file then a Voices file for each of five songs.
        ArrayList<JcAudio> jcAudios = new ArrayList<>();
        jcAudios.add(JcAudio.a("Dunk Inst", "dunk_Inst.mp3"));
        jcAudios.add(JcAudio.a("Dunk Voices", "dunk_Voices.mp3"));
        jcAudios.add(JcAudio.a("Encore Inst", "encore_Inst.mp3"));
        jcAudios.add(JcAudio.a("Encore Voices", "encore_Voices.mp3"));
        jcAudios.add(JcAudio.a("Glitcher Inst", "glitcher_Inst.mp3"));
        jcAudios.add(JcAudio.a("Glitcher Voices", "glitcher_Voices.mp3"));
        jcAudios.add(JcAudio.a("Hello World Inst", "hello-world_Inst.mp3"));
        jcAudios.add(JcAudio.a("Hello World Voices", "hello-world_Voices.mp3"));
        jcAudios.add(JcAudio.a("Ram Inst", "ram_Inst.mp3"));
        jcAudios.add(JcAudio.a("Ram Voices", "ram_Voices.mp3"));
        // Setting jcAudios in our jcplayer
        player.o(jcAudios,this);

        // Create playlist adapter
        setupPlaylist();
    }

    /**
     * Must run after player.o, since the adapter is built from player.getMyPlaylist() and every
     * position it reports is used to index that call's result again.
     */
    protected void setupPlaylist() {
        playlistAdapter = new PlaylistAdapter(player.getMyPlaylist());
        playlistAdapter.setItemActionListener(new PlaylistAdapter.ItemActionListener() {
            @Override
            public void onPlay(int position) {
                player.u(player.getMyPlaylist().get(position));
                // The view is made visible on every play; l sets it back to GONE.
                player.setVisibility(View.VISIBLE);
                AdHelper.showAds(true,HexActSongs.this);
            }

            @Override
            public void onDelete(int position) {
                Toast.makeText(HexActSongs.this, "Delete song at position " + position, Toast.LENGTH_SHORT).show();

                deleteSong(position);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(playlistAdapter);
        ((SimpleItemAnimator)recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    private void deleteSong(int position) {
        ((SimpleItemAnimator)recyclerView.getItemAnimator()).setSupportsChangeAnimations(true);
        // The entry is looked up by position and passed to player.w before the adapter is told
        // that the row at that position went away.
        player.w(player.getMyPlaylist().get(position));
        playlistAdapter.notifyItemRemoved(position);
        ((SimpleItemAnimator)recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        player.q();
    }

    @Override
    public void onPause() {
        super.onPause();
        player.j();
    }



    @Override
    protected void onStart() {
        d.i.a.b_2.g(this);
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // onPause runs before onStop, so leaving the screen calls player.j twice.
        player.j();
    }

    @Override
    public void a(a_2 status) {

    }

    @Override
    public void l(a_2 status) {
        player.setVisibility(View.GONE);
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

    /**
     * The fraction is 1 - (b - a) / b in float arithmetic. With b() = 200 and a() = 50 it is 1 -
     * 150/200 = 0.25, and with a() equal to b() it is 1. The row is chosen by c().
     */
    private void updateProgress(a_2 status) {
        // runOnUiThread runs the update at once when already on the main thread and otherwise
        // posts it there, because the adapter may only be touched on the main thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // share of the track already played
                playlistAdapter.setItemProgress(
                        status.c(),
                        1f - (float) (status.b() - status.a()) / status.b()
                );
            }
        });
    }

    @Override
    public void c(a_2 status) {
        updateProgress(status);
    }

    @Override
    public void d() {

    }

    @Override
    public void f(Throwable th) {
        Toast.makeText(this, th.getMessage(), Toast.LENGTH_LONG).show();
    }
}
