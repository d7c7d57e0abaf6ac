/*
 * Drives ActivityTransfer under Robolectric over fake SIM and phone contact stores. Page 0 lists
 * the SIM contacts and page 1 the phone contacts, sorted without regard to case. Rows toggle one
 * check and the page header toggles them all, while copy and delete are chosen from menu dialogs.
 * open registers a card that keeps six characters per name, fills both stores, grants every
 * permission and sets the activity up. choose taps a menu item and an entry of its choice dialog,
 * then waits until the progress dialog closes after the background work.
 */
package sparrow.peter.simcardmanager

import android.app.Dialog
import android.os.Looper
import android.provider.ContactsContract
import android.text.Spanned
import android.text.style.ImageSpan
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import device.PhoneContactsProvider
import device.SimCardProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ContentProviderController
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import sparrow.peter.simcardmanager.mvp.main.MainActivity
import sparrow.peter.simcardmanager.mvp.transfer.ActivityTransfer
import sparrow.peter.simcardmanager.mvp.transfer.TransferPageFragment
import sparrow.peter.simcardmanager.state.AppSettings
import sparrow.peter.simcardmanager.state.PhoneContacts
import sparrow.peter.simcardmanager.state.SimContacts

@RunWith(RobolectricTestRunner::class)
class TransferTest {
    @Before
    fun forgetTheProbedNameLimit() = AppSettings.setMaxNameLength(0)

    private fun open(sim: Map<String, String>, phone: Map<String, String>, simCapacity: Int = 10): ActivityController<ActivityTransfer> {
        Host.registerDevice(simCapacity, simNameLimit = 6)
        sim.forEach { SimContacts.insertSimContact(it.key, it.value) }
        phone.forEach { PhoneContacts.insertContact(it.key, it.value) }
        Host.grantAll()
        return Robolectric.buildActivity(ActivityTransfer::class.java).setup()
    }

    private fun ActivityTransfer.page(page: Int): View {
        shadowOf(Looper.getMainLooper()).idle()
        // The pager can hold fragments for both pages, so the one with this page argument and a
        // live view is picked.
        return supportFragmentManager.fragments.filterIsInstance<TransferPageFragment>()
            .first { it.requireArguments().getInt("page") == page && it.view != null }.requireView()
    }

    /**
     * Only laid-out children are read, which covers every row of the short lists used here.
     */
    private fun View.rows(): List<View> = findViewById<RecyclerView>(R.id.recycler_view).let { list ->
        (0 until list.childCount).map { list.getChildAt(it) }
    }

    /** Picks the item of the menu's choice dialog, then waits for the work and its progress dialog. */
    private fun ActivityTransfer.choose(menuId: Int, index: Int) {
        shadowOf(this).clickMenuItem(menuId)
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(index)
        // The choice leaves the progress dialog as the latest dialog, and its closing marks the
        // work as done.
        val progress: Dialog = ShadowDialog.getLatestDialog()
        Host.awaitMain { !progress.isShowing }
    }

    private fun ActivityTransfer.checkAll(page: Int) {
        // A header tap checks every row of the page, and a second tap clears them all.
        page(page).findViewById<View>(R.id.header).performClick()
    }

    @Test
    fun pagesListTheContactsAndTapsToggleTheirChecks() {
        val activity = open(mapOf("Zoe" to "5550106", "Eve" to "5550105", "ann" to "5550100"),
            mapOf("Di" to "5550103", "bob" to "5550101", "Cy" to "5550102", "Al" to "5550104")).get()
        val pager = activity.findViewById<ViewPager>(R.id.pager)
        assertEquals(2, pager.adapter!!.count)
        (0..1).forEach { assertTrue((pager.adapter!!.getPageTitle(it) as Spanned).getSpans(0, 1, ImageSpan::class.java).size == 1) }
        assertEquals(listOf(listOf("ann", "Eve", "Zoe"), listOf("Al", "bob", "Cy", "Di")),
            (0..1).map { page -> activity.page(page).rows().map { textsOf(it)[1] } })

        val row = activity.page(0).rows().first()
        val card = row.findViewById<CheckBox>(R.id.checkbox)
        // A row shows the name's first letter, then the name, then the number.
        assertEquals(listOf("A", "ann", "5550100"), textsOf(row))
        row.performClick()
        // A tap toggles both the row's box and the presenter's contact.
        assertTrue(card.isChecked && activity.mPresenter.getContacts(0).first().isChecked)

        activity.checkAll(1)
        assertTrue(activity.mPresenter.getContacts(1).all { it.isChecked })
        assertTrue(activity.page(1).rows().all { it.findViewById<CheckBox>(R.id.checkbox).isChecked })
        activity.checkAll(1)
        assertTrue(activity.mPresenter.getContacts(1).none { it.isChecked })
    }

