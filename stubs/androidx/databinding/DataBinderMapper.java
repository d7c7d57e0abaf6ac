/*
 * Stand-in for the data-binding runtime (androidx.databinding): a table from layout to binding
 * class. The app's own table is androidx.databinding.DataBinderMapperImpl, in its main code.
 */
package androidx.databinding;

import android.view.View;

public abstract class DataBinderMapper {
    public abstract ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId);
}
