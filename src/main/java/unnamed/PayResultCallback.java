package unnamed;

/** Told how a payment in the bank's pay screen ended (status text such as "成功"). */
public interface PayResultCallback {
    void onPayResult(String result);
}
