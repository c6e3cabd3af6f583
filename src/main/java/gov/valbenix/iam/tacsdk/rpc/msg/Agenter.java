/*
 * Lombok @Data holder for account, login and identity string fields, several paired with a Sec
 * variant, with generated accessors, equals, hashCode and toString.
 */
package gov.valbenix.iam.tacsdk.rpc.msg;

import lombok.Data;

import unnamed.BindStatus;

@Data
public class Agenter {

    private String accountId;
    private String loginNo;
    private String loginNoSec;
    private String loginNoKey;
    private String password;
    private String cert;
    private String certSec;
    private String certFromDate;
    private String certToDate;
    private String fromDate;
    private String toDate;
    private String mobile;
    private String mobileSec;
    private String name;
    private String nameSec;
    private String trustLoginNo;
    private String isBindFlag;

    /**
     * Derived view that maps the raw isBindFlag string through BindStatus.fromValue on every call.
     */
    public BindStatus getBindStatus() {
        return BindStatus.fromValue(isBindFlag);
    }
}
