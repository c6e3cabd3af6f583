/*
 * Keeps at most one modal list popup open at a time, anchored under a view.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListPopupWindow;

/**
 * The one list popup shown under a form field to pick its value.
 */
public class PopupPicker {
    /**
     * The popup currently open, or null; show and dismiss share it.
     */
    private static ListPopupWindow popup;

    public static void show(Activity activity, View anchor, ListAdapter adapter, AdapterView.OnItemClickListener listener) {
        // Closes any earlier popup first, so a second field's picker replaces the first one.
        dismiss();
        popup = new ListPopupWindow(activity);
        popup.setAnchorView(anchor);
        popup.setAdapter(adapter);
        popup.setOnItemClickListener(listener);
        popup.setModal(true);
        popup.show();
        final ListPopupWindow shown = popup;
        anchor.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                // Only closes the popup if it is still the one this listener was made for, so a
                // detached old anchor does not close a newer popup opened by a later show.
                if (popup == shown) dismiss();
            }
        });
    }

    /**
     * Can be called with nothing open, and calling it twice does nothing more.
     */
    public static void dismiss() {
        if (popup != null) popup.dismiss();
        popup = null;
    }
}
