/*
 * Turns a layout resource id and its already inflated view into a new binding object. It compares
 * the id against four layouts in turn, and the first match builds its binding over that view with
 * the given component.
 */
package androidx.databinding;

import android.view.View;

import sparrow.peter.simcardmanager.R;
import sparrow.peter.simcardmanager.binding.ContactsItemFragmentBinding;
import sparrow.peter.simcardmanager.binding.RecyclerFragmentBinding;
import sparrow.peter.simcardmanager.binding.SimCardItemCardBinding;
import sparrow.peter.simcardmanager.binding.TransferItemCardBinding;

/**
 * The app's table from layout to binding class, which DataBindingUtil reads.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        if (layoutId == R.layout.fragment_sim_info) return new RecyclerFragmentBinding(component, view);
        if (layoutId == R.layout.fragment_sim_info_item) return new SimCardItemCardBinding(component, view);
        if (layoutId == R.layout.fragment_sim_phone_item) return new ContactsItemFragmentBinding(component, view);
        if (layoutId == R.layout.fragment_contacts_item) return new TransferItemCardBinding(component, view);
        // Any other id, zero included, gets no binding from this mapper.
        return null;
    }
}
