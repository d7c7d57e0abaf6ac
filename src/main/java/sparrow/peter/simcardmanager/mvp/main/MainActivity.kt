/*
 * Serves as the main drawer screen: it fills the BaseDrawerActivity hooks with ad and drawer
 * resources, routes options-menu and drawer taps, and hosts the permission callbacks. On each
 * creation it selects the first drawer entry and runs the rating prompt. The transfer screen opens
 * behind an interstitial. When the ad shows, TransferAdListener starts ActivityTransfer once the
 * ad closes; otherwise it starts at once. The "Denied" snackbars retry through the
 * WithPermissionCheck entry points, the rationale callbacks proceed at once, and the settings
 * hints open the app settings.
 */
package sparrow.peter.simcardmanager.mvp.main

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import app.ads.AdManager
import app.ads.BannerProperty
import app.navigation.BaseDrawerActivity
import app.util.AppActions
import app.util.getStringById
import com.kobakei.ratethisapp.RateThisApp
import com.google.android.gms.ads.AdSize
import com.google.android.material.snackbar.Snackbar
import org.jetbrains.anko.browse
import permissions.dispatcher.PermissionRequest
import sparrow.peter.simcardmanager.R
import sparrow.peter.simcardmanager.mvp.transfer.ActivityTransfer
import sparrow.peter.simcardmanager.screen.SimInfoFragment

class MainActivity : BaseDrawerActivity() {


    /**
     * One listener is bound to this activity instance and reused for every interstitial it shows.
     */
    private val adListener = TransferAdListener(this)

    private fun setUpServices() {
        // The RateThisApp criteria are 1 install day and 3 launches. init must run before onCreate
        // records this launch, and both must run before showRateDialogIfNeeded checks the
        // criteria.
        RateThisApp.init(RateThisApp.Config(1, 3))
        RateThisApp.onCreate(this)
        RateThisApp.showRateDialogIfNeeded(this)
    }

    override fun getBannerAd(): BannerProperty {
        return BannerProperty(getStringById(R.string.banner_ad), AdSize.BANNER)
    }

    override fun getNavTitle(): String {
        return getStringById(R.string.app_name)
    }

    override fun getNavEmail(): String {
        return getStringById(R.string.email)
    }

    override fun getNavAdUnitId(): String {
        return getStringById(R.string.nv_header_ad)
    }

    override fun getNavIcon(): Int {
        return R.drawable.nv_header_ic_sim_card
    }

    override fun getNavHeaderBackground(): Int {
        return R.drawable.ic_navigation_header
    }

    override fun getNavMenuRes(): Int {
        return R.menu.menu_nv_drawer
    }

    override fun getOptionsMenuRes(): Int {
        return R.menu.menu
    }

    fun openTransferActivity() {
        // A false result from showInterstitial means no ad is covering the screen, so the transfer
        // screen starts here. Otherwise adListener starts it when the ad closes, so it never
        // starts twice.
        if (!AdManager.showInterstitial(this, getStringById(R.string.sim_card_interstitial), adListener)) {
            startActivity(Intent(this, ActivityTransfer::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Drawer index 0 is selected on every creation, including recreation from saved state.
        selectNavItem(0)
        setUpServices()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_share -> AppActions.shareApp()
            R.id.menu_gifts -> {
                AdManager.showNativeDialog(this, false, getStringById(R.string.sim_card_gift))
            }
            R.id.menu_favorite -> {
                AppActions.rateApp()
            }
            else -> {
                // Items not listed above go to the base class, and its answer is returned. The
                // listed items consume the tap and return true.
                return super.onOptionsItemSelected(item)
            }
        }
        return true
    }

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_sim_info -> {
                openFragmentSimInfoWithPermissionCheck()
            }
            R.id.menu_sim_phone -> {
                openTransferActivityWithPermissionCheck()
            }
            R.id.menu_rate -> {
                AppActions.rateApp()
            }
            R.id.menu_get_apps -> {
                AppActions.openMoreApps()
            }
            R.id.menu_privacy_policy -> {
                browse(getStringById(R.string.privacy_url))
            }
        }
        closeDrawer()
        // False is returned after every tap, including unmatched ids, so the drawer doesn't mark
        // the tapped item. openFragmentSimInfo sets the checked item itself.
        return false
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The base call runs first. The request code and grant results then go to the two-argument
        // onRequestPermissionsResult, which routes the outcome.
        onRequestPermissionsResult(requestCode, grantResults)
    }

    fun showPhoneStateDenied() {
        // The snackbar anchors to the first child of the content frame. If that frame is not a
        // ViewGroup or has no child, nothing is shown.
        findViewById<View>(android.R.id.content)?.let {
            it as? ViewGroup
        }?.getChildAt(0)?.let { view ->
            val sbar = Snackbar.make(view, R.string.grant_permission, Snackbar.LENGTH_SHORT)
            // OK starts the sim-info permission check again.
            sbar.setAction(android.R.string.ok, ViewActionListener { openFragmentSimInfoWithPermissionCheck() })
            sbar.show()
        }
    }

    fun showPhoneStateRationale(request: PermissionRequest) {
        // The rationale is not shown to the user; the request continues straight away.
        request.proceed()
    }

    fun openFragmentSimInfo() {
        // The checked item is set here because onNavigationItemSelected returns false. A new
        // SimInfoFragment is made on every call.
        setCheckedNavItem(R.id.menu_sim_info)
        showFragment(SimInfoFragment(), getStringById(R.string.sim_info))
    }

    fun showContactsAppSettingsHint() {
        val view = findViewById<View>(android.R.id.content)
        if (view is ViewGroup) {
            view.getChildAt(0)?.let { parentView ->
                Snackbar.make(parentView, R.string.grant_permission, Snackbar.LENGTH_SHORT)
                        .apply {
                            setAction(android.R.string.ok) {
                                // OK sends the user to the app's system settings to grant the
                                // permission by hand.
                                AppActions.openAppSettings()
                            }
                            show()
                        }
            }
        }
    }

    fun showAppSettingsHint() {
        val view = findViewById<View>(android.R.id.content)
        if (view is ViewGroup) {
            view.getChildAt(0)?.let { parentView ->
                Snackbar.make(parentView, R.string.grant_permission, Snackbar.LENGTH_SHORT)
                        .apply {
                            setAction(android.R.string.ok) {
                                AppActions.openAppSettings()
                            }
                            show()
                        }
            }
        }
    }

    fun showContactsDenied() {
        val view = findViewById<View>(android.R.id.content)
        if (view is ViewGroup) {
            view.getChildAt(0)?.let { parentView ->
                Snackbar.make(parentView, R.string.grant_permission, Snackbar.LENGTH_SHORT)
                        .apply {
                            // OK starts the transfer permission check again.
                            setAction(android.R.string.ok) { openTransferActivityWithPermissionCheck() }
                            show()
                        }
            }
        }
    }

    fun showContactsRationale(request: PermissionRequest) {
        // As with the phone-state rationale, the contacts request goes ahead without an
        // explanation.
        request.proceed()
    }
}
