package com.alibaba.android.arouter.register;

import com.alibaba.android.arouter.core.LogisticsCenter;

import java.lang.reflect.Method;

/**
 * Stand-in for ARouter's build plugin (arouter-register): the plugin makes LogisticsCenter
 * register the generated route classes by name instead of scanning the APK's dex files, which
 * Robolectric doesn't have. This does the same through LogisticsCenter's private
 * {@code register(className)}; call it before {@code ARouter.init} (whose interceptor service is
 * itself a registered route). A name whose class is absent from the build is skipped.
 */
public class AutoRegister {
    static final String[] ROUTE_CLASSES = {
            "com.alibaba.android.arouter.routes.ARouter$$Root$$arouterapi",
            "com.alibaba.android.arouter.routes.ARouter$$Providers$$arouterapi",
            "com.alibaba.android.arouter.routes.ARouter$$Root$$wellarel",
            "com.alibaba.android.arouter.routes.ARouter$$Providers$$wellarel",
            "com.alibaba.android.arouter.routes.ARouter$$Root$$esfaceauth",
            "com.alibaba.android.arouter.routes.ARouter$$Providers$$esfaceauth",
            "com.alibaba.android.arouter.routes.ARouter$$Root$$hoofoo",
            "com.alibaba.android.arouter.routes.ARouter$$Providers$$hoofoo",
            "com.alibaba.android.arouter.routes.ARouter$$Root$$fido",
            "com.alibaba.android.arouter.routes.ARouter$$Providers$$fido",
    };

    public static void registerAll() {
        try {
            Method register = LogisticsCenter.class.getDeclaredMethod("register", String.class);
            register.setAccessible(true);
            for (String name : ROUTE_CLASSES) {
                try {
                    Class.forName(name);
                } catch (ClassNotFoundException absent) {
                    continue;
                }
                register.invoke(null, name);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
