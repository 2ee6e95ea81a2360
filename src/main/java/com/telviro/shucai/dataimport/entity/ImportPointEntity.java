/*
 * Holds one imported point record as a serializable bean with a String key, two coordinate pairs
 * as doubles, flags as booleans or strings, three java.util.Date values and the rest as text. Most
 * fields carry a CellColum annotation whose headerName pairs the field with a column header, while
 * pid and updateTime carry none. Values arrive either through the no-argument constructor followed
 * by setters, or all at once through the positional constructor. Every accessor reads or writes
 * one field directly with no check, conversion or side effect. So no call order is needed, and
 * nothing keeps any two fields in step.
 */
package com.telviro.shucai.dataimport.entity;

import com.solvotro.jxl.anomotion.CellColum;

import java.io.Serializable;
import java.util.Date;

public class ImportPointEntity implements Serializable {

    /**
     * Fixed stream version for Java serialization: as long as it stays 1L, instances written
     * earlier can still be read back, while changing it makes reading those older streams fail
     * with InvalidClassException.
     */
    public static final long serialVersionUID = 1L;


    /**
     * Record key with no CellColum annotation, so it is not paired with any header and is filled
     * only through setPid or the full constructor.
     */
    private String pid;

    /**
     * 物探点号
     */
    @CellColum(headerName = "物探点号")
    private String pNumber;

    /**
     * 经度
     */
    @CellColum(headerName = "经度")
    private double x;

    /**
     * 纬度
     */
    @CellColum(headerName = "纬度")
    private double y;

    /**
     * 经度（2000）
     */
    @CellColum(headerName = "")
    private double x2000;

    /**
     * 纬度（2000）
     */
    @CellColum(headerName = "")
    private double y2000;

    /**
     * 点位类型
     */
    @CellColum(headerName = "类型")
    private String pipeType;

    /**
     * 点位用途
     */
    @CellColum(headerName = "类型Type")
    private String pointFeature;

    /**
     * 点位附属物
     */
    @CellColum(headerName = "附属物")
    private String pointAppentant;

    /**
     * 井盖材质
     */
    @CellColum(headerName = "井盖材质")
    private String pointMaterial;

    /**
     * 井盖类型
     */
    @CellColum(headerName = "井盖类型")
    private String pointType;

    /**
     * 井盖规格
     */
    @CellColum(headerName = "井盖规格")
    private String pointSpecification;

    /**
     * 缺陷类别
     */
    @CellColum(headerName = "缺陷类别")
    private String defectType;

    /**
     * 缺陷等级
     */
    @CellColum(headerName = "缺陷等级")
    private String defectLevels;


    /**
     * 井底深
     */
    @CellColum(headerName = "井底深")
    private String pointDepth;

    /**
     * 地面高程
     */
    @CellColum(headerName = "地面高程")
    private String groundElevation;

    /**
     * 所属道路
     */
    @CellColum(headerName = "所属道路")
    private String ownerUnit;

    /**
     * 所属街道
     */
    @CellColum(headerName = "")
    private String ownerRoad;

    /**
     * 备注
     */
    @CellColum(headerName = "备注")
    private String remark;

    /**
     * 识别状态
     */
    @CellColum(headerName = "收点编号")
    private boolean isSign;

    /**
     * 是否虚拟点
     */
    @CellColum(headerName = "是否是虚拟点")
    private String isVirtual = "0";

    /**
     * 更新时间
     */
    private Long updateTime = System.currentTimeMillis();

    /**
     * 是否删除
     */
    @CellColum(headerName = "是否删除")
    private boolean deleteSign;

    /**
     * 检查人员
     */
    @CellColum(headerName = "检查人员")
    private String checkUser;

    /**
     * 探测单位
     */
    @CellColum(headerName = "探测单位")
    private String detectUnit;

    /**
     * 街道办
     */
    @CellColum(headerName = "街道办")
    private String streetOffice;
    /**
     * 是否挂网
     */
    @CellColum(headerName = "是否挂网")
    private String isHandingNet;

    /**
     * 检查井类型
     */
    @CellColum(headerName = "检查井盖类型")
    private String checkWellType;

