/*
 * Holds one export row as thirty String fields, each annotated with CellColum giving a header text
 * and a column index. The indexes run from 0 to 29 in declaration order. Every field has one plain
 * getter and one setter beside its public access. The class has no logic: values go in through the
 * fields or setters and come out unchanged.
 */
package com.telviro.shucai.dataexport.entity;

import com.solvotro.jxl.anomotion.CellColum;

/**
 * 电力-点线段导出 表格中的点-关联关系名称
 */
public class ExportDLLine {

    /**
     * Indexes run 0 to 29 with no gaps or repeats, so adding a field means giving it index 30 or
     * shifting every later index by one.
     */
    @CellColum(headerName = "起点号", index = 0)
    public String startNumber;

    @CellColum(headerName = "终点号", index = 1)
    public String endNumber;

    /**
     * Depths, like every field here, are Strings, so a value such as "1.20" keeps its written
     * form, and this class does no number parsing.
     */
    @CellColum(headerName = "起点埋深", index = 2)
    public String startDepth;

    @CellColum(headerName = "终点埋深", index = 3)
    public String endDepth;

    @CellColum(headerName = "埋设类型", index = 4)
    public String inbuiltType;

    @CellColum(headerName = "管径", index = 5)
    public String lineDiameter;

    /**
     * The getter and setter keep this exact spelling, getDrivepipeSzie and setDrivepipeSzie, so
     * any lookup by accessor name must use it too.
     */
    @CellColum(headerName = "套管尺寸", index = 6)
    public String drivepipeSzie;

    @CellColum(headerName = "孔径", index = 7)
    public String apertureSize;

    /**
     * Counts such as 3 or 12 are held as text, so sorting or summing them needs a parse outside
     * this class; "12" sorts before "3" as a string.
     */
    @CellColum(headerName = "电缆条数", index = 8)
    public String cableCount;

    @CellColum(headerName = "电压值", index = 9)
    public String voltage;

    @CellColum(headerName = "材质", index = 10)
    public String lineTexture;

    /**
     * The same header text appears in ExportDLPoint at index 18, so one column heading sits at
     * different positions in the two exports.
     */
    @CellColum(headerName = "权属单位", index = 11)
    public String unitCode;

    @CellColum(headerName = "孔排列", index = 12)
    public String holeArrange;

    @CellColum(headerName = "光缆位置", index = 13)
    public String opticalCableLocation;

    @CellColum(headerName = "电缆位置", index = 14)
    public String cableLocation;

    @CellColum(headerName = "管块或套管总孔数", index = 15)
    public String holeCount;

    @CellColum(headerName = "光缆孔数", index = 16)
    public String opticalCableHoleCount;

    @CellColum(headerName = "已用孔数", index = 17)
    public String useHoleCount;

    /**
     * Index 18 sits between useHoleCount at 17 and udpateDate at 19; its accessors are getQ and
     * setQ.
     */
    @CellColum(headerName = "本权属占用孔数", index = 18)
    public String q;

    /**
     * Shares its header text with ExportDLPoint's index 17 field; being free text, no date format
     * is enforced here.
     */
    @CellColum(headerName = "更新日期", index = 19)
    public String udpateDate;

    @CellColum(headerName = "材质使用寿命", index = 20)
    public String textureUseTime;

    @CellColum(headerName = "线型", index = 21)
    public String lineType;

    /**
     * The accessors keep this spelling, getOprationUnit and setOprationUnit. Its header text
     * differs from the one on ExportDLPoint's operationUnit at index 15.
     */
    @CellColum(headerName = "运营单位", index = 22)
    public String oprationUnit;

    @CellColum(headerName = "保护材质", index = 23)
    public String protectTexture;

    @CellColum(headerName = "所在道路", index = 24)
    public String roadNameCode;

    /**
     * detectUnit, projectNumber and projectName take indexes 25 to 27 here but 19 to 21 in
     * ExportDLPoint, under the same header texts.
     */
    @CellColum(headerName = "探测单位", index = 25)
    public String detectUnit;

    @CellColum(headerName = "项目编号", index = 26)
    public String projectNumber;

    @CellColum(headerName = "项目名称", index = 27)
    public String projectName;

    /**
     * lineSort is declared and indexed at 28, yet its getter and setter are the first accessors in
     * the class, so accessor order does not follow index order.
     */
    @CellColum(headerName = "类型", index = 28)
    public String lineSort;

    /**
     * Index 29 is the last position; remark sits at 22 in ExportDLPoint, which has fewer annotated
     * fields.
     */
    @CellColum(headerName = "备注", index = 29)
    public String remark;

    /**
     * Every accessor below only returns or replaces its public field, with no trimming, defaulting
     * or null check, so a null that is set is read back as null.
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

    public String getDrivepipeSzie() {
        return drivepipeSzie;
    }

    public void setDrivepipeSzie(String drivepipeSzie) {
        this.drivepipeSzie = drivepipeSzie;
    }

    public String getApertureSize() {
        return apertureSize;
    }

    public void setApertureSize(String apertureSize) {
        this.apertureSize = apertureSize;
    }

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

    public String getOpticalCableHoleCount() {
        return opticalCableHoleCount;
    }

    public void setOpticalCableHoleCount(String opticalCableHoleCount) {
        this.opticalCableHoleCount = opticalCableHoleCount;
    }

    public String getUseHoleCount() {
        return useHoleCount;
    }

    public void setUseHoleCount(String useHoleCount) {
        this.useHoleCount = useHoleCount;
    }

    public String getQ() {
        return q;
    }

    public void setQ(String q) {
        this.q = q;
    }

    /**
     * The accessor spelling follows the field, getUdpateDate and setUdpateDate, the same as on
     * ExportDLPoint's index 17 field.
     */
    public String getUdpateDate() {
        return udpateDate;
    }

    public void setUdpateDate(String udpateDate) {
        this.udpateDate = udpateDate;
    }

    public String getTextureUseTime() {
        return textureUseTime;
    }

    public void setTextureUseTime(String textureUseTime) {
        this.textureUseTime = textureUseTime;
    }

    public String getLineType() {
        return lineType;
    }

    public void setLineType(String lineType) {
        this.lineType = lineType;
    }

    public String getOprationUnit() {
        return oprationUnit;
    }

    public void setOprationUnit(String oprationUnit) {
        this.oprationUnit = oprationUnit;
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
     * The remark pair closes the class; each of the thirty fields has exactly one getter and one
     * setter, and no accessor exists without a field.
     */
    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
