/*
 * Holds one pipe point record as nineteen public String fields, eighteen of them tagged with
 * CellColum header labels and column indices 0 through 17, with no gaps and no repeats. pipeType
 * is the exception: it has accessors but no annotation, so it carries a value alongside the tagged
 * columns without a header or index of its own. The getters and setters read and write the public
 * fields directly and check nothing, so dates, coordinates and depths stay as the caller's text.
 * The fields, headers and indices match ExportRQPoint one for one.
 */
package com.telviro.shucai.dataexport.entity;

import com.solvotro.jxl.anomotion.CellColum;

public class ExportRLPoint {

	@CellColum(headerName = "物探点号", index = 0)
	public String pNumber;// 物探点号

	@CellColum(headerName = "管点种类", index = 1)
	public String isVirtual;// 是否点
	/**
	 * Because pipeType has no CellColum annotation, pointFeature takes index 2 directly after
	 * isVirtual at index 1, and no index is skipped.
	 */
	public String pipeType;
	@CellColum(headerName = "特征点", index = 2)
	public String pointFeature;// 点的特征

	@CellColum(headerName = "附属物", index = 3)
	public String pointAppentant;
	@CellColum(headerName = "井底深", index = 4)
	public String pointDepth;
	@CellColum(headerName = "所属道路", index = 5)
	public String ownerRoad;
	/**
	 * surveyDate and buildingDate are Strings, so no date format is enforced here; any text,
	 * including null or an empty string, is stored and returned unchanged.
	 */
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
	 * The coordinates sit at indices 11 and 12 under the headers 经度 and 纬度, while
	 * ExportPointDataEntity heads its x and y columns differently; both classes keep the values as
	 * text without rounding.
	 */
	@CellColum(headerName = "经度", index = 11)
	public String x;
	@CellColum(headerName = "纬度", index = 12)
	public String y;
	@CellColum(headerName = "地面高程", index = 13)
	public String groundElevation;
	@CellColum(headerName = "权属单位", index = 14)
	public String ownerUnit;
	@CellColum(headerName = "探测单位", index = 15)
	public String detectUnit;
	@CellColum(headerName = "备注", index = 16)
	public String remark;
	/**
	 * isSign takes the last index, 17, after remark; a new column would take 18 to keep the
	 * sequence free of repeats.
	 */
	@CellColum(headerName = "收点编号", index = 17)
	public String isSign;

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
	 * getpNumber and setpNumber keep a lowercase p after get and set, so JavaBeans introspection
	 * derives the property name pNumber from them, matching the field name.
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