    /**
     * 井内挂牌编号
     */
    @CellColum(headerName = "井内挂牌编号")
    private String wellSignNumber;

    /**
     * 内部检查
     */
    @CellColum(headerName = "内部检查")
    private String internalCheck;

    /**
     * 外部检查
     */
    @CellColum(headerName = "外部检查")
    private String visualCheck;

    /**
     * 建构筑物
     */
    @CellColum(headerName = "建构筑物")
    private String buildingStructure;

    /**
     * 排水户
     */
    @CellColum(headerName = "排水户")
    private String psUser;

    /**
     * 排水类型
     */
    @CellColum(headerName = "排水类型")
    private String psType;

    /**
     * 配件规格
     */
    @CellColum(headerName = "配件规格")
    private String partsSpecification;

    /**
     * 运行单位代码
     */
    @CellColum(headerName = "运行单位代码")
    private String operationUnit;

    /**
     * 点位置
     */
    @CellColum(headerName = "点位置")
    private String pointLocation;

    /**
     * 项目编号
     */
    @CellColum(headerName = "项目编号")
    private String projectNumber;

    /**
     * 项目名称
     */
    @CellColum(headerName = "项目名称")
    private String projectName;

    /**
     * 建设日期
     */
    @CellColum(headerName = "建设日期")
    private Date buildingDate;

    /**
     * 调查日期
     */
    @CellColum(headerName = "调查日期")
    private Date surveyDate;

    /**
     * 更新日期
     */
    @CellColum(headerName = "更新日期")
    private Date udpateDate;

    /**
     * Leaves every field at its initializer or language default: x, y, x2000 and y2000 are 0.0,
     * isSign and deleteSign are false, isVirtual is "0", updateTime is the creation time in epoch
     * milliseconds, and all other references are null.
     */
    public ImportPointEntity() {
    }


    /**
     * Parameters are positional and follow the field declaration order, so two adjacent values of
     * the same type, such as x and y or any two of the many String parameters, can be swapped
     * without a compile error.
     */
    public ImportPointEntity(String pid, String pNumber, double x, double y, double x2000, double y2000,
                             String pipeType, String pointFeature, String pointAppentant,
                             String pointMaterial, String pointType, String pointSpecification,
                             String defectType, String defectLevels, String pointDepth,
                             String groundElevation, String ownerUnit, String ownerRoad, String remark,
                             boolean isSign, String isVirtual, Long updateTime, boolean deleteSign,
                             String checkUser, String detectUnit, String streetOffice, String isHandingNet,
                             String checkWellType, String wellSignNumber, String internalCheck,
                             String visualCheck, String buildingStructure, String psUser, String psType,
                             String partsSpecification, String operationUnit, String pointLocation,
                             String projectNumber, String projectName, Date buildingDate,
                             Date surveyDate, Date udpateDate) {
        this.pid = pid;
        this.pNumber = pNumber;
        this.x = x;
        this.y = y;
        this.x2000 = x2000;
        this.y2000 = y2000;
        this.pipeType = pipeType;
        this.pointFeature = pointFeature;
        this.pointAppentant = pointAppentant;
        this.pointMaterial = pointMaterial;
        this.pointType = pointType;
        this.pointSpecification = pointSpecification;
        this.defectType = defectType;
        this.defectLevels = defectLevels;
        this.pointDepth = pointDepth;
        this.groundElevation = groundElevation;
        this.ownerUnit = ownerUnit;
        this.ownerRoad = ownerRoad;
        this.remark = remark;
        // Both booleans and the String isVirtual are taken as given, with no conversion between
        // text and boolean forms.
        this.isSign = isSign;
        // Replaces the "0" initializer; passing null here leaves isVirtual null rather than "0".
        this.isVirtual = isVirtual;
        // Replaces the creation-time initializer with the caller's value, which may be null since
        // the type is Long.
        this.updateTime = updateTime;
        this.deleteSign = deleteSign;
        this.checkUser = checkUser;
        this.detectUnit = detectUnit;
        this.streetOffice = streetOffice;
        this.isHandingNet = isHandingNet;
        this.checkWellType = checkWellType;
        this.wellSignNumber = wellSignNumber;
        this.internalCheck = internalCheck;
        this.visualCheck = visualCheck;
        this.buildingStructure = buildingStructure;
        this.psUser = psUser;
        this.psType = psType;
        this.partsSpecification = partsSpecification;
        this.operationUnit = operationUnit;
        this.pointLocation = pointLocation;
        this.projectNumber = projectNumber;
        this.projectName = projectName;
        this.buildingDate = buildingDate;
        this.surveyDate = surveyDate;
        this.udpateDate = udpateDate;
    }

