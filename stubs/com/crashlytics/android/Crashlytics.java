/*
 * Stand-in for crash reporting (com.crashlytics.android), a service that is not rebuilt: an
 * exception handed to it is written to the Android log.
 */
package com.crashlytics.android;

import android.util.Log;

public class Crashlytics {
    public static void logException(Throwable throwable) {
        Log.e("Crashlytics", "exception logged", throwable);
    }
}
