/*
 * Binds the ClientMessage, DataTimer and UserInfo DAOs to one database connection. For each DAO
 * class, the constructor takes the shared DaoConfig from the map and clones it, so this session
 * gets its own identity scope of the requested type. It then builds the DAO on that clone and
 * registers it under its entity class, so the generic methods of AbstractDaoSession can route by
 * entity type. clear() empties these per-session caches, and the getters return the DAOs created
 * here.
 */
package com.beltavan.hooray.baselib_greendao.greendao;

import com.beltavan.hooray.baselib_greendao.entity.ClientMessage;
import com.beltavan.hooray.baselib_greendao.entity.DataTimer;
import com.beltavan.hooray.baselib_greendao.entity.UserInfo;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig clientMessageDaoConfig;
    private final DaoConfig dataTimerDaoConfig;
    private final DaoConfig userInfoDaoConfig;

    private final ClientMessageDao clientMessageDao;
    private final DataTimerDao dataTimerDao;
    private final UserInfoDao userInfoDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>,
            DaoConfig> daoConfigMap) {
        super(db);

        // Cloning keeps identity-scope caches per session. The map must contain ClientMessageDao,
        // DataTimerDao and UserInfoDao, because a missing entry makes get return null and the
        // clone call throw NullPointerException.
        clientMessageDaoConfig = daoConfigMap.get(ClientMessageDao.class).clone();
        clientMessageDaoConfig.initIdentityScope(type);

        dataTimerDaoConfig = daoConfigMap.get(DataTimerDao.class).clone();
        dataTimerDaoConfig.initIdentityScope(type);

        userInfoDaoConfig = daoConfigMap.get(UserInfoDao.class).clone();
        userInfoDaoConfig.initIdentityScope(type);

        clientMessageDao = new ClientMessageDao(clientMessageDaoConfig, this);
        dataTimerDao = new DataTimerDao(dataTimerDaoConfig, this);
        userInfoDao = new UserInfoDao(userInfoDaoConfig, this);

        // Registering by entity class lets session-level calls such as insert(entity) find the
        // matching DAO.
        registerDao(ClientMessage.class, clientMessageDao);
        registerDao(DataTimer.class, dataTimerDao);
        registerDao(UserInfo.class, userInfoDao);
    }
    
    /**
     * Drops cached entity instances from all three identity scopes, so later loads read rows from
     * the database instead of returning previously cached objects.
     */
    public void clear() {
        clientMessageDaoConfig.clearIdentityScope();
        dataTimerDaoConfig.clearIdentityScope();
        userInfoDaoConfig.clearIdentityScope();
    }

    public ClientMessageDao getClientMessageDao() {
        return clientMessageDao;
    }

    public DataTimerDao getDataTimerDao() {
        return dataTimerDao;
    }

    public UserInfoDao getUserInfoDao() {
        return userInfoDao;
    }

}
