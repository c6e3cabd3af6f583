/*
 * Module contract: init receives a ModuleConfig and attach receives a ModuleAttachment, each along
 * with a Context.
 */
package unnamed;

import android.content.Context;

/**
 * 模块注册接口
 */
public interface ModuleRegistry {

    public void init(Context context, ModuleConfig moduleApp);

    public void attach(Context context, ModuleAttachment moduleApp);
}
