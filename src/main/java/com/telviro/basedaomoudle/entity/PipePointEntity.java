/*
 * Holds one surveyed pipe point as a serializable, cloneable record: its number, two coordinate
 * pairs, type, feature and appurtenance, cover details, defect data, ownership, inspection and
 * project fields. Lombok generates getters and setters for the fields, while the deleteSign,
 * updateTime and isVirtual accessors are written out by hand. Most fields carry a CellColum header
 * name, and pNumber alone is given index 0; pid, updateTime and the three working fields at the
 * top carry none. Instances are built empty and filled through setters, or filled at once through
 * the all-field constructor, and copied with clone.
 */
package com.telviro.basedaomoudle.entity;

import androidx.annotation.NonNull;

import com.solvotro.jxl.anomotion.CellColum;

import java.io.Serializable;
import java.util.Date;

import lombok.Getter;
import lombok.Setter;

/**
 * 物探点Entity类
 */
@Getter
@Setter
public class PipePointEntity implements Serializable, Cloneable {
    /**
     * 版本标识
     */
    public static final long serialVersionUID = 1L;

    /**
     * Neither constructor sets these two counters, so they start at 0 and change only through the
     * Lombok setters; clone copies whatever values they hold.
     */
    private int totalCount;
    private int count ;

    /**
     * Has no CellColum header and is not taken by the full constructor, so it stays null unless
     * its setter is called.
     */
    private String tempPNumber;

    /**
     * 唯一标识
     */
    private String pid;

    /**
     * 物探点号
     */
    @CellColum(headerName = "物探点号", index = 0)
    private String pNumber;

    /**
     * 经度
     */
    @CellColum(headerName = "经度")
    private double x;

    /**
     * 纬度
     */
    @CellColum(headerName = "纬度")
    private double y;


    /**
     * 2000 X
     */
    @CellColum(headerName = "CGCS2000_X")
    private double x2000 = 0;

    /**
     * 2000 Y
     */
    @CellColum(headerName = "CGCS2000_Y")
    private double y2000 = 0;

    /**
     * 类型
     */
    @CellColum(headerName = "类型")
    private String pipeType;

    /**
     * 特征点
     */
    @CellColum(headerName = "特征点")
    private String pointFeature;

    /**
     * 附属物
     */
    @CellColum(headerName = "附属物")
    private String pointAppentant;

    /**
     * 井盖材质
     */
    @CellColum(headerName = "井盖材质")
    private String pointMaterial;

    /**
     * 井盖类型
     */
    @CellColum(headerName = "井盖类型")
    private String pointType;

    /**
     * 井盖规格
     */
    @CellColum(headerName = "井盖规格")
    private String pointSpecification;

    /**
     * 缺陷类别
     */
    @CellColum(headerName = "缺陷类别")
    private String defectType;

    /**
     * 缺陷等级
     */
    @CellColum(headerName = "缺陷等级")
    private String defectLevels;

    /**
     * 井底深
     */
    @CellColum(headerName = "井底深")
    private String pointDepth;

    /**
     * 地面高程
     */
    @CellColum(headerName = "地面高程")
    private String groundElevation;

    /**
     * 权属单位
     */
    @CellColum(headerName = "权属单位")
    private String ownerUnit;

    /**
     * 所属道路
     */
    @CellColum(headerName = "所属道路")
    private String ownerRoad;

    /**
     * 备注
     */
    @CellColum(headerName = "备注")
    private String remark;

    /**
     * 是否已经收点
     */
    @CellColum(headerName = "收点编号")
    private String isSign = "0";

    /**
     * 管点种类
     */
    @CellColum(headerName = "管点种类")
    private String isVirtual = "0";

    /**
     * 更新时间
     */
    private Long updateTime = System.currentTimeMillis();


    /**
     * 是否删除
     */
    @CellColum(headerName = "是否删除")
    private boolean deleteSign;

    /**
     * 检查人员
     */
    @CellColum(headerName = "检查人员")
    private String checkUser;

    /**
     * 探测单位
     */
    @CellColum(headerName = "探测单位")
    private String detectUnit;

    /**
     * 街道办
     */
    @CellColum(headerName = "街道办")
    private String streetOffice;


    /**
     * 是否挂网
     */
    @CellColum(headerName = "是否挂网")
    private String isHandingNet;
    /**
     * 检查井盖类型
     */
    @CellColum(headerName = "检查井盖类型")
    private String checkWellType;

    /**
     * 井内挂牌编号
     */
    @CellColum(headerName = "井内挂牌编号")
    private String wellSignNumber;

    /**
     * 内部检查
     */
    @CellColum(headerName = "内部检查")
    private String internalCheck;

    /**
     * 外部检查
     */
    @CellColum(headerName = "外部检查")
    private String visualCheck;

    /**
     * 建构筑物
     */
    @CellColum(headerName = "建构筑物")
    private String buildingStructure;

    /**
     * 排水户
     */
    @CellColum(headerName = "排水户")
    private String psUser;

    /**
     * 排水类型
     */
    @CellColum(headerName = "排水类型")
    private String psType;


