package gov.valbenix.iam.tacsdk.base.vm;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.support.annotation.NonNull;

import unnamed.SingleLiveEvent;
import unnamed.IBaseViewModel;
import unnamed.StateLiveData;

/**
 * Shared screen state for SDK view models. Toasts use an SingleLiveEvent while the rest are
 * StateLiveDatas. The fields are public and non-final.
 */
public class BaseViewModel extends AndroidViewModel implements IBaseViewModel {
    public StateLiveData<Boolean> loading = new StateLiveData<>();
    public StateLiveData<String> errorMessage = new StateLiveData<>();
    public SingleLiveEvent<String> toastMessage = new SingleLiveEvent<>();
    public StateLiveData<Boolean> dialogVisible = new StateLiveData<>();

    public BaseViewModel(@NonNull Application application) {
        super(application);
    }
}
