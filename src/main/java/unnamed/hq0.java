package unnamed;

/**
 * A load request as ThumbnailRequestCoordinator drives it: g begins it, a recycles it, h tells
 * that it is complete and e that its resource is set.
 */
public interface hq0 {
    void g();

    void pause();

    void a();

    void clear();

    boolean isRunning();

    boolean h();

    boolean isCancelled();

    boolean e();
}
