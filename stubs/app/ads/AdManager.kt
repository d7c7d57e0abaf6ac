/*
 * Stand-in for the maker's ad library (app.ads), an ad service that is not rebuilt: it shows no ad.
 */
package app.ads

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import com.google.android.gms.ads.AdListener

object AdManager {
    fun init(context: Context, adMobAppId: String, adMobInterstitialIds: Array<String>) {}

    fun addBannerAd(container: ViewGroup, banner: BannerProperty) {}

    fun addNativeTemplate(container: ViewGroup, adUnitId: String) {}

    /**
     * Answers false: no interstitial is shown, so the caller goes on by itself.
     */
    fun showInterstitial(activity: Activity, adUnitId: String, listener: AdListener): Boolean = false

    fun showNativeDialog(activity: Activity, cancelable: Boolean, adUnitId: String) {}
}
