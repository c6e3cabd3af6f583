/*
 * Builds a result request, given load-more and check-cache flags.
 */
package unnamed;

public interface Requester<R> {

    ResultRequest<R> createRequest(boolean isLoadMore, boolean isCheckCache);
}
