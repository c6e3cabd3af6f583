package com.jalnovia.tac_module_base_ui.base.adapter;

import android.support.v7.widget.RecyclerView;

/**
 * Base adapter for bind items to layouts.
 */
public abstract class BaseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Does nothing here; a subclass may override it to bind one item's data.
     */
    public void bindItem(Object itemData) {

    }
}
