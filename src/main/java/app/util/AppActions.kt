package app.util

import android.content.Intent
import android.net.Uri
import android.provider.Settings

/**
 * Store, share and settings actions. Each starts from the application context, so each intent
 * starts a new task.
 */
object AppActions {
    private fun start(intent: Intent) {
        ctx.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    fun shareApp() {
        val send = Intent(Intent.ACTION_SEND)
            .setType("text/plain")
            .putExtra(Intent.EXTRA_SUBJECT, ctx.applicationInfo.loadLabel(ctx.packageManager).toString())
            .putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=${ctx.packageName}")
        start(Intent.createChooser(send, null))
    }

    fun rateApp() {
        start(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=${ctx.packageName}")))
    }

    /**
     * The store's search for the maker's package prefix, which all of the maker's apps share.
     */
    fun openMoreApps() {
        start(Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=${ctx.packageName.substringBeforeLast('.')}")))
    }

    fun openAppSettings() {
        start(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", ctx.packageName, null)))
    }
}
