/*
 * Holds one flat record of string, Long and Date values as a serializable bean with no logic of
 * its own. Callers either pass every value at once through the positional constructor or start
 * from the empty constructor and fill values through setters. Each getter and setter reads or
 * writes one field directly. Instances print as the sbmc value, and since equals and hashCode are
 * not overridden, two instances compare equal only when they are the same object.
 */
package com.telviro.basedaomoudle.entity;

import java.io.Serializable;
import java.util.Date;

public class EcCableDljdx implements Serializable{

	/**
	 * Java serialization compares this value against the one in the stream. Because it stays fixed
	 * at 1, adding or removing fields still lets old streams load, with missing fields left at
	 * null.
	 */
	public static final long serialVersionUID = 1L;


	/**
	 * Arguments are assigned purely by position, in the same order as the field declarations
	 * below. Most parameters are String, so swapping two adjacent arguments still compiles and
	 * silently stores values in the wrong fields. No argument is checked, so nulls are stored as
	 * given.
	 */
	public EcCableDljdx(String zj, String sbid, String sbbm, String sbmc, String ssxl, String ssxlmc, String ssdl, String ssfdxl, String ssds, String ywdw, String whbz, String jdfs, String azwz, String zh, Date tyrq, Long sbzt, Long zyfl, String sbzr, Date djsj, String sbbh, String dydjmc, Long dydjdm, String sblxbm, String ssxlid, String xh, String sccj, String ccbh, Date ccrq, Long xedy, Long xedl, String zcbh, String bz, Long sjzt, Long sfxysc, String scpc, Long zjzt, Date cjsj, Date gxsj, String cjr, String zhxgr, String glljid, String whbzmc, String zcdwmc, String ssdsmc, String ywdwmc, String xghdsbmc,String jxfs,String sszrq, String yxdw, String zjoid) {
		super();
		this.zj = zj;
		this.sbid = sbid;
		this.sbbm = sbbm;
		this.sbmc = sbmc;
		this.ssxl = ssxl;
		this.ssxlmc = ssxlmc;
		this.ssdl = ssdl;
		this.ssfdxl = ssfdxl;
		this.ssds = ssds;
		this.ywdw = ywdw;
		this.whbz = whbz;
		this.jdfs = jdfs;
		this.azwz = azwz;
		this.zh = zh;
		this.tyrq = tyrq;
		this.sbzt = sbzt;
		this.zyfl = zyfl;
		this.sbzr = sbzr;
		this.djsj = djsj;
		this.sbbh = sbbh;
		this.dydjmc = dydjmc;
		this.dydjdm = dydjdm;
		this.sblxbm = sblxbm;
		this.ssxlid = ssxlid;
		this.xh = xh;
		this.sccj = sccj;
		this.ccbh = ccbh;
		this.ccrq = ccrq;
		this.xedy = xedy;
		this.xedl = xedl;
		this.zcbh = zcbh;
		this.bz = bz;
		this.sjzt = sjzt;
		this.sfxysc = sfxysc;
		this.scpc = scpc;
		this.zjzt = zjzt;
		this.cjsj = cjsj;
		this.gxsj = gxsj;
		this.cjr = cjr;
		this.zhxgr = zhxgr;
		this.glljid = glljid;
		this.whbzmc = whbzmc;
		this.zcdwmc = zcdwmc;
		this.ssdsmc = ssdsmc;
		this.ywdwmc = ywdwmc;
		this.xghdsbmc = xghdsbmc;
		this.jxfs = jxfs;
		this.sszrq = sszrq;
		this.yxdw = yxdw;
		this.zjoid = zjoid;
	}
	/**
	 * Leaves every field null. The record is then filled one setter at a time, in any order.
	 */
	public EcCableDljdx() {
		super();
	}

	/**
	 * No field has an initializer, so any value not passed to the full constructor or a setter
	 * stays null.
	 */
	private String zj;
	private String sbid;
	private String sbbm;
	private String sbmc;

	private String ssxl;
	private String ssxlmc;
	private String ssdl;
	private String ssfdxl;
	private String ssds;

	private String ywdw;
	private String whbz;
	private String jdfs;
	private String azwz;
	private String zh;
    /**
     * The Date fields (tyrq, djsj, ccrq, cjsj, gxsj) keep whatever instance is passed in. Mutating
     * that Date later, through the caller's reference or a getter's return value, changes this
     * record too.
     */
    private Date tyrq;
	/**
	 * The Long fields are boxed and may be null. Assigning a getter's result straight to a
	 * primitive long unboxes it and throws NullPointerException when the field was never set.
	 */
	private Long sbzt;
	private Long zyfl;
	private String sbzr;
	private Date djsj;
	private String sbbh;
	private String dydjmc;
	private Long dydjdm;
	private String sblxbm;
	private String ssxlid;
	private String xh;
	private String sccj;

