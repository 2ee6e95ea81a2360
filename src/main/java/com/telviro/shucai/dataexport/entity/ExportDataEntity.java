/*
 * Holds one record of point and line values as 25 private String fields, each tagged by @CellColum
 * with a header name, and exposes every field only through its own getter and setter pair. The
 * class has no logic of its own. Callers fill it through the setters, and whatever reads the
 * annotations and getters later takes the values back out, so the object only carries data between
 * those two steps.
 */
package com.telviro.shucai.dataexport.entity;

import com.solvotro.jxl.anomotion.CellColum;

/**
 * Its fields are private, unlike those of the other entity classes beside it, so any read or write
 * has to go through the accessors rather than the field itself.
 */
public class ExportDataEntity {
	@CellColum(index = 0, headerName = "管线点号")
	private String gxdh;
	@CellColum(index = 0, headerName = "连接点号")
	private String ljdh;
	@CellColum(index = 0, headerName = "起点埋深")
	private String qdms;
	@CellColum(index = 0, headerName = "终点埋深")
	private String zdms;
	@CellColum(index = 0, headerName = "特征")
	private String tz;
	@CellColum(index = 0, headerName = "附属物")
	private String fsw;
	@CellColum(index = 0, headerName = "井深")
	private String jx;
	@CellColum(index = 0, headerName = "井盖类型")
	private String jglx;
	@CellColum(index = 0, headerName = "井盖材质")
	private String jgcz;
	@CellColum(index = 0, headerName = "井盖尺寸")
	private String jgcc;
	@CellColum(index = 0, headerName = "材质")
	private String cz;
	@CellColum(index = 0, headerName = "管径或断面尺寸")
	private String gjdmcc;
	@CellColum(index = 0, headerName = "套管尺寸")
	private String tgcc;
	@CellColum(index = 0, headerName = "套管材质")
	private String tgcz;
	@CellColum(index = 0, headerName = "流向")
	private String lx;
	@CellColum(index = 0, headerName = "电压")
	private String dy;
	@CellColum(index = 0, headerName = "压力")
	private String yl;
	@CellColum(index = 0, headerName = "根数")
	private String gs;
	@CellColum(index = 0, headerName = "总孔数")
	private String zks;
	@CellColum(index = 0, headerName = "已用孔数")
	private String yyks;
	@CellColum(index = 0, headerName = "埋设类型")
	private String mslx;
	@CellColum(index = 0, headerName = "线型")
	private String xx;
	@CellColum(index = 0, headerName = "所属道路")
	private String ssdl;
	@CellColum(index = 0, headerName = "点备注")
	private String dbz;
	@CellColum(index = 0, headerName = "线备注")
	private String xbz;

	/**
	 * Every value is a String that starts as null, so a getter returns null for any field whose
	 * setter was never called. Depths, counts and sizes stay as text and are never converted to
	 * numbers here.
	 */
	public String getGxdh() {
		return gxdh;
	}

	/**
	 * Setters store the argument as given, with no trimming and no null check, and a later call
	 * replaces the earlier value.
	 */
	public void setGxdh(String gxdh) {
		this.gxdh = gxdh;
	}

	public String getLjdh() {
		return ljdh;
	}

	public void setLjdh(String ljdh) {
		this.ljdh = ljdh;
	}

	public String getQdms() {
		return qdms;
	}

	public void setQdms(String qdms) {
		this.qdms = qdms;
	}

	public String getZdms() {
		return zdms;
	}

	public void setZdms(String zdms) {
		this.zdms = zdms;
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

	public String getJx() {
		return jx;
	}

	public void setJx(String jx) {
		this.jx = jx;
	}

	public String getJglx() {
		return jglx;
	}

	public void setJglx(String jglx) {
		this.jglx = jglx;
	}

	public String getJgcz() {
		return jgcz;
	}

	public void setJgcz(String jgcz) {
		this.jgcz = jgcz;
	}

	public String getJgcc() {
		return jgcc;
	}

	public void setJgcc(String jgcc) {
		this.jgcc = jgcc;
	}

	public String getCz() {
		return cz;
	}

	public void setCz(String cz) {
		this.cz = cz;
	}

	public String getGjdmcc() {
		return gjdmcc;
	}

	public void setGjdmcc(String gjdmcc) {
		this.gjdmcc = gjdmcc;
	}

	public String getTgcc() {
		return tgcc;
	}

	public void setTgcc(String tgcc) {
		this.tgcc = tgcc;
	}

	public String getTgcz() {
		return tgcz;
	}

	public void setTgcz(String tgcz) {
		this.tgcz = tgcz;
	}

	public String getLx() {
		return lx;
	}

	public void setLx(String lx) {
		this.lx = lx;
	}

	public String getDy() {
		return dy;
	}

	public void setDy(String dy) {
		this.dy = dy;
	}

	public String getYl() {
		return yl;
	}

	public void setYl(String yl) {
		this.yl = yl;
	}

	public String getGs() {
		return gs;
	}

	public void setGs(String gs) {
		this.gs = gs;
	}

	public String getZks() {
		return zks;
	}

	public void setZks(String zks) {
		this.zks = zks;
	}

	public String getYyks() {
		return yyks;
	}

	public void setYyks(String yyks) {
		this.yyks = yyks;
	}

	public String getMslx() {
		return mslx;
	}

	public void setMslx(String mslx) {
		this.mslx = mslx;
	}

	public String getXx() {
		return xx;
	}

	public void setXx(String xx) {
		this.xx = xx;
	}

	public String getSsdl() {
		return ssdl;
	}

	public void setSsdl(String ssdl) {
		this.ssdl = ssdl;
	}

	public String getDbz() {
		return dbz;
	}

	public void setDbz(String dbz) {
		this.dbz = dbz;
	}

	public String getXbz() {
		return xbz;
	}

	/**
	 * The last of the 25 accessor pairs. Because the fields are private, a new field needs its own
	 * annotation, getter and setter before outside code can reach it.
	 */
	public void setXbz(String xbz) {
		this.xbz = xbz;
	}

}
