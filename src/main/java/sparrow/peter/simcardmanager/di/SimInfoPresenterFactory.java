/*
 * Supplies the SIM info screen's presenter by calling providePresenter on the given
 * SimInfoPresenterProvider and throwing a NullPointerException if it returns null.
 * DaggerTransferComponent calls the static providePresenter directly, so no result is cached
 * between calls.
 */
package sparrow.peter.simcardmanager.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import sparrow.peter.simcardmanager.screen.ContractSimInfo;

public final class SimInfoPresenterFactory implements Factory<ContractSimInfo.Presenter> {
    private final AppModule.SimInfoPresenterProvider module;

    public SimInfoPresenterFactory(AppModule.SimInfoPresenterProvider module) {
        this.module = module;
    }

    @Override
    public ContractSimInfo.Presenter get() {
        return providePresenter(module);
    }

    public static ContractSimInfo.Presenter providePresenter(AppModule.SimInfoPresenterProvider instance) {
        ContractSimInfo.Presenter returnValue = instance.providePresenter();
        Preconditions.checkNotNull(returnValue,
                "Cannot return null from a non-@Nullable @Provides method");
        return returnValue;
    }
}
