package unnamed;

/**
 * The module configuration that ModuleRegistry.init receives.
 */
public interface ModuleConfig {
}
