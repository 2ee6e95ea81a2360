/*
 * Holds one spreadsheet row of pipe survey data and turns it into a pipe point entity and, when
 * the row names a connecting point, a pipe line entity. Each of the 46 row columns is bound by its
 * CellColum index to a String field. The fields must be filled, through the setters or the
 * annotations, before prasePoint or praseLine is called, because both methods only read them.
 * prasePoint parses the coordinate and date strings and reprojects the coordinates using a wkid.
 * praseLine reuses gxdh and dm, so a point and the line starting at it share the same number and
 * type value.
 */
package com.telviro.shucai.dataexport.entity;

import com.telviro.arcgis.entity.MapCoordinates;
import com.telviro.arcgis.util.ArcgisUtil;
import com.telviro.basedaomoudle.entity.PipeLineEntity;
import com.telviro.basedaomoudle.entity.PipePointEntity;
import com.telviro.basemodel.util.DateUtils;
import com.telviro.basemodel.util.ToolsUtil;
import com.telviro.shucai.AppApplication;
import com.solvotro.jxl.anomotion.CellColum;

public class ExportUnitDataEntity {
    /**
     * Assigned in the constructor; prasePoint reads its wkidTotal only when the caller passes a
     * negative wkid.
     */
    private AppApplication appApplication=null;

    /**
     * Builds the point in two passes: text fields are copied as they are, then x and y are parsed
     * to Double and overwritten with reprojected longitude and latitude. A non-numeric x or y
     * makes Double.valueOf throw NumberFormatException out of this method. Example: x "500000"
     * first sets X to 500000.0, and X is then replaced by the converted longitude.
     */
    public PipePointEntity prasePoint(int wkid){
        // a negative wkid falls back to the application's configured one
        if(wkid<=-1){
            wkid=appApplication.wkidTotal;
        }
        PipePointEntity pointEntity=new PipePointEntity();
        // pointPid is copied as given, so the caller must set it first, or the point gets a null
        // pid.
        pointEntity.setPid(pointPid);
        pointEntity.setPNumber(gxdh);
        pointEntity.setPipeType(dm);
        pointEntity.setPointFeature(tz);
        pointEntity.setPointAppentant(fsw);
        pointEntity.setPointDepth(js);
        pointEntity.setPointMaterial(jgcz);
        pointEntity.setPointSpecification(jgcc);
        pointEntity.setOwnerRoad(ssdl);
        pointEntity.setRemark(dbz);
        pointEntity.setWellSignNumber(jnbh);
        pointEntity.setCheckWellType(jglx);
        pointEntity.setOwnerUnit(qsdwmc);
        pointEntity.setIsSign(sdbh);
        // Empty x or y leaves that coordinate unset on the entity instead of failing the parse.
        if(!ToolsUtil.isEmpty(x)) {
            pointEntity.setX(Double.valueOf(x));
        }
        if(!ToolsUtil.isEmpty(y)) {
            pointEntity.setY(Double.valueOf(y));
        }
        // Unlike x and y, h is passed on as text without being parsed.
        pointEntity.setGroundElevation(h);

        if(!ToolsUtil.isEmpty(msnd)) {
            // Both dates must match the DateUtils.date_sdf pattern; empty strings skip the setter
            // entirely.
            pointEntity.setBuildingDate(DateUtils.str2Date(msnd, DateUtils.date_sdf));
        }
        if(!ToolsUtil.isEmpty(tcrq)) {
            pointEntity.setSurveyDate(DateUtils.str2Date(tcrq, DateUtils.date_sdf));
        }
        // convert CGCS2000 projected coordinates to WGS84; NaN results become 0
        MapCoordinates coordinates = (ToolsUtil.isEmpty(x) || ToolsUtil.isEmpty(y)) ? null
                : ArcgisUtil.Cgcs2000Towgs84(new MapCoordinates(pointEntity.getX(), pointEntity.getY()),wkid);
        // coordinates is null when either x or y was empty, and the point then keeps whatever X
        // and Y it already had. If the converter itself returns null, the point keeps the
        // projected values.
        if (coordinates != null) {
            Double lng = coordinates.getLongitude();
            Double lat = coordinates.getLatitude();
            // Double.equals compares bit patterns, so NaN equals NaN here, whereas NaN == NaN with
            // primitives would be false.
            if (lng.equals(Double.NaN))
                lng = 0.0;
            if (lat.equals(Double.NaN))
                lat = 0.0;
            // After this point X holds longitude and Y holds latitude, not the projected values
            // parsed above.
            pointEntity.setX(lng);
            pointEntity.setY(lat);
        }

        return pointEntity;
    }