    /**
     * 获取pid
     */
    public String getPid() {
        // Null until setPid or the full constructor assigns it.
        return pid;
    }

    /**
     * Stores the value as is, with no check for null, blank or duplicate keys.
     */
    public void setPid(String pid) {
        this.pid = pid;
    }

    /**
     * 获取物探点号
     */
    public String getPNumber() {
        // Under JavaBeans naming, this getter and setPNumber form a property named PNumber,
        // because a name whose first two letters are capitals is not lower-cased.
        return pNumber;
    }

    /**
     * 设置物探点号
     */
    public void setPNumber(String pNumber) {
        this.pNumber = pNumber;
    }

    /**
     * 获取经度
     */
    public double getX() {
        // Reads 0.0 when never set, which cannot be told apart from a real zero coordinate.
        return x;
    }

    /**
     * 设置经度
     */
    public void setX(double x) {
        this.x = x;
    }

    /**
     * 获取纬度
     */
    public double getY() {
        return y;
    }

    /**
     * 设置纬度
     */
    public void setY(double y) {
        this.y = y;
    }

    /**
     * 获取经度（2000）
     */
    public double getX2000() {
        // Kept apart from x: setting either one never changes the other, and no conversion between
        // the two pairs happens here.
        return x2000;
    }

    /**
     * 设置经度（2000）
     */
    public void setX2000(double x2000) {
        // Stores the value as is, with no range check; NaN and infinities are accepted.
        this.x2000 = x2000;
    }

    /**
     * 获取纬度（2000）
     */
    public double getY2000() {
        return y2000;
    }

    /**
     * 设置纬度（2000）
     */
    public void setY2000(double y2000) {
        this.y2000 = y2000;
    }

    /**
     * 获取点位类型
     */
    public String getPipeType() {
        return pipeType;
    }

    /**
     * 设置点位类型
     */
    public void setPipeType(String pipeType) {
        this.pipeType = pipeType;
    }

    /**
     * 获取点位用途
     */
    public String getPointFeature() {
        return pointFeature;
    }

    /**
     * 设置点位用途
     */
    public void setPointFeature(String pointFeature) {
        this.pointFeature = pointFeature;
    }

    /**
     * 获取点位附属物
     */
    public String getPointAppentant() {
        return pointAppentant;
    }

    /**
     * 设置点位附属物
     */
    public void setPointAppentant(String pointAppentant) {
        this.pointAppentant = pointAppentant;
    }

    /**
     * 获取井盖材质
     */
    public String getPointMaterial() {
        return pointMaterial;
    }

    /**
     * 设置井盖材质
     */
    public void setPointMaterial(String pointMaterial) {
        this.pointMaterial = pointMaterial;
    }

    /**
     * 获取井盖类型
     */
    public String getPointType() {
        return pointType;
    }

    /**
     * 设置井盖类型
     */
    public void setPointType(String pointType) {
        this.pointType = pointType;
    }

    /**
     * 获取井盖规格
     */
    public String getPointSpecification() {
        return pointSpecification;
    }

    /**
     * 设置井盖规格
     */
    public void setPointSpecification(String pointSpecification) {
        this.pointSpecification = pointSpecification;
    }

    /**
     * 获取缺陷类别
     */
    public String getDefectType() {
        return defectType;
    }

    /**
     * 设置缺陷类别
     */
    public void setDefectType(String defectType) {
        this.defectType = defectType;
    }

    /**
     * 获取缺陷等级
     */
    public String getDefectLevels() {
        return defectLevels;
    }

    /**
     * 设置缺陷等级
     */
    public void setDefectLevels(String defectLevels) {
        this.defectLevels = defectLevels;
    }

