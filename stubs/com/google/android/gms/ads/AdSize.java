/*
 * Stand-in for the ads SDK (com.google.android.gms.ads), a service that is not rebuilt: a banner's
 * size.
 */
package com.google.android.gms.ads;

public final class AdSize {
    public static final AdSize BANNER = new AdSize();
}
