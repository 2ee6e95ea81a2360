/*
 * Holds one export row of twenty-five String fields, twenty-four of which carry a CellColum header
 * text and a column index from 0 to 23. pipeType is the only field without the annotation. Every
 * field has one plain getter and one setter that read or replace it unchanged.
 */
package com.telviro.shucai.dataexport.entity;

import com.solvotro.jxl.anomotion.CellColum;

/**
 * 电力-点-关联关系名称
 */
public class ExportDLPoint {

    /**
     * Indexes run 0 to 23 in declaration order with no gaps or repeats, so a new annotated field
     * needs index 24 or a shift of every later index.
     */
    @CellColum(headerName="物探点号",index=0)
    public String pNumber;

    /**
     * Despite its name this holds text, not a flag; whatever String is set is returned unchanged.
     */
    @CellColum(headerName = "管点种类", index = 1)
    public String isVirtual;

    @CellColum(headerName = "特征点", index = 2)
    public String pointFeature;

    @CellColum(headerName = "附属物", index = 3)
    public String pointAppentant;

    /**
     * Values at indexes 4 and 13 are text, so a value such as "2.35" keeps its written digits, and
     * no parsing happens here.
     */
    @CellColum(headerName = "井底深", index = 4)
    public String pointDepth;

    @CellColum(headerName = "所属道路", index = 5)
    public String ownerRoad;

    @CellColum(headerName = "调查日期", index = 6)
    public String surveyDate;

    @CellColum(headerName = "建设日期", index = 7)
    public String buildingDate;

    @CellColum(headerName = "井盖材质", index = 8)
    public String pointMaterial;

    @CellColum(headerName = "建构筑物", index = 9)
    public String buildingStructure;

    @CellColum(headerName = "井盖规格", index = 10)
    public String pointSpecification;

    /**
     * x and y take adjacent indexes 11 and 12. Being Strings, they keep the exact text that was
     * set rather than a rounded number.
     */
    @CellColum(headerName = "经度", index = 11)
    public String x;

    @CellColum(headerName = "纬度", index = 12)
    public String y;

    @CellColum(headerName = "地面高程", index = 13)
    public String groundElevation;

    @CellColum(headerName = "配件规格", index = 14)
    public String partsSpecification;

    @CellColum(headerName = "运行单位代码", index = 15)
    public String operationUnit;

    @CellColum(headerName = "点位置", index = 16)
    public String pointLocation;

    /**
     * Shares its header text with ExportDLLine's index 19 field and keeps the same accessor
     * spelling, getUdpateDate.
     */
    @CellColum(headerName = "更新日期", index = 17)
    public String udpateDate;

    /**
     * The header text matches ExportDLLine's unitCode at index 11; here it is held as ownerUnit at
     * index 18.
     */
    @CellColum(headerName = "权属单位", index = 18)
    public String ownerUnit;

    /**
     * detectUnit, projectNumber and projectName sit at 19 to 21 here and at 25 to 27 in
     * ExportDLLine.
     */
    @CellColum(headerName = "探测单位", index = 19)
    public String detectUnit;

    @CellColum(headerName = "项目编号", index = 20)
    public String projectNumber;

    @CellColum(headerName = "项目名称", index = 21)
    public String projectName;

    @CellColum(headerName = "备注", index = 22)
    public String remark;

    /**
     * Index 23 is the last annotated position; any field added after it starts at 24.
     */
    @CellColum(headerName = "收点编号", index = 23)
    public String isSign;

    /**
     * With no CellColum annotation, pipeType carries no header text or index and is reachable only
     * through the field or its accessors.
     */
    public String pipeType;

    /**
     * The isSign and pipeType accessors come first although their fields are declared last, so
     * accessor order does not follow index order.
     */
    public String getIsSign() {
        return isSign;
    }

    public void setIsSign(String isSign) {
        this.isSign = isSign;
    }

    public String getPipeType() {
        return pipeType;
    }

    public void setPipeType(String pipeType) {
        this.pipeType = pipeType;
    }

    /**
     * The accessor names keep the field's lowercase p, getpNumber and setpNumber, so any lookup by
     * accessor name must match that spelling.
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

    /**
     * getX and setX only read and replace x; like every accessor here, they do no null check or
     * trimming.
     */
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

    public String getPartsSpecification() {
        return partsSpecification;
    }

    public void setPartsSpecification(String partsSpecification) {
        this.partsSpecification = partsSpecification;
    }

    public String getOperationUnit() {
        return operationUnit;
    }

    public void setOperationUnit(String operationUnit) {
        this.operationUnit = operationUnit;
    }

    public String getPointLocation() {
        return pointLocation;
    }

    public void setPointLocation(String pointLocation) {
        this.pointLocation = pointLocation;
    }

    public String getUdpateDate() {
        return udpateDate;
    }

    public void setUdpateDate(String udpateDate) {
        this.udpateDate = udpateDate;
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
     * The remark pair closes the class; each of the twenty-five fields has exactly one getter and
     * one setter.
     */
    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
