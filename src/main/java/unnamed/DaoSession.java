/*
 * Holds the greenDAO session's single DAO, built from the master's config for ModelItemDao with
 * the chosen identity scope.
 */
package unnamed;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import com.prividor.hst.module.bean.db.ModelItem;

import java.util.Map;

/**
 * greenDAO session of CyxDb.db.
 */
public class DaoSession extends AbstractDaoSession {
    private final ModelItemDao modelItemDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        // Cloned so setting this session's identity scope leaves the master's shared config
        // untouched; an unregistered DAO makes get return null here.
        DaoConfig config = daoConfigMap.get(ModelItemDao.class).clone();
        config.initIdentityScope(type);
        modelItemDao = new ModelItemDao(config, this);
        // Lets the session's generic entity methods find this DAO for ModelItem objects.
        registerDao(ModelItem.class, modelItemDao);
    }

    public ModelItemDao getModelItemDao() {
        return modelItemDao;
    }
}
