/*
 * Holds one point record as twenty-eight public String fields, each tagged with a CellColum header
 * text and an index from 0 to 27 in declaration order. It shares many fields with ExportJSPoint
 * but not all: it has no survey date, building date or remark. It adds internal and external
 * checks, well cover type, street office, drainage user and type, defect type and level, and
 * checker, and it tags pipeType as a column. All values stay as the caller's text, start as null
 * and pass no checks, and a public field and its setter share the same storage.
 */
package com.telviro.shucai.dataexport.entity;

import com.solvotro.jxl.anomotion.CellColum;

/**
 * 物探点属性
 */
public class ExportPSPoint {
    /**
     * pNumber, x, y and pipeType fill indices 0 to 3, ahead of the point attributes. ExportJSPoint
     * keeps x and y at 14 and 15, so the same field name maps to a different index in each class.
     */
    @CellColum(headerName = "物探点号", index = 0)
    public String pNumber;
    @CellColum(headerName = "经度", index = 1)
    public String x;
    @CellColum(headerName = "纬度", index = 2)
    public String y;
    @CellColum(headerName = "类型", index = 3)
    public String pipeType;
    @CellColum(headerName = "管点种类", index = 4)
    public String isVirtual;
    @CellColum(headerName = "特征点", index = 5)
    public String pointFeature;
    @CellColum(headerName = "附属物", index = 6)
    public String pointAppentant;
    @CellColum(headerName = "是否挂网", index = 7)
    public String isHandingNet;
    @CellColum(headerName = "检查井盖类型", index = 8)
    public String checkWellType;
    @CellColum(headerName = "井内挂牌编号", index = 9)
    public String wellSignNumber;
    /**
     * Here internalCheck and visualCheck at 10 and 11 add to the shift caused by the three leading
     * fields. As a result, pointDepth goes from 7 in ExportJSPoint to 7 + 3 + 2 = 12 here.
     */
    @CellColum(headerName = "内部检查", index = 10)
    public String internalCheck;
    @CellColum(headerName = "外部检查", index = 11)
    public String visualCheck;
    @CellColum(headerName = "井底深", index = 12)
    public String pointDepth;
    @CellColum(headerName = "所属道路", index = 13)
    public String ownerRoad;
    @CellColum(headerName = "井盖材质", index = 14)
    public String pointMaterial;
    /**
     * pointType at 15 and checkWellType at 8 are separate columns with separate setters, so
     * filling one leaves the other null.
     */
    @CellColum(headerName = "井盖类型", index = 15)
    public String pointType;
    @CellColum(headerName = "井盖规格", index = 16)
    public String pointSpecification;
    @CellColum(headerName = "建构筑物", index = 17)
    public String buildingStructure;
    @CellColum(headerName = "街道办", index = 18)
    public String streetOffice;
    @CellColum(headerName = "排水户", index = 19)
    public String psUser;
    @CellColum(headerName = "排水类型", index = 20)
    public String psType;
    @CellColum(headerName = "地面高程", index = 21)
    public String groundElevation;
    /**
     * defectType and defectLevels are free text, so a level such as 2 is stored as the string "2",
     * with no range check.
     */
    @CellColum(headerName = "缺陷类别", index = 22)
    public String defectType;
    @CellColum(headerName = "缺陷等级", index = 23)
    public String defectLevels;
    @CellColum(headerName = "权属单位", index = 24)
    public String ownerUnit;
    @CellColum(headerName = "检查人员", index = 25)
    public String checkUser;
    @CellColum(headerName = "探测单位", index = 26)
    public String detectUnit;
    /**
     * isSign closes the run at index 27. Its accessors come first in the class, before those of
     * pNumber, and that order has no bearing on the indices.
     */
    @CellColum(headerName = "收点编号", index = 27)
    public String isSign;

    public String getIsSign() {
        return isSign;
    }

    public void setIsSign(String isSign) {
        this.isSign = isSign;
    }

    /**
     * The lowercase p lets the JavaBeans naming rule map this pair to a property named pNumber,
     * matching the field, as in ExportJSPoint.
     */
    public String getpNumber() {
        return pNumber;
    }

    public void setpNumber(String pNumber) {
        this.pNumber = pNumber;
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

    public String getPipeType() {
        return pipeType;
    }

    public void setPipeType(String pipeType) {
        this.pipeType = pipeType;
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

    public String getInternalCheck() {
        return internalCheck;
    }

    public void setInternalCheck(String internalCheck) {
        this.internalCheck = internalCheck;
    }

    public String getVisualCheck() {
        return visualCheck;
    }

    public void setVisualCheck(String visualCheck) {
        this.visualCheck = visualCheck;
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

    public String getPointMaterial() {
        return pointMaterial;
    }

    public void setPointMaterial(String pointMaterial) {
        this.pointMaterial = pointMaterial;
    }

    public String getPointType() {
        return pointType;
    }

    public void setPointType(String pointType) {
        this.pointType = pointType;
    }

    public String getPointSpecification() {
        return pointSpecification;
    }

    public void setPointSpecification(String pointSpecification) {
        this.pointSpecification = pointSpecification;
    }

    public String getBuildingStructure() {
        return buildingStructure;
    }

    public void setBuildingStructure(String buildingStructure) {
        this.buildingStructure = buildingStructure;
    }

    public String getStreetOffice() {
        return streetOffice;
    }

    public void setStreetOffice(String streetOffice) {
        this.streetOffice = streetOffice;
    }

    public String getPsUser() {
        return psUser;
    }

    public void setPsUser(String psUser) {
        this.psUser = psUser;
    }

    public String getPsType() {
        return psType;
    }

    public void setPsType(String psType) {
        this.psType = psType;
    }

    public String getGroundElevation() {
        return groundElevation;
    }

    public void setGroundElevation(String groundElevation) {
        this.groundElevation = groundElevation;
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

    public String getOwnerUnit() {
        return ownerUnit;
    }

    public void setOwnerUnit(String ownerUnit) {
        this.ownerUnit = ownerUnit;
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
}
