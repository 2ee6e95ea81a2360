/*
 * Holds one pipe point record as public String fields plus an untagged boolean, deleteSign. Each
 * String field has a CellColum tag with a Chinese header name and an index from 0 to 36, and each
 * index is used once. The accessors read and write the fields directly with no conversion or
 * check. Because the fields are public, writing a field and calling its setter change the same
 * value. A new instance has every String null except isVirtual, which starts as "0", and
 * deleteSign starts as false. Coordinates, depth and elevation are kept as text, so no numeric
 * format or range is checked.
 */
package com.telviro.shucai.dataexport.entity;

import com.solvotro.jxl.anomotion.CellColum;

/* 
* 管点
*/
public class ExportZHPoint {
	/* 物探点号 */
	@CellColum(headerName = "物探点号" ,index = 0 )
	public String pNumber;
	/* 经度 */
	@CellColum(headerName = "经度" ,index = 1 )
	public String x;
	/* 纬度 */
	@CellColum(headerName = "纬度" ,index = 2 )
	public String y;
	
	/* 管点种类 */
	@CellColum(headerName = "管点种类" ,index = 3 )
	public String pipeType;
	/* 特征点 */
	@CellColum(headerName = "特征点" ,index = 4 )
	public String pointFeature;
	/* 附属物 */
	@CellColum(headerName = "附属物" ,index = 5 )
	public String pointAppentant;
	/* 井盖材质 */
	@CellColum(headerName = "井盖材质" ,index = 6 )
	public String pointMaterial;
	/* 井盖类型 */
	@CellColum(headerName = "井盖类型" ,index = 7 )
	public String pointType;
	/* 井盖规格 */
	@CellColum(headerName = "井盖规格" ,index = 8 )
	public String pointSpecification;
	/* 缺陷类别 */
	@CellColum(headerName = "缺陷类别" ,index = 9 )
	public String defectType;

	/* 缺陷等级 */
	@CellColum(headerName = "缺陷等级" ,index = 10 )
	public String defectLevels;
	
	/* 井底深 */
	@CellColum(headerName = "井底深" ,index = 11 )
	public String pointDepth;
	/* 地面高程 */
	@CellColum(headerName = "地面高程" ,index = 12 )
	public String groundElevation;
	/* 权属单位 */
	@CellColum(headerName = "权属单位" ,index = 13 )
	public String ownerUnit;
	/* 所属道路 */
	@CellColum(headerName = "所属道路" ,index = 14 )
	public String ownerRoad;
	
	
	/* 备注 */
	@CellColum(headerName = "备注" ,index = 15 )
	public String remark;
	
	/* 收点编号 */
	@CellColum(headerName = "收点编号" ,index = 16 )
	public String isSign;
	
	/* 是否是虚拟点 */
	@CellColum(headerName = "是否是虚拟点" ,index = 17 )
	public String isVirtual="0";
	
	/* 检查人员 */
	@CellColum(headerName = "检查人员" ,index = 18 )
	public String checkUser;
	/* 探测单位 */
	@CellColum(headerName = "探测单位" ,index = 19 )
	public String detectUnit;
	
	/* 街道办  */
	@CellColum(headerName = "街道办" ,index = 20 )
	public String streetOffice;
	
	/* 是否挂网 */
	@CellColum(headerName = "是否挂网" ,index = 21 )
	public String isHandingNet;
	
	/* 检查井盖类型 */
	@CellColum(headerName = "检查井盖类型" ,index = 22 )
	public String checkWellType;
	
	/* 井内挂牌编号  */
	@CellColum(headerName = "井内挂牌编号" ,index = 23 )
	public String wellSignNumber;
	
	/* 内部检查   */
	@CellColum(headerName = "内部检查" ,index = 24 )
	public String internalCheck;
	
	/*  外部检查  */
	@CellColum(headerName = "外部检查" ,index = 25 )
	public String visualCheck;
	
	/*  建构筑物    */
	@CellColum(headerName = "建构筑物" ,index = 26 )
	public String buildingStructure;
	
	/*  排水户    */
	@CellColum(headerName = "排水户" ,index = 27 )
	public String psUser;
	
	/*  排水类型    */
	@CellColum(headerName = "排水类型" ,index = 28 )
	public String psType;
	
	/*  配件规格    */
	@CellColum(headerName = "配件规格" ,index = 29 )
	public String partsSpecification;
	
