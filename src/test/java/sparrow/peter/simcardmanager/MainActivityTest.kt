/*
 * Drives MainActivity under Robolectric, with fresh fake SIM and phone contact stores registered
 * before each test. It covers the drawer and its items, the SIM info list and its copy-on-tap, the
 * phone-state and contacts permission flows with their snackbar and settings fallback, and the
 * options menu's share and rate actions. The helpers start the activity, pick a drawer item and
 * then idle the main looper, pop the next started intent, and check the last permission request.
 * Request code 0 carries the phone-state permissions and 1 the contacts permissions.
 */
package sparrow.peter.simcardmanager

import android.Manifest
import android.content.ClipboardManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Looper
import android.provider.Settings
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.navigation.NavigationView
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import sparrow.peter.simcardmanager.mvp.main.CONTACTS_PERMISSIONS
import sparrow.peter.simcardmanager.mvp.main.MainActivity
import sparrow.peter.simcardmanager.mvp.main.PHONE_PERMISSIONS
import sparrow.peter.simcardmanager.mvp.transfer.ActivityTransfer
import sparrow.peter.simcardmanager.screen.SimInfoFragment
import sparrow.peter.simcardmanager.screen.TelephonyInfo
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val app get() = Host.app
    /**
     * A single denied entry, passed even where several permissions were requested.
     */
    private val denied = intArrayOf(PackageManager.PERMISSION_DENIED)

    @Before
    fun device() = Host.registerDevice()

    private fun start(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    private fun MainActivity.select(itemId: Int) {
        // Runs the item through the drawer's menu as a tap would, then idles the main looper so
        // that work the selection posts, such as fragment changes, has run before any assertion.
        findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(itemId, 0)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Robolectric removes the intent it returns, so each call yields the next started activity, or
     * null once none are left.
     */
    private fun nextStarted(): Intent? = shadowOf(app).nextStartedActivity

    private fun assertAskedFor(activity: MainActivity, requestCode: Int, permissions: Array<String>) {
        // Reads the most recent request only, so each check must follow the request it means to
        // see.
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(requestCode, request.requestCode)
        assertArrayEquals(permissions, request.requestedPermissions)
    }

    /** Opens the transfer screen from the drawer while the contacts permissions are not granted. */
    private fun openTransferWithoutContacts(): MainActivity {
        // Only phone state is granted, so SIM info starts normally but the transfer item must ask
        // for contacts with code 1.
        Host.grant(Manifest.permission.READ_PHONE_STATE)
        return start().also {
            it.select(R.id.menu_sim_phone)
            assertAskedFor(it, 1, CONTACTS_PERMISSIONS)
        }
    }

    /**
     * Makes shouldShowRequestPermissionRationale true for each named permission, which leads the
     * activity down its rationale path.
     */
    private fun rationale(vararg permissions: String) =
        permissions.forEach { shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(it, true) }

    @Test
    fun startSetsUpTheDrawerAndSelectsSimInfo() {
        Host.grantAll()
        val activity = start()
        // App.app must point at the very application object Robolectric created.
        assertTrue(App.app === app)
        assertNotNull(activity.supportActionBar)
        val nav = activity.findViewById<NavigationView>(R.id.nav_view)
        assertEquals(5, nav.menu.size())
        assertTrue(nav.menu.findItem(R.id.menu_sim_info).isChecked)
        val header = nav.getHeaderView(0)
        assertEquals(app.getString(R.string.app_name), header.findViewById<TextView>(R.id.nav_title).text)
        assertEquals(app.getString(R.string.email), header.findViewById<TextView>(R.id.nav_email).text)
        assertNotNull(header.findViewById<ImageView>(R.id.nav_icon).drawable)
        assertEquals("SIM info", activity.title)
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.frame_container) is SimInfoFragment)
        // One start counts one launch in the rate_this_app preferences.
        assertEquals(1, app.getSharedPreferences("rate_this_app", Context.MODE_PRIVATE).getInt("launch_times", 0))
    }

    @Test
    fun simInfoListsEveryEntryAndTappingARowCopiesIt() {
        Host.grantAll()
        // The SIM info fragment's view is the frame's first child, a list with one row per
        // TelephonyInfo.map entry.
        val list = start().findViewById<FrameLayout>(R.id.frame_container).getChildAt(0) as RecyclerView
        assertEquals(TelephonyInfo.map.size, list.adapter!!.itemCount)
        // The first map entry, in iteration order, must be the first row.
        val (title, value) = TelephonyInfo.map.entries.first()
        val row = list.getChildAt(0)
        assertEquals(title, row.findViewById<TextView>(R.id.title).text.toString())
        assertEquals(value, row.findViewById<TextView>(R.id.value).text.toString())

        row.performClick()
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The clip joins title and value as "title: value".
        assertEquals("$title: $value", clipboard.primaryClip!!.getItemAt(0).text.toString())
        assertEquals(app.getString(R.string.toast_copied), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aRecreatedScreenKeepsTheSimInfoPresenter() {
        Host.grantAll()
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val shown = { controller.get().supportFragmentManager.findFragmentById(R.id.frame_container) as SimInfoFragment }
        val presenter = shown().mPresenter
        controller.recreate()
        // Recreating the activity keeps the same presenter and points it at the new fragment.
        assertSame(presenter, shown().mPresenter)
        assertSame(shown(), presenter.view)
    }

    @Test
    fun simInfoAsksForThePhonePermissionAndOpensSettingsWhenDeniedForGood() {
        // Nothing is granted, so starting asks for phone state at once with code 0.
        val activity = start()
        assertAskedFor(activity, 0, PHONE_PERMISSIONS)

        // With no rationale due, a denial counts as final, and the snackbar's OK opens this app's
        // details page in settings.
        activity.onRequestPermissionsResult(0, PHONE_PERMISSIONS, denied)
        Host.clickSnackbarOk(activity)
        val settings = nextStarted()!!
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        assertEquals(Uri.parse("package:${app.packageName}"), settings.data)

        Host.grantAll()
        // A grant delivered afterwards shows SIM info.
        activity.onRequestPermissionsResult(0, PHONE_PERMISSIONS, intArrayOf(PackageManager.PERMISSION_GRANTED))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.frame_container) is SimInfoFragment)
    }

    @Test
    fun simInfoRationaleAsksAgainAndADenialOffersToAskOnceMore() {
        rationale(Manifest.permission.READ_PHONE_STATE)
        val activity = start()
        assertAskedFor(activity, 0, PHONE_PERMISSIONS)

        // With a rationale due, the snackbar after a denial asks again; the grant made before
        // tapping OK lets SIM info appear.
        activity.onRequestPermissionsResult(0, PHONE_PERMISSIONS, denied)
        Host.grantAll()
        Host.clickSnackbarOk(activity)
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.frame_container) is SimInfoFragment)
    }

    @Test
    fun transferOpensFromTheDrawerWhenContactsArePermitted() {
        Host.grantAll()
        start().select(R.id.menu_sim_phone)
        assertEquals(ActivityTransfer::class.java.name, nextStarted()!!.component!!.className)
    }

    @Test
    fun transferAsksForContactsAndOpensSettingsWhenDeniedForGood() {
        val activity = openTransferWithoutContacts()
        // Drops intents started so far, so the next read is the one the snackbar starts.
        shadowOf(app).clearNextStartedActivities()

        activity.onRequestPermissionsResult(1, CONTACTS_PERMISSIONS, denied)
        Host.clickSnackbarOk(activity)
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, nextStarted()!!.action)

        Host.grantAll()
        // Zero is PERMISSION_GRANTED, so both results are grants.
        activity.onRequestPermissionsResult(1, CONTACTS_PERMISSIONS, intArrayOf(0, 0))
        assertEquals(ActivityTransfer::class.java.name, nextStarted()!!.component!!.className)
    }

    @Test
    fun transferRationaleAsksForContactsAgainAndADenialOffersToAskOnceMore() {
        rationale(*CONTACTS_PERMISSIONS)
        val activity = openTransferWithoutContacts()

        activity.onRequestPermissionsResult(1, CONTACTS_PERMISSIONS, denied)
        Host.grantAll()
        Host.clickSnackbarOk(activity)
        assertEquals(ActivityTransfer::class.java.name, nextStarted()!!.component!!.className)
    }

    @Test
    fun drawerItemsOpenTheStoreAndThePolicyAndBackClosesTheDrawerFirst() {
        Host.grantAll()
        val activity = start()
        activity.select(R.id.menu_rate)
        assertEquals(Uri.parse("market://details?id=${app.packageName}"), nextStarted()!!.data)
        activity.select(R.id.menu_get_apps)
        // The store search is for the package prefix sparrow.peter, not the full application id.
        assertEquals("market://search?q=sparrow.peter", nextStarted()!!.data.toString())
        activity.select(R.id.menu_privacy_policy)
        val policy = nextStarted()!!
        assertEquals(Intent.ACTION_VIEW, policy.action)
        assertEquals(app.getString(R.string.privacy_url), policy.dataString)

        val drawer = activity.findViewById<DrawerLayout>(R.id.drawer_layout)
        // Opens without animation; back then closes the drawer with its slide.
        drawer.openDrawer(GravityCompat.START, false)
        activity.onBackPressed()
        // Each draw of the decor view calls the drawer's computeScroll, which advances the slide.
        // Time steps alone would leave the drawer open.
        val frame = Canvas(Bitmap.createBitmap(drawer.width, drawer.height, Bitmap.Config.ARGB_8888))
        repeat(3) { // frames of the closing slide
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            activity.window.decorView.draw(frame)
        }
        assertFalse(drawer.isDrawerOpen(GravityCompat.START))
        // Back only closed the drawer, and SIM info stays shown.
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.frame_container) is SimInfoFragment)
    }

    @Test
    fun optionsMenuSharesTheAppsLinkAndRatesIt() {
        Host.grantAll()
        val activity = start()
        // clickMenuItem returns true only when the activity handled the item.
        assertTrue(shadowOf(activity).clickMenuItem(R.id.menu_share))
        val chooser = nextStarted()!!
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // getParcelableExtra with a name alone is deprecated in newer Android, but it still reads
        // the wrapped intent.
        @Suppress("DEPRECATION")
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("details?id=${app.packageName}"))

        assertTrue(shadowOf(activity).clickMenuItem(R.id.menu_favorite))
        assertEquals(Uri.parse("market://details?id=${app.packageName}"), nextStarted()!!.data)
        // The gifts item only has to be handled; no intent is checked.
        assertTrue(shadowOf(activity).clickMenuItem(R.id.menu_gifts))
    }
}
