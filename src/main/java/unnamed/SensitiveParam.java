package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/**
 * 标记敏感的接口参数（证件号、手机号、密码）
 */
@Target(ElementType.PARAMETER)
public @interface SensitiveParam {
}
