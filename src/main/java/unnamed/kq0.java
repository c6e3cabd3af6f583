package unnamed;

/**
 * The parent that coordinates requests (ThumbnailRequestCoordinator): f tells whether a request
 * may notify its status, c whether any resource is set, d whether a request may set its image;
 * b hears of a request's success.
 */
public interface kq0 {
    boolean f(hq0 request);

    boolean c();

    boolean d(hq0 request);

    void b(hq0 request);
}
