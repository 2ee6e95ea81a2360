/*
 * Holds one spreadsheet row of pipe survey data, with each annotated String field bound to a
 * column by header name and index through CellColum. prasePoint builds a PipePointEntity from the
 * point columns. It parses coordinates and dates, then replaces the projected X/Y with converted
 * longitude and latitude. praseLine builds a PipeLineEntity that runs from this row's point number
 * to its connection point number, and returns null when there is no connection number. One row can
 * therefore yield a point and, optionally, a line, and both read the same fields without changing
 * them.
 */
package com.telviro.shucai.dataexport.entity;

import com.telviro.arcgis.entity.MapCoordinates;
import com.telviro.arcgis.util.ArcgisUtil;
import com.telviro.basedaomoudle.entity.PipeLineEntity;
import com.telviro.basedaomoudle.entity.PipePointEntity;
import com.telviro.basemodel.util.DateUtils;
import com.telviro.basemodel.util.ToolsUtil;
import com.solvotro.jxl.anomotion.CellColum;

/**
 * Every cell value is kept as raw text. Any parsing into numbers or dates happens only inside
 * prasePoint, so a malformed cell fails there and not when the row is filled.
 */
public class ExportUnitDataEntity_zc {

    /**
     * Has no column annotation, so it is set only through setLinePid. praseLine uses it as the
     * line pid when it is non-empty and otherwise generates a random UUID.
     */
    private String linePid;

    /**
     * Also set only through its setter. prasePoint copies it into the point pid with no fallback,
     * so an unset value stays null on the point.
     */
    private String pointPid;

    /**
     * Shared by both outputs: it becomes the pipe type of the point and the line sort of the line.
     */
    @CellColum(headerName = "代码",index = 0)//管点，管线
    private String dm;
    /**
     * Used as the point number of the point and as the start number of the line, which ties the
     * line to the point built from the same row.
     */
    @CellColum(headerName = "管线点号",index = 1)//管点
    private String gxdh;
    /**
     * When this is empty, praseLine returns null at once and the row produces a point only.
     */
    @CellColum(headerName = "连接点号",index = 2)//管线
    private String ljdh;
    @CellColum(headerName = "起点埋深",index = 3)//管线
    private String qdms;
    @CellColum(headerName = "终点埋深",index = 4)//管线
    private String zdms;
    @CellColum(headerName = "管线类型",index = 5)//管线
    private String gxlx;
    @CellColum(headerName = "管线分级",index = 6)//管线
    private String gxfj;
    @CellColum(headerName = "管线子类型",index = 7)//管线
    private String gxzlx;
    @CellColum(headerName = "特征",index = 8)//管点
    private String tz;
    @CellColum(headerName = "附属物",index = 9)//管点
    private String fsw;
    @CellColum(headerName = "井深",index = 10)//管点
    private String js;
    @CellColum(headerName = "井盖材质",index = 11)//管点
    private String jgcz;
    @CellColum(headerName = "管径或断面尺寸",index = 12)//管线
    private String gjdmcc;
    @CellColum(headerName = "流向",index = 13)//管线
    private String lx = "0";
    @CellColum(headerName = "电压",index = 14)//管线
    private String dy;
    @CellColum(headerName = "压力",index = 15)//管线
    private String yl;
    @CellColum(headerName = "根数",index = 16)//管线
    private String gs;
    @CellColum(headerName = "总孔数",index = 17)//管线
    private String zks;
    @CellColum(headerName = "已用孔数",index = 18)//管线
    private String yyks;
    @CellColum(headerName = "埋设类型",index = 19)//管线
    private String mslx;
    @CellColum(headerName = "线型",index = 20)//管线
    private String xx;

    @CellColum(headerName = "埋设年代",index = 21)//管线点
    private String msnd;

    @CellColum(headerName = "所属道路",index = 22)//管线点
    private String ssdl;

    @CellColum(headerName = "点状态",index = 23)
    private String dzt;

    @CellColum(headerName = "线状态",index = 24)
    private String xzt;

