/*
 * Hosts the SIM/phone contact transfer screen. Its presenter is injected in onCreate, and the
 * layout is built only after injection succeeds. Menu clicks go straight to the presenter. The
 * view pager's adapter comes from the presenter, and each page fragment reads contacts back
 * through this activity's mPresenter.
 */
package sparrow.peter.simcardmanager.mvp.transfer

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.ViewPager
import app.util.getStringById
import app.util.showToast
import com.crashlytics.android.Crashlytics
import com.google.android.gms.analytics.Tracker
import sparrow.peter.simcardmanager.R
import sparrow.peter.simcardmanager.di.AppModule

class ActivityTransfer : AppCompatActivity(), TransferView {
    lateinit var mPresenter: TransferPresenter
    lateinit var analyticsTracker: Tracker

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            // Must run before initViews, which reads mPresenter. If it throws SecurityException or
            // IllegalStateException, the error is logged, the user gets a grant-permission toast
            // and the activity finishes before any layout is set.
            AppModule.TransferPresenterProvider.inject(this)
        } catch (se: SecurityException) {
            Crashlytics.logException(se)
            showToast(R.string.grant_permission)
            finish()
            return
        } catch (ie: IllegalStateException) {
            Crashlytics.logException(ie)
            showToast(R.string.grant_permission)
            finish()
            return
        }

        initViews()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_transfer, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The presenter returns false for items it does not handle, so the framework can process
        // them.
        return mPresenter.onMenuItemSelected(item)
    }

    private fun initViews() {
        setContentView(R.layout.activity_sim_to_phone)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        title = getStringById(R.string.sim_phone)
        val viewPager: ViewPager = findViewById(R.id.pager)
        // The presenter keeps one adapter per view reference and builds a new one when a
        // re-created activity becomes its view.
        viewPager.adapter = mPresenter.adapter
    }
}
