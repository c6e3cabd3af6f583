/*
 * ApiException subtype a caller can catch separately; it only forwards the Msg.
 */
package unnamed;

import gov.valbenix.iam.tacsdk.rpc.msg.Msg;

/**
 * 证书未绑定（90012）
 */
public class CertNotBoundException extends ApiException {
    public CertNotBoundException(Msg msg) {
        super(msg);
    }
}
