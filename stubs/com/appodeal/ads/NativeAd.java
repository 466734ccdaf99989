package com.appodeal.ads;

/** Stand-in for an Appodeal native ad: its title. */
public class NativeAd {

    private final String title;

    public NativeAd(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
