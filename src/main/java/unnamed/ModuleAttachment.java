package unnamed;

/**
 * What ModuleRegistry.attach receives.
 */
public interface ModuleAttachment {
}
