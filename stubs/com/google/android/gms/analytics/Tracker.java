/*
 * Stand-in for analytics (com.google.android.gms.analytics): a tracker that sends nothing.
 */
package com.google.android.gms.analytics;

public class Tracker {
}
