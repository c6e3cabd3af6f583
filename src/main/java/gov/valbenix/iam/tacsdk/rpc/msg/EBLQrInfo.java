/*
 * Holds a QR id, a random value and a system name as plain strings.
 */
package gov.valbenix.iam.tacsdk.rpc.msg;

import lombok.Data;

@Data
public class EBLQrInfo {
    private String qrid;
    private String random;
    private String sysName;
}
