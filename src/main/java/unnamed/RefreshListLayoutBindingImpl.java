/*
 * Fills the refresh list layout from a ListVm and an adapter. setVariable stores either value and
 * reports the change. bindFields then shows the empty text, sets the adapter and the refresh
 * listener, and stops the refresh or load-more animations once the view model's flags turn false.
 * Three observable fields are registered, so changes to them trigger a fresh bind.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnovia.tac_module_base_ui.R;
import com.jalnovia.tac_module_base_ui.base.vm.ListVm;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binding of refresh_list_layout: a list in a refresh layout that a ListVm drives, with its
 * empty text.
 */
public class RefreshListLayoutBindingImpl extends ListLayoutBinding {
    /**
     * Maps layout ids to binding slots 2 to 4; slot 0 is the root and slot 1 the text view, which
     * are found without an id.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.no_data_img, 2);
        sViewsWithIds.put(R.id.rcv, 3);
        sViewsWithIds.put(R.id.refresh_layout, 4);
    }

    public RefreshListLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Five slots cover the root, the text view and the three views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private RefreshListLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observed fields, matching registrations 0 to 2 in bindFields.
        super(bindingComponent, root, 3, (TextView) bindings[1], (ImageView) bindings[2],
                (RecyclerView) bindings[3], (SmartRefreshLayout) bindings[4]);
        ((View) bindings[0]).setTag(null);
        textView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only the adapter and viewModel variables are accepted; any other id returns false and
        // marks nothing changed.
        if (variableId == BR.adapter) {
            adapter = (RecyclerView.Adapter) variable;
        } else if (variableId == BR.viewModel) {
            viewModel = (ListVm) variable;
        } else {
            return false;
        }
        variableChanged(variableId);
        return true;
    }

    @Override
    protected void bindFields() {
        ListVm vm = viewModel;
        // Registering slot 0 ties emptyText to this binding; with no view model the registration
        // is cleared and the text is set to null.
        updateRegistration(0, vm == null ? null : vm.emptyText);
        textView.setText(vm == null ? null : vm.emptyText.get());
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshLoadMoreListener(vm);
        updateRegistration(1, vm == null ? null : vm.refreshing);
        // When refreshing turns false, the layout's refresh animation is ended; while it is true
        // the layout is left alone, and the same pattern applies to loadingMore below.
        if (vm != null && !vm.refreshing.get()) refreshLayout.finishRefresh();
        updateRegistration(2, vm == null ? null : vm.loadingMore);
        if (vm != null && !vm.loadingMore.get()) refreshLayout.finishLoadMore();
    }
}
