/*
 * Describes one pipe segment as thirteen public String fields, each tagged with CellColum holding
 * a header label and a column index from 0 to 12. Compared with ExportRLLine it adds inbuiltType
 * at index 5, which moves lineTexture and presure one index later, while protectTexture stays at 8
 * because this class has no carrierName column. It also has no remark column. Getters and setters
 * read and write the public fields with no checks.
 */
package com.telviro.shucai.dataexport.entity;

import com.solvotro.jxl.anomotion.CellColum;

public class ExportRQLine {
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
	
	

	/**
	 * Inserting a column before lineTexture, as inbuiltType does here, means renumbering every
	 * later index so that the sequence stays 0 to 12 without repeats.
	 */
	@CellColum(headerName = "埋设类型", index = 5)
	public String inbuiltType;

	@CellColum(headerName = "材质", index = 6)
	public String lineTexture;

	@CellColum(headerName = "压力", index = 7)
	public String presure;

	@CellColum(headerName = "保护材质", index = 8)
	public String protectTexture;

	@CellColum(headerName = "权属单位", index = 9)
	public String unitCode;

	@CellColum(headerName = "探测单位", index = 10)
	public String detectUnit;
	@CellColum(headerName = "所在道路", index = 11)
	public String roadNameCode;

	/**
	 * lineSort holds the last index, 12; unlike ExportRLLine, no remark field follows it.
	 */
	@CellColum(headerName = "类型", index = 12)
	public String lineSort;

	/**
	 * The lineSort accessors are declared first, ahead of the others, but this has no effect on
	 * its column index.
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

	public String getLineDiameter() {
		return lineDiameter;
	}

	public void setLineDiameter(String lineDiameter) {
		this.lineDiameter = lineDiameter;
	}

	public String getInbuiltType() {
		return inbuiltType;
	}

	public void setInbuiltType(String inbuiltType) {
		this.inbuiltType = inbuiltType;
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
}
