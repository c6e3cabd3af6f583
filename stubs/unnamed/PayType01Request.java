package unnamed;

/** Stand-in for one of the bank pay SDK's requests; see BankAppPayRequest. */
public class PayType01Request extends BankAppPayRequest {
    PayType01Request(Builder builder) {
        super(builder);
    }
}
