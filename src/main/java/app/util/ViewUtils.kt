/*
 * These UI helpers show toasts, inflate layouts and write to the clipboard. All of them use the
 * shared ctx rather than a context from the caller, so ctx must be set first.
 */
package app.util

import android.content.ClipData
import android.content.ClipboardManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

/**
 * When isShort is true the toast uses LENGTH_SHORT, and when it is false it uses LENGTH_LONG.
 */
fun showToast(@StringRes messageRes: Int, isShort: Boolean = true) {
    Toast.makeText(
        ctx,
        messageRes,
        if (isShort) Toast.LENGTH_SHORT else Toast.LENGTH_LONG
    ).show()
}

/**
 * T is inferred from the type the caller expects. When attachToParent is false, the group only
 * supplies layout params.
 */
fun <T : ViewDataBinding> inflateBinding(layoutId: Int, group: ViewGroup?, attachToParent: Boolean = false): T =
    DataBindingUtil.inflate(LayoutInflater.from(ctx), layoutId, group, attachToParent)

fun inflateView(layoutId: Int, group: ViewGroup?, attachToParent: Boolean = false): View =
    LayoutInflater.from(ctx).inflate(layoutId, group, attachToParent)

fun copyToClipboard(label: String, text: String) {
    "clipboard".svc().let {
        // This cast throws if the service lookup returned null or some other type.
        it as ClipboardManager
        it.setPrimaryClip(ClipData.newPlainText(label, text))
    }
}
