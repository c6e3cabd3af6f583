package unnamed;

/**
 * The class whose calls MethodMatcher looks for (by its internal name as the call's owner).
 */
public final class MarkerType {
}
