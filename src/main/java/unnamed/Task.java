package unnamed;

/**
 * A task that TaskQueue holds.
 */
public interface Task {
}
