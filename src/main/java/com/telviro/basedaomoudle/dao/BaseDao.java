package com.telviro.basedaomoudle.dao;

import java.io.Serializable;
import java.util.List;

/**
 * BaseDao 基类
 */
public interface BaseDao {
    //可按照具体项目，定义Dao对表操作的各个基本方法
    /**
     * 保存实体对象
     *
     * @param obj 实体对象
     */
    <T> void save(T obj);


    /**
     * 批量保存实体对象
     *
     * @param list 实体集合
     */
    <T> void saveAll(List<T> list);

    /**
     * 更新实体对象
     *
     * @param obj
     */
    <T> void update(T obj);

    /**
     * 批量更新实体对象
     *
     * @param list 实体集合
     */
    <T> void updateAll(List<T> list);

    /**
     * 删除实体对象
     *
     * @param obj
     */
    <T> void delete(T obj);

    /**
     * 删除某张表里的所有数据
     *
     * @param obj 那张表
     */
    void deleteAll(Class obj);

    /**
     * 获取实体对象
     *
     * @param clazz 获取哪张表
     * @param obj   获取某一个对象
     */
    <T> T get(Class<T> clazz, Serializable obj);

    /**
     * 获取实体对象
     *
     * @param clazz 获取哪张表
     */
    <T> List<T> getAll(Class<T> clazz);
}
