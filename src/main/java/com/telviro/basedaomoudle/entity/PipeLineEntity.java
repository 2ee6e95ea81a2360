/*
 * Holds one pipeline segment record as a plain mutable bean: private fields, each read and written
 * through its own getter and setter, plus a no-argument constructor, an all-fields constructor and
 * a shallow clone. Every instance field except pid carries a CellColum annotation whose headerName
 * mostly repeats the Chinese label in the comment above it. Most depths, sizes and counts are kept
 * as unparsed strings; only the Date fields, updateTime (Long) and isCommon (Boolean) use other
 * types. No method checks or converts anything, so values come back exactly as they were stored.
 */
package com.telviro.basedaomoudle.entity;

import com.solvotro.jxl.anomotion.CellColum;

import java.io.Serializable;
import java.util.Date;

/**
 * Cloneable lets clone() below call Object.clone without it throwing. Serializable lets instances
 * be written with Java serialization, which covers every non-transient field, including the
 * contents of the Date fields.
 */
public class PipeLineEntity implements Serializable,Cloneable {
    /**
     * Java serialization compares this value when reading, so changing it makes instances
     * serialized under the old value unreadable.
     */
    public static final long serialVersionUID = 1L;
    /**
     * The only instance field without a CellColum annotation; it is set through the constructor or
     * setPid, and a clone starts with the same pid.
     */
    private String pid;

    /* 起点号 */
    @CellColum(headerName = "起点号")
    private String startNumber;

    /* 终点号 */
    @CellColum(headerName = "终点号")
    private String endNumber;

    /* 管线种类 */
    @CellColum(headerName = "管线种类")
    private String lineSort;

    /* 起点埋深 */
    @CellColum(headerName = "起点埋深")
    private String startDepth;

    /* 终点埋深 */
    @CellColum(headerName = "终点埋深")
    private String endDepth;

    /* 流向 */
    @CellColum(headerName = "流向")
    private String flowDirection = "0";

    /* 材质 */
    @CellColum(headerName = "材质")
    private String lineTexture;

    /* 缺陷类型 */
    @CellColum(headerName = "缺陷类型")
    private String defectType;

    /* 缺陷等级 */
    @CellColum(headerName = "缺陷等级")
    private String defectLevels;

    /* 埋设类型 */
    @CellColum(headerName = "埋设类型")
    private String inbuiltType;

    /* 管径 */
    @CellColum(headerName = "管径")
    private String lineDiameter;

    /* 建设年代 */
    @CellColum(headerName = "建设年代")
    private String buildYear;

    /* 管线权属单位代码 */
    @CellColum(headerName = "管线权属单位代码")
    private String unitCode;

    /* 线型 */
    @CellColum(headerName = "线型")
    private String lineType;

    /* 压力 */
    @CellColum(headerName = "压力")
    private String presure;

    /* 电缆条数 */
    @CellColum(headerName = "电缆条数")
    private String cableCount;

    /* 电压值 */
    @CellColum(headerName = "电压值")
    private String voltage;

    /* 电力线路名称 */
    @CellColum(headerName = "电力线路名称")
    private String cableLineName;

    /* 管块或套管总孔数 */
    @CellColum(headerName = "管块或套管总孔数")
    private String holeCount;

    /* 已用孔数 */
    @CellColum(headerName = "已用孔数")
    private String useHoleCount;

    /* 本权属占用孔数 */
    @CellColum(headerName = "本权属占用孔数")
    private String useBelongHoleCount;

    /* 是否共管 */
    @CellColum(headerName = "是否共管")
    private Boolean isCommon = false;

    /* 套管尺寸 */
    @CellColum(headerName = "套管尺寸")
    private String drivepipeSzie;

    /* 路名代码 */
    @CellColum(headerName = "路名代码")
    private String roadNameCode;

    /* 备注 */
    @CellColum(headerName = "备注")
    private String remark;

    /* 是否是虚拟线 */
    @CellColum(headerName = "是否是虚拟线")
    private String isVirtual;


