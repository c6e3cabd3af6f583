package android.databinding;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's binder mapper (generated in an app build), created by DataBindingUtil: each lookup is
 * handed on to the app's module mapper and the module mappers it collects, in that order.
 */
class DataBinderMapper {
    static final int TARGET_MIN_SDK = 19;
    private final List<unnamed.DataBinderMapper> mappers = new ArrayList<>();

    DataBinderMapper() {
        add(new com.prividor.hst.DataBinderMapperImpl());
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

    ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        for (unnamed.DataBinderMapper m : mappers) {
            ViewDataBinding binding = m.getDataBinder(component, view, layoutId);
            if (binding != null) return binding;
        }
        return null;
    }

    ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        for (unnamed.DataBinderMapper m : mappers) {
            ViewDataBinding binding = m.getDataBinderForViews(component, views, layoutId);
            if (binding != null) return binding;
        }
        return null;
    }

    /** A root tag "layout/name_0" gives the id of layout "name". */
    int getLayoutId(String tag) {
        if (tag == null || !tag.startsWith("layout/")) return 0;
        String name = tag.substring("layout/".length(), tag.lastIndexOf('_'));
        try {
            return com.prividor.hst.R.layout.class.getField(name).getInt(null);
        } catch (ReflectiveOperationException e) {
            return 0;
        }
    }

    String convertBrIdToString(int id) {
        return String.valueOf(id);
    }
}
