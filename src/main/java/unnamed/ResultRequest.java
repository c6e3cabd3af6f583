package unnamed;

/**
 * A request that Requester builds for results of type R.
 */
public interface ResultRequest<R> {
}
