package unnamed;

/** Stand-in for the bank pay SDK's pay modes (SDK not here). */
public class PayMode {
    public enum Type {
        APP_OR_H5_PAY
    }
}
