/*
 * Gives a binding its back button, tab layout and view pager, cast from slots 1 to 3 of the views
 * array a subclass constructor passes.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

public abstract class RegisterBindingBase extends SimpleBinding {
    public final View backButton;
    public final TabLayout tabLayout;
    public final ViewPager viewPager;

    /**
     * The views array needs at least four entries; slot 0 is not read here, and a view of the
     * wrong type throws ClassCastException.
     */
    protected RegisterBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount, Object[] views) {
        super(bindingComponent, root, localFieldCount);
        backButton = (View) views[1];
        tabLayout = (TabLayout) views[2];
        viewPager = (ViewPager) views[3];
    }
}
