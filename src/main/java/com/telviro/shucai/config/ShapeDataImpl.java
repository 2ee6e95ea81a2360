/*
 * Builds lists of form items for editing survey records: generic key-to-label property sets, pipe
 * lines, pipe points and user-defined field tables. getPipeLine and getPipe find the record's pipe
 * type in the application cache, reloading the cache from the database once on a miss. They then
 * read a sort entry whose comma-separated sort and show numbers pick "label,property" pairs from a
 * string-array resource. Each picked value is read through the reflective getGetMethod and becomes
 * a text, numeric, date or select item. getPipe1 and getPipeLine1 build fixed-order forms with no
 * configuration lookup.
 */
package com.telviro.shucai.config;

import android.content.Context;
import android.text.InputType;

import com.hyzn.hypipeline.R;
import com.telviro.basedaomoudle.entity.PipeDefinedTableEntity;
import com.telviro.basedaomoudle.entity.PipeLineEntity;
import com.telviro.basedaomoudle.entity.PipeLineTypeEntity;
import com.telviro.basedaomoudle.entity.PipePointEntity;
import com.telviro.basedaomoudle.entity.PropertiesSortEntity;
import com.telviro.basemodel.entity.FormItemEntity;
import com.telviro.basemodel.util.DateUtils;
import com.telviro.basemodel.util.ToolsUtil;
import com.telviro.shucai.AppApplication;
import com.telviro.shucai.caiji.dao.CaijiDao;
import com.telviro.shucai.properties_manager.dao.PropertiesSortDao;

import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Properties;

//属性配置
public class ShapeDataImpl {
	 
	/**
	 * Application singleton that supplies the pipe-type cache, lookup by code and resources;
	 * getPipeLine and getPipe replace its pipeLineTypeEntities list when a lookup misses.
	 */
	private AppApplication appApplication = AppApplication.getInstance();
	/**
	 * Day-precision pattern used to parse the SHRQ, HTRQ and JGSJ values into Date before their
	 * time items are built.
	 */
	private SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd");
	/**
	 * Reads the sort configuration by category ("管线" or "管点") and pipe type code.
	 */
	private PropertiesSortDao dao = new PropertiesSortDao();
	/**
	 * Loads every pipe type entity to refill the application cache after a lookup miss.
	 */
	private CaijiDao caijiDao1 = new CaijiDao();
	/**
	 * Produces one item per usable key of ps, with ps supplying the label and map the current
	 * value; a null ps gives an empty list. Item order follows the key-set iteration of
	 * Properties, which as a Hashtable keeps no insertion order.
	 */
	public List<FormItemEntity> getShapeProperties(Properties ps,Context context,Map<String, Object> map){
		List<FormItemEntity> itemEntities = new ArrayList<FormItemEntity>();
		if(ps == null){
			return itemEntities;
		}
		// Keys that are not String are skipped.
		for(Object objKey:ps.keySet()){
			if(!(objKey instanceof String)){
				continue;
			}
			String key = (String) objKey;
			if(ToolsUtil.isEmpty(key)){
				continue;
			}
			// Keys one character long or shorter after trimming are skipped: " B " trims to "B"
			// and is dropped, "ID" is kept.
			if(key.trim().length() <= 1){
				continue;
			}
			// The label is the value stored in ps under the key and must be a String for this
			// cast.
			String name = (String) ps.get(key);
			String value = null;

			// With no map every value stays null. Float and Double values become decimal text, so
			// 12.5f gives "12.5"; every other value must already be a String or null for the cast
			// to succeed.
			if(map != null){
				Object o =  map.get(key);
				if(o instanceof Float || o instanceof Double){
					value = String.valueOf(o);
				}else{
					value =(String) map.get(key);
				}
			}
			// An empty ZDTYBM gets a random UUID, so a new record carries an identifier as soon as
			// the form is built.
			if(key.equals("ZDTYBM")){
				if(ToolsUtil.isEmpty(value)){
					value = ToolsUtil.randomUUID(); 
				}
				itemEntities.add(PowerDeviceItemUtil.createItem(false, key, name, value));
			}else if("YFZMJ".equals(key) || "ZDMJ".equals(key) || "SCMJ".equals(key)){
				// These area keys take a signed decimal numeric keyboard.
				itemEntities.add(PowerDeviceItemUtil.createItem(false, key, name, value, InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL));
			}else if(key.equals("FWJG")){
				// 房屋结构
				itemEntities.add(PowerDeviceItemUtil.createItem(key, name, value, PowerDeviceItemUtil.createSelectList("fwjg")));
			}else if(key.equals("FWCS")){
				// 房屋层数
				itemEntities.add(PowerDeviceItemUtil.createItem(key, name, value, PowerDeviceItemUtil.createSelectList("fwcs")));
			}else if(key.equals("FWCS")){
				itemEntities.add(PowerDeviceItemUtil.createItem(key, name, value, PowerDeviceItemUtil.createSelectList("fwcs")));
			}else if(key.equals("FWLX")){
				// 房屋类型
				itemEntities.add(PowerDeviceItemUtil.createItem(key, name, value, PowerDeviceItemUtil.createSelectList("fwlx")));
			}else if(key.equals("WDLX")){
				itemEntities.add(PowerDeviceItemUtil.createItem(key, name, value, PowerDeviceItemUtil.createSelectList("wdlx")));
			}else if(key.equals("ZDLX")){
				// 宗地类型
				itemEntities.add(PowerDeviceItemUtil.createItem(key, name, value, PowerDeviceItemUtil.createSelectList("zdlx")));
			}else if(key.equals("SFZGD")){
				// SFZGD, GYQK and SFDJ all share the "sflx" choice list.
				itemEntities.add(PowerDeviceItemUtil.createItem(key, name, value, PowerDeviceItemUtil.createSelectList("sflx")));
			}else if(key.equals("GYQK")){
				// 共有情况
				itemEntities.add(PowerDeviceItemUtil.createItem(key, name, value, PowerDeviceItemUtil.createSelectList("sflx")));
			}else if(key.equals("SFDJ")){
				itemEntities.add(PowerDeviceItemUtil.createItem(key, name, value, PowerDeviceItemUtil.createSelectList("sflx")));
			}else if(key.equals("SHRQ") || key.equals("HTRQ") || key.equals("JGSJ")){
				// The value is parsed as yyyy-MM-dd text with sdf; empty or malformed text is
				// handled by DateUtils.str2Date.
				itemEntities.add(PowerDeviceItemUtil.createItem4Time(key, name, DateUtils.str2Date(value, sdf)));
			}else{
				// Any other key becomes a plain text item, built with the same false flag as the
				// ZDTYBM item.
				itemEntities.add(PowerDeviceItemUtil.createItem(false, key, name, value));
			}
		}
		return itemEntities;
	}
	 
