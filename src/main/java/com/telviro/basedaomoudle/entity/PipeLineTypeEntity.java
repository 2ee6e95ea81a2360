/*
 * Plain bean with five string fields and a full constructor whose parameters follow the field
 * order. It holds no logic, so nothing checks that colorCode16 really has the stated form or that
 * preTypeCode names the typeCode of another entry.
 */
package com.telviro.basedaomoudle.entity;

import java.io.Serializable;

/**
 * 管类管种。preTypeCode 为空时是大类，colorCode16 为 #RRGGBB 颜色。
 * Also stored in the prefs as JSON by SearchCaijiBusiness, so it is Serializable.
 */
public class PipeLineTypeEntity implements Serializable {

    /**
     * Kept fixed so that serialized instances stay readable after compatible changes to the class.
     */
    public static final long serialVersionUID = 1L;

    /**
     * No field carries a constraint here; every one may be null, pid included.
     */
    private String pid;
    private String typeName;
    private String typeCode;
    private String preTypeCode;
    private String colorCode16;

    /**
     * Leaves all five fields null; callers fill the instance through the setters.
     */
    public PipeLineTypeEntity() {
    }

    public PipeLineTypeEntity(String pid, String typeName, String typeCode, String preTypeCode, String colorCode16) {
        this.pid = pid;
        this.typeName = typeName;
        this.typeCode = typeCode;
        this.preTypeCode = preTypeCode;
        this.colorCode16 = colorCode16;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getTypeCode() {
        return typeCode;
    }

    public void setTypeCode(String typeCode) {
        this.typeCode = typeCode;
    }

    public String getPreTypeCode() {
        return preTypeCode;
    }

    public void setPreTypeCode(String preTypeCode) {
        this.preTypeCode = preTypeCode;
    }

    public String getColorCode16() {
        return colorCode16;
    }

    public void setColorCode16(String colorCode16) {
        this.colorCode16 = colorCode16;
    }
}
