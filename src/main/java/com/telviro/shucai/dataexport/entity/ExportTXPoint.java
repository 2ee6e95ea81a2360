/*
 * Holds one exported point record as public String fields, with each field but one tagged through
 * CellColum with a header label and a column index. Most fields have a plain getter and setter
 * pair, and neither path converts or validates the value, so whatever text is set is exactly what
 * is read back.
 */
package com.telviro.shucai.dataexport.entity;

import com.solvotro.jxl.anomotion.CellColum;

public class ExportTXPoint {

    /**
     * The 18 annotated fields use each index from 0 to 17 exactly once; pNumber at index 0 has no
     * accessors in this class, so it is read and written only through its public field.
     */
    @CellColum(headerName = "物探点号",index = 0)
    public String pNumber;
    /**
     * This field is declared early but appears at index 17, after the remark column at 16.
     */
    @CellColum(headerName = "收点编号",index = 17)
    public String isSign;
    @CellColum(headerName = "管点种类",index = 1)
    public String isVirtual;
    @CellColum(headerName = "特征点",index = 2)
    public String pointFeature;
    @CellColum(headerName = "附属物",index = 3)
    public String pointAppentant;
    @CellColum(headerName = "井底深",index = 4)
    public String pointDepth;
    @CellColum(headerName = "所属道路",index = 5)
    public String ownerRoad;
    /**
     * surveyDate and buildingDate are Strings with no date parsing, so their format depends
     * entirely on the text the caller stores.
     */
    @CellColum(headerName = "调查日期",index = 6)
    public String surveyDate;
    @CellColum(headerName = "建设日期",index = 7)
    public String buildingDate;
    @CellColum(headerName = "井盖材质",index = 8)
    public String pointMaterial;
    @CellColum(headerName = "建构筑物",index = 9)
    public String buildingStructure;
    @CellColum(headerName = "井盖规格",index = 10)
    public String pointSpecification;

    /**
     * x and y sit under the longitude and latitude headers as Strings, so coordinate precision is
     * whatever text is stored; for example, "120.1234567" keeps all seven decimals.
     */
    @CellColum(headerName = "经度",index = 11)
    public String x;
    @CellColum(headerName = "纬度",index = 12)
    public String y;
    /**
     * groundElevation, like the coordinates, is kept as text, so an empty string and a numeric
     * value are both accepted unchanged.
     */
    @CellColum(headerName = "地面高程",index = 13)
    public String groundElevation;
    @CellColum(headerName = "权属单位",index = 14)
    public String ownerUnit;
    @CellColum(headerName = "探测单位",index = 15)
    public String detectUnit;
    @CellColum(headerName = "备注",index = 16)
    public String remark;

    /**
     * pipeType carries no CellColum annotation, unlike every other field, so it has no header
     * label or column index and travels alongside the tagged columns.
     */
    public String pipeType;

    /**
     * isSign's accessors are listed first although its column index, 17, is the last one used.
     */
    public String getIsSign() {
        return isSign;
    }

    public void setIsSign(String isSign) {
        this.isSign = isSign;
    }

    /**
     * The pipeType setter comes before its getter, reversing the getter-first order used
     * elsewhere; both simply assign or return the field.
     */
    public void setPipeType(String pipeType) {
        this.pipeType = pipeType;
    }

    public String getPipeType() {
        return pipeType;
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
}
