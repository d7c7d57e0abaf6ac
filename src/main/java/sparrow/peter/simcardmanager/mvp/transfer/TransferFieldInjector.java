/*
 * Writes dependencies straight into ActivityTransfer's analyticsTracker and mPresenter fields
 * through two static setters. DaggerTransferComponent calls these setters for each activity it
 * injects, tracker first and then presenter.
 */
package sparrow.peter.simcardmanager.mvp.transfer;

import com.google.android.gms.analytics.Tracker;

import dagger.MembersInjector;

public final class TransferFieldInjector implements MembersInjector<ActivityTransfer> {

    public static void setTracker(ActivityTransfer instance, Tracker tracker) {
        instance.analyticsTracker = tracker;
    }

    public static void setPresenter(ActivityTransfer instance, TransferPresenter presenter) {
        instance.mPresenter = presenter;
    }

    @Override
    public void injectMembers(ActivityTransfer instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
    }
}
