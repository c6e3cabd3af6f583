package unnamed;

/**
 * What the user asks of one download in PauseDownloadDialog, by its url.
 */
public interface DownloadActionListener {
    void pause(String url);

    void resume(String url);

    void cancel(String url);
}
