/*
 * Supplies the analytics Tracker by calling AppModule.provideTracker and throwing a
 * NullPointerException with a fixed message if it returns null. get() and the static
 * provideTracker share this path, and create wraps a module as a Provider.
 */
package sparrow.peter.simcardmanager.di;

import com.google.android.gms.analytics.Tracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AnalyticsTrackerFactory implements Factory<Tracker> {
    private final AppModule module;

    public AnalyticsTrackerFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public Tracker get() {
        return provideTracker(module);
    }

    public static AnalyticsTrackerFactory create(AppModule module) {
        return new AnalyticsTrackerFactory(module);
    }

    /**
     * Each call asks the module again; DaggerTransferComponent gets one shared tracker by wrapping
     * the factory in DoubleCheck.
     */
    public static Tracker provideTracker(AppModule instance) {
        Tracker returnValue = instance.provideTracker();
        Preconditions.checkNotNull(returnValue,
                "Cannot return null from a non-@Nullable @Provides method");
        return returnValue;
    }
}