	private String ccbh;
	private Date ccrq;
	/**
	 * xedy and xedl are whole-number Longs, so any fractional value must be rounded or scaled
	 * before it is stored here.
	 */
	private Long xedy;
	private Long xedl;
	private String zcbh;
	private String bz;
	private Long sjzt;
	private Long sfxysc;
	private String scpc;
	private Long zjzt;
	private Date cjsj;
	private Date gxsj;
	private String cjr;
	private String zhxgr;
	private String glljid;
	private String whbzmc;
	private String zcdwmc;
	private String ssdsmc;
	private String ywdwmc;
	private String xghdsbmc;
	private String jxfs;
	private String sszrq;
	private String yxdw;
	private String zjoid;




	/**
	 * @return the tyrq
	 */
	public Date getTyrq() {
		// Returns the stored Date itself, not a copy, so a caller who calls setTime on the result
		// also changes tyrq here.
		return tyrq;
	}
	/**
	 * @param tyrq the tyrq to set
	 */
	public void setTyrq(Date tyrq) {
		// Stores the given reference as is. Passing null clears the value.
		this.tyrq = tyrq;
	}

	public String getZj() {
		return zj;
	}
	public void setZj(String zj) {
		this.zj = zj;
	}
	public String getSbid() {
		return sbid;
	}
	public void setSbid(String sbid) {
		this.sbid = sbid;
	}
	public String getSbbm() {
		return sbbm;
	}
	public void setSbbm(String sbbm) {
		this.sbbm = sbbm;
	}
	public String getSbmc() {
		return sbmc;
	}
	public void setSbmc(String sbmc) {
		this.sbmc = sbmc;
	}
	public String getSsxl() {
		return ssxl;
	}
	public void setSsxl(String ssxl) {
		this.ssxl = ssxl;
	}
	public String getSsxlmc() {
		return ssxlmc;
	}
	public void setSsxlmc(String ssxlmc) {
		this.ssxlmc = ssxlmc;
	}
	public String getSsdl() {
		return ssdl;
	}
	public void setSsdl(String ssdl) {
		this.ssdl = ssdl;
	}
	public String getSsfdxl() {
		return ssfdxl;
	}
	public void setSsfdxl(String ssfdxl) {
		this.ssfdxl = ssfdxl;
	}
	public String getSsds() {
		return ssds;
	}
	public void setSsds(String ssds) {
		this.ssds = ssds;
	}
	public String getYwdw() {
		return ywdw;
	}
	public void setYwdw(String ywdw) {
		this.ywdw = ywdw;
	}
	public String getWhbz() {
		return whbz;
	}
	public void setWhbz(String whbz) {
		this.whbz = whbz;
	}
	public String getJdfs() {
		return jdfs;
	}
	public void setJdfs(String jdfs) {
		this.jdfs = jdfs;
	}
	public String getAzwz() {
		return azwz;
	}
	public void setAzwz(String azwz) {
		this.azwz = azwz;
	}
	public String getZh() {
		return zh;
	}
	public void setZh(String zh) {
		this.zh = zh;
	}
	public Long getSbzt() {
		return sbzt;
	}
	public void setSbzt(Long sbzt) {
		this.sbzt = sbzt;
	}
	public Long getZyfl() {
		return zyfl;
	}
	public void setZyfl(Long zyfl) {
		this.zyfl = zyfl;
	}
	public String getSbzr() {
		return sbzr;
	}
	public void setSbzr(String sbzr) {
		this.sbzr = sbzr;
	}
	public Date getDjsj() {
		return djsj;
	}
	public void setDjsj(Date djsj) {
		this.djsj = djsj;
	}
	public String getSbbh() {
		return sbbh;
	}
	public void setSbbh(String sbbh) {
		this.sbbh = sbbh;
	}
	public String getDydjmc() {
		return dydjmc;
	}
	public void setDydjmc(String dydjmc) {
		this.dydjmc = dydjmc;
	}
	public Long getDydjdm() {
		return dydjdm;
	}
	public void setDydjdm(Long dydjdm) {
		this.dydjdm = dydjdm;
	}
	public String getSblxbm() {
		return sblxbm;
	}
	public void setSblxbm(String sblxbm) {
		this.sblxbm = sblxbm;
	}
	public String getSsxlid() {
		return ssxlid;
	}
	public void setSsxlid(String ssxlid) {
		this.ssxlid = ssxlid;
	}
	public String getXh() {
		return xh;
	}
	public void setXh(String xh) {
		this.xh = xh;
	}
	public String getSccj() {
		return sccj;
	}
	public void setSccj(String sccj) {
		this.sccj = sccj;
	}
	public String getCcbh() {
		return ccbh;
	}
	public void setCcbh(String ccbh) {
		this.ccbh = ccbh;
	}
	public Date getCcrq() {
		return ccrq;
	}
	public void setCcrq(Date ccrq) {
		this.ccrq = ccrq;
	}
	public Long getXedy() {
		return xedy;
	}
	public void setXedy(Long xedy) {
		this.xedy = xedy;
	}
	public Long getXedl() {
		return xedl;
	}
	public void setXedl(Long xedl) {
		this.xedl = xedl;
	}
	public String getZcbh() {
		return zcbh;
	}
	public void setZcbh(String zcbh) {
		this.zcbh = zcbh;
	}
	public String getBz() {
		return bz;
	}
	public void setBz(String bz) {
		this.bz = bz;
	}
	public Long getSjzt() {
		return sjzt;
	}
	public void setSjzt(Long sjzt) {
		this.sjzt = sjzt;
	}
	public Long getSfxysc() {
		return sfxysc;
	}
	public void setSfxysc(Long sfxysc) {
		this.sfxysc = sfxysc;
	}
	public String getScpc() {
		return scpc;
	}
	public void setScpc(String scpc) {
		this.scpc = scpc;
	}
	public Long getZjzt() {
		return zjzt;
	}
	public void setZjzt(Long zjzt) {
		this.zjzt = zjzt;
	}
	public Date getCjsj() {
		return cjsj;
	}
	public void setCjsj(Date cjsj) {
		this.cjsj = cjsj;
	}
	public Date getGxsj() {
		return gxsj;
	}
	public void setGxsj(Date gxsj) {
		this.gxsj = gxsj;
	}
	public String getCjr() {
		return cjr;
	}
	public void setCjr(String cjr) {
		this.cjr = cjr;
	}
	public String getZhxgr() {
		return zhxgr;
	}
	public void setZhxgr(String zhxgr) {
		this.zhxgr = zhxgr;
	}
	public String getGlljid() {
		return glljid;
	}
	public void setGlljid(String glljid) {
		this.glljid = glljid;
	}
	public String getWhbzmc() {
		return whbzmc;
	}
	public void setWhbzmc(String whbzmc) {
		this.whbzmc = whbzmc;
	}
	public String getZcdwmc() {
		return zcdwmc;
	}
	public void setZcdwmc(String zcdwmc) {
		this.zcdwmc = zcdwmc;
	}
	public String getSsdsmc() {
		return ssdsmc;
	}
	public void setSsdsmc(String ssdsmc) {
		this.ssdsmc = ssdsmc;
	}
	public String getYwdwmc() {
		return ywdwmc;
	}
	public void setYwdwmc(String ywdwmc) {
		this.ywdwmc = ywdwmc;
	}
	public String getXghdsbmc() {
		return xghdsbmc;
	}
	public void setXghdsbmc(String xghdsbmc) {
		this.xghdsbmc = xghdsbmc;
	}
	/**
	 * jxfs, sszrq, yxdw and zjoid are the last four constructor parameters, and their accessors
	 * follow the same plain read/write pattern as the rest.
	 */
	public String getJxfs() {
		return jxfs;
	}

	public void setJxfs(String jxfs) {
		this.jxfs = jxfs;
	}

	public String getSszrq() {
		return sszrq;
	}

	public void setSszrq(String sszrq) {
		this.sszrq = sszrq;
	}

	public String getYxdw() {
		return yxdw;
	}

	public void setYxdw(String yxdw) {
		this.yxdw = yxdw;
	}

	public String getZjoid() {
		return zjoid;
	}

	/**
	 * Stores the given value without comparing it to zj. The two fields are set independently, and
	 * nothing here keeps them in step.
	 */
	public void setZjoid(String zjoid) {
		this.zjoid = zjoid;
	}

	/**
	 * Returns only sbmc, so any list or log that renders instances through toString shows that one
	 * value. A record built with the empty constructor and no setSbmc call returns null here.
	 * String concatenation then prints the text "null" instead.
	 */
	@Override
	public String toString() {
		return sbmc;
	}
	
	
}
