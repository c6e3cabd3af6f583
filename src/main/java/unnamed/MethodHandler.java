package unnamed;

/**
 * The handler that MethodSignature pairs with a reflected Method.
 */
public interface MethodHandler {
}
