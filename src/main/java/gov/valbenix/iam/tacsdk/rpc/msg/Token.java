/*
 * Serializable record of an issued token: its serial number, platform, account, login and subject
 * types, and refresh token. Its validity window runs from fromTime to toTime, both held as
 * java.sql.Timestamp values.
 */
package gov.valbenix.iam.tacsdk.rpc.msg;

import java.io.Serializable;
import java.sql.Timestamp;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@EqualsAndHashCode
@ToString
public class Token implements Serializable {
    //tokenSNO
    private String tokenSNO;
    //平台类型
    private String termType;
    //生效时间
    private Timestamp fromTime;
    //过期时间
    private Timestamp toTime;
    //refreshToken
    private String refreshToken;
    //账号类型
    private String accountType;
    //验证方式
    private String loginType;
    // 主体类型
    private String subjectType;
}
