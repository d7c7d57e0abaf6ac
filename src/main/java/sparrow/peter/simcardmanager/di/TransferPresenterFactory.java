/*
 * Supplies the transfer presenter by calling providePresenter on a TransferPresenterProvider and
 * throwing a NullPointerException with a fixed message when the result is null. get() repeats that
 * call every time. create wraps a provider so that DaggerTransferComponent can put it behind
 * DoubleCheck, which keeps the first presenter for each injector.
 */
package sparrow.peter.simcardmanager.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import sparrow.peter.simcardmanager.mvp.transfer.TransferPresenter;

public final class TransferPresenterFactory implements Factory<TransferPresenter> {
    private final AppModule.TransferPresenterProvider module;

    public TransferPresenterFactory(AppModule.TransferPresenterProvider module) {
        this.module = module;
    }

    @Override
    public TransferPresenter get() {
        return provideTransferPresenter(module);
    }

    public static TransferPresenterFactory create(AppModule.TransferPresenterProvider module) {
        return new TransferPresenterFactory(module);
    }

    public static TransferPresenter provideTransferPresenter(AppModule.TransferPresenterProvider instance) {
        TransferPresenter returnValue = instance.providePresenter();
        Preconditions.checkNotNull(returnValue,
                "Cannot return null from a non-@Nullable @Provides method");
        return returnValue;
    }
}
