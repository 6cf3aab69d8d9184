/*
 * Translates between the app-side entities DB_clientMessage and DB_dataTimer and the greenDAO
 * entities ClientMessage and DataTimer, so callers never touch greenDAO types. Each write converts
 * the given entity, looks up the DAO by the converted object's class in DaoManager's session, and
 * makes one DAO call. Each read maps the caller's class to the greenDAO class, loads rows, and
 * copies each row into a fresh instance of the caller's class. Only these two pairs are mapped,
 * and DaoManager.init must have run first.
 */
package com.beltavan.hooray.base_module.mg_dao.nuclear;

import com.beltavan.hooray.base_module.mg_dao.DaoManager;
import com.beltavan.hooray.base_module.mg_dao.entity.DB_baseEntity;
import com.beltavan.hooray.base_module.mg_dao.entity.DB_clientMessage;
import com.beltavan.hooray.base_module.mg_dao.entity.DB_dataTimer;
import com.beltavan.hooray.baselib_greendao.entity.ClientMessage;
import com.beltavan.hooray.baselib_greendao.entity.DataTimer;
import com.beltavan.hooray.baselib_greendao.greendao.ClientMessageDao;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

/**
 * K is the app-side type and T the matching greenDAO type; generics do not tie them together, only
 * the instanceof and class tests below do.
 */
public class DB_Tool<K extends DB_baseEntity, T> {

    /**
     * 插入一条新纪录
     *
     * @param entity 数据源
     */
    public int insert(K entity, int tableType) {
        T dbEntity = entityEscapeToGreen(entity);
        getDao(dbEntity).insert(dbEntity);
        // tableType plays no part in the write and is handed back unchanged, as in the other write
        // methods.
        return tableType;
    }

    /**
     * 插入一条新纪录,有就更新，没有就插入
     *
     * @param entity 数据源
     */
    public int insertOrReplace(K entity, int tableType) {
        T dbEntity = entityEscapeToGreen(entity);
        getDao(dbEntity).insertOrReplace(dbEntity);
        return tableType;
    }

    /**
     * 删除一条纪录
     */
    public int deleteItem(K entity, int tableType) {
        T dbEntity = entityEscapeToGreen(entity);
        getDao(dbEntity).delete(dbEntity);
        return tableType;
    }

    /**
     * 更新单个纪录
     */
    public int update(K entity, int tableType) {
        T dbEntity = entityEscapeToGreen(entity);
        getDao(dbEntity).update(dbEntity);
        return tableType;
    }

    /**
     * 获取所有纪录
     *
     * @return 所有纪录
     */
    public List<K> queryAll(Class<K> clazz) {
        Class<T> tclass = classEscapeToGreen(clazz);
        List<T> list = getDao(tclass).loadAll();
        return listEscapeFromGreen(list, clazz);
    }

