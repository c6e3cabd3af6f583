/*
 * Holds a company confirmation result. getBindStatus converts the stored isBind text through
 * BindStatus.fromValue on each call, rather than storing a second copy.
 */
package gov.valbenix.iam.tacsdk.rpc.msg;

import lombok.Data;
import unnamed.BindStatus;

@Data
public
class CorpConfirm {
    private String certificateKey;
    private String certificateSno;
    private String detail;
    private String corpName;
    private String isBind;

    public
    BindStatus getBindStatus() {
        return BindStatus.fromValue(isBind);
    }
}
