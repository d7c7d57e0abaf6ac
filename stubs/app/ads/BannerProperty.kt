/*
 * Stand-in for the maker's ad library (app.ads): which banner to show where.
 */
package app.ads

import com.google.android.gms.ads.AdSize

class BannerProperty(val adUnitId: String, val adSize: AdSize)
