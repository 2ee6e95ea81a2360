/*
 * Describes one pipe segment record as twenty-one public String fields, each tagged with a
 * CellColum header text and an index from 0 to 20 in declaration order. Start and end point
 * numbers, depths and streets come in pairs. The other fields cover category, video number, burial
 * type, length, diameter, material, ownership, dates, street office, road, checker, detecting
 * unit, type and remark. Values are held as given, with no conversion or validation, and each
 * starts as null. A public field and its setter write the same storage.
 */
package com.telviro.shucai.dataexport.entity;

import com.solvotro.jxl.anomotion.CellColum;

/**
 * 物探线属性
 */
public class ExportPSLine {
    /**
     * lineSort at index 0 and pipeType at index 19 are separate columns, so setting one leaves the
     * other unchanged.
     */
    @CellColum(headerName = "管线种类", index = 0)
    public String lineSort;
    @CellColum(headerName = "起点号", index = 1)
    public String startNumber;
    @CellColum(headerName = "终点号", index = 2)
    public String endNumber;
    /**
     * videoNumber at index 3 sits between the end point number and the depths. That puts
     * startDepth and endDepth at 4 and 5 here, not at 2 and 3 as in ExportLineDataEntity.
     */
    @CellColum(headerName = "录像编号", index = 3)
    public String videoNumber;
    @CellColum(headerName = "起点埋深", index = 4)
    public String startDepth;
    @CellColum(headerName = "终点埋深", index = 5)
    public String endDepth;
    @CellColum(headerName = "埋设类型", index = 6)
    public String inbuiltType;
    /**
     * lineLength is a String, so any length is stored as set. Nothing derives it from the two ends
     * or checks that it is positive.
     */
    @CellColum(headerName = "管线长度", index = 7)
    public String lineLength;
    @CellColum(headerName = "管径", index = 8)
    public String lineDiameter;
    @CellColum(headerName = "材质", index = 9)
    public String lineTexture;
    /**
     * unitCode and roadNameCode hold whatever text the caller sets, whether a code or a name,
     * because neither field is checked.
     */
    @CellColum(headerName = "权属单位", index = 10)
    public String unitCode;
    /**
     * buildingDate and surveyDate are plain text with no date pattern enforced, matching the
     * same-named fields of ExportJSPoint.
     */
    @CellColum(headerName = "建设日期", index = 11)
    public String buildingDate;
    @CellColum(headerName = "调查日期", index = 12)
    public String surveyDate;
    @CellColum(headerName = "街道办", index = 13)
    public String streetOffice;
    @CellColum(headerName = "所在道路", index = 14)
    public String roadNameCode;
    @CellColum(headerName = "起始道路", index = 15)
    public String startStreet;
    @CellColum(headerName = "终止道路", index = 16)
    public String endStreet;
    @CellColum(headerName = "检查人员", index = 17)
    public String checkUser;
    @CellColum(headerName = "探测单位", index = 18)
    public String detectUnit;
    /**
     * pipeType is tagged here at index 19. ExportPSPoint tags it at 3, and ExportJSPoint leaves it
     * untagged, so the same name sits at a different position in each record.
     */
    @CellColum(headerName = "类型", index = 19)
    public String pipeType;
    @CellColum(headerName = "备注", index = 20)
    public String remark;

    /**
     * The accessors are listed in a different order from the fields, starting with pipeType. Their
     * order is unrelated to the index values on the fields.
     */
    public String getPipeType() {
        return pipeType;
    }

    public void setPipeType(String pipeType) {
        this.pipeType = pipeType;
    }

    public String getLineSort() {
        return lineSort;
    }

    public void setLineSort(String lineSort) {
        this.lineSort = lineSort;
    }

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

    public String getVideoNumber() {
        return videoNumber;
    }

    public void setVideoNumber(String videoNumber) {
        this.videoNumber = videoNumber;
    }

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

    public String getInbuiltType() {
        return inbuiltType;
    }

    public void setInbuiltType(String inbuiltType) {
        this.inbuiltType = inbuiltType;
    }

    public String getLineLength() {
        return lineLength;
    }

    public void setLineLength(String lineLength) {
        this.lineLength = lineLength;
    }

    public String getLineDiameter() {
        return lineDiameter;
    }

    public void setLineDiameter(String lineDiameter) {
        this.lineDiameter = lineDiameter;
    }

    public String getLineTexture() {
        return lineTexture;
    }

    public void setLineTexture(String lineTexture) {
        this.lineTexture = lineTexture;
    }

    public String getUnitCode() {
        return unitCode;
    }

    public void setUnitCode(String unitCode) {
        this.unitCode = unitCode;
    }

    public String getBuildingDate() {
        return buildingDate;
    }

    public void setBuildingDate(String buildingDate) {
        this.buildingDate = buildingDate;
    }

    public String getSurveyDate() {
        return surveyDate;
    }

    public void setSurveyDate(String surveyDate) {
        this.surveyDate = surveyDate;
    }

    public String getStreetOffice() {
        return streetOffice;
    }

    public void setStreetOffice(String streetOffice) {
        this.streetOffice = streetOffice;
    }

    public String getRoadNameCode() {
        return roadNameCode;
    }

    public void setRoadNameCode(String roadNameCode) {
        this.roadNameCode = roadNameCode;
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

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
