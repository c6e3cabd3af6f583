package unnamed;

/** Stand-in for one of the bank pay SDK's requests; see BankAppPayRequest. */
public class PayType04Request extends BankAppPayRequest {
    PayType04Request(Builder builder) {
        super(builder);
    }
}
