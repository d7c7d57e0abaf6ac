/*
 * Exposes the single RecyclerView of a list layout as a public final field, which the constructor
 * called by RecyclerFragmentBinding stores once.
 */
package sparrow.peter.simcardmanager.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerBinding extends ViewDataBinding {

    public final RecyclerView recyclerView;

    protected RecyclerBinding(Object bindingComponent, View root, int localFieldCount,
                              RecyclerView recycler) {
        super(bindingComponent, root, localFieldCount);
        recyclerView = recycler;
    }
}
