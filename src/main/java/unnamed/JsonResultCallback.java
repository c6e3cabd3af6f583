package unnamed;

/** Receives a bank reply as JSON text. */
public interface JsonResultCallback {
    void onResult(String response);
}
