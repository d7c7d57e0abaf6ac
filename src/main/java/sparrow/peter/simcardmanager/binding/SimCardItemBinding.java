/*
 * Declares the two text views of a SIM card entry and the ItemSimInfo they show;
 * SimCardItemCardBinding implements setItem and copies the item's title and value into nameView
 * and statusView.
 */
package sparrow.peter.simcardmanager.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import sparrow.peter.simcardmanager.screen.ItemSimInfo;

public abstract class SimCardItemBinding extends ViewDataBinding {

    public final TextView nameView;
    public final TextView statusView;

    protected ItemSimInfo item;

    protected SimCardItemBinding(Object bindingComponent, View root, int localFieldCount,
                                 TextView name, TextView status) {
        super(bindingComponent, root, localFieldCount);
        nameView = name;
        statusView = status;
    }

    public abstract void setItem(ItemSimInfo item);

}
