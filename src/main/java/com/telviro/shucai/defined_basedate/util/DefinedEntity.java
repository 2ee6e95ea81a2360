/*
 * Holds one row of an attribute list in public fields; the constructor fills all of them except
 * object, which callers set afterwards.
 */
package com.telviro.shucai.defined_basedate.util;

/**
 * 属性列表的一项：key 为字段名（或自定义属性的 pid），value 为显示名，isShow / isDelete 为 "1"/"0"，
 * fieldProperties 为自定义属性的列名（内置字段为 null），object 挂自定义属性实体。
 */
public class DefinedEntity {
    public String key;
    public String value;
    public String isShow;
    public String isDelete;
    public String fieldProperties;
    /**
     * Left null by the constructor.
     */
    public Object object;

    public DefinedEntity(String key, String value, String isShow, String isDelete, String fieldProperties) {
        this.key = key;
        this.value = value;
        this.isShow = isShow;
        this.isDelete = isDelete;
        this.fieldProperties = fieldProperties;
    }
}
