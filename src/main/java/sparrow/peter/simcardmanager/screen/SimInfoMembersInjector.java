/*
 * Writes a presenter into SimInfoFragment's mPresenter field through the static injectPresenter,
 * which checks neither the fragment nor the presenter for null and overwrites whatever the field
 * held.
 */
package sparrow.peter.simcardmanager.screen;

import dagger.MembersInjector;

public final class SimInfoMembersInjector implements MembersInjector<SimInfoFragment> {

    public static void injectPresenter(SimInfoFragment instance, ContractSimInfo.Presenter presenter) {
        instance.mPresenter = presenter;
    }

    /**
     * Only rejects null. The presenter is assigned solely through injectPresenter.
     */
    @Override
    public void injectMembers(SimInfoFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
    }
}
