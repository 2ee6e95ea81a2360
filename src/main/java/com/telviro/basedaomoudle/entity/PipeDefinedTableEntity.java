/*
 * Serializable holder for one defined-field row: a pid key plus four more string values, all of
 * them free text with no checks. PipeDefinedTableEntityDao builds it positionally through the
 * five-argument constructor and stores every field as a TEXT column.
 */
package com.telviro.basedaomoudle.entity;

import java.io.Serializable;

/**
 * 自定义字段：fieldName 为显示名，fieldProperties 为二次表列名，pipeSort 为 管点/管线。
 */
public class PipeDefinedTableEntity implements Serializable {

    /**
     * The fixed value keeps serialized instances compatible while the field set is unchanged.
     */
    public static final long serialVersionUID = 1L;

    private String pid;
    private String fieldName;
    private String fieldProperties;
    private String fieldType;
    private String pipeSort;

    public PipeDefinedTableEntity() {
    }

    /**
     * Parameters follow the table's column order 0 to 4, pid first and pipeSort last, which the
     * DAO's readEntity depends on.
     */
    public PipeDefinedTableEntity(String pid, String fieldName, String fieldProperties, String fieldType, String pipeSort) {
        this.pid = pid;
        this.fieldName = fieldName;
        this.fieldProperties = fieldProperties;
        this.fieldType = fieldType;
        this.pipeSort = pipeSort;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getFieldName() {
        return fieldName;
    }

    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }

    public String getFieldProperties() {
        return fieldProperties;
    }

    public void setFieldProperties(String fieldProperties) {
        this.fieldProperties = fieldProperties;
    }

    public String getFieldType() {
        return fieldType;
    }

    public void setFieldType(String fieldType) {
        this.fieldType = fieldType;
    }

    public String getPipeSort() {
        return pipeSort;
    }

    public void setPipeSort(String pipeSort) {
        this.pipeSort = pipeSort;
    }
}
