/*
 * Holds the view references of the contacts screen layout as public final fields, which the
 * constructor fills once; ContactsFragmentBinding supplies the concrete views and does the
 * rebinding.
 */
package sparrow.peter.simcardmanager.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ContactsBinding extends ViewDataBinding {

    public final CheckBox checkBox;
    public final LinearLayout headerLayout;
    public final RecyclerView recyclerView;
    public final TextView textView;

    /**
     * Each view argument is stored unchanged, and ViewDataBinding uses localFieldCount to size its
     * table of observed fields.
     */
    protected ContactsBinding(Object bindingComponent, View root, int localFieldCount,
                              CheckBox all, LinearLayout head, RecyclerView recycler,
                              TextView title) {
        super(bindingComponent, root, localFieldCount);
        checkBox = all;
        headerLayout = head;
        recyclerView = recycler;
        textView = title;
    }
}
