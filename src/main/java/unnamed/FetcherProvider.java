package unnamed;

/**
 * It declares no members of its own. It is a ValueHandler of Resource<T>.
 */
public interface FetcherProvider<T> extends ValueHandler<Resource<T>> {
}
