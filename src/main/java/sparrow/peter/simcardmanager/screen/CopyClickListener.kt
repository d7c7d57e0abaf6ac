/*
 * On a click, copies an item's title and value to the clipboard as "title: value", read from the
 * holder's title and value text views, then shows a toast. The clipboard label is empty.
 */
package sparrow.peter.simcardmanager.screen

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.util.copyToClipboard
import app.util.showToast
import sparrow.peter.simcardmanager.R

class CopyClickListener(private val holder: RecyclerView.ViewHolder) : View.OnClickListener {
    override fun onClick(view: View?) {
        copyToClipboard(
            label = "",
            text = "${holder.itemView.findViewById<TextView>(R.id.title).text}: ${holder.itemView.findViewById<TextView>(
                R.id.value
            )
                .text}"
        )

        showToast(R.string.toast_copied)
    }

}
