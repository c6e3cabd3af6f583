/*
 * ApiException subtype a caller can catch separately; it only forwards the Msg.
 */
package unnamed;

import gov.valbenix.iam.tacsdk.rpc.msg.Msg;

/**
 * 需要实人认证后重试
 */
public class AuthRequiredException extends ApiException {
    public AuthRequiredException(Msg msg) {
        super(msg);
    }
}
