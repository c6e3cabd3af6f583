package unnamed;

/**
 * Base of SharedInstance; SharedInstance uses nothing of it.
 */
public class ManagedBase {
}
