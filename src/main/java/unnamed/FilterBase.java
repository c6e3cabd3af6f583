/*
 * Abstract predicate in which each subclass decides whether a FilterItem matches.
 */
package unnamed;

public abstract class FilterBase {
    public abstract boolean matches(FilterItem item);
}
