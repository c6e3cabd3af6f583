/*
 * An ApiException for an invalid login, built from a Msg or from plain text.
 */
package unnamed;

import gov.valbenix.iam.tacsdk.rpc.msg.Msg;

/**
 * 登录失效（70024/80012，或刷新 token 失败）：需要重新登录
 */
public class TokenInvalidException extends ApiException {
    public TokenInvalidException(Msg msg) {
        super(msg);
    }

    /**
     * Used where only a message exists and no Msg does.
     */
    public TokenInvalidException(String message) {
        super(message);
    }
}
