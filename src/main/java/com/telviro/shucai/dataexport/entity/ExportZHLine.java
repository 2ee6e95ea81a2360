/*
 * Holds one pipeline line record as public String fields, running from a start point number to an
 * end point number. Most fields carry a CellColum tag that pairs a Chinese header name with an
 * index. The only state is these fields. Each getter and setter reads or writes one field
 * directly, with no conversion, check or side effect. Because the fields are public, writing a
 * field directly and calling its setter change the same value, and no call order is needed. A new
 * instance has every field null except flowDirection, which starts as "0".
 */
package com.telviro.shucai.dataexport.entity;

import com.solvotro.jxl.anomotion.CellColum;

/**
 * Each CellColum index appears once: they run from 0 to 27 and then from 29 to 46, and no field
 * carries 28. No headerName text is repeated within the class. A new tagged field needs an index
 * that none of these uses.
 */
public class ExportZHLine {
	/* 起点号 */
	@CellColum(headerName = "起点号", index = 0)
	public String startNumber;

	/* 终点号 */
	@CellColum(headerName = "终点号", index = 1)
	public String endNumber;

	/* 起点埋深 */
	@CellColum(headerName = "起点埋深", index = 2)
	public String startDepth;

	/* 终点埋深 */
	@CellColum(headerName = "终点埋深", index = 3)
	public String endDepth;

	/* 埋设类型 */
	@CellColum(headerName = "埋设类型", index = 4)
	public String inbuiltType;

	/* 管径 */
	@CellColum(headerName = "管径", index = 5)
	public String lineDiameter;

	/* 材质 */
	@CellColum(headerName = "材质", index = 6)
	public String lineTexture;

	/* 压力 */
	@CellColum(headerName = "压力", index = 7)
	public String presure;

	/* 载体名称 */
	@CellColum(headerName = "载体名称", index = 8)
	public String carrierName;

	/* 保护材质 */
	@CellColum(headerName = "保护材质", index = 9)
	public String protectTexture;

	/* 权属单位 */
	@CellColum(headerName = "权属单位", index = 10)
	public String unitCode;

	/* 探测单位 */
	@CellColum(headerName = "探测单位", index = 11)
	public String detectUnit;

	/* 所在道路 */
	@CellColum(headerName = "所在道路", index = 12)
	public String roadNameCode;

	/* 类型 */
	@CellColum(headerName = "类型", index = 13)
	public String lineSort;

	/* 备注 */
	@CellColum(headerName = "备注", index = 14)
	public String remark;

	/* 缺陷类型 */
	@CellColum(headerName = "缺陷类型", index = 15)
	public String defectType;

	/* 缺陷等级 */
	@CellColum(headerName = "缺陷等级", index = 16)
	public String defectLevels;

	/* 建设年代 */
	@CellColum(headerName = "建设年代", index = 17)
	public String buildYear;

	/* 线型 */
	@CellColum(headerName = "线型", index = 18)
	public String lineType;

	/* 电缆条数 */
	@CellColum(headerName = "电缆条数", index = 19)
	public String cableCount;

	/* 电压值 */
	@CellColum(headerName = "电压值", index = 20)
	public String voltage;

	/* 电力线路名称 */
	@CellColum(headerName = "电力线路名称", index = 21)
	public String cableLineName;

	/* 管块或套管总孔数 */
	@CellColum(headerName = "管块或套管总孔数", index = 22)
	public String holeCount;

	/* 已用孔数 */
	@CellColum(headerName = "已用孔数", index = 23)
	public String useHoleCount;

	/* 本权属占用孔数 */
	@CellColum(headerName = "本权属占用孔数", index = 24)
	public String useBelongHoleCount;

	/* 套管尺寸 */
	@CellColum(headerName = "套管尺寸", index = 25)
	public String drivepipeSzie;

	/* 流向 */
	@CellColum(headerName = "流向", index = 26)
	public String flowDirection ="0";//默认 0

	/* 是否是虚拟线 */
	@CellColum(headerName = "是否是虚拟线", index = 27)
	public String isVirtual;

	/* 管线长度 */
	@CellColum(headerName = "管线长度", index = 29)
	public String lineLength;

	/* 建设日期 */
	@CellColum(headerName = "建设日期", index = 30)
	public String buildingDate;

	/* 调查日期 */
	@CellColum(headerName = "调查日期", index = 31)
	public String surveyDate;

	/* 街道办 */
	@CellColum(headerName = "街道办", index = 32)
	public String streetOffice;

	/* 起始道路 */
	@CellColum(headerName = "起始道路", index = 33)
	public String startStreet;

	/* 终止道路 */
	@CellColum(headerName = "终止道路", index = 34)
	public String endStreet;

	/* 检查人员 */
	@CellColum(headerName = "检查人员", index = 35)
	public String checkUser;

	/* 孔排列 */
	@CellColum(headerName = "孔排列", index = 36)
	public String holeArrange;

	/* 光缆位置 */
	@CellColum(headerName = "光缆位置", index = 37)
	public String opticalCableLocation;

