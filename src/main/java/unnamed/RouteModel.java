package unnamed;

/**
 * A model class that RouteTable registers.
 */
public interface RouteModel<A, B> {
}
