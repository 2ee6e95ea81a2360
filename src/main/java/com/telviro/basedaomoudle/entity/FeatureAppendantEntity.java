/*
 * Serializable holder for one feature or appendant row, keyed by the string pid, with every other
 * value also kept as a plain string. FeatureAppendantEntityDao builds it through the six-argument
 * constructor when reading rows and reads it back through the getters when writing rows.
 */
package com.telviro.basedaomoudle.entity;

import java.io.Serializable;

/**
 * 特征点/附属物：type 为 特征/附属物，category 为大类编码，categoryName 为大类名称。
 */
public class FeatureAppendantEntity implements Serializable {

    /**
     * The fixed value keeps serialized instances readable across builds as long as the field set
     * does not change.
     */
    public static final long serialVersionUID = 1L;

    private String pid;
    private String name;
    private String type;
    private String category;
    private String categoryName;
    private String isShow;

    public FeatureAppendantEntity() {
    }

    /**
     * Argument order is the table's column order, pid at column 0 through isShow at column 5,
     * which the DAO's readEntity relies on when it passes cursor values positionally.
     */
    public FeatureAppendantEntity(String pid, String name, String type, String category, String categoryName, String isShow) {
        this.pid = pid;
        this.name = name;
        this.type = type;
        this.category = category;
        this.categoryName = categoryName;
        this.isShow = isShow;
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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getIsShow() {
        return isShow;
    }

    public void setIsShow(String isShow) {
        this.isShow = isShow;
    }
}
