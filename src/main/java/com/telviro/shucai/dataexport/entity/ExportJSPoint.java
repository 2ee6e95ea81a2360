/*
 * Holds one point record as a flat set of public String fields, twenty-one of them tagged with a
 * CellColum header text and an index from 0 to 20 in declaration order, plus one untagged pipeType
 * field. With no explicit constructor, every field starts as null until the caller sets it. Values
 * are stored exactly as given, with no parsing, trimming or checks, so depths, coordinates and
 * dates stay text in whatever form the caller supplies. Because the fields are public, a direct
 * assignment and the matching setter write the same storage.
 */
package com.telviro.shucai.dataexport.entity;

import com.solvotro.jxl.anomotion.CellColum;

/**
 * 导出点数据结构
 */
public class ExportJSPoint {
    /**
     * The indices form one unbroken run from 0 to 20 with no repeats. Inserting a tagged field
     * mid-list keeps that run only if every later index moves up by one: a new field at index 5
     * pushes checkWellType to 6 and isSign to 21.
     */
    @CellColum(headerName = "物探点号", index = 0)
    public String pNumber;
    @CellColum(headerName = "管点种类", index = 1)
    public String isVirtual;
    @CellColum(headerName = "特征点", index = 2)
    public String pointFeature;
    @CellColum(headerName = "附属物", index = 3)
    public String pointAppentant;
    @CellColum(headerName = "是否挂网", index = 4)
    public String isHandingNet;
    @CellColum(headerName = "检查井盖类型", index = 5)
    public String checkWellType;
    @CellColum(headerName = "井内挂牌编号", index = 6)
    public String wellSignNumber;
    @CellColum(headerName = "井底深", index = 7)
    public String pointDepth;
    @CellColum(headerName = "所属道路", index = 8)
    public String ownerRoad;
    /**
     * surveyDate and buildingDate are plain Strings with no date type or pattern, so whatever text
     * the caller sets, null included, is what the field holds.
     */
    @CellColum(headerName = "调查日期", index = 9)
    public String surveyDate;
    @CellColum(headerName = "建设日期", index = 10)
    public String buildingDate;
    @CellColum(headerName = "井盖材质", index = 11)
    public String pointMaterial;
    @CellColum(headerName = "建构筑物", index = 12)
    public String buildingStructure;
    @CellColum(headerName = "井盖规格", index = 13)
    public String pointSpecification;
    /**
     * Here x and y carry the headers 经度 and 纬度 at indices 14 and 15, while ExportPSPoint puts the
     * same pair at 1 and 2. The two classes therefore do not line up column for column.
     */
    @CellColum(headerName = "经度", index = 14)
    public String x;
    @CellColum(headerName = "纬度", index = 15)
    public String y;
    @CellColum(headerName = "地面高程", index = 16)
    public String groundElevation;
    @CellColum(headerName = "权属单位", index = 17)
    public String ownerUnit;
    @CellColum(headerName = "探测单位", index = 18)
    public String detectUnit;
    @CellColum(headerName = "备注", index = 19)
    public String remark;
    /**
     * isSign, isVirtual and isHandingNet are Strings like the rest, so nothing limits them to two
     * values.
     */
    @CellColum(headerName = "收点编号", index = 20)
    public String isSign;

    // not exported as a column
    public String pipeType;

    /**
     * pipeType keeps its accessors even though it has no CellColum tag. ExportPSPoint tags the
     * same field at index 3.
     */
    public String getPipeType() {
        return pipeType;
    }

    public void setPipeType(String pipeType) {
        this.pipeType = pipeType;
    }

    /**
     * The lowercase p in getpNumber and setpNumber makes the JavaBeans naming rule map them to a
     * property named pNumber, which matches the field. A getter named getPNumber would map to a
     * property named PNumber instead.
     */
    public String getpNumber() {
        return pNumber;
    }

    public void setpNumber(String pNumber) {
        this.pNumber = pNumber;
    }

    public String getIsVirtual() {
        return isVirtual;
    }

    public void setIsVirtual(String isVirtual) {
        this.isVirtual = isVirtual;
    }

    public String getPointFeature() {
        return pointFeature;
    }

    public void setPointFeature(String pointFeature) {
        this.pointFeature = pointFeature;
    }

    public String getPointAppentant() {
        return pointAppentant;
    }

    public void setPointAppentant(String pointAppentant) {
        this.pointAppentant = pointAppentant;
    }

    public String getIsHandingNet() {
        return isHandingNet;
    }

    public void setIsHandingNet(String isHandingNet) {
        this.isHandingNet = isHandingNet;
    }

    public String getCheckWellType() {
        return checkWellType;
    }

    public void setCheckWellType(String checkWellType) {
        this.checkWellType = checkWellType;
    }

    public String getWellSignNumber() {
        return wellSignNumber;
    }

    public void setWellSignNumber(String wellSignNumber) {
        this.wellSignNumber = wellSignNumber;
    }

    public String getPointDepth() {
        return pointDepth;
    }

    public void setPointDepth(String pointDepth) {
        this.pointDepth = pointDepth;
    }

    public String getOwnerRoad() {
        return ownerRoad;
    }

    public void setOwnerRoad(String ownerRoad) {
        this.ownerRoad = ownerRoad;
    }

    public String getSurveyDate() {
        return surveyDate;
    }

    public void setSurveyDate(String surveyDate) {
        this.surveyDate = surveyDate;
    }

    public String getBuildingDate() {
        return buildingDate;
    }

    public void setBuildingDate(String buildingDate) {
        this.buildingDate = buildingDate;
    }

    public String getPointMaterial() {
        return pointMaterial;
    }

    public void setPointMaterial(String pointMaterial) {
        this.pointMaterial = pointMaterial;
    }

    public String getBuildingStructure() {
        return buildingStructure;
    }

    public void setBuildingStructure(String buildingStructure) {
        this.buildingStructure = buildingStructure;
    }

    public String getPointSpecification() {
        return pointSpecification;
    }

    public void setPointSpecification(String pointSpecification) {
        this.pointSpecification = pointSpecification;
    }

    public String getX() {
        return x;
    }

    public void setX(String x) {
        this.x = x;
    }

    public String getY() {
        return y;
    }

    public void setY(String y) {
        this.y = y;
    }

    public String getGroundElevation() {
        return groundElevation;
    }

    public void setGroundElevation(String groundElevation) {
        this.groundElevation = groundElevation;
    }

    public String getOwnerUnit() {
        return ownerUnit;
    }

    public void setOwnerUnit(String ownerUnit) {
        this.ownerUnit = ownerUnit;
    }

    public String getDetectUnit() {
        return detectUnit;
    }

    public void setDetectUnit(String detectUnit) {
        this.detectUnit = detectUnit;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getIsSign() {
        return isSign;
    }

    public void setIsSign(String isSign) {
        this.isSign = isSign;
    }
}
