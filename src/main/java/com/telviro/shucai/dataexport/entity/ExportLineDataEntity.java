/*
 * Carries one line segment record as twenty private String fields, each tagged with a CellColum
 * header text and an index from 0 to 19 in declaration order. The headers pair start and end
 * values first, then cover material, burial type, diameter, year, ownership, line type, cable
 * count, voltage, line name, pressure, hole counts, sleeve size, road, flow direction and remark.
 * Every value is text, so depths, diameters and counts are neither checked nor converted, and all
 * start as null. Unlike the other export records beside it, no field is public, so values move
 * only through the getters and setters.
 */
package com.telviro.shucai.dataexport.entity;

import com.solvotro.jxl.anomotion.CellColum;

/**
 * The field identifiers are short codes, so map each column by the headerName on its annotation,
 * not by the identifier.
 */
public class ExportLineDataEntity {
    /**
     * The first four indices describe the two ends of the segment: 0 and 1 hold the start and end
     * point numbers, and 2 and 3 hold the start and end depths.
     */
    @CellColum(headerName = "起点物探点号", index = 0)
    private String qdwtdh;
    @CellColum(headerName = "终点物探点号", index = 1)
    private String zdwtdh;
    @CellColum(headerName = "起点埋深", index = 2)
    private String qdms;
    @CellColum(headerName = "终点埋深", index = 3)
    private String zdms;
    @CellColum(headerName = "材质", index = 4)
    private String cz;
    @CellColum(headerName = "埋设类型", index = 5)
    private String mslx;
    @CellColum(headerName = "管径", index = 6)
    private String gj;
    @CellColum(headerName = "建设年代", index = 7)
    private String jsnd;
    @CellColum(headerName = "管线权属单位代码", index = 8)
    private String gxqsdwdm;
    @CellColum(headerName = "线型", index = 9)
    private String xx;
    /**
     * dlts, zks and zygs carry count headers, while dyz and yl carry value headers. All are
     * Strings, so a value such as 3 or 10kV is stored exactly as set, with no unit or range check.
     */
    @CellColum(headerName = "电缆条数", index = 10)
    private String dlts;
    @CellColum(headerName = "电压值", index = 11)
    private String dyz;
    @CellColum(headerName = "电力线路名称", index = 12)
    private String dlxlmc;
    @CellColum(headerName = "压力", index = 13)
    private String yl;
    @CellColum(headerName = "管块或套管总孔数", index = 14)
    private String zks;
    @CellColum(headerName = "本权属占用孔数", index = 15)
    private String zygs;
    @CellColum(headerName = "套管尺寸", index = 16)
    private String tgcc;
    @CellColum(headerName = "路名代码", index = 17)
    private String lmdm;
    @CellColum(headerName = "流向", index = 18)
    private String lx;
    /**
     * bz at index 19 closes the run. A tagged field appended after it would take index 20, which
     * keeps the indices contiguous.
     */
    @CellColum(headerName = "备注", index = 19)
    private String bz;

    public String getQdwtdh() {
        return qdwtdh;
    }

    public void setQdwtdh(String qdwtdh) {
        this.qdwtdh = qdwtdh;
    }

    public String getZdwtdh() {
        return zdwtdh;
    }

    public void setZdwtdh(String zdwtdh) {
        this.zdwtdh = zdwtdh;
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

    public String getCz() {
        return cz;
    }

    public void setCz(String cz) {
        this.cz = cz;
    }

    public String getMslx() {
        return mslx;
    }

    public void setMslx(String mslx) {
        this.mslx = mslx;
    }

    public String getGj() {
        return gj;
    }

    public void setGj(String gj) {
        this.gj = gj;
    }

    public String getJsnd() {
        return jsnd;
    }

    public void setJsnd(String jsnd) {
        this.jsnd = jsnd;
    }

    public String getGxqsdwdm() {
        return gxqsdwdm;
    }

    public void setGxqsdwdm(String gxqsdwdm) {
        this.gxqsdwdm = gxqsdwdm;
    }

    public String getXx() {
        return xx;
    }

    public void setXx(String xx) {
        this.xx = xx;
    }

    public String getDlts() {
        return dlts;
    }

    public void setDlts(String dlts) {
        this.dlts = dlts;
    }

    public String getDyz() {
        return dyz;
    }

    public void setDyz(String dyz) {
        this.dyz = dyz;
    }

    public String getDlxlmc() {
        return dlxlmc;
    }

    public void setDlxlmc(String dlxlmc) {
        this.dlxlmc = dlxlmc;
    }

    public String getYl() {
        return yl;
    }

    public void setYl(String yl) {
        this.yl = yl;
    }

    public String getZks() {
        return zks;
    }

    public void setZks(String zks) {
        this.zks = zks;
    }

    public String getZygs() {
        return zygs;
    }

    public void setZygs(String zygs) {
        this.zygs = zygs;
    }

    public String getTgcc() {
        return tgcc;
    }

    public void setTgcc(String tgcc) {
        this.tgcc = tgcc;
    }

    public String getLmdm() {
        return lmdm;
    }

    public void setLmdm(String lmdm) {
        this.lmdm = lmdm;
    }

    public String getLx() {
        return lx;
    }

    public void setLx(String lx) {
        this.lx = lx;
    }

    public String getBz() {
        return bz;
    }

    public void setBz(String bz) {
        this.bz = bz;
    }
}
