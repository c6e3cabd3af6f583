/*
 * Ordinal order follows declaration: IMMEDIATE first, then HIGH, NORMAL, LOW and priority.
 */
package unnamed;

public enum Priority {
    IMMEDIATE,
    HIGH,
    NORMAL,
    LOW,
    priority
}
