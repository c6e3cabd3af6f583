package unnamed;

import android.app.Activity;

/**
 * Stand-in for the bank pay SDK's requests that pay in the bank's own app (SDK and app not here):
 * with no bank app on the device, each request fails with that reason through its listener.
 */
public class BankAppPayRequest {
    private final Builder builder;

    BankAppPayRequest(Builder builder) {
        this.builder = builder;
    }

    public void pay() {
        builder.listener.onFailed("未安装建设银行客户端");
    }

    public static class Builder {
        Activity context;
        MapResultCallback listener;
        String params;
        PayMode.Type payMode;

        public Builder setContext(Activity context) {
            this.context = context;
            return this;
        }

        public Builder setListener(MapResultCallback listener) {
            this.listener = listener;
            return this;
        }

        public Builder setParams(String params) {
            this.params = params;
            return this;
        }

        public Builder setPayMode(PayMode.Type payMode) {
            this.payMode = payMode;
            return this;
        }

        public BankAppPayRequest build() {
            return new BankAppPayRequest(this);
        }
    }
}
