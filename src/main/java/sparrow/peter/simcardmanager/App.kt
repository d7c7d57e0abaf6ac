package sparrow.peter.simcardmanager

import android.library.admobtools.AdManager
import android.library.util.AppInitializer
import android.library.util.str
import b.o.b_2
import c.c.a.f_2
import com.crashlytics.android.Crashlytics
import sparrow.peter.simcardmanager.di.AppComponent
import sparrow.peter.simcardmanager.di.AppModule
import sparrow.peter.simcardmanager.di.DaggerAppComponent

class App : b_2() {
    override fun onCreate() {
        super.onCreate()
        // App.app is assigned before the later steps because AppModule and SimInfoModel read it,
        // so it must be set before anything that reaches them.
        app = this
        f_2.a(DisabledLogger())
        AppInitializer.init(this)
        AdManager.init(this,
            adMobAppId = R.string.admob_app_id.str(),
            adMobInterstitialIds = arrayOf(
                R.string.sim_card_interstitial.str()
            ))
        e.a.a.a.f_2.a(this, Crashlytics())
        // Built last. appComponent is lateinit, so any inject call made before this line throws
        // UninitializedPropertyAccessException.
        initAppComponent()
    }

    private fun initAppComponent() {
        appComponent = DaggerAppComponent
            .builder()
            .appModule(AppModule())
            .build()
    }

    companion object {
        lateinit var app : App
        lateinit var appComponent : AppComponent
    }

}
