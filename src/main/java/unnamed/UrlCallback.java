package unnamed;

/** Receives an address the update presenter hands to the screen. */
public interface UrlCallback {
    void onUrl(String url);
}
