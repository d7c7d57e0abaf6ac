/*
 * Starts the transfer screen from the given activity when the interstitial it was passed to
 * closes.
 */
package sparrow.peter.simcardmanager.mvp.main

import android.content.Intent
import com.google.android.gms.ads.AdListener
import sparrow.peter.simcardmanager.mvp.transfer.ActivityTransfer

class TransferAdListener(private val activity: MainActivity) : AdListener() {
    override fun onAdClosed() {
        activity.startActivity(Intent(activity, ActivityTransfer::class.java))
    }
}
