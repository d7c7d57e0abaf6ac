/*
 * Builds the injectors for the SIM info screen and the transfer activity. The Builder supplies an
 * AppModule, and the component wraps that module's tracker in a DoubleCheck provider, so every
 * transfer injector from one component shares a single Tracker. simInfoInjector and
 * transferInjector each take a presenter provider and return an inner injector. That injector
 * writes the presenter into the target's fields, and for the transfer activity it also writes the
 * tracker.
 */
package sparrow.peter.simcardmanager.di;

import com.google.android.gms.analytics.Tracker;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import sparrow.peter.simcardmanager.mvp.transfer.ActivityTransfer;
import sparrow.peter.simcardmanager.mvp.transfer.TransferFieldInjector;
import sparrow.peter.simcardmanager.mvp.transfer.TransferPresenter;
import sparrow.peter.simcardmanager.screen.SimInfoMembersInjector;
import sparrow.peter.simcardmanager.screen.SimInfoFragment;

public final class DaggerTransferComponent implements TransferComponent {
  private Provider<Tracker> trackerProvider;

  private DaggerTransferComponent(AppModule module) {
    initialize(module);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final AppModule module) {

    // DoubleCheck caches the first Tracker the factory returns, so later get() calls from any
    // ActivityTransferInjectorImpl of this component return that same instance.
    this.trackerProvider = DoubleCheck.provider(AnalyticsTrackerFactory.create(module));
  }

  @Override
  public SimInfoInjector simInfoInjector(AppModule.SimInfoPresenterProvider presenterProvider) {
    Preconditions.checkNotNull(presenterProvider);
    return new SimInfoInjectorImpl(presenterProvider);
  }

  @Override
  public ActivityTransferInjector transferInjector(AppModule.TransferPresenterProvider transferPresenterProvider) {
    Preconditions.checkNotNull(transferPresenterProvider);
    return new ActivityTransferInjectorImpl(transferPresenterProvider);
  }

  public static final class Builder {
    private AppModule module;

    private Builder() {
    }

    public TransferComponent build() {
      // Calling module(...) is optional; without it build() creates a default AppModule.
      if (module == null) {
        this.module = new AppModule();
      }
      return new DaggerTransferComponent(module);
    }

    public Builder module(AppModule module) {
      Preconditions.checkNotNull(module);
      this.module = module;
      return this;
    }
  }

  private final class SimInfoInjectorImpl implements SimInfoInjector {
    private final AppModule.SimInfoPresenterProvider presenterProvider;

    private SimInfoInjectorImpl(AppModule.SimInfoPresenterProvider presenterProvider) {

      this.presenterProvider = presenterProvider;
    }

    private SimInfoFragment injectFields(SimInfoFragment instance) {
      // Each injectScreen call asks presenterProvider for a presenter again, because no
      // DoubleCheck wraps it, unlike the transfer presenter.
      SimInfoMembersInjector.injectPresenter(instance, SimInfoPresenterFactory.providePresenter(presenterProvider));
      return instance;
    }

    @Override
    public void injectScreen(SimInfoFragment fragment) {
      injectFields(fragment);
    }
  }

  private final class ActivityTransferInjectorImpl implements ActivityTransferInjector {
    private Provider<TransferPresenter> presenterProvider;

    private ActivityTransferInjectorImpl(AppModule.TransferPresenterProvider transferPresenterProvider) {

      initialize(transferPresenterProvider);
    }

    private void initialize(final AppModule.TransferPresenterProvider transferPresenterProvider) {

      // Repeated injectTransfer calls on this injector receive the same cached presenter, while
      // another injector returned by transferInjector builds its own.
      this.presenterProvider = DoubleCheck.provider(TransferPresenterFactory.create(transferPresenterProvider));
    }

    private ActivityTransfer injectFields(ActivityTransfer instance) {
      TransferFieldInjector.setTracker(instance, trackerProvider.get());
      TransferFieldInjector.setPresenter(instance, presenterProvider.get());
      return instance;
    }

    @Override
    public void injectTransfer(ActivityTransfer activityTransfer) {
      injectFields(activityTransfer);
    }
  }
}
