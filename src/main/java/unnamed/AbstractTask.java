package unnamed;

/**
 * Base of WipTracker; WipTracker uses nothing of it.
 */
public abstract class AbstractTask {
}
