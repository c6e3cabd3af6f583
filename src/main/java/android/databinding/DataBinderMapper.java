package android.databinding;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's mapper, made by DataBindingUtil: hands each layout on to the module mappers and the
 * mappers they depend on.
 */
class DataBinderMapper {
    private final List<unnamed.DataBinderMapper> mappers = new ArrayList<>();

    DataBinderMapper() {
        add(new com.wellarel.DataBinderMapperImpl());
    }

    private void add(unnamed.DataBinderMapper mapper) {
        for (unnamed.DataBinderMapper m : mappers) {
            if (m.getClass() == mapper.getClass()) return;
        }
        mappers.add(mapper);
        for (unnamed.DataBinderMapper dependency : mapper.collectDependencies()) {
            add(dependency);
        }
    }

    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        for (unnamed.DataBinderMapper m : mappers) {
            ViewDataBinding binding = m.getDataBinder(component, view, layoutId);
            if (binding != null) return binding;
        }
        return null;
    }

    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        for (unnamed.DataBinderMapper m : mappers) {
            ViewDataBinding binding = m.getDataBinderForViews(component, views, layoutId);
            if (binding != null) return binding;
        }
        return null;
    }

    public int getLayoutId(String tag) {
        return 0;
    }

    public String convertBrIdToString(int id) {
        return null;
    }
}
