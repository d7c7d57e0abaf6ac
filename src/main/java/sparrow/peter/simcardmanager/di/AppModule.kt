/*
 * Provides the objects injected into the transfer screen and the SIM info screen. Each nested
 * module wraps the view it serves. Its companion's inject builds a subcomponent from
 * App.appComponent, so App.onCreate must already have run. Presenters are kept in a
 * FragmentStateHolder under the presenter interface's class name. The first call creates and
 * stores a presenter, and later calls reuse the stored one and point it at the current view, so a
 * presenter can outlive a recreated activity or fragment.
 */
package sparrow.peter.simcardmanager.di

import com.google.android.gms.analytics.GoogleAnalytics
import com.google.android.gms.analytics.Tracker
import dagger.Module
import dagger.Provides
import java.lang.ref.WeakReference
import sparrow.peter.simcardmanager.App
import sparrow.peter.simcardmanager.R
import sparrow.peter.simcardmanager.screen.ContractSimInfo
import sparrow.peter.simcardmanager.screen.SimInfoFragment
import sparrow.peter.simcardmanager.screen.SimInfoModel
import sparrow.peter.simcardmanager.screen.SimInfoPresenterImpl
import sparrow.peter.simcardmanager.mvp.transfer.ActivityTransfer
import sparrow.peter.simcardmanager.mvp.transfer.ContactRepository
import sparrow.peter.simcardmanager.mvp.transfer.TransferPresenter
import sparrow.peter.simcardmanager.mvp.transfer.TransferPresenterImpl
import sparrow.peter.simcardmanager.state.FragmentStateHolder

@Module
class AppModule {
    @Provides
    fun provideTracker(): Tracker {
        // This reads App.app, so the provider works only after App.onCreate has set it.
        val analytics = GoogleAnalytics.getInstance(App.app)

        return analytics.newTracker(R.xml.app_tracker)
    }

    @Module
    class TransferPresenterProvider(private val activity: ActivityTransfer) {
        companion object {
            fun inject(activity: ActivityTransfer) {
                App.appComponent.transferInjector(TransferPresenterProvider(activity)).injectTransfer(activity)
            }
        }

        @Provides
        fun providePresenter(): TransferPresenter {
            val fragmentStateHolder =
                FragmentStateHolder(activity.supportFragmentManager, TransferPresenter::class.java.name)

            // A new presenter is made on first entry, or when nothing is stored under the key;
            // otherwise the stored one is reused.
            return if (fragmentStateHolder.firstTimeIn() || fragmentStateHolder.get<TransferPresenter>(TransferPresenter::class.java.name) == null) {
                val presenter =
                    TransferPresenterImpl(WeakReference(activity),
                        ContactRepository()
                    )
                fragmentStateHolder.put(TransferPresenter::class.java.name, presenter)
                presenter
            } else {
                (fragmentStateHolder.get<TransferPresenter>(TransferPresenter::class.java.name) as TransferPresenter).also {
                    // Rebinds the stored presenter to the activity now being injected, held
                    // through a weak reference.
                    it.viewRef = WeakReference(activity)
                }
            }
        }
    }

    @Module
    class SimInfoPresenterProvider(private val view: SimInfoFragment) {
        companion object {
            fun inject(simInfo: SimInfoFragment) {
                App.appComponent.simInfoInjector(SimInfoPresenterProvider(simInfo)).injectScreen(simInfo)
            }
        }

        @Provides
        fun providePresenter(): ContractSimInfo.Presenter {
            val fragmentStateHolder =
                FragmentStateHolder(view.parentFragmentManager, ContractSimInfo.Presenter::class.java.name)

            return if (fragmentStateHolder.firstTimeIn() || fragmentStateHolder.get<ContractSimInfo.Presenter>(ContractSimInfo.Presenter::class.java.name) == null) {
                val presenter =
                    SimInfoPresenterImpl(view, SimInfoModel())
                fragmentStateHolder.put(ContractSimInfo.Presenter::class.java.name, presenter)
                presenter
            } else {
                (fragmentStateHolder.get<ContractSimInfo.Presenter>(ContractSimInfo.Presenter::class.java.name) as ContractSimInfo.Presenter).also {
                    // Replaces the view held by the stored presenter with this fragment.
                    it.view = view
                }
            }
        }
    }
}
