package com.valvatro.fnf_hex_songs;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Launcher activity, and the one the app restarts at after a crash: opens the menu and finishes.
 */
public class HexSplash extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(HexSplash.this, HexInterSongs.class));
        finish();
    }
}