	//管线信息
	public List<FormItemEntity> getPipeLine(PipeLineEntity pipeLineEntity){
		// The line's sort code is resolved against the cached pipe types; on a miss the whole type
		// table is reloaded into the cache and the lookup retried once, and an unknown code yields
		// an empty form.
		PipeLineTypeEntity typeEntity = appApplication.getPipeTypeByCode(pipeLineEntity.getLineSort());
		if(typeEntity==null){
			List list = caijiDao1.getAll(PipeLineTypeEntity.class);
			appApplication.pipeLineTypeEntities = list;
			typeEntity = appApplication.getPipeTypeByCode(pipeLineEntity.getLineSort());
			if(typeEntity==null)return new ArrayList<>();
		}
		// The type's preTypeCode, not the sort code itself, selects the "管线" sort configuration;
		// no configuration gives an empty form.
		String code = typeEntity.getPreTypeCode();
		PropertiesSortEntity sortEntity =  dao.getSortEntityByType("管线",code);
		if(sortEntity==null)return new ArrayList<>();
		// Each resource entry is "label,propertyName", split at the first comma below into
		// arrayStr[0] and arrayStr[1].
		String properties[] = appApplication.getResources().getStringArray(R.array.ps_line_properties);
		String sortStr = sortEntity.getSortNumber();
		String showStr = sortEntity.getShowNumber();
		// sortNumber and showNumber are parallel lists: position i of ss is an index into
		// properties and position i of showS must be "1" to show it. For sort "0,5,2" with show
		// "1,0,1", items come from properties[0] then properties[2].
		String ss[] = sortStr.split(",");
		String showS[] = showStr.split(",");
		List<FormItemEntity> itemEntities = new ArrayList<FormItemEntity>();
		
		// The RQ, MQ and YQ sorts get no flow-direction item.
		boolean isMeiqi = false;
		if(pipeLineEntity.getLineSort().equals("RQ")||
				pipeLineEntity.getLineSort().equals("MQ")||
				pipeLineEntity.getLineSort().equals("YQ") ){
			isMeiqi = true;
		}
		boolean isContains = false;
		for(int i = 0;i < ss.length;i++){
			// For other sorts, the flow-direction select is added just before the fourth
			// configured position is processed, whether or not that position is shown; with fewer
			// than four positions it is never added.
			if(i==3 && isMeiqi == false){
				itemEntities.add(PowerDeviceItemUtil.createItem("flowDirection", "流向",pipeLineEntity.getFlowDirection(), PowerDeviceItemUtil.createSelectList("lx")));
			}
			String cnStr = null;
			String attrStr = null;
			String showStr2 = null;
			String show = ss[i];
			if(!ToolsUtil.isEmpty(show)){
				// Blank sort entries are skipped; the rest must be numeric indexes into the
				// resource array.
				cnStr =  properties[Integer.valueOf(show)];
				showStr2 = showS[i];
				if(ToolsUtil.isEmpty(cnStr )){
					continue;
				}
				// The show flag is trimmed, so " 1" also counts as shown.
				if("1".equals(showStr2.trim())){
					String[] arrayStr = cnStr.split(",");
					attrStr = arrayStr[0];
					String eStr = arrayStr[1];
					// The value is read reflectively by property name; for "q", a null value falls
					// back to useBelongHoleCount.
					Object objV = getGetMethod(pipeLineEntity,arrayStr[1]);
					if(objV == null && eStr.equals("q")){
						objV = getGetMethod(pipeLineEntity,"useBelongHoleCount");
					}
					// Detection is by the resource label, not the property name; it stops the
					// category item from being prepended at the end.
					if(("类别").equals(attrStr)){
						isContains  = true;
					}
					// Depth and length labels gain a metre suffix, and the numeric branch below
					// uses this relabelled text as the item label.
					if(("起点埋深").equals(attrStr)){
						attrStr = "起点埋深(米)";
					}else if(("终点埋深").equals(attrStr)){
						attrStr = "终点埋深(米)";
					}else if(("管线长度").equals(attrStr)){
						attrStr = "管线长度(米)";
					}
					// Diameter, pressure, texture and burial type take their choice lists from
					// PipeDiameterService by category name and use fixed labels instead of the
					// resource label.
					if(eStr.equals("lineDiameter")){
						ArrayList<FormItemEntity.KeyVal> keyVals = PipeDiameterService.getPipeDiameters("管线管径");
						itemEntities.add(PowerDeviceItemUtil.createItem("lineDiameter", "管径",
								pipeLineEntity.getLineDiameter(), keyVals));
					}else if(eStr.equals("presure")){
						ArrayList<FormItemEntity.KeyVal> keyVals = PipeDiameterService.getPipeDiameters("管线压力");
						itemEntities.add(PowerDeviceItemUtil.createItem("presure", "压力",
								pipeLineEntity.getPresure(), keyVals));
					}else if(eStr.equals("isVirtual")){
						// An empty isVirtual is shown as "0".
						String val = ToolsUtil.isEmpty(pipeLineEntity.getIsVirtual())?"0":pipeLineEntity.getIsVirtual();
						itemEntities.add(PowerDeviceItemUtil.createItem("isVirtual", "是否是虚拟线", val, PowerDeviceItemUtil.createSelectList("gdzl")));
					
					}else if(eStr.equals("lineSort")){
						itemEntities.add(PowerDeviceItemUtil.createItem("lineSort", "类别",
								pipeLineEntity.getLineSort(),PowerDeviceItemUtil.createSelectList("gxlb")));
						 
					}else if(eStr.equals("lineTexture")){
						ArrayList<FormItemEntity.KeyVal> keyVals = PipeDiameterService.getPipeDiameters("管线材质");
						itemEntities.add(PowerDeviceItemUtil.createItem("lineTexture", "材质",
								pipeLineEntity.getLineTexture(),keyVals));
						
					}else if(eStr.equals("inbuiltType")){
						ArrayList<FormItemEntity.KeyVal> keyVals = PipeDiameterService.getPipeDiameters("管线埋设类型");
						itemEntities.add(PowerDeviceItemUtil.createItem("inbuiltType", "埋设类型",
								pipeLineEntity.getInbuiltType(),keyVals));
					}else if(eStr.equals("lineType")){
						itemEntities.add(PowerDeviceItemUtil.createItem("lineType", "线型",
								pipeLineEntity.getLineType(),PowerDeviceItemUtil.createSelectList("xx")));
					}else if(eStr.equals("buildingDate") || eStr.equals("surveyDate")
							|| eStr.equals("udpateDate")){
						// The getter's result is cast to Date, so these properties must return a
						// Date or null.
						itemEntities.add(PowerDeviceItemUtil.createItem4Time(eStr, attrStr, (Date)objV));
					}else if(eStr.equals("startDepth")||eStr.equals("endDepth")
							|| eStr.equals("lineLength") || eStr.equals("cableCount")
							|| eStr.equals("voltage") || eStr.equals("holeCount")
							|| eStr.equals("useHoleCount") || eStr.equals("useBelongHoleCount")
							|| eStr.equals("opticalCableHoleCount") || eStr.equals("apertureSize")
							|| eStr.equals("q")){
						// eStr is reused for the value text while arrayStr[1] stays the key; null
						// becomes "" and a Double 1.25 becomes "1.25".
						eStr = String.valueOf(objV==null?"":objV);
						itemEntities.add(PowerDeviceItemUtil.createItem(false, arrayStr[1], attrStr,eStr,InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL));
						
					}else{
						eStr = String.valueOf(objV==null?"":objV);
						itemEntities.add(PowerDeviceItemUtil.createItem(false, arrayStr[1], attrStr, eStr));
					}
				}
			}
		}
		// Without a shown entry labelled "类别", a category select is put first.
		if(!isContains){
			itemEntities.add(0,PowerDeviceItemUtil.createItem("lineSort", "类别",
					pipeLineEntity.getLineSort(),PowerDeviceItemUtil.createSelectList("gxlb")));
		}
		return itemEntities;
	}
	