    /**
     * 配件规格
     */
    @CellColum(headerName = "配件规格")
    private String partsSpecification;


    /**
     * 运行单位代码
     */
    @CellColum(headerName = "运行单位代码")
    private String operationUnit;

    /**
     * 点位置
     */
    @CellColum(headerName = "点位置")
    private String pointLocation;


    /**
     * 项目编号
     */
    @CellColum(headerName = "项目编号")
    private String projectNumber;

    /**
     * 项目名称
     */
    @CellColum(headerName = "项目名称")
    private String projectName;


    /**
     * 建设日期
     */
    @CellColum(headerName = "建设日期")
    private Date buildingDate;

    /**
     * 调查日期
     */
    @CellColum(headerName = "调查日期")
    private Date surveyDate;

    /**
     * 更新日期
     */
    @CellColum(headerName = "更新日期")
    private Date udpateDate;

    /**
     * Leaves the field initializers in force: x2000 and y2000 at 0, isSign and isVirtual at "0",
     * updateTime at the current time in milliseconds when the object is built, and every other
     * reference field null.
     */
    public PipePointEntity() {
    }

    /**
     * Assigns each argument to the field of the same name and replaces the initializer defaults,
     * so passing null for isSign, isVirtual or updateTime leaves that field null rather than "0"
     * or the current time. totalCount, count and tempPNumber are not parameters, so they keep 0, 0
     * and null.
     */
    public PipePointEntity(String pid, String pNumber, double x, double y, double x2000, double y2000,
                           String pipeType, String pointFeature, String pointAppentant, String pointMaterial,
                           String pointType, String pointSpecification, String defectType,
                           String defectLevels, String pointDepth,
                           String groundElevation, String ownerUnit, String ownerRoad, String remark, String isSign, String isVirtual,
                           Long updateTime, boolean deleteSign, String checkUser, String detectUnit, String streetOffice,String isHandingNet,
                           String checkWellType, String wellSignNumber,String internalCheck, String visualCheck, String buildingStructure,
                           String psUser, String psType, String partsSpecification, String operationUnit, String pointLocation,
                           String projectNumber, String projectName, Date buildingDate, Date surveyDate,Date udpateDate) {
        this.pid = pid;
        this.pNumber = pNumber;
        this.x = x;
        this.y = y;
        this.x2000 = x2000;
        this.y2000 = y2000;
        this.pipeType = pipeType;
        this.pointFeature = pointFeature;
        this.pointAppentant = pointAppentant;
        this.pointMaterial = pointMaterial;
        this.pointType = pointType;
        this.pointSpecification = pointSpecification;
        this.defectType = defectType;
        this.defectLevels = defectLevels;
        this.pointDepth = pointDepth;
        this.groundElevation = groundElevation;
        this.ownerUnit = ownerUnit;
        this.ownerRoad = ownerRoad;
        this.remark = remark;
        this.isSign = isSign;
        this.isVirtual = isVirtual;
        this.updateTime = updateTime;
        this.deleteSign = deleteSign;
        this.checkUser =  checkUser;
        this.detectUnit = detectUnit;
        this.streetOffice = streetOffice;
        this.isHandingNet = isHandingNet;
        this.checkWellType = checkWellType;
        this.wellSignNumber = wellSignNumber;
        this.internalCheck = internalCheck;
        this.visualCheck = visualCheck;
        this.buildingStructure = buildingStructure;
        this.psUser = psUser;
        this.psType = psType;
        this.partsSpecification = partsSpecification;
        this.operationUnit = operationUnit;
        this.pointLocation = pointLocation;
        this.projectNumber = projectNumber;
        this.projectName = projectName;
        this.buildingDate = buildingDate;
        this.surveyDate = surveyDate;
        this.udpateDate = udpateDate;
    }


    /**
     * Written by hand so the boolean flag is read as getDeleteSign rather than under an
     * is-prefixed name.
     */
    public boolean getDeleteSign() {
        return deleteSign;
    }

    public void setDeleteSign(boolean deleteSign) {
        this.deleteSign = deleteSign;
    }


    /**
     * Returns the boxed Long as stored; it is null only when null was passed to the constructor or
     * setter, so callers unboxing it to long must check first.
     */
    public Long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Long updateTime) {
        this.updateTime = updateTime;
    }
    /**
     * 重写 Cloneable 接口的 clone 方法
     * 实现对象的浅拷贝
     */
    @NonNull
    @Override
    public PipePointEntity clone() {
        // super.clone copies every field value into a new instance, and because the class
        // implements Cloneable the catch branch is not reached in practice. The copy shares the
        // three Date objects with the original, so calling setTime on one object's date changes
        // the other's; String and primitive fields can be replaced on each copy without affecting
        // the other.
        PipePointEntity pointEnlity = null;
        try {
            pointEnlity = (PipePointEntity) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return pointEnlity;
    }

    /**
     * isVirtual is a String flag, "0" by default, not a boolean as it is in the template entity.
     */
    public String getIsVirtual() {
        return isVirtual;
    }

    public void setIsVirtual(String isVirtual) {
        this.isVirtual = isVirtual;
    }


}
