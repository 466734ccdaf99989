package com.example.jean.jcplayer.model;

/** Replacement for the player library's track: a title and the file it plays from the assets. */
public class JcAudio {

    private final String title;
    private final String path;

    private JcAudio(String title, String path) {
        this.title = title;
        this.path = path;
    }

    /** A track read from the app's assets. */
    public static JcAudio a(String title, String assetFileName) {
        return new JcAudio(title, assetFileName);
    }

    public String getTitle() {
        return title;
    }

    public String getPath() {
        return path;
    }
}
