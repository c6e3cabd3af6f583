package unnamed;

/** Stand-in for one of the bank pay SDK's requests; see BankAppPayRequest. */
public class PayType02Request extends BankAppPayRequest {
    PayType02Request(Builder builder) {
        super(builder);
    }
}