    @CellColum(headerName = "权属单位代码",index = 25)//点，线
    private String qsdwdm;
    @CellColum(headerName = "勘测单位代码",index = 26)//管点，管线
    private String kcdwdm;
    @CellColum(headerName = "地面构筑物",index = 27)//管点
    private String dmgzw;
    /**
     * Index 28 is skipped in this block because it belongs to tcrq, which is declared further down
     * beside its accessors.
     */
    @CellColum(headerName = "点备注",index = 29)//点
    private String dbz;
    @CellColum(headerName = "线备注",index = 30)//线
    private String xbz;


    /**
     * x and y must hold text that Double.valueOf accepts. For example, "3512345.678" parses to
     * 3512345.678, while "abc" makes prasePoint throw NumberFormatException.
     */
    @CellColum(headerName = "y",index = 32)//点
    private String y;
    @CellColum(headerName = "x",index = 31)//点
    private String x;
    /**
     * Passed to the point as ground elevation exactly as written, without being parsed.
     */
    @CellColum(headerName = "h",index = 33)//点
    private String h;

    @CellColum(headerName = "井盖尺寸",index = 34)//管点
    private String jgcc;
    @CellColum(headerName = "材质",index = 35)//管线
    private String cz;
    @CellColum(headerName = "套管尺寸",index = 36)//管线
    private String tgcc;
    @CellColum(headerName = "套管材质",index = 37)//管线
    private String tgcz;
    @CellColum(headerName = "数据来源",index = 38)//点线
    private String sjly;
    @CellColum(headerName = "隐患等级",index = 39)//点线
    private String yhdj;
    @CellColum(headerName = "隐患类型",index = 40)//点线
    private String yhlx;
    @CellColum(headerName = "更新时间",index = 41)//点线
    private String gxsj;
    @CellColum(headerName = "废弃时间",index = 42)//点线
    private String fqsj;


    @CellColum(headerName = "管点路名代码",index = 43)//管点
    private String gdlmdm;
    @CellColum(headerName = "管线路名代码",index = 44)//管线
    private String gxlmdm;
    @CellColum(headerName = "图上点号",index = 45)//点
    private String tsdh;
    @CellColum(headerName = "图幅号",index = 46)//点，线
    private String tfh;
    @CellColum(headerName = "权属单位名称",index = 47)//点
    private String qsdwmc;

    @CellColum(headerName = "管线点代码",index = 48)//点
    private String gxdidm;
    @CellColum(headerName = "管线段代码",index = 49)//点
    private String gxddm;
    @CellColum(headerName = "井内编号",index = 50)//点
    private String jnbh;
    @CellColum(headerName = "井盖类型",index = 51)//点
    private String jglx;
    @CellColum(headerName = "收点编号",index = 52)//点
    private String sdbh;


    public String getGxlx() {
        return gxlx;
    }

    public void setGxlx(String gxlx) {
        this.gxlx = gxlx;
    }

    public String getGxzlx() {
        return gxzlx;
    }

    public void setGxzlx(String gxzlx) {
        this.gxzlx = gxzlx;
    }

