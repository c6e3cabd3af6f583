/*
 * A process-wide singleton over the ModelItem table of the app's DAO session. Items are loaded by
 * label and written with insertOrReplace, so saving an item whose label already exists overwrites
 * the stored one.
 */
package com.prividor.hst.module.bean;

import com.prividor.hst.module.base.BaseApplication;
import com.prividor.hst.module.bean.db.ModelItem;

/**
 * 已下载模块的信息，存于数据库
 */
public class BaseInfo {
    private static final BaseInfo INSTANCE = new BaseInfo();

    public static BaseInfo getInstance() {
        return INSTANCE;
    }

    public ModelItem getmModelItem(String label) {
        // A null label returns null without touching the database.
        return label == null ? null : BaseApplication.getDaoSession().getModelItemDao().load(label);
    }

    public void setModelItem(ModelItem item) {
        BaseApplication.getDaoSession().getModelItemDao().insertOrReplace(item);
    }
}
