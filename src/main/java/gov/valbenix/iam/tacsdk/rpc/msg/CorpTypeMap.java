/*
 * Pairs a corp type string with a list of CertType entries, with Lombok accessors.
 */
package gov.valbenix.iam.tacsdk.rpc.msg;

import java.util.List;

import lombok.Data;

@Data
public class CorpTypeMap {

    private String corpType;
    private List<CertType> corpSub;
}
