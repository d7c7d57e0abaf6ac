/*
 * Declares the three text views of a contact card and the ItemContact they display;
 * TransferItemCardBinding writes name, number and initial into them, and
 * ContactsItemFragmentBinding passes its row item in through setItem.
 */
package sparrow.peter.simcardmanager.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import sparrow.peter.simcardmanager.mvp.transfer.ItemContact;

public abstract class TransferItemBinding extends ViewDataBinding {

    public final TextView nameView;
    public final TextView numberView;
    public final TextView statusView;

    protected ItemContact item;

    protected TransferItemBinding(Object bindingComponent, View root, int localFieldCount,
                                  TextView name, TextView number, TextView status) {
        super(bindingComponent, root, localFieldCount);
        nameView = name;
        numberView = number;
        statusView = status;
    }

    public abstract void setItem(ItemContact item);

}
