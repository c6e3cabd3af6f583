/*
 * Holds presenter data: the owner fixed at construction, a weakly held view with the source name
 * set by bindView, a token map, and an item list.
 */
package unnamed;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;

public class PresenterState {
    public WeakReference<PresenterView> viewRef;
    public final PresenterOwner owner;
    public final HashMap<String,Token>tokens=new HashMap<>();
    public List<ItemModel> items;
    public String sourceName;

    public PresenterState(PresenterOwner owner){
        this.owner=owner;
    }
    public void bindView(PresenterView view, String userName) {
        // Because the view is held weakly, get() may return null once the view is collected.
        this.viewRef=new WeakReference<>(view);
        this.sourceName = userName;
    }
    public void setItems(List<ItemModel> items) {
        this.items = items;
    }
}
