/*
 * ApiException subtype for the locked-account reply, built from the server message.
 */
package unnamed;

import gov.valbenix.iam.tacsdk.rpc.msg.Msg;

/**
 * 账号锁定（90079/80089）
 */
public class AccountLockedException extends ApiException {
    public AccountLockedException(Msg msg) {
        super(msg);
    }
}
