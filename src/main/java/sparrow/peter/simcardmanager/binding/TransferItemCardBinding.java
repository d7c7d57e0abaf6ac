/*
 * Shows one ItemContact in a card, either on its own or embedded in a contact row. setItem stores
 * the item and sets bit 0x1, invalidateAll sets bit 0x2, and executeBindings writes name, number
 * and initial into the three text views when either bit is present. hasPendingBindings sees only
 * this binding's own flags, and a containing row checks it separately.
 */
package sparrow.peter.simcardmanager.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import sparrow.peter.simcardmanager.mvp.transfer.ItemContact;

public class TransferItemCardBinding extends sparrow.peter.simcardmanager.binding.TransferItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final CardView mRootCard;
    public TransferItemCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // With no id table, the four slots are filled from view tags alone: slot 0 is the root
        // card and slots 1 to 3 are the text views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private long mDirtyFlags = -1;
    private TransferItemCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are not in field order (name is slot 1, status slot 2, number slot 3), so
        // reordering these casts would swap the displayed fields.
        super(bindingComponent, root, 0
                , (TextView) bindings[1]
                , (TextView) bindings[3]
                , (TextView) bindings[2]
        );
        this.nameView.setTag(null);
        this.mRootCard = (CardView) bindings[0];
        this.mRootCard.setTag(null);
        this.numberView.setTag(null);
        this.statusView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ItemContact item = this.item;
        String itemName = null;
        String itemNumber = null;
        String itemInitial = null;

        // Mask 0x3 joins the setItem and invalidateAll bits. For example, right after the
        // constructor the flags are 0x2, and 0x2 & 0x3 = 2, so this branch runs; with no item set
        // yet, all three texts become null.
        if ((dirtyFlags & 0x3L) != 0) {

                if (item != null) {
                    // read item.number
                    itemNumber = item.getNumber();
                    // read item.initial
                    itemInitial = item.getInitial();
                    // read item.name
                    itemName = item.getName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, itemName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.numberView, itemNumber);
            // statusView receives the contact's initial, not a status value.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusView, itemInitial);
        }
    }

    @Override
    public void setItem(ItemContact Item) {
        this.item = Item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

}