	//管点
	public List<FormItemEntity> getPipe(PipePointEntity pipePointEntity){
		// Same cache lookup and single reload as getPipeLine, keyed by the point's pipeType.
		PipeLineTypeEntity typeEntity = appApplication.getPipeTypeByCode(pipePointEntity.getPipeType());
		if(typeEntity==null){
			List list = caijiDao1.getAll(PipeLineTypeEntity.class);
			appApplication.pipeLineTypeEntities = list;
			typeEntity = appApplication.getPipeTypeByCode(pipePointEntity.getPipeType());
			if(typeEntity==null)return new ArrayList<>();
		}
		String code = typeEntity.getPreTypeCode();
		// preTypeCode selects the "管点" configuration and also keys the feature and appendage lists
		// below.
		PropertiesSortEntity sortEntity =  dao.getSortEntityByType("管点",code);
		if(sortEntity==null)return new ArrayList<>();
		// Point-specific "label,propertyName" resource array, indexed by the same sort and show
		// scheme as for lines.
		String properties[] = appApplication.getResources().getStringArray(R.array.ps_point_properties);
		String sortStr = sortEntity.getSortNumber();
		String showStr = sortEntity.getShowNumber();
		String ss[] = sortStr.split(",");
		String showS[] = showStr.split(",");
		List<FormItemEntity> itemEntities = new ArrayList<FormItemEntity>();
		
		boolean   isContains = false;
		for(int i = 0;i < ss.length;i++){
			String cnStr = null;
			String attrStr = null;
			String showStr2 = null;
			String show = ss[i];
			if(!ToolsUtil.isEmpty(show)){
				cnStr =  properties[Integer.valueOf(show)];
				showStr2 = showS[i];
				if(ToolsUtil.isEmpty(cnStr )){
					continue;
				}
				if("1".equals(showStr2.trim())){
					String[] arrayStr = cnStr.split(",");
					attrStr = arrayStr[0];
					Object objV = getGetMethod(pipePointEntity,arrayStr[1]);
					// A configured remark is placed at its configured position and not appended
					// again at the end.
					if(arrayStr[1].equals("remark")){
						isContains  = true;
					}
					if(arrayStr[1].equals("isVirtual")){
						// An empty isVirtual defaults to "0" with the "gdzl" list.
						String val = ToolsUtil.isEmpty(pipePointEntity.getIsVirtual())?"0":pipePointEntity.getIsVirtual();
						itemEntities.add(PowerDeviceItemUtil.createItem("isVirtual", "管点种类", val, PowerDeviceItemUtil.createSelectList("gdzl")));
					}else if(arrayStr[1].equals("pipeType")){
						itemEntities.add(PowerDeviceItemUtil.createItem("pipeType", "类别",pipePointEntity.getPipeType(), PowerDeviceItemUtil.createSelectList("gxlb")));
					}else if(arrayStr[1].equals("pointFeature")){
						// Feature and appendage choices depend on the pipe type's preTypeCode
						// rather than a fixed list.
						ArrayList<FormItemEntity.KeyVal> keyVals = FeatureAppendantService.getTz(code);
						itemEntities.add(PowerDeviceItemUtil.createItem("pointFeature", "特征", pipePointEntity.getPointFeature(), keyVals));
					}else if(arrayStr[1].equals("pointAppentant")){
						ArrayList<FormItemEntity.KeyVal> keyVals = FeatureAppendantService.getFsw(code);
						itemEntities.add(PowerDeviceItemUtil.createItem("pointAppentant", "附属物", pipePointEntity.getPointAppentant(), keyVals));
					}else if(arrayStr[1].equals("pointDepth")){
						// Depth and elevation use unit-suffixed fixed labels and read the entity
						// getters directly instead of objV.
						itemEntities.add(PowerDeviceItemUtil.createItem(false, "pointDepth", "井底深(米)", pipePointEntity.getPointDepth(), InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL));
					}else if(arrayStr[1].equals("groundElevation")){
						itemEntities.add(PowerDeviceItemUtil.createItem(false, "groundElevation", "地面高程(米)", pipePointEntity.getGroundElevation(), InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL));
					}else if(arrayStr[1].equals("isHandingNet")){
						// An empty hanging-net value defaults to "0" with the "sf" yes/no list.
						String val = ToolsUtil.isEmpty(pipePointEntity.getIsHandingNet())?"0":pipePointEntity.getIsHandingNet();
						itemEntities.add(PowerDeviceItemUtil.createItem("isHandingNet", "是否挂网", val, PowerDeviceItemUtil.createSelectList("sf")));
					}else if(arrayStr[1].equals("checkWellType")){
						itemEntities.add(PowerDeviceItemUtil.createItem("checkWellType", "检查井盖类型",pipePointEntity.getCheckWellType(), PowerDeviceItemUtil.createSelectList("jcjglx")));
					}else if(arrayStr[1].equals("internalCheck")){
						itemEntities.add(PowerDeviceItemUtil.createItem("internalCheck", "内部检查",pipePointEntity.getInternalCheck(), PowerDeviceItemUtil.createSelectList("nbjc")));
					}else if(arrayStr[1].equals("visualCheck")){
						itemEntities.add(PowerDeviceItemUtil.createItem("visualCheck", "外部检查",pipePointEntity.getVisualCheck(), PowerDeviceItemUtil.createSelectList("wbjc")));
					}else if(arrayStr[1].equals("pointMaterial")){
						itemEntities.add(PowerDeviceItemUtil.createItem("pointMaterial", "井盖材质",pipePointEntity.getPointMaterial(), PowerDeviceItemUtil.createSelectList("jgcz")));
					}else if(arrayStr[1].equals("psUser")){
						itemEntities.add(PowerDeviceItemUtil.createItem("psUser", "排水户",pipePointEntity.getPsUser(), PowerDeviceItemUtil.createSelectList("psh")));
					}else if(arrayStr[1].equals("psType")){
						itemEntities.add(PowerDeviceItemUtil.createItem("psType", "排水类型",pipePointEntity.getPsType(), PowerDeviceItemUtil.createSelectList("pslx")));
					}else if(arrayStr[1].equals("buildingDate") || arrayStr[1].equals("surveyDate")
							|| arrayStr[1].equals("udpateDate")){
						// As for lines, the reflected value must be a Date or null for this cast.
						itemEntities.add(PowerDeviceItemUtil.createItem4Time(arrayStr[1], attrStr, (Date)objV));
					}else if(arrayStr[1].equals("pointDepth") || arrayStr[1].equals("groundElevation")){
						objV = String.valueOf(objV==null?"":objV);
						itemEntities.add(PowerDeviceItemUtil.createItem(false, arrayStr[1], attrStr,String.valueOf(objV), InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL));
					}else{
						// Unmatched properties become plain text items, with null shown as "".
						objV = String.valueOf(objV==null?"":objV);
						itemEntities.add(PowerDeviceItemUtil.createItem(false, arrayStr[1], attrStr,String.valueOf(objV)));
					}
				}
			}
		} 
		// When remark is not configured, a remark item is appended last.
		if(!isContains){
			itemEntities.add(PowerDeviceItemUtil.createItem(false, "remark", "备注",pipePointEntity.getRemark()));
		}
		// A category item is always inserted at index 0, whatever the configuration holds.
		itemEntities.add(0,PowerDeviceItemUtil.createItem("pipeType", "类别",pipePointEntity.getPipeType(),PowerDeviceItemUtil.createSelectList("gxlb")));
		return itemEntities;
	}
	