	/*  运行单位代码    */
	@CellColum(headerName = "运行单位代码" ,index = 30 )
	public String operationUnit;
	
	/*  点位置*/
	@CellColum(headerName = "点位置" ,index = 31 )
	public String pointLocation;
	
	/*  项目编号*/
	@CellColum(headerName = "项目编号" ,index = 32 )
	public String projectNumber;
	
	/*  项目名称*/
	@CellColum(headerName = "项目名称" ,index = 33 )
	public String projectName;
	
	/*  建设日期*/
	@CellColum(headerName = "建设日期" ,index = 34 )
	public String buildingDate;
	
	/*  调查日期*/
	@CellColum(headerName = "调查日期" ,index = 35 )
	public String surveyDate;
	
	/*  更新日期*/
	@CellColum(headerName = "更新日期" ,index = 36 )
	public String udpateDate;
	
	/*  是否删除*/
	public boolean deleteSign;

	/**
	 * The lowercase p after "get" keeps the JavaBeans property name equal to the field name
	 * pNumber. A getter spelled getPNumber would give the property name PNumber instead.
	 */
	public String getpNumber() {
		return pNumber;
	}

	public void setpNumber(String pNumber) {
		this.pNumber = pNumber;
	}

	public String getPipeType() {
		return pipeType;
	}

	public void setPipeType(String pipeType) {
		this.pipeType = pipeType;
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

	/**
	 * The field name matches defectType in the line record, but the header text differs: 缺陷类别
	 * here, 缺陷类型 there. Code that matches on header text must treat them as different.
	 */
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

	/**
	 * pointDepth (井底深) and groundElevation (地面高程) are separate strings. Nothing relates or
	 * compares them, so any pair of values is stored as given.
	 */
	public String getPointDepth() {
		return pointDepth;
	}

	public void setPointDepth(String pointDepth) {
		this.pointDepth = pointDepth;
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

	public String getOwnerRoad() {
		return ownerRoad;
	}

	public void setOwnerRoad(String ownerRoad) {
		this.ownerRoad = ownerRoad;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	/**
	 * Returns "0" on a new point because of the field initializer. Passing null to the setter
	 * stores null; the default is not put back.
	 */
	public String getIsVirtual() {
		return isVirtual;
	}

	public void setIsVirtual(String isVirtual) {
		this.isVirtual = isVirtual;
	}

	/**
	 * Because the field is a boolean, the getter uses the "is" prefix, and the bean property is
	 * still named deleteSign. The field has no CellColum tag, so it has no header or index, and it
	 * is false until it is set.
	 */
	public boolean isDeleteSign() {
		return deleteSign;
	}

	public void setDeleteSign(boolean deleteSign) {
		this.deleteSign = deleteSign;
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

	public String getStreetOffice() {
		return streetOffice;
	}

	public void setStreetOffice(String streetOffice) {
		this.streetOffice = streetOffice;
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

	public String getBuildingStructure() {
		return buildingStructure;
	}

	public void setBuildingStructure(String buildingStructure) {
		this.buildingStructure = buildingStructure;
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

	public String getPartsSpecification() {
		return partsSpecification;
	}

	public void setPartsSpecification(String partsSpecification) {
		this.partsSpecification = partsSpecification;
	}

	/**
	 * The operator unit field is named operationUnit here but oprationUnit in the line record.
	 * Code that copies values between the two classes must map these names by hand.
	 */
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
	 * x holds the value under header 经度, index 1, as text. It is returned exactly as set, so
	 * "113.2" and "113.20" count as different values.
	 */
	public String getX() {
		return x;
	}

	public void setX(String x) {
		this.x = x;
	}

	/**
	 * y holds the value under header 纬度, index 2, kept as text in the same way as x, with no range
	 * check.
	 */
	public String getY() {
		return y;
	}

	public void setY(String y) {
		this.y = y;
	}

	/**
	 * isSign is a String holding the value under header 收点编号, index 16. Its accessors use get and
	 * set rather than "is", so its bean property name is isSign.
	 */
	public String getIsSign() {
		return isSign;
	}

	public void setIsSign(String isSign) {
		this.isSign = isSign;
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

	/**
	 * The bean property named by this getter is udpateDate, spelled like the field, for header
	 * 更新日期 at index 36.
	 */
	public String getUdpateDate() {
		return udpateDate;
	}

	public void setUdpateDate(String udpateDate) {
		this.udpateDate = udpateDate;
	}
	
}