    /**
     * Unlike the other annotated fields, its headerName is the Java field name rather than a
     * Chinese label; it is a Long and is separate from the Date field udpateDate.
     */
    @CellColum(headerName = "updateTime")
    private Long updateTime;

    /* 管线长度 */
    @CellColum(headerName = "管线长度")
    private String lineLength;

    /* 建设日期 */
    @CellColum(headerName = "建设日期")
    private Date buildingDate;
    /* 调查日期 */
    @CellColum(headerName = "调查日期")
    private Date surveyDate;

    /* 街道办 */
    @CellColum(headerName = "街道办")
    private String streetOffice;
    /* 起始道路 */
    @CellColum(headerName = "起始道路")
    private String startStreet;
    /* 终止道路 */
    @CellColum(headerName = "终止道路")
    private String endStreet;
    /* 检查人员 */
    @CellColum(headerName = "检查人员")
    private String checkUser;
    /* 探测单位 */
    @CellColum(headerName = "探测单位")
    private String detectUnit;
    /* 保护材质 */
    @CellColum(headerName = "保护材质")
    private String protectTexture;
    /* 孔排列 */
    @CellColum(headerName = "孔排列")
    private String holeArrange;
    /* 光缆位置 */
    @CellColum(headerName = "光缆位置")
    private String opticalCableLocation;
    /* 电缆位置 */
    @CellColum(headerName = "电缆位置")
    private String cableLocation;
    /* 光缆孔数 */
    @CellColum(headerName = "光缆孔数")
    private String opticalCableHoleCount;
    /* 载体名称 */
    @CellColum(headerName = "载体名称")
    private String carrierName;
    /* 录像编号 */
    @CellColum(headerName = "录像编号")
    private String videoNumber;
    /* 孔径 */
    @CellColum(headerName = "孔径")
    private String apertureSize;


    /* 更新日期 */
    @CellColum(headerName = "更新日期")
    private Date udpateDate;
    /* 材质使用寿命 */
    @CellColum(headerName = "材质使用寿命")
    private String textureUseTime;
    /* 运营单位 */
    @CellColum(headerName = "运营单位")
    private String oprationUnit;
    /* 项目编号 */
    @CellColum(headerName = "项目编号")
    private String projectNumber;
    /* 项目名称 */
    @CellColum(headerName = "项目名称")
    private String projectName;

    /**
     * Leaves each field at its initializer: flowDirection is "0", isCommon is false and every
     * other field is null until a setter fills it.
     */
    public PipeLineEntity(){}

