package unnamed;

/** The order server's reply to a new order: code 1 with the bank's pay page address. */
public class PayInfo {
    public int code;
    public String msg;
    public String payUrl;

    /** The pay page to open. */
    public String prepare() {
        return payUrl;
    }
}