    /**
     * Returns a new entity on every call. The steps are: copy the text fields, parse x and y when
     * present, parse the two date columns, then overwrite X/Y with the converted longitude and
     * latitude. The conversion reads back the X/Y just set on the entity, so the parsing has to
     * come before it.
     */
    public PipePointEntity prasePoint(){

        PipePointEntity pipePointEntity = new PipePointEntity();

        pipePointEntity.setPid(pointPid);
        pipePointEntity.setPNumber(gxdh);
        pipePointEntity.setPipeType(dm);
        pipePointEntity.setPointFeature(tz);
        pipePointEntity.setPointAppentant(fsw);
        pipePointEntity.setPointDepth(js);
        pipePointEntity.setPointMaterial(jgcz);
        pipePointEntity.setPointSpecification(jgcc);
        pipePointEntity.setOwnerRoad(ssdl);
        pipePointEntity.setRemark(dbz);
        pipePointEntity.setWellSignNumber(jnbh);
        pipePointEntity.setCheckWellType(jglx);
        pipePointEntity.setOwnerUnit(qsdwmc);
        pipePointEntity.setIsSign(sdbh);
        // The empty checks only skip parsing. The conversion below still runs with whatever X/Y
        // the new entity holds when a coordinate column was empty.
        if (!ToolsUtil.isEmpty(this.x)){
            pipePointEntity.setX(Double.valueOf(this.x));
        }
        if (!ToolsUtil.isEmpty(this.y)){
            pipePointEntity.setY(Double.valueOf(this.y));
        }
        pipePointEntity.setGroundElevation(h);
        // Both dates use the DateUtils.date_sdf pattern. An empty cell leaves the date unset on
        // the entity instead of attempting a parse.
        if (!ToolsUtil.isEmpty(this.msnd)){
            pipePointEntity.setBuildingDate(DateUtils.str2Date(this.msnd,DateUtils.date_sdf));
        }
        if (!ToolsUtil.isEmpty(this.tcrq)){
            pipePointEntity.setSurveyDate(DateUtils.str2Date(this.tcrq,DateUtils.date_sdf));
        }
        //CGCS2000坐标转WGS84经纬度，转换结果为NaN时置0
        MapCoordinates mapCoordinates = ArcgisUtil.Cgcs2000Towgs84(new MapCoordinates(pipePointEntity.getX(),pipePointEntity.getY()),4526);
        // When the conversion returns null, X/Y keep the projected values parsed above. The same
        // entity fields can therefore hold either projected or geographic numbers, depending on
        // whether the conversion succeeded.
        if (mapCoordinates != null){
            Double longitude = mapCoordinates.getLongitude();
            Double latitude = mapCoordinates.getLatitude();
            // Double.equals compares bit patterns, so NaN.equals(NaN) is true and the check works,
            // whereas == against NaN would always be false. For example, a longitude of NaN with a
            // latitude of 30.5 becomes (0.0, 30.5).
            if (longitude.equals(Double.NaN)) {
                longitude = Double.valueOf(0D);
            }
            if (latitude.equals(Double.NaN)) {
                latitude = Double.valueOf(0D);
            }
            pipePointEntity.setX(longitude);
            pipePointEntity.setY(latitude);
        }

        return pipePointEntity;
    }

    /**
     * Returns null when ljdh is empty, so callers must null-check the result. Otherwise it copies
     * the line columns as raw text, with no parsing and no coordinate work.
     */
    public PipeLineEntity praseLine(){

        if (ToolsUtil.isEmpty(this.ljdh)){//没有连接点号则跳过
            return null;
        }

        PipeLineEntity pipeLineEntity = new PipeLineEntity();
        // A fallback UUID is generated on every call. Calling praseLine twice on a row with no
        // linePid gives two different pids for the same line.
        if (ToolsUtil.isEmpty(linePid)){
            pipeLineEntity.setPid(ToolsUtil.randomUUID());
        } else {
            pipeLineEntity.setPid(linePid);
        }

        // The line's direction follows the row: gxdh is the start point and ljdh is the end point.
        pipeLineEntity.setStartNumber(gxdh);
        pipeLineEntity.setEndNumber(ljdh);
        pipeLineEntity.setLineSort(dm);
        // Every line built here is marked with "0" as its virtual flag, regardless of any column.
        pipeLineEntity.setIsVirtual("0");
        pipeLineEntity.setStartDepth(qdms);
        pipeLineEntity.setEndDepth(zdms);
        // The line material comes from cz. Of the casing columns, only tgcc is carried over, as
        // the drive pipe size.
        pipeLineEntity.setLineTexture(cz);
        pipeLineEntity.setLineDiameter(gjdmcc);
        pipeLineEntity.setFlowDirection(lx);
        pipeLineEntity.setRemark(xbz);
        pipeLineEntity.setDrivepipeSzie(tgcc);
        pipeLineEntity.setVoltage(dy);
        pipeLineEntity.setPresure(yl);
        pipeLineEntity.setCableCount(gs);
        pipeLineEntity.setHoleCount(zks);
        pipeLineEntity.setUseHoleCount(yyks);
        pipeLineEntity.setInbuiltType(mslx);
        pipeLineEntity.setLineType(xx);
        // The road name code is taken from the line column gxlmdm; the point column gdlmdm is not
        // used by either builder.
        pipeLineEntity.setRoadNameCode(gxlmdm);
        return pipeLineEntity;
    }

    public String getPointPid() {
        return pointPid;
    }

    public void setPointPid(String pointPid) {
        this.pointPid = pointPid;
    }