	/* 电缆位置 */
	@CellColum(headerName = "电缆位置", index = 38)
	public String cableLocation;

	/* 光缆孔数 */
	@CellColum(headerName = "光缆孔数", index = 39)
	public String opticalCableHoleCount;

	/* 录像编号 */
	@CellColum(headerName = "录像编号", index = 40)
	public String videoNumber;

	/* 孔径 */
	@CellColum(headerName = "孔径", index = 41)
	public String apertureSize;

	/* 更新日期 */
	@CellColum(headerName = "更新日期", index = 42)
	public String udpateDate;

	/* 材质使用寿命 */
	@CellColum(headerName = "材质使用寿命", index = 43)
	public String textureUseTime;

	/* 运营单位*/
	@CellColum(headerName = "运营单位", index = 44)
	public String oprationUnit;
	
	/* 项目编号*/
	@CellColum(headerName = "项目编号", index = 45)
	public String projectNumber;
	
	/* 项目名称*/
	@CellColum(headerName = "项目名称", index = 46)
	public String projectName;
	
	/**
	 * updateTime is the one field with no CellColum tag, so it has no header name or index. It is
	 * separate from udpateDate, which has index 42 and header 更新日期. Setting one leaves the other
	 * unchanged.
	 */
	public String updateTime;
	
	/**
	 * Returns the value under header 类型, index 13. The accessors are not listed in index order, so
	 * where a method sits in this class says nothing about its field's index.
	 */
	public String getLineSort() {
		return lineSort;
	}

	public void setLineSort(String lineSort) {
		this.lineSort = lineSort;
	}

	/**
	 * startNumber and endNumber together name the two ends of the line. Nothing here checks that
	 * they are set or that they differ, so a new object returns null for both.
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

	/**
	 * Depth is kept as text. A value such as "1.25" is stored exactly as given, with no parsing,
	 * rounding or unit handling, and a blank or non-numeric string is kept the same way.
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

	public String getInbuiltType() {
		return inbuiltType;
	}

	public void setInbuiltType(String inbuiltType) {
		this.inbuiltType = inbuiltType;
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

	public String getPresure() {
		return presure;
	}

	public void setPresure(String presure) {
		this.presure = presure;
	}

	public String getCarrierName() {
		return carrierName;
	}

	public void setCarrierName(String carrierName) {
		this.carrierName = carrierName;
	}

	public String getProtectTexture() {
		return protectTexture;
	}

	public void setProtectTexture(String protectTexture) {
		this.protectTexture = protectTexture;
	}

	public String getUnitCode() {
		return unitCode;
	}

	public void setUnitCode(String unitCode) {
		this.unitCode = unitCode;
	}

	public String getDetectUnit() {
		return detectUnit;
	}

	public void setDetectUnit(String detectUnit) {
		this.detectUnit = detectUnit;
	}

	public String getRoadNameCode() {
		return roadNameCode;
	}

	public void setRoadNameCode(String roadNameCode) {
		this.roadNameCode = roadNameCode;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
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

	public String getBuildYear() {
		return buildYear;
	}

	public void setBuildYear(String buildYear) {
		this.buildYear = buildYear;
	}

	public String getLineType() {
		return lineType;
	}

	public void setLineType(String lineType) {
		this.lineType = lineType;
	}

	/**
	 * Counts are strings too, so "3" and "03" are different values here. Comparing or adding them
	 * means the caller must parse them first.
	 */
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
	 * The total hole count, the used count and this owner's count are separate fields with no link
	 * between them. A total of "4" stored with a used count of "6" is accepted as is.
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

	/**
	 * Returns "0" on a new instance because of the field initializer. After setFlowDirection(null)
	 * it returns null, because the setter does not restore the default.
	 */
	public String getFlowDirection() {
		return flowDirection;
	}

	public void setFlowDirection(String flowDirection) {
		this.flowDirection = flowDirection;
	}

	/**
	 * Unlike flowDirection, this starts as null on a new line record. The point record's isVirtual
	 * starts as "0" instead.
	 */
	public String getIsVirtual() {
		return isVirtual;
	}

	public void setIsVirtual(String isVirtual) {
		this.isVirtual = isVirtual;
	}

	/**
	 * The length is returned exactly as it was set. It is not worked out from the two end numbers
	 * or from the depths.
	 */
	public String getLineLength() {
		return lineLength;
	}

	public void setLineLength(String lineLength) {
		this.lineLength = lineLength;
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
	 * Reads the untagged updateTime field, not udpateDate. Code that relies only on CellColum tags
	 * has no header or index for this value.
	 */
	public String getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}
	/**
	 * buildingDate (建设日期, index 30) and buildYear (建设年代, index 17) are separate fields. Setting
	 * one does not fill in the other.
	 */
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
	 * The bean property named by this getter is udpateDate, spelled like the field. It is a
	 * different property from updateTime.
	 */
	public String getUdpateDate() {
		return udpateDate;
	}

	public void setUdpateDate(String udpateDate) {
		this.udpateDate = udpateDate;
	}
}