    @Test
    fun theUpArrowGoesUpToMainActivity() {
        val activity = open(mapOf(), mapOf()).get()
        assertTrue(shadowOf(activity).clickMenuItem(android.R.id.home))
        assertEquals(MainActivity::class.java.name, activity.supportParentActivityIntent!!.component!!.className)
    }

    private fun textsOf(row: View): List<String> {
        val texts = ArrayList<String>()
        fun walk(view: View) {
            // CheckBox extends TextView, so it is skipped to keep its label out of the row's
            // texts.
            if (view is TextView && view !is CheckBox) texts.add(view.text.toString())
            if (view is android.view.ViewGroup) (0 until view.childCount).forEach { walk(view.getChildAt(it)) }
        }
        walk(row)
        return texts
    }

    @Test
    fun copyPhoneToSimTrimsNamesToTheCardAndStripsNumbers() {
        // Bob stays unchecked, so only Ann is copied.
        val activity = open(mapOf(), mapOf("  Ann Lee " to "+1 555 0100", "Bob" to "5550101")).get()
        activity.mPresenter.getContacts(1).first { it.name.contains("Ann") }.isChecked = true
        // Entry 0 copies the checked phone contacts to the SIM.
        activity.choose(R.id.copy, 0)
        // "  Ann Lee " is trimmed to "Ann Lee" and cut to the card's six characters, "Ann Le"; "+1
        // 555 0100" loses its spaces and becomes "+15550100".
        assertEquals(listOf("Ann Le/+15550100"), Host.simContacts())
        assertEquals(listOf("Ann Le"), activity.page(0).rows().map { textsOf(it)[1] })
        // The copy's probe stored the card's limit of six.
        assertEquals(6, AppSettings.getMaxNameLength())
    }

    @Test
    fun copySimToPhoneCopiesTheCheckedContacts() {
        val activity = open(mapOf("Ann" to "5550100", "Bob" to "5550101"), mapOf()).get()
        activity.checkAll(0)
        // Entry 1 copies the checked SIM contacts to the phone.
        activity.choose(R.id.copy, 1)
        assertEquals(listOf("Ann/5550100", "Bob/5550101"), Host.phoneContacts())
        assertEquals(2, activity.page(1).rows().size)
    }

    @Test
    fun copyToAFullSimToastsAndWritesNothing() {
        // The card has one slot and Ann already fills it, so copying Bob cannot fit.
        val activity = open(mapOf("Ann" to "5550100"), mapOf("Bob" to "5550101"), simCapacity = 1).get()
        activity.checkAll(1)
        activity.choose(R.id.copy, 0)
        assertEquals(Host.app.getString(R.string.toast_sim_full), ShadowToast.getTextOfLatestToast())
        assertEquals(listOf("Ann/5550100"), Host.simContacts())
    }

    @Test
    fun deleteRemovesTheCheckedContactsFromTheChosenStore() {
        val activity = open(mapOf("Ann" to "5550100", "Bob" to "5550101"), mapOf("Cy" to "5550102", "Di" to "5550103")).get()
        activity.mPresenter.getContacts(0).first { it.name == "Ann" }.isChecked = true
        // Entry 0 deletes the checked SIM contacts, and the phone store is left untouched.
        activity.choose(R.id.delete, 0)
        assertEquals(listOf("Bob/5550101"), Host.simContacts())
        assertEquals(listOf("Cy/5550102", "Di/5550103"), Host.phoneContacts())

        activity.mPresenter.getContacts(1).first { it.name == "Di" }.isChecked = true
        activity.choose(R.id.delete, 1)
        assertEquals(listOf("Cy/5550102"), Host.phoneContacts())
        // After the delete the page is refreshed, and it lists only Cy.
        assertEquals(1, activity.page(1).rows().size)
    }

    @Test
    fun aPresenterThatCannotBeProvidedToastsAndCloses() {
        Host.grantAll()
        // The contacts provider below throws SecurityException on every query, so the transfer
        // presenter cannot be built; the activity must toast the grant request and finish.
        ContentProviderController.of(SimCardProvider(1, 1)).create(SimCardProvider.AUTHORITY)
        ContentProviderController.of(object : PhoneContactsProvider() {
            override fun query(uri: android.net.Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) =
                throw SecurityException("contacts permission revoked")
        }).create(ContactsContract.AUTHORITY)
        val activity = Robolectric.buildActivity(ActivityTransfer::class.java).setup().get()
        assertTrue(activity.isFinishing)
        assertEquals(Host.app.getString(R.string.grant_permission), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aRecreatedScreenKeepsItsPresenterAndGetsTheTracker() {
        val controller = open(mapOf("Ann" to "5550100"), mapOf())
        val presenter = controller.get().mPresenter
        // The tracker is set once setup has run.
        assertNotNull(controller.get().analyticsTracker)
        controller.recreate()
        assertSame(presenter, controller.get().mPresenter)
        // The recreated activity lists the kept presenter's single SIM contact.
        assertEquals(1, controller.get().page(0).rows().size)
    }
}
