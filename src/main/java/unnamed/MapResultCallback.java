package unnamed;

import java.util.Map;

/** Receives the outcome of a bank pay request as its result fields. */
public interface MapResultCallback {
    void onFailed(String message);

    void onSuccess(Map<String, String> responseMap);
}