    /**
     * 通过rawID获取对应纪录
     *
     * @param rowID rawID
     * @return 对应纪录
     */
    public K queryByRawID(Class<K> clazz, long rowID) {
        Class<T> tClass = classEscapeToGreen(clazz);
        T entity = getDao(tClass).loadByRowId(rowID);
        // When no row has this id, the result is a blank new instance rather than null; null comes
        // back only when the class cannot be instantiated.
        K entityMy = null;
        try {
            entityMy = clazz.newInstance();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        if (entityMy != null && entity != null) {
            entityEscapeFromGreen(entityMy, entity);
        }
        return entityMy;
    }

    /**
     * 分页查询
     *
     * @param pageIndex 起始偏移量
     * @param pageSize  每一页所要显示的内容数量
     * @param isDesc    是否降序排列
     * @return 对应的纪录列表
     */
    public List<K> queryPage(Class<K> clazz, int pageIndex, int pageSize,
                             boolean isDesc, String columnName, Object... selectionArgs) {
        Class<T> tClass = classEscapeToGreen(clazz);
        // Ordering is added only for ClientMessage with isDesc set, by Ct descending; every other
        // case has no order clause, so row order is left to the database.
        Property property = getPropertiesByClass(isDesc, tClass);
        QueryBuilder<T> qb = getDao(tClass).queryBuilder();
        if (property != null) {
            qb.orderDesc(property);
        }
        // columnName is used as a raw SQL where fragment whose ? marks are bound from
        // selectionArgs. pageIndex is a row offset, not a page number: pageIndex 2 with pageSize
        // 10 skips 2 rows and returns rows 3 to 12.
        qb.where(new WhereCondition.StringCondition(columnName, selectionArgs))
                .offset(pageIndex).limit(pageSize);
        List<T> list = qb.list();
        return listEscapeFromGreen(list, clazz);
    }


    private Property getPropertiesByClass(boolean isDesc, Class<T> tClass) {
        if (!isDesc) {
            return null;
        }
        // This is true when tClass is ClientMessage or a supertype of it.
        if (tClass.isAssignableFrom(ClientMessage.class)) {
            return ClientMessageDao.Properties.Ct;
        }
        return null;
    }

    /**
     * 分页查询
     *
     * @param pageIndex 起始偏移量
     * @param pageSize  每一页所要显示的内容数量
     * @param isDesc    是否降序排列
     * @return 对应的纪录列表
     */
    public List<K> queryPage(Class<K> clazz, int pageIndex, int pageSize,
                             boolean isDesc) {
        Class<T> tClass = classEscapeToGreen(clazz);
        QueryBuilder<T> qb = getDao(tClass).queryBuilder();
        if (isDesc) {
            Property property = getPropertiesByClass(true, tClass);
            if (property != null) {
                qb.orderDesc(property);
            }
        }
        // As in the other overload, pageIndex counts rows, so page n of size s needs an offset of
        // n*s.
        qb.offset(pageIndex);
        qb.limit(pageSize);
        List<T> list = qb.list();
        return listEscapeFromGreen(list, clazz);
    }

    /**
     * 删除所有内容
     */
    public void deleteAll(Class<K> clazz) {
        getDao(classEscapeToGreen(clazz)).deleteAll();
    }

    /**
     * Looks up by the runtime class of the converted entity; an unmapped K makes
     * entityEscapeToGreen return null, and this line then throws NullPointerException.
     */
    private AbstractDao<T, ?> getDao(T dbEntity) {
        return getDao(dbEntity.getClass());
    }

    private AbstractDao<T, ?> getDao(Class dbEntityCls) {
        return (AbstractDao<T, ?>) DaoManager.getInstace().getDaoSession().getDao(dbEntityCls);
    }

    private T entityEscapeToGreen(K entity) {
        T dbItem = null;
        if (entity instanceof DB_clientMessage) {
            dbItem = (T) new ClientMessage();
            ((DB_clientMessage) entity).copyTo((ClientMessage) dbItem);
        } else if (entity instanceof DB_dataTimer) {
            dbItem = (T) new DataTimer();
            ((DB_dataTimer) entity).copyTo((DataTimer) dbItem);
        }
        return dbItem;
    }

    private Class classEscapeToGreen(Class clazz) {
        Class tClass = null;
        // isAssignableFrom also matches supertypes, so DB_baseEntity.class or Object.class
        // resolves to ClientMessage because this branch is tested first; an unmapped class yields
        // null.
        if (clazz.isAssignableFrom(DB_clientMessage.class)) {
            tClass = ClientMessage.class;
        } else if (clazz.isAssignableFrom(DB_dataTimer.class)) {
            tClass = DataTimer.class;
        }
        return tClass;
    }

    private void entityEscapeFromGreen(K cacheEntity, T entity) {
        // Copies fields into the caller's instance in place; an instance of any other type is left
        // untouched.
        if (cacheEntity instanceof DB_clientMessage) {
            ((DB_clientMessage) cacheEntity).copyFrom((ClientMessage) entity);
        }
        if (cacheEntity instanceof DB_dataTimer) {
            ((DB_dataTimer) cacheEntity).copyFrom((DataTimer) entity);
        }
    }

    private List<K> listEscapeFromGreen(List<T> tList, Class<K> clazz) {
        List<K> list;
        if (tList != null && !tList.isEmpty()) {
            // Capacity is the size divided by 0.6, so 6 rows get 10 slots. A row whose instance
            // cannot be created is skipped after its stack trace prints, so the list may be
            // shorter than the query result.
            list = new ArrayList<>((int) (tList.size() / 0.6));
            for (T entity : tList) {
                try {
                    K db_cacheEntity = clazz.newInstance();
                    entityEscapeFromGreen(db_cacheEntity, entity);
                    list.add(db_cacheEntity);
                } catch (InstantiationException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        } else {
            // An empty or null result always gives a new empty list, never null.
            list = new ArrayList<>();
        }
        return list;
    }
}
