/*
 * Stand-in for anko's dialog and intent helpers (org.jetbrains.anko), which no reachable registry
 * serves.
 */
package org.jetbrains.anko

import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri

/**
 * Shows a progress dialog with the given message and title.
 */
@Suppress("DEPRECATION")
fun Context.progressDialog(message: CharSequence?, title: CharSequence?): ProgressDialog =
    ProgressDialog(this).apply {
        setMessage(message)
        setTitle(title)
        show()
    }

/**
 * Shows a dialog that lists the items and hands the chosen index to onClick.
 */
fun Context.selector(title: CharSequence?, items: List<CharSequence>, onClick: (DialogInterface, Int) -> Unit) {
    AlertDialog.Builder(this)
        .setTitle(title)
        .setItems(items.toTypedArray()) { dialog, which -> onClick(dialog, which) }
        .show()
}

/**
 * Opens the url with an ACTION_VIEW intent. Answers false when nothing can open it.
 */
fun Context.browse(url: String): Boolean = try {
    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    true
} catch (e: ActivityNotFoundException) {
    false
}
