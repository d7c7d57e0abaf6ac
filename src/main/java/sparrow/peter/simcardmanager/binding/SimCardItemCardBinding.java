/*
 * Shows one ItemSimInfo in a card. setItem stores the item and sets bit 0x1, invalidateAll sets
 * bit 0x2, and executeBindings copies the title into nameView and the value into statusView
 * whenever either bit was set. The root CardView and both text views come from a three-slot array
 * that mapBindings builds without an id table.
 */
package sparrow.peter.simcardmanager.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import sparrow.peter.simcardmanager.screen.ItemSimInfo;

public class SimCardItemCardBinding extends SimCardItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final CardView mRootCard;

    private long mDirtyFlags = -1;
    private SimCardItemCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[1]
                , (TextView) bindings[2]
        );
        this.mRootCard = (CardView) bindings[0];
        this.mRootCard.setTag(null);
        this.nameView.setTag(null);
        this.statusView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, so a pending setItem bit is replaced, but the 0x3 mask
            // in executeBindings treats both bits alike.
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
        ItemSimInfo item = this.item;
        String itemValue = null;
        String itemTitle = null;

        // Example: after setItem the flags are 0x1, and 0x1 & 0x3 = 1, so both getters run. With a
        // null item, both texts are set to null and the card shows empty fields.
        if ((dirtyFlags & 0x3L) != 0) {

                if (item != null) {
                    // read item.value
                    itemValue = item.getValue();
                    // read item.title
                    itemTitle = item.getTitle();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, itemTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusView, itemValue);
        }
    }

    @Override
    public void setItem(ItemSimInfo Item) {
        this.item = Item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies registered callbacks under property id 1 before the rebind is queued.
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public SimCardItemCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
}
