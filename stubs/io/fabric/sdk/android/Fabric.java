/*
 * Stand-in for the crash reporting host (io.fabric.sdk.android), a service that is not rebuilt:
 * starting it with its kits does nothing.
 */
package io.fabric.sdk.android;

import android.content.Context;

import com.crashlytics.android.Crashlytics;

public class Fabric {
    public static Fabric with(Context context, Crashlytics... kits) {
        return new Fabric();
    }
}
