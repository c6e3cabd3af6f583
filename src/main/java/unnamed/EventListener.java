package unnamed;

/** Hears events of the bank pay screen ("VoiceSearch", "EventSearch"); ignores them unless overridden. */
public interface EventListener {
    default void onEvent(String code) {
    }
}
