/*
 * Maps the server's bind flag to one of two enum constants.
 */
package unnamed;

/**
 * 绑定状态，服务端以 "1"（已绑定）/"0"（未绑定）表示
 */
public enum BindStatus {
    BOUND("1"),
    UNBOUND("0");

    public final String value;

    BindStatus(String value) {
        this.value = value;
    }

    public static BindStatus fromValue(String value) {
        // Anything but "1", including null or an unknown value, reads as UNBOUND.
        return BOUND.value.equals(value) ? BOUND : UNBOUND;
    }
}
