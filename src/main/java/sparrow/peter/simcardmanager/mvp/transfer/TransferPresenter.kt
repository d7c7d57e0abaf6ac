/*
 * Contract between the transfer screen, its page fragments and the logic that drives them. It
 * exposes the pager adapter, per-page contact lists and handlers for menu and checkbox events, and
 * holds the view weakly.
 */
package sparrow.peter.simcardmanager.mvp.transfer

import android.view.MenuItem
import android.view.View
import androidx.fragment.app.FragmentPagerAdapter
import java.lang.ref.WeakReference

interface TransferPresenter {
    val adapter: FragmentPagerAdapter

    var viewRef: WeakReference<TransferView>
    fun onMenuItemSelected(item: MenuItem): Boolean
    fun getContacts(page: Int): List<ItemContact>
    fun onContactCheckChanged(page: Int, position: Int, view: View)
    fun onSelectAllChanged(page: Int, view: View)
}