    /**
     * 获取井底深
     */
    public String getPointDepth() {
        // Depth is held as text, so any numeric parsing or unit handling is left to the caller,
        // and a blank or non-numeric string is stored unchanged.
        return pointDepth;
    }

    /**
     * 设置井底深
     */
    public void setPointDepth(String pointDepth) {
        this.pointDepth = pointDepth;
    }

    /**
     * 获取地面高程
     */
    public String getGroundElevation() {
        // Elevation is text like pointDepth, returned exactly as it was stored.
        return groundElevation;
    }

    /**
     * 设置地面高程
     */
    public void setGroundElevation(String groundElevation) {
        this.groundElevation = groundElevation;
    }

    /**
     * 获取所属道路
     */
    public String getOwnerUnit() {
        return ownerUnit;
    }

    /**
     * 设置所属道路
     */
    public void setOwnerUnit(String ownerUnit) {
        this.ownerUnit = ownerUnit;
    }

    /**
     * 获取所属街道
     */
    public String getOwnerRoad() {
        return ownerRoad;
    }

    /**
     * 设置所属街道
     */
    public void setOwnerRoad(String ownerRoad) {
        this.ownerRoad = ownerRoad;
    }

    /**
     * 获取备注
     */
    public String getRemark() {
        return remark;
    }

    /**
     * 设置备注
     */
    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * 获取是否收点（识别状态）
     */
    public boolean getIsSign() {
        // A boolean getter with a get prefix, so bean tools see a property named isSign; it reads
        // false when never set.
        return isSign;
    }

    /**
     * 设置是否收点（识别状态）
     */
    public void setIsSign(boolean isSign) {
        this.isSign = isSign;
    }

    /**
     * 获取是否虚拟点
     */
    public String getIsVirtual() {
        // Text flag whose default is "0", not a boolean, so callers compare strings; it may be
        // null after setIsVirtual(null) or the full constructor.
        return isVirtual;
    }

    public void setIsVirtual(String isVirtual) {
        // No check that the value is "0" or any other expected code.
        this.isVirtual = isVirtual;
    }

    /**
     * 获取更新时间
     */
    public Long getUpdateTime() {
        // Returns null when null was passed to the constructor or setter, and unboxing that result
        // into a long then throws NullPointerException.
        return updateTime;
    }

    /**
     * 设置更新时间
     */
    public void setUpdateTime(Long updateTime) {
        // None of the other setters refresh this value, so it changes only here or in the full
        // constructor. For example, calling setRemark one hour after construction leaves it at the
        // creation time.
        this.updateTime = updateTime;
    }

    /**
     * 获取是否删除
     */
    public boolean getDeleteSign() {
        // Reads false unless set, so a record built with the no-argument constructor counts as not
        // deleted.
        return deleteSign;
    }

    /**
     * 设置是否删除
     */
    public void setDeleteSign(boolean deleteSign) {
        this.deleteSign = deleteSign;
    }

    /**
     * 获取检查人员
     */
    public String getCheckUser() {
        return checkUser;
    }

    /**
     * 设置检查人员
     */
    public void setCheckUser(String checkUser) {
        this.checkUser = checkUser;
    }

    /**
     * 获取探测单位
     */
    public String getDetectUnit() {
        return detectUnit;
    }

    /**
     * 设置探测单位
     */
    public void setDetectUnit(String detectUnit) {
        this.detectUnit = detectUnit;
    }

    /**
     * 获取街道办
     */
    public String getStreetOffice() {
        return streetOffice;
    }

    /**
     * 设置街道办
     */
    public void setStreetOffice(String streetOffice) {
        this.streetOffice = streetOffice;
    }

    /**
     * 获取是否挂网
     */
    public String getIsHandingNet() {
        // Held as text like isVirtual rather than as a boolean; no default is set, so it reads
        // null until assigned.
        return isHandingNet;
    }

    /**
     * 设置是否挂网
     */
    public void setIsHandingNet(String isHandingNet) {
        this.isHandingNet = isHandingNet;
    }

    /**
     * 获取检查井类型
     */
    public String getCheckWellType() {
        return checkWellType;
    }

