/*
 * Declares a queue of Task objects with add, emptiness, membership and removal.
 */
package unnamed;

public interface TaskQueue {
    void enqueue(Task task);

    boolean isEmpty();

    boolean contains(Task task);

    boolean remove(Task task);
}