    /**
     * Returns null when ljdh is empty, so a row without a connecting point yields only a point,
     * and callers must check for null.
     */
    public PipeLineEntity praseLine(){
        if(ToolsUtil.isEmpty(ljdh)){
            return null;
        }
        PipeLineEntity lineEntity=new PipeLineEntity();
        // Without a preset linePid each call draws a fresh random UUID, so two calls on the same
        // row give lines with different pids.
        if(ToolsUtil.isEmpty(linePid)){
            lineEntity.setPid(ToolsUtil.randomUUID());
        } else {
            lineEntity.setPid(linePid);
        }
        // The line runs from this row's point number gxdh to the connecting point ljdh, which ties
        // it to the point built by prasePoint.
        lineEntity.setStartNumber(gxdh);
        lineEntity.setEndNumber(ljdh);
        lineEntity.setLineSort(dm);
        // Lines built from rows are always marked with the string "0" as their virtual flag.
        lineEntity.setIsVirtual("0");
        lineEntity.setStartDepth(qdms);
        lineEntity.setEndDepth(zdms);
        lineEntity.setLineTexture(cz);
        lineEntity.setLineDiameter(gjdmcc);
        // lx is "0" unless a setter replaced it, because the constructor sets that default.
        lineEntity.setFlowDirection(lx);
        lineEntity.setRemark(xbz);
        lineEntity.setDrivepipeSzie(tgcc);
        lineEntity.setVoltage(dy);
        lineEntity.setPresure(yl);
        lineEntity.setCableCount(gs);
        lineEntity.setHoleCount(zks);
        lineEntity.setUseHoleCount(yyks);
        lineEntity.setInbuiltType(mslx);
        lineEntity.setLineType(xx);
        lineEntity.setRoadNameCode(gxlmdm);
        return lineEntity;
    }



