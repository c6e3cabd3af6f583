/*
 * Carries signature params and a serial number as two Lombok-backed strings.
 */
package gov.valbenix.iam.tacsdk.rpc.msg;

import lombok.Data;

@Data
public class EsscSignature {

    private String params;
    private String serialNo;
}
