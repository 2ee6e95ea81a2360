package com.telviro.basedaomoudle.entity;

import java.io.Serializable;
import java.util.Date;

/**
 * Serializable project record. Equality depends on the project id alone, while every other field
 * is free to differ.
 */
public class EngineerManagerEntity implements Serializable{

	/**
	 * Two instances count as equal exactly when their non-null pid values match, whatever their names,
	 * times or flags hold.
	 */
	@Override
	public boolean equals(Object obj) {
		// The same instance is always equal to itself. Null and any other type return false.
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof EngineerManagerEntity)) {
			return false;
		}
		EngineerManagerEntity temp = (EngineerManagerEntity) obj;
		// A null pid on the argument returns false. A null pid here with a non-null pid there
		// returns false.
		if (temp.getPid() != null && temp.getPid().equals(pid)) {
			return true;
		}
		return false;
	}

	@Override
	public int hashCode() {
		return pid == null ? 0 : pid.hashCode();
	}
	/**
	 * Serialized copies load only while this value is unchanged.
	 */
	public static final long serialVersionUID = 1L;

	//工程id
	private String pid;
	//工程名称
	private String projectName;
	//工程类型
	private String projectType;
	//工程类型编码
	private String projectTypeCode;
	//所属单位
	private String ownUnit;
	//采集单位
	private String collectUnit;
	//收集小组
	private String workGroup;
	//负责人
	private String principal;
	//创建时间
	private Date createTime;
	//修改时间
	private Date modificationTime;
	//记录编号自增长
	private String pNumberIncreame;
	//是否复制属性
	private boolean isPropertiesCopy;
	
	//是否显示线路标注
	private  boolean isShowLineLabel;
	
	//底图路径
	private String baseMapPath;
	//工程坐标系
	public String coordinateSystem;

	
	/**
	 * 构造方法
	 * @param pid
	 * @param projectName
	 * @param projectType
	 * @param projectTypeCode
	 * @param ownUnit
	 * @param collectUnit
	 * @param workGroup
	 * @param principal
	 * @param createTime
	 * @param modificationTime
	 */
	public EngineerManagerEntity(String pid, String projectName, String projectType, String projectTypeCode,
			String ownUnit, String collectUnit, String workGroup, String principal, Date createTime,
			Date modificationTime, String pNumberIncreame,boolean isPropertiesCopy,boolean isShowLineLabel,String baseMapPath,String coordinateSystem) {
		// Arguments are positional. Several neighbouring Strings and the two booleans can be
		// swapped without a compile error, so keep every caller in this exact order.
		super();
		this.pid = pid;
		this.projectName = projectName;
		this.projectType = projectType;
		this.projectTypeCode = projectTypeCode;
		this.ownUnit = ownUnit;
		this.collectUnit = collectUnit;
		this.workGroup = workGroup;
		this.principal = principal;
		this.createTime = createTime;
		this.modificationTime = modificationTime;
		this.pNumberIncreame = pNumberIncreame;
		this.isPropertiesCopy = isPropertiesCopy;
		this.isShowLineLabel = isShowLineLabel;
		this.baseMapPath = baseMapPath;
		this.coordinateSystem = coordinateSystem;
	}
	/**
	 * 空构造方法
	 */
	public EngineerManagerEntity() {
		// All reference fields start null and both flags start false.
		super();
	}

	/**
	 * 获取工程ID
	 * @return 返回工程id
	 */
	public String getPid() {
		return pid;
	}
	/**
	 * 设置工程id
	 * @param pid 工程id
	 */
	public void setPid(String pid) {
		// Changing pid changes what this instance is equal to.
		this.pid = pid;
	}
	/**
	 * 获取工程名称
	 * @return 返回工程名称
	 */
	public String getProjectName() {
		return projectName;
	}
	/**
	 * 设置工程名称
	 * @param projectName 工程名称
	 */
	public void setProjectName(String projectName) {
		this.projectName = projectName;
	}
	
	/**
	 * 获取台账数据所属单位
	 * @return 返回台账所属单位
	 */
	public String getOwnUnit() {
		return ownUnit;
	}
	/**
	 * 设置台账所属单位
	 * @param ownUnit 台账所属单位
	 */
	public void setOwnUnit(String ownUnit) {
		this.ownUnit = ownUnit;
	}
	/**
	 * 获取台账采集单位
	 * @return 返回台账采集单位
	 */
	public String getCollectUnit() {
		return collectUnit;
	}
	/**
	 * 设置采集单位
	 * @param collectUnit 采集单位
	 */
	public void setCollectUnit(String collectUnit) {
		this.collectUnit = collectUnit;
	}
	
	/**
	 * 获取台账数据所属小组
	 * @return 返回数据所属小组
	 */
	public String getWorkGroup() {
		return workGroup;
	}
	/**
	 * 设置台账数据所属小组
	 * @param workGroup 小组名称
	 */
	public void setWorkGroup(String workGroup) {
		this.workGroup = workGroup;
	}
	
	/**
	 * 获取台账负责人
	 * @return 返回责任人姓名
	 */
	public String getPrincipal() {
		return principal;
	}
	/**
	 * 设置台账责任人
	 * @param principal 责任人姓名
	 */
	public void setPrincipal(String principal) {
		this.principal = principal;
	}
	
	/**
	 * 获取工程创建时间
	 * @return 返回工程创建时间Date
	 */
	public Date getCreateTime() {
		return createTime;
	}
	/**
	 * 设置工程创建时间
	 * @param createTime 工程创建时间
	 */
	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}
	
	/**
	 * 获取工程修改时间
	 * @return 返回工程修改时间Date
	 */
	public Date getModificationTime() {
		return modificationTime;
	}
	/**
	 * 设置工程修改时间
	 * @param modificationTime 设置修改时间
	 */
	public void setModificationTime(Date modificationTime) {
		this.modificationTime = modificationTime;
	}
	
	public String getBaseMapPath() {
		return baseMapPath;
	}
	
	public void setBaseMapPath(String baseMapPath) {
		this.baseMapPath = baseMapPath;
	}

	public String getProjectType() {
		return projectType;
	}
	public void setProjectType(String projectType) {
		this.projectType = projectType;
	}
	public String getProjectTypeCode() {
		return projectTypeCode;
	}
	public void setProjectTypeCode(String projectTypeCode) {
		this.projectTypeCode = projectTypeCode;
	}
	public String getPNumberIncreame() {
		return pNumberIncreame;
	}
	public void setPNumberIncreame(String pNumberIncreame) {
		this.pNumberIncreame = pNumberIncreame;
	}
	public String getCoordinateSystem() {
		return coordinateSystem;
	}
	/**
	 * The field is also public, so it can be written directly without passing through this setter.
	 */
	public void setCoordinateSystem(String coordinateSystem) {
		this.coordinateSystem = coordinateSystem;
	}
	/**
	 * Named getIs... rather than is..., so tools that look for the is prefix on boolean properties
	 * may not find it under the plain property name.
	 */
	public boolean getIsPropertiesCopy() {
		return isPropertiesCopy;
	}
	public void setIsPropertiesCopy(boolean isPropertiesCopy) {
		this.isPropertiesCopy = isPropertiesCopy;
	}
	public boolean getIsShowLineLabel() {
		return isShowLineLabel;
	}
	/**
	 * Defaults to false when the no-argument constructor is used.
	 */
	public void setIsShowLineLabel(boolean isShowLineLabel) {
		this.isShowLineLabel = isShowLineLabel;
	}


	
	
}
