package gov.valbenix.iam.tacsdk.base.vm;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.support.annotation.NonNull;

import unnamed.EventField;
import unnamed.IBaseViewModel;
import unnamed.StateField;

/**
 * Shared screen state for SDK view models. Toasts use an EventField while the rest are
 * StateFields. The fields are public and non-final.
 */
public class BaseViewModel extends AndroidViewModel implements IBaseViewModel {
    public StateField<Boolean> loading = new StateField<>();
    public StateField<String> errorMessage = new StateField<>();
    public EventField<String> toastMessage = new EventField<>();
    public StateField<Boolean> dialogVisible = new StateField<>();

    public BaseViewModel(@NonNull Application application) {
        super(application);
    }
}