    /**
     * Assigns each argument straight to its field with no checks, so null or any text is stored as
     * given. The parameter order does not follow the field order: flowDirection comes after
     * roadNameCode, and isCommon after isVirtual. Because most parameters are String, swapped
     * arguments still compile, so check each position against this list when calling it.
     */
    public PipeLineEntity(String pid, String startNumber, String endNumber, String lineSort, String startDepth, String endDepth, String lineTexture, String defectType, String defectLevels, String inbuiltType, String lineDiameter, String buildYear, String unitCode, String lineType, String presure, String cableCount, String voltage, String cableLineName, String holeCount, String useHoleCount, String useBelongHoleCount, String drivepipeSzie, String roadNameCode, String flowDirection, String remark, String isVirtual, Boolean isCommon, Long updateTime, String lineLength, Date buildingDate, Date surveyDate, String streetOffice, String startStreet, String endStreet, String checkUser, String detectUnit,
                          String protectTexture, String holeArrange, String opticalCableLocation, String cableLocation, String opticalCableHoleCount, String carrierName, String videoNumber, String apertureSize, Date udpateDate, String textureUseTime, String oprationUnit, String projectNumber, String projectName) {
        this.pid = pid;
        this.startNumber = startNumber;
        this.endNumber = endNumber;
        this.lineSort = lineSort;
        this.startDepth = startDepth;
        this.endDepth = endDepth;
        this.lineTexture = lineTexture;
        this.defectType = defectType;
        this.defectLevels = defectLevels;
        this.inbuiltType = inbuiltType;
        this.lineDiameter = lineDiameter;
        this.buildYear = buildYear;
        this.unitCode = unitCode;
        this.lineType = lineType;
        this.presure = presure;
        this.cableCount = cableCount;
        this.voltage = voltage;
        this.cableLineName = cableLineName;
        this.holeCount = holeCount;
        this.useHoleCount = useHoleCount;
        this.useBelongHoleCount = useBelongHoleCount;
        this.drivepipeSzie = drivepipeSzie;
        this.roadNameCode = roadNameCode;
        // This overwrites the "0" initializer, so an object built here has no default flow
        // direction and holds null if null is passed.
        this.flowDirection = flowDirection;
        this.remark = remark;
        this.isVirtual = isVirtual;
        // A null argument leaves isCommon null, so getIsCommon() can return null for objects built
        // this way even though the field starts as false.
        this.isCommon = isCommon;
        // Boxed Long, so null is accepted and stored.
        this.updateTime = updateTime;
        this.lineLength = lineLength;
        // The Date arguments are kept by reference, so later changes the caller makes to those
        // Date objects show through this entity.
        this.buildingDate = buildingDate;
        this.surveyDate = surveyDate;
        this.streetOffice = streetOffice;
        this.startStreet = startStreet;
        this.endStreet = endStreet;
        this.checkUser = checkUser;
        this.detectUnit = detectUnit;
        this.protectTexture = protectTexture;
        this.holeArrange = holeArrange;
        this.opticalCableLocation = opticalCableLocation;
        this.cableLocation = cableLocation;
        this.opticalCableHoleCount = opticalCableHoleCount;
        this.carrierName = carrierName;
        this.videoNumber = videoNumber;
        this.apertureSize = apertureSize;


        this.udpateDate = udpateDate;
        this.textureUseTime = textureUseTime;
        this.oprationUnit = oprationUnit;
        this.projectNumber = projectNumber;
        this.projectName = projectName;
    }

    /**
     * Returns a field-by-field copy made by Object.clone. Strings, the Long and the Boolean cannot
     * be changed, so sharing them has no visible effect. The Date fields, however, point to the
     * same Date objects in both copies: calling setTime on one copy's buildingDate, surveyDate or
     * udpateDate also changes the other copy.
     */
    @Override
    public PipeLineEntity clone() {
        // Starts as null so that, if the catch branch runs, the method returns null instead of a
        // copy.
        PipeLineEntity o = null;
        try {
            // The cast holds because Object.clone returns an instance of the same runtime class,
            // which for a subclass is the subclass.
            o = (PipeLineEntity) super.clone();
        } catch (CloneNotSupportedException e) {
            // Object.clone throws this only for classes that do not implement Cloneable. This
            // class does, so the branch is not expected to run; if it did, it would only print the
            // trace and leave o null.
            e.printStackTrace();
        }
        return o;
    }

    public String getPid() {
        return pid;
    }

    /**
     * Changing pid on a clone does not affect the original, because the field itself is copied and
     * Strings cannot be changed.
     */
    public void setPid(String pid) {
        this.pid = pid;
    }

    /**
     * startNumber and endNumber are independent strings; nothing here ties them to pid or checks
     * that they differ.
     */
    public String getStartNumber() {
        return startNumber;
    }

    public void setStartNumber(String startNumber) {
        this.startNumber = startNumber;
    }

    public String getEndNumber() {
        return endNumber;
    }

    public void setEndNumber(String endNumber) {
        this.endNumber = endNumber;
    }

    public String getLineSort() {
        return lineSort;
    }

    public void setLineSort(String lineSort) {
        this.lineSort = lineSort;
    }

    /**
     * Returns the depth as the stored text. Callers that need a number must parse it themselves
     * and handle null or non-numeric text.
     */
    public String getStartDepth() {
        return startDepth;
    }

