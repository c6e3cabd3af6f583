package unnamed;

import android.arch.lifecycle.MutableLiveData;

/**
 * A screen state held for its observers: every observer gets the latest value.
 */
public class StateLiveData<T> extends MutableLiveData<T> {
}
