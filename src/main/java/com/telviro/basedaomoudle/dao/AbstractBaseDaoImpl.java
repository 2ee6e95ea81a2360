package com.telviro.basedaomoudle.dao;

import com.telviro.basedaomoudle.entity.DaoSession;
import com.telviro.basedaomoudle.manager.DaoHelper;

import java.io.Serializable;
import java.util.List;

/**
 * Greendao 抽象实现类
 */
public abstract class AbstractBaseDaoImpl implements BaseDao {
    /**
     * Shared session for every table. All calls below go through it, so they share its identity
     * scope and database connection.
     */
    protected DaoSession daoSection;

    /**
     * 初始化db环境
     */
    public AbstractBaseDaoImpl(String workProjectDBPath) {
        // Runs in the constructor, so subclass field initializers (DemoDao.dao) already see a
        // non-null session.
        daoSection = DaoHelper.getDaoSection(workProjectDBPath);
    }

    /**
     * 保存或更新实体对象
     *
     * @param obj
     */
    @Override
    public <T> void save(T obj) {
        // Insert-or-replace, so saving an object whose key already exists overwrites that row
        // instead of failing.
        daoSection.insertOrReplace(obj);
    }

    /**
     * 批量保存或更新实体对象
     *
     * @param list 实体集合
     */
    @Override
    public <T> void saveAll(List<T> list) {
        // One statement per element with no surrounding transaction. A failure part way leaves the
        // earlier elements written. An empty list writes nothing.
        for (T obj : list) {
            daoSection.insertOrReplace(obj);
        }
    }

    /**
     * 更新实体对象
     *
     * @param obj
     */
    @Override
    public <T> void update(T obj) {
        daoSection.update(obj);
    }

    /**
     * 删除实体对象
     */
    @Override
    public <T> void delete(T obj) {
        daoSection.delete(obj);
    }

    /**
     * 删除某张表里的所有数据
     *
     * @param obj 那张表
     */
    @Override
    public void deleteAll(Class obj) {
        daoSection.deleteAll(obj);
    }

    /**
     * 获取实体对象
     *
     * @param clazz 获取哪张表
     * @param obj   获取某一个对象
     */
    @Override
    public <T> T get(Class<T> clazz, Serializable obj) {
        // Returns null when no row has this key. With the session identity scope, repeated loads
        // may return the same cached instance.
        return daoSection.load(clazz, obj);
    }

    /**
     * 获取实体对象
     *
     * @param clazz 获取哪张表
     */
    @Override
    public <T> List<T> getAll(Class<T> clazz) {
        return daoSection.loadAll(clazz);
    }

    /**
     * 获取Dao表管理器对象
     *
     * @return db管理器
     */
    public DaoSession getDaoSession() {
        // Exposes the shared session, so callers can reach the typed DAOs directly.
        return daoSection;
    }

    /**
     * 批量更新实体对象（此处暂未实现）
     *
     * @param list 实体集合
     */
    @Override
    public <T> void updateAll(List<T> list) {

    }

}
