/*
 * Adapts a Kotlin lambda to View.OnClickListener, passing the clicked view.
 */
package sparrow.peter.simcardmanager.mvp.main

import android.view.View

class ViewActionListener(private val action: (View) -> Unit) : View.OnClickListener {
    override fun onClick(view: View) {
        action(view)
    }
}
