package gov.valbenix.iam.tacsdk.rpc.msg;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * 实名认证
 */
@Getter
@Setter
@EqualsAndHashCode
@ToString
public class Realname {
    //流水号
    private String streamNumber;
    //随机串
    private String randomData;
}
