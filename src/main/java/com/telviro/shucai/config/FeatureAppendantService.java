/*
 * Builds dropdown option lists of feature entries for an entity type, read through one shared
 * CaijiDao. Both methods make the same DAO call with a different category label and shape the
 * result identically: a leading placeholder, then each visible entry's name used for both fields
 * of its KeyVal, then a trailing manual-input option.
 */
package com.telviro.shucai.config;

import com.telviro.basedaomoudle.entity.FeatureAppendantEntity;
import com.telviro.basemodel.entity.FormItemEntity;
import com.telviro.basemodel.util.ToolsUtil;
import com.telviro.shucai.caiji.dao.CaijiDao;

import java.util.ArrayList;
import java.util.List;

/**
 * description ：采集筛选条件配置
 */
public class FeatureAppendantService {

    private static CaijiDao caijiDao = new CaijiDao();

    /**
     * Returns at least the placeholder and manual-input entries even when the DAO finds nothing,
     * so the list is never empty.
     */
    public static ArrayList<FormItemEntity.KeyVal> getTz(String entityType) {

        // 筛选条件
        List<FeatureAppendantEntity> typeLists = caijiDao.getFeature(entityType, "特征");

        ArrayList<FormItemEntity.KeyVal> selects = new ArrayList<>();
        //分类集合的第一个item
        FormItemEntity.KeyVal keyVal = new FormItemEntity.KeyVal("请选择", "无");
        selects.add(keyVal);
        for (FeatureAppendantEntity s : typeLists) {
            // An entry with an empty isShow is kept; otherwise only a trimmed value of "1" keeps
            // it, so " 1 " is kept while "0" is skipped.
            if (!ToolsUtil.isEmpty(s.getIsShow()) && !"1".equals(s.getIsShow().trim())) {
                continue;
            }
            FormItemEntity.KeyVal keyVal2 = new FormItemEntity.KeyVal(s.getName(), s.getName());
            selects.add(keyVal2);
        }

        FormItemEntity.KeyVal keyVal1 = new FormItemEntity.KeyVal("手动输入", "手动输入");
        selects.add(keyVal1);

        return selects;
    }

    /**
     * Same shaping as getTz; only the category label passed to getFeature differs.
     */
    public static ArrayList<FormItemEntity.KeyVal> getFsw(String entityType) {

        // 筛选条件
        List<FeatureAppendantEntity> typeLists = caijiDao.getFeature(entityType, "附属物");

        ArrayList<FormItemEntity.KeyVal> selects = new ArrayList<>();
        //分类集合的第一个item
        FormItemEntity.KeyVal keyVal = new FormItemEntity.KeyVal("请选择", "无");
        selects.add(keyVal);
        for (FeatureAppendantEntity s : typeLists) {
            if (!ToolsUtil.isEmpty(s.getIsShow()) && !"1".equals(s.getIsShow().trim())) {
                continue;
            }
            FormItemEntity.KeyVal keyVal2 = new FormItemEntity.KeyVal(s.getName(), s.getName());
            selects.add(keyVal2);
        }

        FormItemEntity.KeyVal keyVal1 = new FormItemEntity.KeyVal("手动输入", "手动输入");
        selects.add(keyVal1);

        return selects;
    }
}
