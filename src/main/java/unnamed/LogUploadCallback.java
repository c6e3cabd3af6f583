package unnamed;

/**
 * Sends one log payload for a LogUploader; returns true when it was accepted.
 */
public interface LogUploadCallback {
    boolean logCollect(String payload);
}