    /**
     * 设置检查井类型
     */
    public void setCheckWellType(String checkWellType) {
        this.checkWellType = checkWellType;
    }

    /**
     * 获取井内挂牌编号
     */
    public String getWellSignNumber() {
        return wellSignNumber;
    }

    /**
     * 设置井内挂牌编号
     */
    public void setWellSignNumber(String wellSignNumber) {
        this.wellSignNumber = wellSignNumber;
    }

    /**
     * 获取内部检查
     */
    public String getInternalCheck() {
        return internalCheck;
    }

    /**
     * 设置内部检查
     */
    public void setInternalCheck(String internalCheck) {
        this.internalCheck = internalCheck;
    }

    /**
     * 获取外部检查
     */
    public String getVisualCheck() {
        return visualCheck;
    }

    /**
     * 设置外部检查
     */
    public void setVisualCheck(String visualCheck) {
        this.visualCheck = visualCheck;
    }

    /**
     * 获取建构筑物
     */
    public String getBuildingStructure() {
        return buildingStructure;
    }

    /**
     * 设置建构筑物
     */
    public void setBuildingStructure(String buildingStructure) {
        this.buildingStructure = buildingStructure;
    }

    /**
     * 获取排水户
     */
    public String getPsUser() {
        // Read back exactly as stored; no lookup or validation is done against any list of users.
        return psUser;
    }

    /**
     * 设置排水户
     */
    public void setPsUser(String psUser) {
        this.psUser = psUser;
    }

    /**
     * 获取排水类型
     */
    public String getPsType() {
        return psType;
    }

    /**
     * 设置排水类型
     */
    public void setPsType(String psType) {
        this.psType = psType;
    }

    /**
     * 获取配件规格
     */
    public String getPartsSpecification() {
        return partsSpecification;
    }

    /**
     * 设置配件规格
     */
    public void setPartsSpecification(String partsSpecification) {
        this.partsSpecification = partsSpecification;
    }

    /**
     * 获取运行单位代码
     */
    public String getOperationUnit() {
        // Returned as stored; the code is opaque text to this class.
        return operationUnit;
    }

    /**
     * 设置运行单位代码
     */
    public void setOperationUnit(String operationUnit) {
        this.operationUnit = operationUnit;
    }

    /**
     * 获取点位置
     */
    public String getPointLocation() {
        return pointLocation;
    }

    /**
     * 设置点位置
     */
    public void setPointLocation(String pointLocation) {
        this.pointLocation = pointLocation;
    }

    /**
     * 获取项目编号
     */
    public String getProjectNumber() {
        return projectNumber;
    }

    /**
     * 设置项目编号
     */
    public void setProjectNumber(String projectNumber) {
        this.projectNumber = projectNumber;
    }

    /**
     * 获取项目名称
     */
    public String getProjectName() {
        return projectName;
    }

    /**
     * 设置项目名称
     */
    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    /**
     * 获取建设日期
     */
    public Date getBuildingDate() {
        // Returns the stored Date instance itself, so calling a setter on the returned object,
        // such as setTime, changes this entity's value too.
        return buildingDate;
    }

    /**
     * 设置建设日期
     */
    public void setBuildingDate(Date buildingDate) {
        // Keeps the caller's Date reference, so later changes to that object through the caller's
        // own reference show up here.
        this.buildingDate = buildingDate;
    }

    /**
     * 获取调查日期
     */
    public Date getSurveyDate() {
        // Same shared-reference behavior as getBuildingDate, and it may be null.
        return surveyDate;
    }

    /**
     * 设置调查日期
     */
    public void setSurveyDate(Date surveyDate) {
        // Stores the reference as given, with no check that it is ordered against buildingDate or
        // udpateDate.
        this.surveyDate = surveyDate;
    }

    /**
     * 获取更新日期
     */
    public Date getUdpateDate() {
        // A Date held apart from the Long updateTime; neither accessor pair reads or writes the
        // other field.
        return udpateDate;
    }

    /**
     * 设置更新日期
     */
    public void setUdpateDate(Date udpateDate) {
        // Stores the reference without touching updateTime. For example, setting this to a new
        // Date leaves getUpdateTime returning its earlier value.
        this.udpateDate = udpateDate;
    }

}
