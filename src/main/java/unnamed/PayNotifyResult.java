package unnamed;

/** The order server's reply to a pay-result query: code 1 with the order's status ("2" paid). */
public class PayNotifyResult {
    public int code;
    public String msg;
    public String status;

    public String prepare() {
        return status;
    }
}
