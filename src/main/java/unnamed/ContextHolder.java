/*
 * Static holder for the Application, set by init and null until then.
 */
package unnamed;

import android.app.Application;

/**
 * 保存应用上下文
 */
public class ContextHolder {
    public static Application application;

    public static void init(Application app) {
        application = app;
    }
}
