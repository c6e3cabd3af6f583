package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/**
 * 标记携带 tokenSNO 的接口参数
 */
@Target(ElementType.PARAMETER)
public @interface TokenParam {
}
