/*
 * The dialog's constructor inflates the list layout, connects a RecyclerView to a
 * DialogListAdapter, and finds the title, confirm and close views. Builder then stretches the
 * window to full width at the bottom and configures those views. On confirm, the clicked view
 * carries the adapter's selected item as its tag while the supplied listener runs, and the dialog
 * is cancelled afterwards. The Builder methods rely on the views the constructor has already
 * found.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.wellarel.R;
import com.wellarel.ui.adapter.DialogListAdapter;

import java.util.List;

/**
 * A dialog shown at the bottom of the screen that lists strings to choose from.
 *
 */
public class SelectDialog extends Dialog{

    public TextView titleView;
    public DialogListAdapter adapter;
    public View saveButton;

    public static class Builder {

        public final SelectDialog dialog;

        public Builder(Context context) {
            this.dialog = new SelectDialog(context, R.style.TacSdk_BaseDialog);
            
            // Edits to the attributes take effect only once they are passed back through
            // setAttributes.
            final WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();

            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;

            layoutParams.gravity = Gravity.BOTTOM;

            dialog.getWindow().setAttributes(layoutParams);
            
        }

        public Builder setItems(List<String> list) {
            dialog.setItems(list);
            return this;
        }
        
	    public Builder setConfirmListener(final View.OnClickListener listener) {
	        dialog.saveButton.setOnClickListener(new View.OnClickListener() {
	            @Override
	            public void onClick(View v) {
	                // The tag is set before the listener runs so it can read the choice through
	                // v.getTag(). The dialog is cancelled only after the listener returns.
	                v.setTag(dialog.adapter.getSelectedItem());
	                listener.onClick(v);
	                dialog.cancel();
	            }
	        });
	        return this;
	    }

	    public Builder setTitle(String title) {
	        // The title is made visible only here, so without setTitle it keeps the visibility the
	        // layout gives it.
	        dialog.titleView.setVisibility(View.VISIBLE);
	        dialog.titleView.setText(title);
	        return this;
        }

        public SelectDialog show() {
            dialog.show();
            return dialog;
        }

    }

    public SelectDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_type_list);
        // The close button cancels without invoking any confirm listener.
        findViewById(R.id.close_dlg).setOnClickListener(this::onCloseClicked);
        adapter = new DialogListAdapter();
        RecyclerView rcv = findViewById(R.id.rcv_dlg);
        rcv.setLayoutManager(new LinearLayoutManager(context));
        rcv.setAdapter(adapter);
        saveButton = findViewById(R.id.save_btn_dlg);
        titleView = findViewById(R.id.title_dialog);
    }

    private void onCloseClicked(View view){
        cancel();
    }

    public void setItems(List<String> items){
        adapter.setItems(items);
    }

    
}
