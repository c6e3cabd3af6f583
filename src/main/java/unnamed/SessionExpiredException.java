/*
 * An ApiException built from a Msg, so callers can catch this case separately.
 */
package unnamed;

import gov.valbenix.iam.tacsdk.rpc.msg.Msg;

/**
 * 会话过期（90099）
 */
public class SessionExpiredException extends ApiException {
    public SessionExpiredException(Msg msg) {
        super(msg);
    }
}
