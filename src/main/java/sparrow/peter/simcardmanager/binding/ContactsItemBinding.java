/*
 * Declares the view references and the ItemContact field of one contact row, which is a check box
 * plus an embedded TransferItemBinding; subclasses implement setItem to store the item and
 * schedule a rebind.
 */
package sparrow.peter.simcardmanager.binding;

import android.view.View;
import android.widget.CheckBox;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import sparrow.peter.simcardmanager.mvp.transfer.ItemContact;

public abstract class ContactsItemBinding extends ViewDataBinding {

    public final CheckBox checkBox;
    public final ConstraintLayout rootLayout;

    public final sparrow.peter.simcardmanager.binding.TransferItemBinding includedLayout;

    protected ItemContact item;

    protected ContactsItemBinding(Object bindingComponent, View root, int localFieldCount,
                                  CheckBox check, ConstraintLayout root2,
                                  sparrow.peter.simcardmanager.binding.TransferItemBinding included) {
        super(bindingComponent, root, localFieldCount);
        checkBox = check;
        rootLayout = root2;
        includedLayout = included;
        // Registering the embedded binding as contained sends its rebind requests through this
        // binding, so the row and its inner card update in one pass.
        setContainedBinding(includedLayout);
    }

    public abstract void setItem(ItemContact item);

}
