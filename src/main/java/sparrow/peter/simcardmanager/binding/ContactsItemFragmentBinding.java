/*
 * Binds one contact row. setItem stores an ItemContact and marks bit 0x2, while invalidateAll
 * marks bit 0x4 and also invalidates the embedded TransferItemBinding. executeBindings turns
 * either bit into a check box state and passes the same item on to the embedded binding.
 * hasPendingBindings checks both bindings, so the row counts as pending while its inner card still
 * has work.
 */
package sparrow.peter.simcardmanager.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import sparrow.peter.simcardmanager.mvp.transfer.ItemContact;
import sparrow.peter.simcardmanager.R;

public class ContactsItemFragmentBinding extends ContactsItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public ContactsItemFragmentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private long mDirtyFlags = -1;
    private ContactsItemFragmentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (CheckBox) bindings[1]
                , (ConstraintLayout) bindings[0]
                , (sparrow.peter.simcardmanager.binding.TransferItemBinding) bindings[2]
        );
        this.checkBox.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        // The embedded binding keeps its own dirty bits, so it has to be invalidated separately
        // for it to rebind as well.
        includedLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includedLayout.hasPendingBindings()) {
            return true;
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
        boolean itemChecked = false;

        // Mask 0x6 covers both the setItem bit and the invalidateAll bit. For example, after
        // setItem alone the flags are 0x2, and 0x2 & 0x6 = 0x2, so the item is read again. A null
        // item leaves itemChecked false, which unchecks the box.
        if ((dirtyFlags & 0x6L) != 0) {

                if (item != null) {
                    // read item.checked
                    itemChecked = item.isChecked();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBox, itemChecked);

                // The embedded card receives the same ItemContact, or null, that set the check box
                // above.
                this.includedLayout.setItem(item);
        }
        // Runs the embedded binding's pending work inside this same pass, after setItem above has
        // marked it dirty.
        ViewDataBinding.executeBindingsOn(includedLayout);
    }
    static {
        // the item layout is included into the root view at binding index 2
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, new String[] {"fragment_contacts_item"}, new int[] {2}, new int[] {R.layout.fragment_contacts_item});
        sViewsWithIds = null;
    }

    @Override
    public void setItem(ItemContact Item) {
        this.item = Item;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

}
