package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * sdk表单校验注解
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface FieldRule {
    /**
     * 字段是否需要校验，默认false; true时跳过校验
     *
     * @return boolean
     */
    boolean skip() default false;

    /**
     * 正则表达式
     *
     * @return String
     */
    String regex() default "(?=.*?\\S)[\\s\\S]{0,}";

    /**
     * 空校验： 默认不可空
     *
     * @return boolean
     */
    boolean canNull() default false;

    /**
     * 空校验提示
     *
     * @return String
     */
    String nullTip() default "输入不能为空";

    /**
     * 校验失败提示
     *
     * @return String
     */
    String faildTip() default "格式不正确";

    /**
     * 检验顺序
     *
     * @return int
     */
    int order() default 0;
}
