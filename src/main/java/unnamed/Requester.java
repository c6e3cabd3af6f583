package unnamed;

public interface Requester<R> {

    /**
     * The caller picks both flags for each request built.
     */
    hy<R> createRequest(boolean isLoadMore, boolean isCheckCache);
}