    /**
     * Column indexes run from 0 to 45 without gaps, and every field is a String. Numbers and dates
     * are converted only in prasePoint, and only for x, y, msnd and tcrq.
     */
    @CellColum(index = 0, headerName = "代码")
    private String dm;
    @CellColum(index = 1, headerName = "管线点号")
    private String gxdh;
    @CellColum(index = 2, headerName = "连接点号")
    private String ljdh;
    @CellColum(index = 3, headerName = "起点埋深")
    private String qdms;
    @CellColum(index = 4, headerName = "终点埋深")
    private String zdms;
    @CellColum(index = 5, headerName = "特征")
    private String tz;
    @CellColum(index = 6, headerName = "附属物")
    private String fsw;
    @CellColum(index = 7, headerName = "井深")
    private String js;
    @CellColum(index = 8, headerName = "井盖类型")
    private String jglx;
    @CellColum(index = 9, headerName = "井盖材质")
    private String jgcz;
    @CellColum(index = 10, headerName = "井盖尺寸")
    private String jgcc;
    @CellColum(index = 11, headerName = "材质")
    private String cz;
    @CellColum(index = 12, headerName = "管径或断面尺寸")
    private String gjdmcc;
    @CellColum(index = 13, headerName = "套管尺寸")
    private String tgcc;
    @CellColum(index = 14, headerName = "套管材质")
    private String tgcz;
    @CellColum(index = 15, headerName = "流向")
    private String lx;
    @CellColum(index = 16, headerName = "电压")
    private String dy;
    @CellColum(index = 17, headerName = "压力")
    private String yl;
    @CellColum(index = 18, headerName = "根数")
    private String gs;
    @CellColum(index = 19, headerName = "总孔数")
    private String zks;
    @CellColum(index = 20, headerName = "已用孔数")
    private String yyks;
    @CellColum(index = 21, headerName = "埋设类型")
    private String mslx;
    @CellColum(index = 22, headerName = "线型")
    private String xx;
    @CellColum(index = 23, headerName = "数据来源")
    private String sjly;
    @CellColum(index = 24, headerName = "隐患等级")
    private String yhdj;
    @CellColum(index = 25, headerName = "隐患类型")
    private String yhlx;
    @CellColum(index = 26, headerName = "埋设年代")
    private String msnd;
    @CellColum(index = 27, headerName = "更新时间")
    private String gxsj;
    @CellColum(index = 28, headerName = "废弃时间")
    private String fqsj;
    @CellColum(index = 29, headerName = "探测日期")
    private String tcrq;
    @CellColum(index = 30, headerName = "所属道路")
    private String ssdl;
    @CellColum(index = 31, headerName = "管点路名代码")
    private String gdlmdm;
    @CellColum(index = 32, headerName = "管线路名代码")
    private String gxlmdm;
    @CellColum(index = 33, headerName = "图上点号")
    private String tsdh;
    @CellColum(index = 34, headerName = "图幅号")
    private String tfh;
    @CellColum(index = 35, headerName = "权属单位名称")
    private String qsdwmc;
    @CellColum(index = 36, headerName = "权属单位代码")
    private String qsdwdm;
    @CellColum(index = 37, headerName = "管线点代码")
    private String gxdidm;
    @CellColum(index = 38, headerName = "管线段代码")
    private String gxddm;
    @CellColum(index = 39, headerName = "点备注")
    private String dbz;
    @CellColum(index = 40, headerName = "线备注")
    private String xbz;
    @CellColum(index = 41, headerName = "井内编号")
    private String jnbh;
    /**
     * x and y are projected values in the row; prasePoint parses them and then replaces them on
     * the point with converted values.
     */
    @CellColum(index = 42, headerName = "x")
    private String x;
    @CellColum(index = 43, headerName = "y")
    private String y;
    @CellColum(index = 44, headerName = "h")
    private String h;
    @CellColum(index = 45, headerName = "收点编号")
    private String sdbh;

    /**
     * Not bound to any column, so it is filled only through setPointPid before prasePoint runs.
     */
    private String pointPid;

    /**
     * Not bound to any column either; when it is null or empty, praseLine generates a UUID
     * instead.
     */
    private String linePid;

    /**
     * Sets lx to "0" so a line gets that flow direction when the row leaves it unset. It also
     * fetches the application instance that prasePoint uses for its wkid fallback.
     */
    public ExportUnitDataEntity(){
        lx="0";
        appApplication=AppApplication.getInstance();
    }

    /**
     * The accessors below store and return values exactly as given, without trimming, parsing or
     * validation.
     */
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

    /**
     * Setting null here overrides the constructor default, and praseLine then passes null on as
     * the flow direction.
     */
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

    /**
     * This text is parsed with DateUtils.date_sdf only when prasePoint runs; here it is stored as
     * raw text.
     */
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

    public String getTcrq() {
        return tcrq;
    }

    /**
     * Same rule as msnd: prasePoint parses it as the survey date only when it is not empty.
     */
    public void setTcrq(String tcrq) {
        this.tcrq = tcrq;
    }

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

    /**
     * praseLine sends this to setRoadNameCode; prasePoint does not read it.
     */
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

    /**
     * prasePoint copies this to the point's owner unit.
     */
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
     * Returns the raw row text; the reprojection in prasePoint changes only the point entity,
     * never this field.
     */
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

    public String getH() {
        return h;
    }

    public void setH(String h) {
        this.h = h;
    }

    public String getSdbh() {
        return sdbh;
    }

    /**
     * prasePoint copies this value to the point through setIsSign.
     */
    public void setSdbh(String sdbh) {
        this.sdbh = sdbh;
    }
}
