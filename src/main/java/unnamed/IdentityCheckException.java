/*
 * Carries the server's Msg through ApiException, with no added state.
 */
package unnamed;

import gov.valbenix.iam.tacsdk.rpc.msg.Msg;

/**
 * 证件信息核验未通过
 */
public class IdentityCheckException extends ApiException {
    public IdentityCheckException(Msg msg) {
        super(msg);
    }
}
