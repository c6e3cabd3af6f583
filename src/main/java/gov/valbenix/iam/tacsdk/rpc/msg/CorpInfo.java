/*
 * Declares no fields, so under @Data any two instances compare equal.
 */
package gov.valbenix.iam.tacsdk.rpc.msg;

import lombok.Data;

@Data
public
class CorpInfo {
}
