/*
 * Builds its content in code: an inner FrameLayout of fixed height holds a back TextView at the
 * left and a title TextView centred across the bar. A click on the back view calls the single
 * registered listener, and a later register call replaces that listener.
 */
package com.jalnovia.tac_module_base_ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.jalnovia.tac_module_base_ui.R;

/**
 * Title bar of the SDK screens: a back arrow on the left and a centred title. The back view sits
 * two levels below this view, as BaseFragment looks it up.
 */
public class TitlebarView extends FrameLayout {

    public interface OnTitleBackClickListener {
        void onLeftClick();
    }

    private final TextView backView;
    private final TextView titleView;
    private OnTitleBackClickListener listener;

    public TitlebarView(Context context) {
        this(context, null);
    }

    public TitlebarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The bar height comes from a dimension resource, and the back view's side padding is a
        // quarter of it; for example, a 48px bar gives 12px of padding.
        int height = getResources().getDimensionPixelSize(R.dimen.tacsdk_titlebar_height);
        FrameLayout bar = new FrameLayout(context);
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, height));
        backView = new TextView(context);
        backView.setId(R.id.tacsdk_titlebar_back);
        backView.setText("〈 返回");
        backView.setGravity(Gravity.CENTER_VERTICAL);
        backView.setPadding(height / 4, 0, height / 4, 0);
        // The listener is checked at click time, so clicks before one is registered do nothing.
        backView.setOnClickListener(v -> {
            if (listener != null) listener.onLeftClick();
        });
        bar.addView(backView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        titleView = new TextView(context);
        titleView.setId(R.id.tacsdk_titlebar_title);
        titleView.setTextColor(Color.BLACK);
        titleView.setGravity(Gravity.CENTER);
        // Gravity.CENTER in the layout params centres the title within the whole bar regardless of
        // the back view's width. Inside a FrameLayout the two views can overlap.
        bar.addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    public void registerOnTitleBackClickListener(OnTitleBackClickListener listener) {
        this.listener = listener;
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public String getTitle() {
        return titleView.getText().toString();
    }

    /** Back to the bar as first made: no title, back arrow shown. */
    public void reset() {
        setTitle("");
        backView.setVisibility(View.VISIBLE);
    }
}
