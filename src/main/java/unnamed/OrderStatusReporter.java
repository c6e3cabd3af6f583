package unnamed;

/** Notes the pay order the page chose to pay, in the pay SDK's log. */
public class OrderStatusReporter {
    private static final OrderStatusReporter INSTANCE = new OrderStatusReporter();

    public static OrderStatusReporter getInstance() {
        return INSTANCE;
    }

    public void report(String pyOrdrNo) {
        LogUtils.logWithTag("CCB_SDK_LOG", "---支付订单号---" + pyOrdrNo);
    }
}
