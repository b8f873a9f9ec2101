/*
 * Gives each session its own copies of the two DAO configs, so its identity scope (the cache of
 * loaded entities) is separate from other sessions. The DAOs built on those copies are registered
 * by entity class, which lets the base session's generic insert, load and query calls reach them.
 * clear empties both caches.
 */
package com.pelrono.db;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import com.pelrono.db.model.SearchHistory;
import com.pelrono.db.model.User;

import java.util.Map;

/**
 * Holds the DAO of each entity for one session, in the form greenDAO generates.
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig userDaoConfig;
    private final DaoConfig searchHistoryDaoConfig;

    private final UserDao userDao;
    private final SearchHistoryDao searchHistoryDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // get returns null for a DAO class that DaoMaster did not register, and that would throw
        // here. Cloning keeps the scope set on the next line from touching the shared config.
        userDaoConfig = daoConfigMap.get(UserDao.class).clone();
        userDaoConfig.initIdentityScope(type);

        searchHistoryDaoConfig = daoConfigMap.get(SearchHistoryDao.class).clone();
        searchHistoryDaoConfig.initIdentityScope(type);

        userDao = new UserDao(userDaoConfig, this);
        searchHistoryDao = new SearchHistoryDao(searchHistoryDaoConfig, this);

        registerDao(User.class, userDao);
        registerDao(SearchHistory.class, searchHistoryDao);
    }

    public void clear() {
        // Entities already handed out keep their state; only later loads read the rows again
        // instead of the cache.
        userDaoConfig.clearIdentityScope();
        searchHistoryDaoConfig.clearIdentityScope();
    }

    public UserDao getUserDao() {
        return userDao;
    }

    public SearchHistoryDao getSearchHistoryDao() {
        return searchHistoryDao;
    }
}
