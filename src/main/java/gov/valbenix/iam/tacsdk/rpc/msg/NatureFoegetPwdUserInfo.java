/*
 * Plain data holder that pairs a person's raw certificate number, login number, mobile phone and
 * name with a masked copy of each, alongside certificate key, nationality and type. Lombok
 * generates the accessors, equals/hashCode and toString.
 */
package gov.valbenix.iam.tacsdk.rpc.msg;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

/**
 * With only a no-argument constructor, every field starts null until a setter fills it.
 */
@NoArgsConstructor

@ToString

@Getter

@Setter

@EqualsAndHashCode

public class NatureFoegetPwdUserInfo {
    //证件key
    private String certKey;
    //证件国籍
    private String certNation;
    //证件编号
    private String certNo;
    //证件类型
    private String certType;
    //脱敏后证件编号
    private String desensitizationCertNo;
    //脱敏后登录名
    private String desensitizationLoginNo;
    //脱敏后手机号
    private String desensitizationMobilePhone;
    //脱敏后姓名
    private String desensitizationUserName;
    //登录号
    private String loginNo;
    //手机号
    private String mobilePhone;
    //姓名
    private String userName;
}
