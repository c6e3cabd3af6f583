/*
 * A BaseViewModel subclass with no state or behaviour of its own.
 */
package gov.valbenix.iam.tacsdk.base.vm;

import android.app.Application;
import android.support.annotation.NonNull;

public class EmptyVM extends BaseViewModel {
    public EmptyVM(@NonNull Application application) {
        super(application);
    }
}
