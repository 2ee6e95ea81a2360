/*
 * Describes one line record with a wider set of attributes than ExportGYLine: 22 public String
 * fields, each tagged by @CellColum with a header name and an index from 0 to 21 in declaration
 * order. Every field has a getter and setter that read and write it directly, so the public field
 * and its accessors always agree. No method validates or converts a value, or links one value to
 * another.
 */
package com.telviro.shucai.dataexport.entity;

import com.solvotro.jxl.anomotion.CellColum;

/**
 * Many headers repeat those of ExportGYLine but at other indices. For example, lineDiameter's
 * header is at index 5 here and at 4 there, so code cannot assume one index layout for both
 * classes.
 */
public class ExportJSLine {
	@CellColum(headerName = "起点号", index = 0)
	public String startNumber;

	@CellColum(headerName = "终点号", index = 1)
	public String endNumber;

	@CellColum(headerName = "起点埋深", index = 2)
	public String startDepth;

	@CellColum(headerName = "终点埋深", index = 3)
	public String endDepth;

	@CellColum(headerName = "埋设类型", index = 4)
	public String inbuiltType;

	@CellColum(headerName = "管径", index = 5)
	public String lineDiameter;

	/**
	 * Count fields such as cableCount stay as text. A value of 3 is held as the string "3", so any
	 * arithmetic on it has to parse it first.
	 */
	@CellColum(headerName = "电缆条数", index = 6)
	public String cableCount;

	@CellColum(headerName = "孔径", index = 7)
	public String apertureSize;
	
	@CellColum(headerName = "材质", index = 8)
	public String lineTexture;

	@CellColum(headerName = "权属单位", index = 9)
	public String unitCode;

	@CellColum(headerName = "孔排列", index = 10)
	public String holeArrange;

	@CellColum(headerName = "光缆位置", index = 11)
	public String opticalCableLocation;

	@CellColum(headerName = "电缆位置", index = 12)
	public String cableLocation;

	/**
	 * holeCount, useHoleCount and opticalCableHoleCount are stored independently, and the class
	 * never compares them, so nothing here ties the used or optical-cable counts to the total.
	 */
	@CellColum(headerName = "管块或套管总孔数", index = 13)
	public String holeCount;

	@CellColum(headerName = "已用孔数", index = 14)
	public String useHoleCount;

	@CellColum(headerName = "光缆孔数", index = 15)
	public String opticalCableHoleCount;

	@CellColum(headerName = "本权属占用孔数", index = 16)
	public String q;

	@CellColum(headerName = "保护材质", index = 17)
	public String protectTexture;

	@CellColum(headerName = "所在道路", index = 18)
	public String roadNameCode;

	@CellColum(headerName = "探测单位", index = 19)
	public String detectUnit;

	@CellColum(headerName = "类型", index = 20)
	public String lineSort;

	@CellColum(headerName = "备注", index = 21)
	public String remark;

	/**
	 * As in ExportGYLine, the lineSort accessors lead the block while the field holds index 20, so
	 * the order of accessors has no bearing on the index.
	 */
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

	public String getCableCount() {
		return cableCount;
	}

	public void setCableCount(String cableCount) {
		this.cableCount = cableCount;
	}

	public String getApertureSize() {
		return apertureSize;
	}

	public void setApertureSize(String apertureSize) {
		this.apertureSize = apertureSize;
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

	public String getOpticalCableHoleCount() {
		return opticalCableHoleCount;
	}

	public void setOpticalCableHoleCount(String opticalCableHoleCount) {
		this.opticalCableHoleCount = opticalCableHoleCount;
	}

	public String getQ() {
		return q;
	}

	public void setQ(String q) {
		this.q = q;
	}

	public String getProtectTexture() {
		return protectTexture;
	}

	public void setProtectTexture(String protectTexture) {
		this.protectTexture = protectTexture;
	}

	public String getRoadNameCode() {
		return roadNameCode;
	}

	public void setRoadNameCode(String roadNameCode) {
		this.roadNameCode = roadNameCode;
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

	/**
	 * remark, at index 21, ends both the index run and the accessor list. A new field would need
	 * index 22 to keep the run free of gaps and repeats.
	 */
	public void setRemark(String remark) {
		this.remark = remark;
	}

}
