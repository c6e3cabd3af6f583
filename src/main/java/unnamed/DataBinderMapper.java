/*
 * Declares an abstract mapper that turns a layout id plus either one inflated view or an array of
 * root views into a ViewDataBinding. collectDependencies returns an empty list unless a subclass
 * overrides it with further mappers.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.RestrictTo;
import android.view.View;

import java.util.Collections;
import java.util.List;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public abstract class DataBinderMapper {
    public abstract ViewDataBinding getDataBinder(
            DataBindingComponent bindingComponent, View view, int layoutId);

    public abstract ViewDataBinding getDataBinderForViews(
            DataBindingComponent bindingComponent, View[] views,
            int layoutId);

    @NonNull
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
