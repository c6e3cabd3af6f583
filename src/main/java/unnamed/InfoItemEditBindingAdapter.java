package unnamed;

import android.databinding.InverseBindingListener;
import android.databinding.adapters.TextViewBindingAdapter;
import android.text.TextUtils;
import android.widget.TextView;

import com.jalnovia.tac_module_base_ui.widget.InfoItemEdit;

/**
 * Binding adapter for the text of form fields: an InfoItemEdit's value is its getValue() (the
 * real input of a password field, the yyyyMMdd tag of a date), other text views hold it as text.
 */
public class InfoItemEditBindingAdapter {

    public static String getText(TextView view) {
        return view instanceof InfoItemEdit ? ((InfoItemEdit) view).getValue() : TextViewBindingAdapter.getTextString(view);
    }

    /** Sets the text only when it differs from the value shown, so the cursor is not reset. */
    public static void setText(TextView view, String text) {
        if (!TextUtils.equals(text == null ? "" : text, getText(view))) {
            if (view instanceof InfoItemEdit && ((InfoItemEdit) view).getDataType() != InfoItemEdit.TYPE_DEFAULT) {
                view.setTag(text); // a date's value is its tag
            }
            view.setText(text);
        }
    }

    public static void setTextWatcher(TextView view, TextViewBindingAdapter.BeforeTextChanged before,
            TextViewBindingAdapter.OnTextChanged on, TextViewBindingAdapter.AfterTextChanged after,
            InverseBindingListener textAttrChanged) {
        TextViewBindingAdapter.setTextWatcher(view, before, on, after, textAttrChanged);
    }
}
