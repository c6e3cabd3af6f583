/*
 * Shows a list of strings in a RecyclerView and marks at most one tapped row with a check image. A
 * tap stores the row's position in selectedPosition and calls notifyDataSetChanged, so every
 * visible row is rebound and onBindViewHolder shows the check only on the stored row.
 * getSelectedItem then reads the text at that position.
 */
package com.wellarel.ui.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellarel.R;

import java.util.ArrayList;
import java.util.List;

public class DialogListAdapter extends RecyclerView.Adapter {
    public List<String> items = new ArrayList<>();

    // -2 表示未选中
    public int selectedPosition = -2;

    public class DialogItemHolder extends RecyclerView.ViewHolder {
        public TextView contentText;
        public ImageView checkImage;

        public DialogItemHolder(@NonNull View itemView) {
            super(itemView);
            this.contentText = itemView.findViewById(R.id.content);
            this.checkImage = itemView.findViewById(R.id.check_img);
        }
    }

    /**
     * The view argument is not used. notifyDataSetChanged rebinds all rows, which hides the check
     * on the previously chosen row and shows it on the new one.
     */
    private void setSelectedPosition(int selectedPosition, View view) {
        this.selectedPosition = selectedPosition;
        this.notifyDataSetChanged();
    }

    public String getSelectedItem() {
        // Returns an empty string while nothing is chosen. setItems ignores null, so items is
        // non-null unless assigned directly through the public field.
        if (this.selectedPosition != -2 && this.items != null) {
            return this.items.get(this.selectedPosition);
        } else {
            return "";
        }
    }

    public void setItems(List<String> items) {
        // A null list is ignored, so the current items stay and getItemCount never sees null
        // through this path.
        if (items == null) {
            return;
        }
        this.items = items;
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (this.items.isEmpty()) {
            return;
        }
        // The cast holds because onCreateViewHolder only ever returns DialogItemHolder.
        DialogItemHolder holder1 = (DialogItemHolder) holder;
        holder1.contentText.setText(this.items.get(position));
        if (position == this.selectedPosition) {
            holder1.checkImage.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the check's space, so unchecked rows keep the same
            // layout as the checked one.
            holder1.checkImage.setVisibility(View.INVISIBLE);
        }
        // The listener captures the position from this bind. Each tap triggers a full rebind,
        // which replaces these listeners.
        holder1.itemView.setOnClickListener(view -> {
            setSelectedPosition(position, view);
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_type_dialog, parent, false);
        DialogItemHolder dialogItemHolder = new DialogItemHolder(view);
        return dialogItemHolder;
    }
}
