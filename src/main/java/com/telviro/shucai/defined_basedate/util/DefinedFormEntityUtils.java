/*
 * Pairs each custom attribute with the form item that has the same column name and builds new
 * entities that carry the entered values. The attribute entities passed in are never modified.
 */
package com.telviro.shucai.defined_basedate.util;

import android.app.Activity;

import com.telviro.basedaomoudle.entity.PipeDefinedTableEntity;
import com.telviro.basemodel.entity.FormItemEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 把表单里自定义属性的填写值取出来，供 PipePointDao.saveOrUpdateDefinedTable 写入二次表。
 */
public class DefinedFormEntityUtils {

    /**
     * 每个自定义属性找 fieildName 等于其列名（fieldProperties）的表单项，返回一条新实体：
     * fieldName / fieldProperties 照抄，fieldType 存填写值。返回的列表可继续添加。
     */
    public static List<PipeDefinedTableEntity> handlerDBEntityForList(Activity activity, List<FormItemEntity> formItems, List<PipeDefinedTableEntity> definedTableEntities) {
        // Example: an attribute with fieldProperties "jinggaicaizhi" and a form item with that
        // fieildName and itemValue "cast iron" give one entity whose fieldType is "cast iron".
        // Attributes with a null column, or with no matching item, are left out.
        List<PipeDefinedTableEntity> result = new ArrayList<>();
        // Null input returns an empty, modifiable list, never null.
        if (formItems == null || definedTableEntities == null) return result;
        for (PipeDefinedTableEntity defined : definedTableEntities) {
            String column = defined.getFieldProperties();
            for (FormItemEntity item : formItems) {
                // break keeps only the first matching form item, so later items with the same
                // field name are ignored.
                if (column != null && column.equals(item.fieildName)) {
                    PipeDefinedTableEntity entity = new PipeDefinedTableEntity();
                    entity.setPid(defined.getPid());
                    entity.setFieldName(defined.getFieldName());
                    entity.setFieldProperties(column);
                    entity.setPipeSort(defined.getPipeSort());
                    entity.setFieldType(item.itemValue);
                    result.add(entity);
                    break;
                }
            }
        }
        return result;
    }
}
