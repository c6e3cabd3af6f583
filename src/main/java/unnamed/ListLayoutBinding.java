/*
 * Abstract data-binding base for a list screen. It stores a text view, an image view, a
 * RecyclerView and a SmartRefreshLayout passed in by the subclass constructor, and it offers
 * mutable adapter and view-model slots.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnovia.tac_module_base_ui.base.vm.ListVm;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class ListLayoutBinding extends SimpleBinding {
  @NonNull
  public final TextView textView;
  @NonNull
  public final ImageView imageView;
  @NonNull
  public final RecyclerView recyclerView;
  @NonNull
  public final SmartRefreshLayout refreshLayout;
  /**
   * The constructor sets neither this nor viewModel, so both start null until assigned.
   */
  public RecyclerView.Adapter adapter;
  public ListVm viewModel;
  // constructor
  public ListLayoutBinding(DataBindingComponent bindingComponent,
      View root, int localFieldCount, TextView textView, ImageView imageView,
      RecyclerView recyclerView, SmartRefreshLayout refreshLayout) {
    // root and localFieldCount pass unchanged to SimpleBinding before the views are stored.
    super(bindingComponent, root, localFieldCount);
    this.textView = textView;
    this.imageView = imageView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }
}