	/**
	 * Builds one text item per systemPds2 entry except PID, keyed by fieldProperties and labelled
	 * with fieldName; its type text comes from the systemPds entry with the same fieldProperties,
	 * or "" when none matches. Output order follows systemPds2.
	 */
	public List<FormItemEntity> getPipeSecond(List<PipeDefinedTableEntity> systemPds, List<PipeDefinedTableEntity> systemPds2){
		List<FormItemEntity> itemEntities = new ArrayList<FormItemEntity>();
		for (PipeDefinedTableEntity entity : systemPds2) {
			String fieldProperties = entity.getFieldProperties();
			String value = entity.getFieldName();
			if("PID".equals(fieldProperties))continue;
			String typeName = "";
			// the last matching entry wins
			for (PipeDefinedTableEntity systemDefinedTableEntity : systemPds) {
				String fieldType = systemDefinedTableEntity.getFieldProperties();
				if(fieldProperties.equals(fieldType)){
					typeName = systemDefinedTableEntity.getFieldType();
				}
			}
			itemEntities.add(PowerDeviceItemUtil.createItem(false, fieldProperties, value, typeName));
		}
		return itemEntities;
	}
	
	/**
	 * Finds a public method, inherited ones included, whose name equals "get" plus propertyName
	 * ignoring case and calls it with no arguments: "lineLength" matches getLineLength. The first
	 * match in getMethods order wins. A null obj, no match or any reflective failure returns null,
	 * failures after printing the stack trace.
	 */
	public static Object getGetMethod(Object obj , String propertyName){
		try {
			Method[] ms = obj.getClass().getMethods();    //获得对象的所有方法
			for(int i = 0 ; i < ms.length; i ++) { 
			    if(("get"+propertyName).toLowerCase().equals(ms[i].getName().toLowerCase())){    //找到get方法
			    	return ms[i].invoke(obj);
			    }
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Fixed fifteen-item point form in a set order; a null entity is replaced by a fresh one so
	 * every value comes from an empty entity.
	 */
	public List<FormItemEntity> getPipe1(PipePointEntity pipePointEntity){
		if(pipePointEntity == null){
			pipePointEntity = new PipePointEntity();
		}
		List<FormItemEntity> itemEntities = new ArrayList<FormItemEntity>();
		itemEntities.add(PowerDeviceItemUtil.createItem(false, "pNumber", "物探点号", pipePointEntity.getPNumber()));
		// An empty isVirtual defaults to "0", as in getPipe.
		String val = ToolsUtil.isEmpty(pipePointEntity.getIsVirtual())?"0":pipePointEntity.getIsVirtual();
		itemEntities.add(PowerDeviceItemUtil.createItem("isVirtual", "管点种类", val, PowerDeviceItemUtil.createSelectList("gdzl")));
		itemEntities.add(PowerDeviceItemUtil.createItem("pipeType", "类别",pipePointEntity.getPipeType(), PowerDeviceItemUtil.createSelectList("gxlb")));
		// Unlike getPipe, feature and appendage use the fixed "tz" and "fsw" lists, not the
		// type-specific ones.
		itemEntities.add(PowerDeviceItemUtil.createItem("pointFeature", "特征", pipePointEntity.getPointFeature(), PowerDeviceItemUtil.createSelectList("tz")));
		itemEntities.add(PowerDeviceItemUtil.createItem("pointAppentant", "附属物", pipePointEntity.getPointAppentant(), PowerDeviceItemUtil.createSelectList("fsw")));
		itemEntities.add(PowerDeviceItemUtil.createItem(false, "pointDepth", "井底深", pipePointEntity.getPointDepth(), InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL));
		itemEntities.add(PowerDeviceItemUtil.createItem(false, "pointMaterial", "井盖材质", pipePointEntity.getPointMaterial()));
		itemEntities.add(PowerDeviceItemUtil.createItem(false, "pointType", "井盖类型", pipePointEntity.getPointType()));
		itemEntities.add(PowerDeviceItemUtil.createItem(false, "pointSpecification", "井盖规格", pipePointEntity.getPointSpecification()));
		itemEntities.add(PowerDeviceItemUtil.createItem(false, "defectType", "缺陷类型", pipePointEntity.getDefectType()));
		itemEntities.add(PowerDeviceItemUtil.createItem(false, "defectLevels", "缺陷等级", pipePointEntity.getDefectLevels()));
		itemEntities.add(PowerDeviceItemUtil.createItem(false, "groundElevation", "地面高程", pipePointEntity.getGroundElevation(), InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL));
		itemEntities.add(PowerDeviceItemUtil.createItem(false, "ownerUnit", "权属单位", pipePointEntity.getOwnerUnit()));
		itemEntities.add(PowerDeviceItemUtil.createItem(false, "ownerRoad", "所属道路", pipePointEntity.getOwnerRoad()));
		itemEntities.add(PowerDeviceItemUtil.createItem(false, "remark", "备注", pipePointEntity.getRemark()));
		
		return itemEntities;
		
	}
	 
	/**
	 * Fixed seventeen-item line form in a set order; the entity must be non-null. Here isVirtual
	 * uses the "sf" list without a default, and diameter and pressure are numeric text fields
	 * instead of choice lists.
	 */
	public List<FormItemEntity> getPipeLine1(PipeLineEntity pipeLineEntity){
		List<FormItemEntity> itemEntities = new ArrayList<FormItemEntity>();
		itemEntities.add(PowerDeviceItemUtil.createItem(false, "startNumber", "起点物探点号", pipeLineEntity.getStartNumber()));
		itemEntities.add(PowerDeviceItemUtil.createItem(false, "endNumber", "终点物探点号", pipeLineEntity.getEndNumber()));
		itemEntities.add(PowerDeviceItemUtil.createItem("isVirtual", "是否是虚拟线", pipeLineEntity.getIsVirtual(), PowerDeviceItemUtil.createSelectList("sf")));
		itemEntities.add(PowerDeviceItemUtil.createItem("lineSort", "类别", pipeLineEntity.getLineSort(),PowerDeviceItemUtil.createSelectList("gxlb")));
		itemEntities.add(PowerDeviceItemUtil.createItem("lineTexture", "材质", pipeLineEntity.getLineTexture(),PowerDeviceItemUtil.createSelectList("gxcl")));
		itemEntities.add(PowerDeviceItemUtil.createItem(false, "defectType", "缺陷类型", pipeLineEntity.getDefectType()));
		itemEntities.add(PowerDeviceItemUtil.createItem(false, "defectLevels", "缺陷等级", pipeLineEntity.getDefectLevels()));
		itemEntities.add(PowerDeviceItemUtil.createItem(false, "startDepth", "起点埋深", pipeLineEntity.getStartDepth(), InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL));
		itemEntities.add(PowerDeviceItemUtil.createItem(false, "endDepth", "终点埋深", pipeLineEntity.getEndDepth(), InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL));
		itemEntities.add(PowerDeviceItemUtil.createItem("inbuiltType", "埋设类型", pipeLineEntity.getInbuiltType(), PowerDeviceItemUtil.createSelectList("mslx")));
		itemEntities.add(PowerDeviceItemUtil.createItem(false, "lineDiameter", "管径",pipeLineEntity.getLineDiameter(), InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL));
		itemEntities.add(PowerDeviceItemUtil.createItem(false, "buildYear", "建设年代", pipeLineEntity.getBuildYear()));
		itemEntities.add(PowerDeviceItemUtil.createItem(false, "unitCode", "管线权属单位", pipeLineEntity.getUnitCode()));
		itemEntities.add(PowerDeviceItemUtil.createItem("lineType", "线型", pipeLineEntity.getLineType(),PowerDeviceItemUtil.createSelectList("xx")));
		itemEntities.add(PowerDeviceItemUtil.createItem(false, "presure", "压力", pipeLineEntity.getPresure(), InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL));
		itemEntities.add(PowerDeviceItemUtil.createItem(false, "roadNameCode", "所属道路", pipeLineEntity.getRoadNameCode()));
		itemEntities.add(PowerDeviceItemUtil.createItem(false, "remark", "备注", pipeLineEntity.getRemark()));
		
		return itemEntities;
	}

}
