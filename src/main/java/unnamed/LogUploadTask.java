package unnamed;

import org.json.JSONException;

/**
 * Runs one upload pass of a LogUploader on the thread it is started on.
 */
public final class LogUploadTask implements Runnable {
    public final LogUploader logUploader;

    public LogUploadTask(LogUploader logUploader) {
        this.logUploader = logUploader;
    }

    @Override
    public void run() {
        try {
            LogUploader.runUpload(logUploader);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
