/*
 * Carries one field-definition row of the pipe_entity table: seven nullable strings and one
 * primitive flag. PipeEntityDao fills it through the eight-argument constructor when reading and
 * reads the getters when binding, so the constructor's parameter order is the order in which the
 * DAO passes cursor columns.
 */
package com.telviro.basedaomoudle.entity;

import java.io.Serializable;

/**
 * 管点/管线字段定义：pipe_type 为 管点/管线，field_isnull 为是否可为空。
 */
public class PipeEntity implements Serializable {

    public static final long serialVersionUID = 1L;

    /**
     * Primary key; hasKey in PipeEntityDao reports false while it is null.
     */
    private String pid;
    private String pipe_type;
    private String field_name;
    private String field_type;
    private String field_explain;
    private String export_field_name;
    private String field_desc;
    /**
     * Primitive, so it is never null and is false on a new instance; the DAO stores it as 1 or 0
     * in an INTEGER NOT NULL column.
     */
    private boolean field_isnull;

    public PipeEntity() {
    }

    public PipeEntity(String pid, String pipe_type, String field_name, String field_type, String field_explain, String export_field_name, String field_desc, boolean field_isnull) {
        this.pid = pid;
        this.pipe_type = pipe_type;
        this.field_name = field_name;
        this.field_type = field_type;
        this.field_explain = field_explain;
        this.export_field_name = export_field_name;
        this.field_desc = field_desc;
        this.field_isnull = field_isnull;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getPipe_type() {
        return pipe_type;
    }

    public void setPipe_type(String pipe_type) {
        this.pipe_type = pipe_type;
    }

    public String getField_name() {
        return field_name;
    }

    public void setField_name(String field_name) {
        this.field_name = field_name;
    }

    public String getField_type() {
        return field_type;
    }

    public void setField_type(String field_type) {
        this.field_type = field_type;
    }

    public String getField_explain() {
        return field_explain;
    }

    public void setField_explain(String field_explain) {
        this.field_explain = field_explain;
    }

    public String getExport_field_name() {
        return export_field_name;
    }

    public void setExport_field_name(String export_field_name) {
        this.export_field_name = export_field_name;
    }

    public String getField_desc() {
        return field_desc;
    }

    public void setField_desc(String field_desc) {
        this.field_desc = field_desc;
    }

    /**
     * Named get rather than is, which matches the call PipeEntityDao makes when binding the flag.
     */
    public boolean getField_isnull() {
        return field_isnull;
    }

    public void setField_isnull(boolean field_isnull) {
        this.field_isnull = field_isnull;
    }
}