    public String getLinePid() {
        return linePid;
    }

    public void setLinePid(String linePid) {
        this.linePid = linePid;
    }

    public String getDm() {
        return dm;
    }

    public void setDm(String dm) {
        this.dm = dm;
    }

    public String getGxdh() {
        return gxdh;
    }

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

    public String getJs() {
        return js;
    }

    public void setJs(String js) {
        this.js = js;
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

    public String getSjly() {
        return sjly;
    }

    public void setSjly(String sjly) {
        this.sjly = sjly;
    }

    public String getYhdj() {
        return yhdj;
    }

    public void setYhdj(String yhdj) {
        this.yhdj = yhdj;
    }

    public String getYhlx() {
        return yhlx;
    }

    public void setYhlx(String yhlx) {
        this.yhlx = yhlx;
    }

    public String getMsnd() {
        return msnd;
    }

    public void setMsnd(String msnd) {
        this.msnd = msnd;
    }

    public String getGxsj() {
        return gxsj;
    }

    public void setGxsj(String gxsj) {
        this.gxsj = gxsj;
    }

    public String getFqsj() {
        return fqsj;
    }

    public void setFqsj(String fqsj) {
        this.fqsj = fqsj;
    }

    /**
     * Returns the raw date text. prasePoint parses it with DateUtils.date_sdf into the point's
     * survey date.
     */
    public String getTcrq() {
        return this.tcrq;
    }

    public void setTcrq(String tcrq) {
        this.tcrq = tcrq;
    }

    /**
     * Column 28 fills the gap left between dbz (29) and the earlier columns. Its value is read
     * only by prasePoint.
     */
    @CellColum(headerName = "探测日期",index = 28)//点
    private String tcrq;

    public String getSsdl() {
        return ssdl;
    }

    public void setSsdl(String ssdl) {
        this.ssdl = ssdl;
    }

    public String getGdlmdm() {
        return gdlmdm;
    }

    public void setGdlmdm(String gdlmdm) {
        this.gdlmdm = gdlmdm;
    }

    public String getGxlmdm() {
        return gxlmdm;
    }

    public void setGxlmdm(String gxlmdm) {
        this.gxlmdm = gxlmdm;
    }

    public String getTsdh() {
        return tsdh;
    }

    public void setTsdh(String tsdh) {
        this.tsdh = tsdh;
    }

    public String getTfh() {
        return tfh;
    }

    public void setTfh(String tfh) {
        this.tfh = tfh;
    }

    public String getQsdwmc() {
        return qsdwmc;
    }

    public void setQsdwmc(String qsdwmc) {
        this.qsdwmc = qsdwmc;
    }

    public String getQsdwdm() {
        return qsdwdm;
    }

    public void setQsdwdm(String qsdwdm) {
        this.qsdwdm = qsdwdm;
    }

    public String getGxdidm() {
        return gxdidm;
    }

    public void setGxdidm(String gxdidm) {
        this.gxdidm = gxdidm;
    }

    public String getGxddm() {
        return gxddm;
    }

    public void setGxddm(String gxddm) {
        this.gxddm = gxddm;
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

    public void setXbz(String xbz) {
        this.xbz = xbz;
    }

    public String getJnbh() {
        return jnbh;
    }

    public void setJnbh(String jnbh) {
        this.jnbh = jnbh;
    }

    /**
     * Returns the text as read from the sheet, not the longitude that prasePoint may compute. The
     * conversion is written only to the new point entity.
     */
    public String getX() {
        return x;
    }

    /**
     * prasePoint feeds this text to Double.valueOf, so setting a non-numeric value here makes
     * prasePoint throw.
     */
    public void setX(String x) {
        this.x = x;
    }

    public String getY() {
        return y;
    }

    public void setY(String y) {
        this.y = y;
    }

    public String getH() {
        return h;
    }

    /**
     * Stored as text and handed to the point unchanged as ground elevation.
     */
    public void setH(String h) {
        this.h = h;
    }

    public String getSdbh() {
        return sdbh;
    }

    /**
     * prasePoint copies this value into the point's isSign field, not into a numbered field.
     */
    public void setSdbh(String sdbh) {
        this.sdbh = sdbh;
    }
}
