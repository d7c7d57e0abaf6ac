/*
 * Exposes the ViewPager of the pager layout and its PagerTabStrip header as public final fields;
 * PagerFragmentBinding passes the concrete views to the constructor, which stores them unchanged.
 */
package sparrow.peter.simcardmanager.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.PagerTabStrip;
import androidx.viewpager.widget.ViewPager;

public abstract class PagerBinding extends ViewDataBinding {

    public final ViewPager viewPager;
    public final PagerTabStrip pagerTabStrip;

    protected PagerBinding(Object bindingComponent, View root, int localFieldCount,
                           ViewPager pager, PagerTabStrip header) {
        super(bindingComponent, root, localFieldCount);
        viewPager = pager;
        pagerTabStrip = header;
    }
}
