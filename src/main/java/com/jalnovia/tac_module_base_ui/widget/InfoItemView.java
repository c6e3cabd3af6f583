/*
 * Shows one row with an icon, a label, an optional value text, an optional arrow checkbox and a
 * divider. The row is inflated from a layout into this FrameLayout and configured from XML
 * attributes or setters. Each setter stores its value and updates the matching child view, and the
 * getters return the stored values or the child views themselves. The arrow checkbox passes clicks
 * to the row and snaps back to the stored checked flag, so its state follows setChecked.
 */
package com.jalnovia.tac_module_base_ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnovia.tac_module_base_ui.R;

public class InfoItemView extends FrameLayout {

    private boolean hasAction;
    private boolean hasValue;
    private boolean checked;

    private ImageView iconView;
    private TextView labelView;
    private TextView valueView;
    private CheckBox arrowView;
    private View dividerView;

    private Drawable icon;
    private Drawable arrowSrc;

    private String label;
    private String valueText;

    public InfoItemView(@NonNull Context context) {
        super(context);
        initFromAttributes(null);
    }

    public InfoItemView(@NonNull Context context,
                        @Nullable AttributeSet attrs) {
        super(context, attrs);
        initFromAttributes(attrs);
    }

    public InfoItemView(@NonNull Context context,
                        @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initFromAttributes(attrs);
    }

    /**
     * Without attributes the row has a value line, no arrow, no check and no divider. With
     * attributes the divider defaults to shown, so rows built in code and rows built from XML
     * differ.
     */
    private void initFromAttributes(AttributeSet attrs) {

        boolean showDivider = false;
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.InfoItemView);

            hasAction = a.getBoolean(R.styleable.InfoItemView_hasAction, false);
            hasValue = a.getBoolean(R.styleable.InfoItemView_hasValue, true);
            label = a.getString(R.styleable.InfoItemView_label);
            valueText = a.getString(R.styleable.InfoItemView_valueText);
            icon = a.getDrawable(R.styleable.InfoItemView_iconsrc);
            arrowSrc = a.getDrawable(R.styleable.InfoItemView_arrowSrc);
            checked = a.getBoolean(R.styleable.InfoItemView_checked, false);
            showDivider = a.getBoolean(R.styleable.InfoItemView_showDivider, true);
            a.recycle();
        } else {
            hasValue = true;
            label = "";
            valueText = "";
        }

        // Inflated with attachToRoot true, so the returned view is this layout and the lookups
        // search its children.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.tacsdk_widget_info_item_view, this, true);
        iconView = (ImageView) view.findViewById(R.id.tacsdk_info_item_icon);
        labelView = (TextView) view.findViewById(R.id.tacsdk_info_item_label);
        valueView = (TextView) view.findViewById(R.id.tacsdk_info_item_value);
        arrowView = (CheckBox) view.findViewById(R.id.tacsdk_info_item_arrow);
        dividerView = view.findViewById(R.id.tacsdk_divider);
        dividerView.setVisibility(showDivider ? View.VISIBLE : View.GONE);

        arrowView.setChecked(checked);

        // The default checkbox button is kept when no arrowSrc is given.
        if (arrowSrc != null) {
            arrowView.setButtonDrawable(arrowSrc);
        }

        arrowView.setVisibility(hasAction ? View.VISIBLE : View.GONE);
        valueView.setVisibility(hasValue ? View.VISIBLE : View.GONE);

        iconView.setImageDrawable(icon);
        labelView.setText(label);
        valueView.setText(valueText);

        arrowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click on the arrow acts as a click on the whole row and runs the row's click
                // listener.
                performClick();
            }
        });
        arrowView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Any change that disagrees with the stored flag is undone. Example: with checked
                // false, a tap turns the box on, the XOR is true, and the box is set back to
                // false.
                if (isChecked ^ checked) {
                    buttonView.setChecked(checked);
                }
            }
        });
    }

    public boolean isChecked() {
        // Reads the checkbox, which the change listener keeps equal to the stored flag.
        return arrowView.isChecked();
    }

    public Drawable getArrowSrc() {
        return arrowSrc;
    }

    public CheckBox getArrowView() {
        return arrowView;
    }

    public Drawable getIcon() {
        return icon;
    }

    public ImageView getIconView() {
        return iconView;
    }

    public String getLabel() {
        return label;
    }

    public TextView getLabelView() {
        return labelView;
    }

    /**
     * Returns the last value passed to setValue or read from attributes, not the TextView's
     * current text. Edits made through getValueView are therefore not seen here.
     */
    public String getValue() {
        return valueText;
    }

    public TextView getValueView() {
        return valueView;
    }

    public void setChecked(boolean checked) {
        // The field is set before the checkbox, so the change listener sees that the two agree and
        // keeps the new state.
        this.checked = checked;
        arrowView.setChecked(checked);
    }

    public void setHasAction(boolean hasAction) {
        this.hasAction = hasAction;
        arrowView.setVisibility(hasAction ? VISIBLE : GONE);
    }

    public void setHasValue(boolean hasValue) {
        this.hasValue = hasValue;
        valueView.setVisibility(hasValue ? VISIBLE : GONE);
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
        iconView.setImageDrawable(icon);
    }

    public void setLabel(String label) {
        this.label = label;
        labelView.setText(label);
    }

    public void setShowDivider(boolean showDivider) {
        // Unlike the other setters, this stores nothing; only the divider's visibility changes.
        dividerView.setVisibility(showDivider ? VISIBLE : GONE);
    }

    public void setValue(String valueText) {
        this.valueText = valueText;
        valueView.setText(valueText);
    }

    public void setCheckEnable(boolean enable){
        // Affects only the arrow checkbox; the row's own clickability is left as it is.
        arrowView.setEnabled(enable);
    }
}
