package app.navigation

import android.os.Bundle
import android.view.Menu
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.CallSuper
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.GravityCompat
import androidx.fragment.app.Fragment
import app.ads.AdManager
import app.ads.BannerProperty
import com.google.android.material.navigation.NavigationView
import kotlinx.android.synthetic.main.activity_navigation_drawer.*

abstract class BaseDrawerActivity : AppCompatActivity(), NavigationView.OnNavigationItemSelectedListener {
    // The menu comes from the subclass at runtime, and item selections are routed to this
    // activity's onNavigationItemSelected.
    private fun setupNavigationMenu() {
        nav_view.inflateMenu(getNavMenuRes())
        nav_view.setNavigationItemSelectedListener(this)
    }

    // This is the header at index 0. bindNavHeader and loadBanners look up their views inside it.
    private val navHeader: View
        get() = nav_view.getHeaderView(0)

    // A null banner property or null ad unit id skips that ad, so each ad is optional on its own.
    private fun loadBanners() {
        getBannerAd()?.let {
            AdManager.addBannerAd(banner_container, it)
        }

        getNavAdUnitId()?.run {
            AdManager.addNativeTemplate(navHeader.findViewById<FrameLayout>(R.id.nv_ad_container), this)
        }
    }

    // Registering the toggle as a drawer listener keeps the toolbar icon in step with the drawer.
    // syncState matches the icon to the drawer's current state, so it needs the toolbar already
    // set as the action bar.
    private fun setupDrawerToggle() {
        ActionBarDrawerToggle(
            this,
            drawer_layout,
            toolbar,
            R.string.navigation_drawer_open,
            R.string.navigation_drawer_close
        ).apply {
            drawer_layout.addDrawerListener(this)
            syncState()
        }
    }

    private fun bindNavHeader() {
        val header = navHeader

        header.findViewById<LinearLayout>(R.id.header_top).setBackgroundResource(getNavHeaderBackground())
        header.findViewById<ImageView>(R.id.nav_icon).setImageResource(getNavIcon())
        header.findViewById<TextView>(R.id.nav_title).text = getNavTitle()
        header.findViewById<TextView>(R.id.nav_email).text = getNavEmail()
    }

    // Overrides must call super, because initLayout sets the content view that everything else
    // here depends on.
    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        initLayout()
    }

    /**
     * Initialise the layout of [BaseDrawerActivity].
     */
    protected open fun initLayout() {
        // This must run first, because toolbar, nav_view, drawer_layout and banner_container are
        // looked up in this content view.
        setContentView(R.layout.activity_navigation_drawer)

        setSupportActionBar(toolbar)
        setupDrawerToggle()
        setupNavigationMenu()
        bindNavHeader()
        loadBanners()
    }

    // A fragment already registered under its class name is reused instead of the passed one. If
    // it is already added, nothing changes except the title. A null title leaves the current title
    // as it is.
    fun showFragment(fragment: Fragment, title: String?) {
        title?.run { setTitle(this) }
        (supportFragmentManager.findFragmentByTag(fragment.javaClass.name) ?: fragment).run {
            if (!isAdded) {
                supportFragmentManager.beginTransaction().apply {
                    // Each replace goes on the back stack, so Back returns to the previous
                    // fragment.
                    this.addToBackStack(null)
                    replace(R.id.frame_container, this@run, this@run.javaClass.name)
                    commit()
                }
            }
        }
    }

    // The index is a position in the menu, not an item id. The item is checked only when the
    // handler returns true.
    fun selectNavItem(index: Int): Boolean {
        val navItem = nav_view.menu.getItem(index)
        return onNavigationItemSelected(navItem).also {
            if (it) setCheckedNavItem(navItem.itemId)
        }
    }

    // This takes a menu item id. selectNavItem passes itemId here.
    fun setCheckedNavItem(itemId: Int) {
        nav_view.setCheckedItem(itemId)
    }

    // Returns true only if the drawer was open and a close was started.
    fun closeDrawer(): Boolean {
        return if (drawer_layout.isDrawerOpen(GravityCompat.START)) {
            drawer_layout.closeDrawer(GravityCompat.START)
            true
        } else false
    }

    @CallSuper
    override fun onBackPressed() {
        // Back closes an open drawer first. Default back handling runs only when the drawer is
        // already closed.
        if (!closeDrawer())
            super.onBackPressed()
    }

    @CallSuper
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(getOptionsMenuRes(), menu)
        // Returning true makes the inflated menu show.
        return true
    }

    /**
     * Get the [BannerProperty] to be displayed in [banner_container].
     */
    protected abstract fun getBannerAd(): BannerProperty?

    /**
     * Get a Native Ad Unit Id to display Ad in [nav_view]. If **null** is returned,
     * the navigation view does not show ads.
     *
     * @return
     * - String: To show Native Ad.
     * - null: To not show Ad.
     */
    protected abstract fun getNavAdUnitId(): String?

    /**
     * Get the [R.menu] resource of the navigation drawer.
     */
    protected abstract fun getNavMenuRes(): Int

    /**
     * Get the [R.menu] resource of the **Options Menu** (in appbar).
     */
    protected abstract fun getOptionsMenuRes(): Int

    /**
     * Get the [R.drawable] resource id to be used as the background of the
     * header of the navigation drawer.
     */
    protected abstract fun getNavHeaderBackground(): Int

    /**
     * Get the [R.drawable] resource id of the icon in the navigation drawer header.
     */
    protected abstract fun getNavIcon(): Int

    /**
     * Get the title for navigation drawer header.
     */
    protected abstract fun getNavTitle(): String

    /**
     * Get the sub-title/email/description for navigation drawer header.
     */
    protected abstract fun getNavEmail(): String
}
