/*
 * Plain mutable holder for one child row. The no-argument constructor leaves every field null, and
 * each one is filled through its setter.
 */
package com.telviro.shucai.properties_manager.adapter;

/**
 * 可展开列表的一个子项：factoryName 为显示名，isShow / isDelete 为 "1"/"0" 标记，
 * time 由各界面自用（属性名或自定义标记），object 挂原始实体。
 */
public class PatrolItem {
    private String pid;
    private String time;
    private String factoryName;
    /**
     * Kept as strings rather than booleans, so a field can also be null, which matches neither "1"
     * nor "0".
     */
    private String isShow;
    private String isDelete;
    /**
     * Typed Object, so readers cast it back to whatever entity type was stored.
     */
    private Object object;

    public PatrolItem() {
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getFactoryName() {
        return factoryName;
    }

    public void setFactoryName(String factoryName) {
        this.factoryName = factoryName;
    }

    public String getIsShow() {
        return isShow;
    }

    public void setIsShow(String isShow) {
        this.isShow = isShow;
    }

    public String getIsDelete() {
        return isDelete;
    }

    public void setIsDelete(String isDelete) {
        this.isDelete = isDelete;
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }
}
