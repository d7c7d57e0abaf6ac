/*
 * Sets up process-wide services when the application starts. It silences log output, initializes
 * the utility and ad helpers, starts crash reporting and builds the dependency graph. The
 * companion's lateinit fields are filled here, so no other code may read them before onCreate has
 * run.
 */
package sparrow.peter.simcardmanager

import androidx.multidex.MultiDexApplication
import app.ads.AdManager
import app.util.AppInitializer
import app.util.getStringById
import com.orhanobut.logger.Logger
import com.crashlytics.android.Crashlytics
import io.fabric.sdk.android.Fabric
import sparrow.peter.simcardmanager.di.AppModule
import sparrow.peter.simcardmanager.di.DaggerTransferComponent
import sparrow.peter.simcardmanager.di.TransferComponent

class App : MultiDexApplication() {
    override fun onCreate() {
        super.onCreate()
        // This is assigned first, so that code reading App.app, such as the tracker provider,
        // finds it set.
        app = this
        Logger.addLogAdapter(DisabledLogger())
        AppInitializer.init(this)
        AdManager.init(this,
            adMobAppId = getStringById(R.string.admob_app_id),
            adMobInterstitialIds = arrayOf(
                getStringById(R.string.sim_card_interstitial)
            ))
        Fabric.with(this, Crashlytics())
        initAppComponent()
    }

    private fun initAppComponent() {
        appComponent = DaggerTransferComponent
            .builder()
            .module(AppModule())
            .build()
    }

    companion object {
        lateinit var app : App
        lateinit var appComponent : TransferComponent
    }

}