    public void setStartDepth(String startDepth) {
        this.startDepth = startDepth;
    }

    public String getEndDepth() {
        return endDepth;
    }

    public void setEndDepth(String endDepth) {
        this.endDepth = endDepth;
    }

    public String getLineTexture() {
        return lineTexture;
    }

    public void setLineTexture(String lineTexture) {
        this.lineTexture = lineTexture;
    }

    public String getDefectType() {
        return defectType;
    }

    public void setDefectType(String defectType) {
        this.defectType = defectType;
    }

    public String getDefectLevels() {
        return defectLevels;
    }

    public void setDefectLevels(String defectLevels) {
        this.defectLevels = defectLevels;
    }

    public String getInbuiltType() {
        return inbuiltType;
    }

    public void setInbuiltType(String inbuiltType) {
        this.inbuiltType = inbuiltType;
    }

    /**
     * The diameter is text as well, so the same parsing and null rules apply as for the depths.
     */
    public String getLineDiameter() {
        return lineDiameter;
    }

    public void setLineDiameter(String lineDiameter) {
        this.lineDiameter = lineDiameter;
    }

    public String getBuildYear() {
        return buildYear;
    }

    public void setBuildYear(String buildYear) {
        this.buildYear = buildYear;
    }

    public String getUnitCode() {
        return unitCode;
    }

    public void setUnitCode(String unitCode) {
        this.unitCode = unitCode;
    }

    public String getLineType() {
        return lineType;
    }

    public void setLineType(String lineType) {
        this.lineType = lineType;
    }

    public String getPresure() {
        return presure;
    }

    public void setPresure(String presure) {
        this.presure = presure;
    }

    public String getCableCount() {
        return cableCount;
    }

    public void setCableCount(String cableCount) {
        this.cableCount = cableCount;
    }

    public String getVoltage() {
        return voltage;
    }

    public void setVoltage(String voltage) {
        this.voltage = voltage;
    }

    public String getCableLineName() {
        return cableLineName;
    }

    public void setCableLineName(String cableLineName) {
        this.cableLineName = cableLineName;
    }

    /**
     * holeCount, useHoleCount and useBelongHoleCount are separate strings, and nothing here checks
     * that the used counts stay within the total.
     */
    public String getHoleCount() {
        return holeCount;
    }

    public void setHoleCount(String holeCount) {
        this.holeCount = holeCount;
    }

    public String getUseHoleCount() {
        return useHoleCount;
    }

    public void setUseHoleCount(String useHoleCount) {
        this.useHoleCount = useHoleCount;
    }

    public String getUseBelongHoleCount() {
        return useBelongHoleCount;
    }

    public void setUseBelongHoleCount(String useBelongHoleCount) {
        this.useBelongHoleCount = useBelongHoleCount;
    }

    public String getDrivepipeSzie() {
        return drivepipeSzie;
    }

    public void setDrivepipeSzie(String drivepipeSzie) {
        this.drivepipeSzie = drivepipeSzie;
    }

    public String getRoadNameCode() {
        return roadNameCode;
    }

    public void setRoadNameCode(String roadNameCode) {
        this.roadNameCode = roadNameCode;
    }

    /**
     * Returns "0" for an object made with the no-argument constructor until setFlowDirection is
     * called; this class defines and checks no other values.
     */
    public String getFlowDirection() {
        return flowDirection;
    }

    /**
     * Any text, or null, is accepted.
     */
    public void setFlowDirection(String flowDirection) {
        this.flowDirection = flowDirection;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * A String here, unlike the primitive boolean isVirtual in PipeLineTemplateEntity, so any text
     * or null may be stored and callers must interpret it themselves.
     */
    public String getIsVirtual() {
        return isVirtual;
    }

    public void setIsVirtual(String isVirtual) {
        this.isVirtual = isVirtual;
    }

    /**
     * May return null; unboxing it to long, for example in arithmetic, then throws
     * NullPointerException.
     */
    public Long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Long updateTime) {
        this.updateTime = updateTime;
    }

