/*
 * Declares the injection entry points: each method takes a presenter provider and returns an
 * injector that fills the fields of the matching screen, either a SimInfoFragment or an
 * ActivityTransfer.
 */
package sparrow.peter.simcardmanager.di;

import sparrow.peter.simcardmanager.mvp.transfer.ActivityTransfer;
import sparrow.peter.simcardmanager.screen.SimInfoFragment;

public interface TransferComponent {
    SimInfoInjector simInfoInjector(AppModule.SimInfoPresenterProvider presenterProvider);
    ActivityTransferInjector transferInjector(AppModule.TransferPresenterProvider transferPresenterProvider);

    interface SimInfoInjector {
        void injectScreen(SimInfoFragment simInfoFragment);
    }

    interface ActivityTransferInjector {
        void injectTransfer(ActivityTransfer activityTransfer);
    }
}
