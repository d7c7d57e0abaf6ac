/*
 * Drives the transfer screen. It reads contact lists from a ContactModel and opens copy or delete
 * choice dialogs through the activity behind a weak view reference. It also writes checkbox
 * changes straight onto the shared ItemContact objects. The pager adapter is cached together with
 * the view reference it was built for. A new activity therefore gets a new adapter on its own
 * fragment manager, and select-all refreshes all pages through that adapter.
 */
package sparrow.peter.simcardmanager.mvp.transfer

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ImageSpan
import android.view.MenuItem
import android.view.View
import android.widget.CheckBox
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import app.util.getDrawable
import app.util.getStringById
import com.orhanobut.logger.Logger
import org.jetbrains.anko.selector
import java.lang.ref.WeakReference
import sparrow.peter.simcardmanager.R

class TransferPresenterImpl(override var viewRef: WeakReference<TransferView>, val model: ContactModel) :
    TransferPresenter {

    /**
     * The adapter is built on first use, and again once a re-created screen is the view, for its
     * fragment manager. The !! throws if the view is gone or is not an ActivityTransfer at that moment.
     */
    override val adapter: FragmentPagerAdapter
        get() = pagerAdapter?.takeIf { it.first === viewRef }?.second
            ?: TransferPagerAdapter(activity!!.supportFragmentManager).also { pagerAdapter = viewRef to it }

    /**
     * Compared by identity with viewRef, so assigning a new WeakReference forces a new adapter.
     */
    private var pagerAdapter: Pair<WeakReference<TransferView>, FragmentPagerAdapter>? = null

    /**
     * Null when the view has been collected or is not an ActivityTransfer; both dialogs are then
     * silently skipped.
     */
    internal val activity get() = viewRef.get() as? ActivityTransfer

    /**
     * Returns true for delete and copy, and false otherwise, so that other items reach the
     * activity's default handling.
     */
    override fun onMenuItemSelected(item: MenuItem): Boolean {
        var consumed = true
        when (item.itemId) {
            R.id.delete -> {
                // show choice dialog
                showDeleteMenu()
            }
            R.id.copy -> {
                showCopyMenu()
            }
            else -> {
                consumed = false
            }
        }
        return consumed
    }

    private fun showCopyMenu() {
        Logger.d("sim size = ${model.simContacts.size}, phone size = ${model.phoneContacts.size}")
        // The dialog has no title. Its two entries are phone to SIM, then SIM to phone, in that
        // order, and CopyChoiceListener receives this presenter.
        activity?.selector(
                null,
                listOf(getStringById(R.string.menu_phone_to_sim), getStringById(R.string.menu_sim_to_phone)),
                CopyChoiceListener(this)
        )
    }

    private fun showDeleteMenu() {
        // Entries are ordered "SIM" and then "Phone"; DeleteChoiceListener gets this presenter.
        activity?.selector("Delete From", listOf("SIM", "Phone"), DeleteChoiceListener(this))
    }

    /**
     * Page 0 means SIM contacts; any other page number gives phone contacts.
     */
    override fun getContacts(page: Int) =
            if (page == 0) model.simContacts
            else model.phoneContacts

    override fun onContactCheckChanged(page: Int, position: Int, view: View) {
        val item = getContacts(page)[position]
        // The view is the bound row root, so this finds the row's checkbox and copies its state
        // onto the contact in the model's current list.
        item.isChecked = view.findViewById<CheckBox>(R.id.checkbox).isChecked
    }

    override fun onSelectAllChanged(page: Int, view: View) {
        val contacts = getContacts(page)
        contacts.forEach {
            // Each contact takes the select-all checkbox's state, whether the click checked or
            // unchecked it.
            it.isChecked = (view as CheckBox).isChecked
        }
        // Because getItemPosition returns POSITION_NONE, this makes the pager re-create its page
        // fragments and so rebind every row.
        adapter.notifyDataSetChanged()
    }

    class TransferPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {

        override fun getPageTitle(position: Int): CharSequence? {
            // Page 0 gets the SIM icon and page 1 the phone icon. The icon's bounds must be set to
            // its intrinsic size, or the ImageSpan has nothing to draw.
            val icon = getDrawable(if (position == 0) R.drawable.nv_sim_contacts else R.drawable.nv_phone_contacts)
            icon.setBounds(0, 0, icon.intrinsicWidth, icon.intrinsicHeight)
            // A one-space string carries the ImageSpan over characters 0 to 1, so the tab title
            // shows only the icon.
            val sb = SpannableString(" ")
            val imageSpan = ImageSpan(icon, ImageSpan.ALIGN_BOTTOM)
            sb.setSpan(imageSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            return sb
        }

        override fun getCount() = 2

        /**
         * A new fragment carries its page index in arguments, so it can be rebuilt after
         * re-creation.
         */
        override fun getItem(position: Int) = TransferPageFragment.newInstance(position)

        // this is needed for notifyDataSetChanged()
        override fun getItemPosition(obj: Any) = POSITION_NONE

    }
}
