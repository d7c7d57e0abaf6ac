/*
 * Stand-in for the ads SDK (com.google.android.gms.ads), a service that is not rebuilt: told when
 * an ad closes.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }
}
