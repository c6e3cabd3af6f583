/*
 * Holds a natural-person account profile, with several values also carried in Key and Sec
 * variants. Equality and hash code use only cert, so two accounts with the same cert are equal
 * even when every other field differs.
 */
package gov.valbenix.iam.tacsdk.rpc.msg;

import lombok.Data;
import lombok.EqualsAndHashCode;

@EqualsAndHashCode(of = {"cert"})
@Data
public class NaturalAccount {
  private String loginNo;
  private String loginNoKey;
  private String loginNoSec;

  private String mobile;
  private String mobileKey;
  private String mobileSec;

  private String type; // 账号类型
  private String realLevel;
  private String realDate;// 实名时间
  private String status;//账号状态
  private String registrationDate;// 注册时间
  private boolean hoofoo;
  private boolean hoofooProtect;

  private String certType; // 证件类型
  private String certName; // 证件类型描述

  private String name;
  private String nameSec;

  private String cert;
  private String certKey;
  private String certSec;
  private String certFromDate;// 有效期
  private String certFromDateSec;// 有效期
  private String certToDate;// 有效期
  private String certToDateSec;// 有效期

  private boolean realName;// 是否实名认证
  private String userId;
  private String nation;
  private String gender;

  // Derived from realLevel on every call through AutonymClass.fromLevel rather than stored in a
  // field.
  public AutonymClass getAutonym() {
    return AutonymClass.fromLevel(realLevel);
  }

  // Returns the label of that derived class, so it changes whenever realLevel changes.
  public String getAuthLevel() {
    return getAutonym().getLabel();
  }
}
