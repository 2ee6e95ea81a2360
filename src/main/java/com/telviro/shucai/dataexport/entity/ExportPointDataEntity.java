/*
 * Holds one point record as fourteen String fields, each tagged with CellColum carrying a header
 * label and a column index from 0 to 13, with no gaps and no repeats. Values are stored and
 * returned exactly as given through plain getter and setter pairs, with no parsing, trimming or
 * null checks, so coordinates, depths and elevations stay in whatever text form the caller
 * supplied.
 */
package com.telviro.shucai.dataexport.entity;

import com.solvotro.jxl.anomotion.CellColum;

public class ExportPointDataEntity {

	/**
	 * Indices run contiguously from 0 in field order; a new column takes the next unused number,
	 * here 14, so that no two fields carry the same index.
	 */
	@CellColum(headerName = "物探点号", index = 0)
	private String wtdh;
	@CellColum(headerName = "特征", index = 1)
	private String tz;
	@CellColum(headerName = "附属物", index = 2)
	private String fsw;
	@CellColum(headerName = "井盖材质", index = 3)
	private String jgcz;
	@CellColum(headerName = "井盖类型", index = 4)
	private String jglx;
	@CellColum(headerName = "井盖规格", index = 5)
	private String jggg;
	@CellColum(headerName = "井底深", index = 6)
	private String jds;
	/**
	 * X and Y are kept as text like every other column, so no numeric conversion, rounding or
	 * range check happens in this class.
	 */
	@CellColum(headerName = "X纵坐标", index = 7)
	private String x;
	@CellColum(headerName = "Y横坐标", index = 8)
	private String y;
	@CellColum(headerName = "地面高程", index = 9)
	private String dmgc;
	@CellColum(headerName = "权属单位", index = 10)
	private String qsdw;
	@CellColum(headerName = "所属道路", index = 11)
	private String ssdl;
	@CellColum(headerName = "备注", index = 12)
	private String bz;
	/**
	 * Unlike the thirteen private fields above, isSign is public, so it can be read or changed
	 * directly as well as through getIsSign and setIsSign, with the same effect either way.
	 */
	@CellColum(headerName = "收点编号", index = 13)
	public String isSign;

	public String getWtdh() {
		return wtdh;
	}

	public void setWtdh(String wtdh) {
		this.wtdh = wtdh;
	}

	public String getTz() {
		return tz;
	}

	public void setTz(String tz) {
		this.tz = tz;
	}

	public String getFsw() {
		return fsw;
	}

	public void setFsw(String fsw) {
		this.fsw = fsw;
	}

	public String getJgcz() {
		return jgcz;
	}

	public void setJgcz(String jgcz) {
		this.jgcz = jgcz;
	}

	public String getJglx() {
		return jglx;
	}

	public void setJglx(String jglx) {
		this.jglx = jglx;
	}

	public String getJggg() {
		return jggg;
	}

	public void setJggg(String jggg) {
		this.jggg = jggg;
	}

	public String getJds() {
		return jds;
	}

	public void setJds(String jds) {
		this.jds = jds;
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

	public String getDmgc() {
		return dmgc;
	}

	public void setDmgc(String dmgc) {
		this.dmgc = dmgc;
	}

	public String getQsdw() {
		return qsdw;
	}

	public void setQsdw(String qsdw) {
		this.qsdw = qsdw;
	}

	public String getSsdl() {
		return ssdl;
	}

	public void setSsdl(String ssdl) {
		this.ssdl = ssdl;
	}

	public String getBz() {
		return bz;
	}

	public void setBz(String bz) {
		this.bz = bz;
	}

	public String getIsSign() {
		return isSign;
	}

	public void setIsSign(String isSign) {
		this.isSign = isSign;
	}

}
