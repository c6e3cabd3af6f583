/*
 * Wraps a single platform DatePicker in an AlertDialog that is built again on each show(). The
 * positive button reports the picker's current year, month and day. If setLongPeriodVisible(true)
 * was called before show(), a neutral button reports the fixed long-period date instead. Both
 * buttons go through report, which always passes causeByUser as true.
 */
package com.jalnovia.tac_module_base_ui.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.DatePicker;

import com.jalnovia.tac_module_base_ui.R;

/**
 * Date picker dialog of the form fields. With the long period shown, a "长期" button reports the
 * date (0, -1, 0), which the fields show as the long period.
 */
public class DatePickerDialog {

    public interface OnDateSetListener {
        /**
         * month uses DatePicker's zero-based numbering, so the -1 from the long-period button
         * falls outside the normal range of 0 to 11.
         */
        void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth, boolean causeByUser);
    }

    private final Context context;
    private final DatePicker datePicker;
    private OnDateSetListener listener;
    private boolean longPeriodVisible;
    private boolean adjustYearAnchor;

    public DatePickerDialog(Context context) {
        this.context = context;
        this.datePicker = new DatePicker(context);
    }

    public void setOnDateSetListener(OnDateSetListener listener) {
        this.listener = listener;
    }

    public DatePicker getDatePicker() {
        return datePicker;
    }

    public void setLongPeriodVisible(boolean visible) {
        this.longPeriodVisible = visible;
    }

    /** Kept for the callers: the platform DatePicker has no year anchor to move. */
    public void setAdjustYearAnchor(boolean adjust) {
        this.adjustYearAnchor = adjust;
    }

    public void show() {
        // The same DatePicker is reused across shows, and a view can have only one parent, so it
        // is detached from the previous dialog before setView.
        if (datePicker.getParent() != null) {
            ((android.view.ViewGroup) datePicker.getParent()).removeView(datePicker);
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setView(datePicker)
                .setPositiveButton(R.string.tacsdk_ok, (d, w) -> report(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth()))
                .setNegativeButton(R.string.tacsdk_cancel, null);
        // The flag is read only while the builder is being made, so it must be set before show().
        if (longPeriodVisible) {
            builder.setNeutralButton(R.string.tacsdk_validity_long_period, (d, w) -> report(0, -1, 0));
        }
        builder.show();
    }

    private void report(int year, int month, int day) {
        // With no listener set, the button only closes the dialog.
        if (listener != null) listener.onDateSet(datePicker, year, month, day, true);
    }
}
