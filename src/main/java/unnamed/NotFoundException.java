/*
 * Wraps the server's Msg for a not-found reply as an ApiException.
 */
package unnamed;

import gov.valbenix.iam.tacsdk.rpc.msg.Msg;

/**
 * 资源不存在（90404）
 */
public class NotFoundException extends ApiException {
    public NotFoundException(Msg msg) {
        super(msg);
    }
}
