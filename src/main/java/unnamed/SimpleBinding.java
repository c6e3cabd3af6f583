package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.CompoundButtonBindingAdapter;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

/**
 * Base of the login module's bindings: views are mapped by the Impl constructors; a binding with
 * variables binds its observable fields in bindFields(), text and checked state both ways, and is
 * rebound whenever a bound field changes.
 */
public abstract class SimpleBinding extends ViewDataBinding {
    private boolean dirty = true;

    protected SimpleBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    /** Binds the variables to the views; a layout without variables binds nothing. */
    protected void bindFields() {
    }

    protected final void bindText(int localFieldId, TextView view, final ObservableField<String> field) {
        updateRegistration(localFieldId, field);
        InfoItemEditBindingAdapter.setText(view, field == null ? null : field.get());
        InfoItemEditBindingAdapter.setTextWatcher(view, null, null, null,
                field == null ? null : () -> field.set(InfoItemEditBindingAdapter.getText(view)));
    }

    protected final void bindChecked(int localFieldId, CompoundButton view, final ObservableBoolean field) {
        updateRegistration(localFieldId, field);
        CompoundButtonBindingAdapter.setChecked(view, field != null && field.get());
        CompoundButtonBindingAdapter.setListeners(view, null,
                field == null ? null : () -> field.set(view.isChecked()));
    }

    protected final void bindVisible(int localFieldId, View view, ObservableBoolean flag, boolean shownWhen) {
        updateRegistration(localFieldId, flag);
        view.setVisibility(flag != null && flag.get() == shownWhen ? View.VISIBLE : View.GONE);
    }

    /** A variable setter: rebinds with the new value. */
    protected final void variableChanged(int variableId) {
        synchronized (this) {
            dirty = true;
        }
        notifyPropertyChanged(variableId);
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirty = true;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirty;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            dirty = true;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirty = false;
        }
        bindFields();
    }
}
