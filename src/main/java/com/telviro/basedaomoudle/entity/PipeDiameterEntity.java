/*
 * Holds one row of the pipe_diameter_entity table as four nullable strings; PipeDiameterEntityDao
 * builds instances through the full constructor when reading rows and reads the getters back when
 * binding inserts and updates.
 */
package com.telviro.basedaomoudle.entity;

import java.io.Serializable;

/**
 * 字典项：type 为字典名称（如 管线管径），name 为显示值，value 用于排序。
 */
public class PipeDiameterEntity implements Serializable {

    public static final long serialVersionUID = 1L;

    /**
     * Primary key; the DAO's hasKey treats a null pid as having no key, and the table rejects a
     * null one on write.
     */
    private String pid;
    private String name;
    private String type;
    private String value;

    public PipeDiameterEntity() {
    }

    public PipeDiameterEntity(String pid, String name, String type, String value) {
        this.pid = pid;
        this.name = name;
        this.type = type;
        this.value = value;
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

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