    public String getLineLength() {
        return lineLength;
    }

    public void setLineLength(String lineLength) {
        this.lineLength = lineLength;
    }

    /**
     * Returns the stored Date itself, not a copy, so mutating it changes this entity and any clone
     * that shares it.
     */
    public Date getBuildingDate() {
        return buildingDate;
    }

    /**
     * Keeps the caller's Date object, so later changes to it are seen here.
     */
    public void setBuildingDate(Date buildingDate) {
        this.buildingDate = buildingDate;
    }

    public Date getSurveyDate() {
        return surveyDate;
    }

    public void setSurveyDate(Date surveyDate) {
        this.surveyDate = surveyDate;
    }

    public String getStreetOffice() {
        return streetOffice;
    }

    public void setStreetOffice(String streetOffice) {
        this.streetOffice = streetOffice;
    }

    public String getStartStreet() {
        return startStreet;
    }

    public void setStartStreet(String startStreet) {
        this.startStreet = startStreet;
    }

    public String getEndStreet() {
        return endStreet;
    }

    public void setEndStreet(String endStreet) {
        this.endStreet = endStreet;
    }

    public String getCheckUser() {
        return checkUser;
    }

    public void setCheckUser(String checkUser) {
        this.checkUser = checkUser;
    }

    public String getDetectUnit() {
        return detectUnit;
    }

    public void setDetectUnit(String detectUnit) {
        this.detectUnit = detectUnit;
    }

    public String getProtectTexture() {
        return protectTexture;
    }

    public void setProtectTexture(String protectTexture) {
        this.protectTexture = protectTexture;
    }

    public String getHoleArrange() {
        return holeArrange;
    }

    public void setHoleArrange(String holeArrange) {
        this.holeArrange = holeArrange;
    }

    public String getOpticalCableLocation() {
        return opticalCableLocation;
    }

    public void setOpticalCableLocation(String opticalCableLocation) {
        this.opticalCableLocation = opticalCableLocation;
    }

    public String getCableLocation() {
        return cableLocation;
    }

    public void setCableLocation(String cableLocation) {
        this.cableLocation = cableLocation;
    }

    public String getOpticalCableHoleCount() {
        return opticalCableHoleCount;
    }

    public void setOpticalCableHoleCount(String opticalCableHoleCount) {
        this.opticalCableHoleCount = opticalCableHoleCount;
    }

    public String getCarrierName() {
        return carrierName;
    }

    public void setCarrierName(String carrierName) {
        this.carrierName = carrierName;
    }

    public String getVideoNumber() {
        return videoNumber;
    }

    public void setVideoNumber(String videoNumber) {
        this.videoNumber = videoNumber;
    }

    public String getApertureSize() {
        return apertureSize;
    }

    public void setApertureSize(String apertureSize) {
        this.apertureSize = apertureSize;
    }

    /**
     * Independent of updateTime; setting one never updates the other.
     */
    public Date getUdpateDate() {
        return udpateDate;
    }

    public void setUdpateDate(Date udpateDate) {
        this.udpateDate = udpateDate;
    }

    public String getTextureUseTime() {
        return textureUseTime;
    }

    public void setTextureUseTime(String textureUseTime) {
        this.textureUseTime = textureUseTime;
    }

    public String getOprationUnit() {
        return oprationUnit;
    }

    public void setOprationUnit(String oprationUnit) {
        this.oprationUnit = oprationUnit;
    }

    public String getProjectNumber() {
        return projectNumber;
    }

    public void setProjectNumber(String projectNumber) {
        this.projectNumber = projectNumber;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    /**
     * Returns a Boolean that is null if null was passed to the constructor or to setIsCommon; a
     * condition such as if (e.getIsCommon()) then throws NullPointerException on unboxing.
     */
    public Boolean getIsCommon() {
        return isCommon;
    }

    /**
     * Null is accepted and replaces the false default.
     */
    public void setIsCommon(Boolean isCommon) {
        this.isCommon = isCommon;
    }

}
