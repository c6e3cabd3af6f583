package unnamed;

/**
 * The router whose RouteTable maps model classes to entries.
 */
public interface Router {
}
