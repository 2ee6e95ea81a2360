/*
 * Holds one row of pipe_link_line_entity as a Serializable bean. It has the string ids pid,
 * linePid, pointPid and prePointID, a nullable Double position, a primitive isMultihole flag, and
 * the string flags multiholeFlag and isVirtual. PipeLinkLineEntityDao builds instances with the
 * eight-argument constructor in column order and writes them back through the getters. The
 * constructor's parameter order must therefore stay aligned with that DAO's Properties ordinals.
 */
package com.telviro.basedaomoudle.entity;

import java.io.Serializable;

/**
 * 沿线关联
 */
public class PipeLinkLineEntity implements Serializable {
    /**
     * Kept fixed so that serialized instances remain readable after compatible changes to the
     * fields.
     */
    public static final long serialVersionUID = 1L;
    private String pid;
    private String linePid;
    private String pointPid;   /*沿线点PID*/
    /**
     * Boxed so it can be null, in which case the DAO leaves the REAL column NULL.
     */
    private Double index;           /*位置*/
    /**
     * A primitive, so the no-argument constructor leaves it false and the DAO writes it on every
     * bind.
     */
    private boolean isMultihole;   /*多孔管标志*/
    private String multiholeFlag;
    private String prePointID;    /*前一关注点ID*/
    /**
     * Held as a String, not a boolean, and stored in a TEXT column.
     */
    private String isVirtual;    /*是否虚拟转点*/

    /**
     * Leaves the references null and isMultihole false until the setters fill them.
     */
    public PipeLinkLineEntity() {
    }

    public PipeLinkLineEntity(String pid, String linePid, String pointPid, Double index
            , boolean isMultihole, String multiholeFlag, String prePointID, String isVirtual) {
        this.pid = pid;
        this.linePid = linePid;
        this.pointPid = pointPid;
        this.index = index;
        this.isMultihole = isMultihole;
        this.multiholeFlag = multiholeFlag;
        this.prePointID = prePointID;
        this.isVirtual = isVirtual;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getLinePid() {
        return linePid;
    }

    public void setLinePid(String linePid) {
        this.linePid = linePid;
    }

    public String getPointPid() {
        return pointPid;
    }

    public void setPointPid(String pointPid) {
        this.pointPid = pointPid;
    }

    public Double getIndex() {
        return index;
    }

    public void setIndex(Double index) {
        this.index = index;
    }

    public boolean getIsMultihole() {
        return this.isMultihole;
    }

    public void setIsMultihole(boolean isMultihole) {
        this.isMultihole = isMultihole;
    }

    public String getMultiholeFlag() {
        return this.multiholeFlag;
    }

    public void setMultiholeFlag(String multiholeFlag) {
        this.multiholeFlag = multiholeFlag;
    }

    public String getPrePointID() {
        return this.prePointID;
    }

    public void setPrePointID(String prePointID) {
        this.prePointID = prePointID;
    }

    public String getIsVirtual() {
        return this.isVirtual;
    }

    public void setIsVirtual(String isVirtual) {
        this.isVirtual = isVirtual;
    }
}
