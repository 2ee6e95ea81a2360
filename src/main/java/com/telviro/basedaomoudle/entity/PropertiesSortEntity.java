/*
 * Plain serializable bean for one property-ordering row: a string key plus a name, two sequence
 * strings, a category and a type, all nullable text. PropertiesSortEntityDao maps each field to
 * one TEXT column and rebuilds instances through the six-argument constructor or the setters.
 */
package com.telviro.basedaomoudle.entity;

import java.io.Serializable;

/**
 * 属性排序：type 为 管点/管线，category 为所属大类编码，sortNumber/showNumber 为属性数组的序号串。
 */
public class PropertiesSortEntity implements Serializable {

    /**
     * Java serialization compares this value, so changing it makes previously serialized instances
     * unreadable.
     */
    public static final long serialVersionUID = 1L;

    /**
     * Primary key. The DAO only reads it and never assigns it, so it must be set before insert.
     */
    private String pid;
    private String name;
    private String sortNumber;
    private String showNumber;
    private String category;
    private String type;

    public PropertiesSortEntity() {
    }

    /**
     * The argument order matches the column order that the DAO's readEntity reads, columns 0
     * through 5.
     */
    public PropertiesSortEntity(String pid, String name, String sortNumber, String showNumber, String category, String type) {
        this.pid = pid;
        this.name = name;
        this.sortNumber = sortNumber;
        this.showNumber = showNumber;
        this.category = category;
        this.type = type;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSortNumber() {
        return sortNumber;
    }

    public void setSortNumber(String sortNumber) {
        this.sortNumber = sortNumber;
    }

    public String getShowNumber() {
        return showNumber;
    }

    public void setShowNumber(String showNumber) {
        this.showNumber = showNumber;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
