/*
 * Describes one pipe segment between two numbered points as fourteen public String fields, each
 * paired by CellColum with a header label and a column index from 0 to 13. The getter and setter
 * pairs simply read and write those same public fields, so setting a value directly or through its
 * setter has the same result. No field is validated or converted, so depths, diameter and pressure
 * are kept as text, and null or empty values pass through as they are.
 */
package com.telviro.shucai.dataexport.entity;

import com.solvotro.jxl.anomotion.CellColum;

public class ExportRLLine {
	/**
	 * startNumber and endNumber hold the point numbers at the two ends of the segment; nothing
	 * here checks that they differ or that matching point records exist.
	 */
	@CellColum(headerName = "起点号", index = 0)
	public String startNumber;

	@CellColum(headerName = "终点号", index = 1)
	public String endNumber;

	@CellColum(headerName = "起点埋深", index = 2)
	public String startDepth;

	@CellColum(headerName = "终点埋深", index = 3)
	public String endDepth;

	@CellColum(headerName = "管径", index = 4)
	public String lineDiameter;

	@CellColum(headerName = "材质", index = 5)
	public String lineTexture;

	@CellColum(headerName = "压力", index = 6)
	public String presure;

	/**
	 * carrierName at index 7 sits between pressure and protectTexture; ExportRQLine has no such
	 * column, which is why its later indices line up differently.
	 */
	@CellColum(headerName = "载体名称", index = 7)
	public String carrierName;
	@CellColum(headerName = "保护材质", index = 8)
	public String protectTexture;

	@CellColum(headerName = "权属单位", index = 9)
	public String unitCode;

	@CellColum(headerName = "探测单位", index = 10)
	public String detectUnit;
	@CellColum(headerName = "所在道路", index = 11)
	public String roadNameCode;

	/**
	 * lineSort sits at index 12, after the road column, even though its accessors come first in
	 * the class; the index comes only from the annotation, not from where the getter or setter is
	 * declared.
	 */
	@CellColum(headerName = "类型", index = 12)
	public String lineSort;

	/**
	 * remark takes the last index, 13, so this line layout ends one column later than
	 * ExportRQLine, which stops at lineSort with index 12.
	 */
	@CellColum(headerName = "备注", index = 13)
	public String remark;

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
}
