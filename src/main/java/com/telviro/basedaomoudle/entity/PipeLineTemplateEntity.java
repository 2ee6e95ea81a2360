/*
 * Holds one line record as a plain serializable bean: string fields such as pid, pipeNumber,
 * lineName, superLine and pidPoint, a Boolean isBranch, a Date updateTime and a primitive boolean
 * isVirtual, each read and written through a getter and setter. Unlike PipeLineEntity, it has no
 * CellColum annotations and no clone method. Its toString returns only lineName.
 */
package com.telviro.basedaomoudle.entity;

import java.io.Serializable;
import java.util.Date;

public class PipeLineTemplateEntity implements  Serializable {
    public static final long serialVersionUID = 1L;
    /* pid */
    private String pid;
    /* 管线号点号 */
    private String pipeNumber;
    /* 管线名称 */
    private String lineName;
    /* 归属项目 */
    private String superLine;
    /* 管线墙体材质 */
    private String lineType;
    /* 管线长度 */
    private String lineLength;
    /* 关联点位id */
    private String pidPoint;
    /* 是否是分支线 */
    private Boolean isBranch;
    /**
     * A Date here, whereas PipeLineEntity keeps updateTime as a Long; it is stored and returned by
     * reference, not copied.
     */
    private Date updateTime;
    /* 是否是虚拟线 */
    private boolean isVirtual;

    /**
     * Assigns all ten arguments without checks; isBranch may be passed as null, while isVirtual,
     * being primitive, cannot.
     */
    public PipeLineTemplateEntity(String pid, String pipeNumber, String lineName, String superLine, String lineType, String lineLength, String pidPoint, Boolean isBranch, Date updateTime, boolean isVirtual) {
        this.pid = pid;
        this.pipeNumber = pipeNumber;
        this.lineName = lineName;
        this.superLine = superLine;
        this.lineType = lineType;
        this.lineLength = lineLength;
        this.pidPoint = pidPoint;
        this.isBranch = isBranch;
        this.updateTime = updateTime;
        this.isVirtual = isVirtual;
    }

    /**
     * Leaves isVirtual false and every other field, including isBranch, null.
     */
    public PipeLineTemplateEntity() {}

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getPipeNumber() {
        return pipeNumber;
    }

    public void setPipeNumber(String pipeNumber) {
        this.pipeNumber = pipeNumber;
    }

    public String getLineName() {
        return lineName;
    }

    public void setLineName(String lineName) {
        this.lineName = lineName;
    }

    public String getSuperLine() {
        return superLine;
    }

    public void setSuperLine(String superLine) {
        this.superLine = superLine;
    }

    public String getLineType() {
        return lineType;
    }

    public void setLineType(String lineType) {
        this.lineType = lineType;
    }

    public String getLineLength() {
        return lineLength;
    }

    public void setLineLength(String lineLength) {
        this.lineLength = lineLength;
    }

    public String getPidPoint() {
        return pidPoint;
    }

    public void setPidPoint(String pidPoint) {
        this.pidPoint = pidPoint;
    }

    /**
     * May return null when isBranch was never set; unboxing it in a condition then throws
     * NullPointerException.
     */
    public Boolean getIsBranch() {
        return isBranch;
    }

    public void setIsBranch(Boolean isBranch) {
        this.isBranch = isBranch;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * Returns lineName itself, so it is null when no name has been set, and anything that shows
     * these objects as text displays only the name.
     */
    @Override
    public String toString() {
        return this.lineName;
    }

    /**
     * Primitive, so it never returns null; false when the flag was never set.
     */
    public boolean getIsVirtual() {
        return isVirtual;
    }

    public void setIsVirtual(boolean  isVirtual) {
        this.isVirtual = isVirtual;
    }
}
