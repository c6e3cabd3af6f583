/*
 * Holds a global, mutable run environment, ONLINE by default, which isSandbox compares against
 * SANDBOX.
 */
package unnamed;

public class AppConfig3 {

    /**
     * 当前运行环境 ONLINE 正式环境 SANDBOX 测试环境
     */
    public static Environment2 environment = Environment2.ONLINE;

    public enum Environment2 {
        ONLINE, SANDBOX
    }

    public static boolean isSandbox() {
        return environment == Environment2.SANDBOX;
    }

}
