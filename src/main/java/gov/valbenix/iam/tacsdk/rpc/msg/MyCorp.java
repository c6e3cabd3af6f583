/*
 * Holds a corporation's certificate and legal representative details; Lombok's @Data generates
 * accessors, equals and hashCode over all fields.
 */
package gov.valbenix.iam.tacsdk.rpc.msg;

import lombok.Data;

@Data
public class MyCorp {
  private String certificateSno;
  private String certificateKey;
  private String corpName;
  private String corpType;
  private String legalUserMobile;
  private String legalUserName;
  private String legalUserCert;
  private String legalCertBeginDate;
  private String legalCertEndDate;
}
