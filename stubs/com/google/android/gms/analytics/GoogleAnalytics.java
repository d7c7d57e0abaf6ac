/*
 * Stand-in for analytics (com.google.android.gms.analytics), a service that is not rebuilt: it
 * hands out trackers that send nothing.
 */
package com.google.android.gms.analytics;

import android.content.Context;

public class GoogleAnalytics {
    private static GoogleAnalytics instance;

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics();
        }
        return instance;
    }

    /** configResId is the tracker's settings (res/xml); this stand-in reads none of them. */
    public Tracker newTracker(int configResId) {
        return new Tracker();
    }
}
