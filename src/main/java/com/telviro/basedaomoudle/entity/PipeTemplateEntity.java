/*
 * Holds one pipe point template as a serializable record: id, number, name, boxed X and Y
 * coordinates, two pipe types, address, elevation, feature, appurtenance, structure, well bottom,
 * lid, texture and size, a snapshot path, a receive flag, a linked branch pid and a virtual flag.
 * It has no logic of its own. Values go in through the all-field constructor or the setters and
 * come out through the matching getters, and nothing is validated or copied on the way.
 */
package com.telviro.basedaomoudle.entity;

import java.io.Serializable;

/**
 *
 * 管线模板Entity类
 */
public class PipeTemplateEntity implements Serializable {
    /**
     * 序列化版本
     */
    public static final long serialVersionUID = 1L;

    /**
     * ID编号
     * */
    private String pid;
    /**
     * 管点编号
     * */
    private String pipeNumber;
    /**
     * 管点名称
     * */
    private String pipeName;
    /**
     * X坐标
     * */
    private Double x;
    /**
     * Y坐标
     * */
    private Double y;
    /**
     * 管线类型1
     * */
    private String pipeType1;
    /**
     * 管线类型2
     * */
    private String pipeType2;
    /**
     * 地址
     * */
    private String address;
    /**
     * 高程
     * */
    private String elevation;
    /**
     * 特征点
     * */
    private String characterristic;
    /**
     * 附属物
     * */
    private String appendent;
    /**
     * 建构筑物
     * */
    private String surfaceStructurs;
    /**
     * 井底形式
     * */
    private String wellBottom;
    /**
     * 井盖类型
     * */
    private String wellLid;
    /**
     * 井盖材质
     * */
    private String wellTexture;
    /**
     * 井盖尺寸
     * */
    private String wellSize;
    /**
     * 快照路径
     * */
    private String imagePath;
    /**
     * 是否收点
     * */
    private boolean isReceive;
    /**
     *  关联分支pid
     * */
    private String pidBranch;
    /**
     * 是否A管点
     * */
    private boolean isVirtual;

    /**
     * Assigns all twenty fields in parameter order; x and y are boxed Double and may be passed as
     * null, while isReceive and isVirtual are primitives and cannot be.
     */
    public PipeTemplateEntity(String pid, String pipeNumber, String pipeName, Double x, Double y, String pipeType1, String pipeType2, String address, String elevation, String characterristic, String appendent, String surfaceStructurs, String wellBottom, String wellLid, String wellTexture, String wellSize, String imagePath, boolean isReceive, String pidBranch, boolean isVirtual) {
        this.pid = pid;
        this.pipeNumber = pipeNumber;
        this.pipeName = pipeName;
        this.x = x;
        this.y = y;
        this.pipeType1 = pipeType1;
        this.pipeType2 = pipeType2;
        this.address = address;
        this.elevation = elevation;
        this.characterristic = characterristic;
        this.appendent = appendent;
        this.surfaceStructurs = surfaceStructurs;
        this.wellBottom = wellBottom;
        this.wellLid = wellLid;
        this.wellTexture = wellTexture;
        this.wellSize = wellSize;
        this.imagePath = imagePath;
        this.isReceive = isReceive;
        this.pidBranch = pidBranch;
        this.isVirtual = isVirtual;
    }

    /**
     * Leaves every reference field null and both boolean flags false until setters run.
     */
    public PipeTemplateEntity() {

    }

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

    /**
     * Returns the boxed value, so assigning it to a double while x is still unset throws
     * NullPointerException on unboxing; the same holds for getY.
     */
    public Double getX() {
        return x;
    }

    public void setX(Double x) {
        this.x = x;
    }

    public Double getY() {
        return y;
    }

    public void setY(Double y) {
        this.y = y;
    }

    public String getPipeType1() {
        return pipeType1;
    }

    public void setPipeType1(String pipeType1) {
        this.pipeType1 = pipeType1;
    }

    public String getPipeType2() {
        return pipeType2;
    }

    public void setPipeType2(String pipeType2) {
        this.pipeType2 = pipeType2;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getElevation() {
        return elevation;
    }

    public void setElevation(String elevation) {
        this.elevation = elevation;
    }

    public String getCharacterristic() {
        return characterristic;
    }

    public void setCharacterristic(String characterristic) {
        this.characterristic = characterristic;
    }

    public String getAppendent() {
        return appendent;
    }

    public void setAppendent(String appendent) {
        this.appendent = appendent;
    }

    public String getSurfaceStructurs() {
        return surfaceStructurs;
    }

    public void setSurfaceStructurs(String surfaceStructurs) {
        this.surfaceStructurs = surfaceStructurs;
    }

    public String getWellBottom() {
        return wellBottom;
    }

    public void setWellBottom(String wellBottom) {
        this.wellBottom = wellBottom;
    }

    public String getWellLid() {
        return wellLid;
    }

    public void setWellLid(String wellLid) {
        this.wellLid = wellLid;
    }

    public String getWellTexture() {
        return wellTexture;
    }

    public void setWellTexture(String wellTexture) {
        this.wellTexture = wellTexture;
    }

    public String getWellSize() {
        return wellSize;
    }

    public void setWellSize(String wellSize) {
        this.wellSize = wellSize;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    /**
     * Uses the getIs prefix rather than isReceive and pairs with setIsReceive below; isVirtual
     * follows the same pattern.
     */
    public boolean getIsReceive() {
        return isReceive;
    }

    /**
     * The parameter is named receive, so the assignment reaches the field without a this prefix.
     */
    public void setIsReceive(boolean receive) {
        isReceive = receive;
    }

    /**
     * Stored as a plain string; nothing here checks that it names an existing pid.
     */
    public String getPidBranch() {
        return pidBranch;
    }

    public void setPidBranch(String pidBranch) {
        this.pidBranch = pidBranch;
    }

    public String getPipeName() {
        return pipeName;
    }

    public void setPipeName(String pipeName) {
        this.pipeName = pipeName;
    }

    /**
     * Returns a primitive boolean, whereas in PipePointEntity isVirtual is a String that defaults
     * to "0".
     */
    public boolean getIsVirtual() {
        return isVirtual;
    }

    public void setIsVirtual(boolean isVirtual) {
        this.isVirtual = isVirtual;
    }
}
