package unnamed;

/** Stand-in for one of the bank pay SDK's requests; see BankAppPayRequest. */
public class PayAppOrH5Builder extends BankAppPayRequest {
    PayAppOrH5Builder(Builder builder) {
        super(builder);
    }
}
