package unnamed;

/**
 * A receiver event: type 0 carries flags of what changed and the sentence, type 1 a plain status change.
 */
public class NmeaEvent {
    public final int type;
    public final int flags;
    public final String message;

    public NmeaEvent(int type) {
        this(type, 0, "");
    }

    public NmeaEvent(int type, int flags, String message) {
        this.type = type;
        this.flags = flags;
        this.message = message;
    }
}
