/*
 * Factory methods that fill FormItemEntity rows for a form, each setting the field name, caption,
 * a display-kind code and a text value. Plain rows use code 17, dropdowns 18, date pickers 19 and
 * rows with a right-side icon 20; the two isNull overloads that delegate to another factory only
 * add that flag afterwards. Values of any type become text through String.valueOf while null stays
 * null, and createSelectList turns pull-down data for a label into the KeyVal lists the dropdown
 * factories take.
 */
package com.telviro.shucai.config;

import com.telviro.basemodel.entity.FormItemEntity;
import com.telviro.basemodel.spinner.SpinnerEntity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class PowerDeviceItemUtil {
    /**
     * Day precision only, so any time part of a Date is dropped from the shown value.
     */
    private static SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);

    /**
     * 普通条目
     */
    public static <T> FormItemEntity createItem(String fieildName, String itemName, T value) {
        FormItemEntity entity = new FormItemEntity();
        entity.fieildName = fieildName;
        entity.itemName = itemName;
        // The null check matters because String.valueOf on a null object yields the text "null";
        // an Integer 5 becomes "5".
        entity.itemValue = value == null ? null : String.valueOf(value);
        entity.inputType = 17;
        return entity;
    }

    /**
     * 普通条目
     */
    public static <T> FormItemEntity createItem(String fieildName, String itemName, T value, boolean needSave) {
        FormItemEntity entity = new FormItemEntity();
        entity.fieildName = fieildName;
        entity.itemName = itemName;
        entity.itemValue = value == null ? null : String.valueOf(value);
        entity.inputType = 17;
        // needSave is only set by this overload; the others leave the entity's default.
        entity.needSave = needSave;
        return entity;
    }

    /**
     * 普通条目 带右侧图标
     */
    public static <T> FormItemEntity createRightItem(String fieildName, String itemName, T value, int rightIco) {
        FormItemEntity entity = new FormItemEntity();
        entity.fieildName = fieildName;
        entity.itemName = itemName;
        entity.itemValue = value == null ? null : String.valueOf(value);
        entity.inputType = 20;
        entity.rightIco = rightIco;
        // Display text mirrors the stored value here; the next overload lets them differ.
        entity.showItem = value != null ? String.valueOf(value) : null;
        return entity;
    }

    /**
     * 普通条目 带右侧图标
     */
    public static <T> FormItemEntity createRightItem(String fieildName, String itemName, T value, T showValue, int rightIco) {
        FormItemEntity entity = new FormItemEntity();
        entity.fieildName = fieildName;
        entity.itemName = itemName;
        // showItem is what the row shows, itemValue what it stores, e.g. a name shown for a stored
        // id.
        entity.showItem = showValue == null ? null : String.valueOf(showValue);
        entity.inputType = 20;
        entity.rightIco = rightIco;
        entity.itemValue = value != null ? String.valueOf(value) : null;
        return entity;
    }

    /**
     * 普通条目
     */
    public static FormItemEntity createItem(boolean isNull, String fieildName, String itemName, String itemValue) {
        FormItemEntity entity = new FormItemEntity();
        entity.isNull = isNull;
        entity.itemValue = itemValue;
        entity.fieildName = fieildName;
        entity.itemName = itemName;
        entity.inputType = 17;
        return entity;
    }

    /**
     * 普通条目
     */
    public static FormItemEntity createItem(boolean isNull, String fieildName, String itemName, String itemValue, int itemInputType) {
        FormItemEntity entity = new FormItemEntity();
        entity.isNull = isNull;
        entity.itemValue = itemValue;
        entity.fieildName = fieildName;
        entity.itemName = itemName;
        entity.inputType = 17;
        // Code 17 stays the row kind; itemInputType is set alongside it as a separate field.
        entity.itemInputType = itemInputType;
        return entity;
    }

    /**
     * 普通条目
     */
    public static <T> FormItemEntity createItem(String fieildName, String itemName, T value, String rightStr) {
        FormItemEntity entity = new FormItemEntity();
        entity.fieildName = fieildName;
        entity.itemName = itemName;
        entity.itemValue = value != null ? String.valueOf(value) : null;
        entity.rightStr = rightStr;
        entity.inputType = 17;
        return entity;
    }

    /**
     * 日期选择条目
     */
    public static FormItemEntity createItem4Time(String fieildName, String itemName, Date date) {
        FormItemEntity entity = new FormItemEntity();
        entity.fieildName = fieildName;
        entity.itemName = itemName;
        // A null date gives a null value, so the picker starts blank.
        entity.itemValue = date == null ? null : format.format(date);
        entity.inputType = 19;
        return entity;
    }

    /**
     * 下拉选项
     */
    public static <T> FormItemEntity createItem(String fieildName, String itemName, T value, List<FormItemEntity.KeyVal> selects) {
        FormItemEntity entity = new FormItemEntity();
        entity.fieildName = fieildName;
        entity.itemName = itemName;
        entity.inputType = 18;
        entity.selects = selects;
        // selects is stored as passed, so later changes to that list show in the row.
        entity.itemValue = value != null ? String.valueOf(value) : null;
        return entity;
    }

    /**
     * 下拉选项 带右侧图标
     *
     * @param rightIco   右侧图标
     */
    public static <T> FormItemEntity createItemSelectRightIco(String fieildName, String itemName, T value,
                                                              List<FormItemEntity.KeyVal> selects, int rightIco) {
        FormItemEntity entity = new FormItemEntity();
        entity.fieildName = fieildName;
        entity.itemName = itemName;
        entity.inputType = 18;
        entity.selects = selects;
        entity.itemValue = value != null ? String.valueOf(value) : null;
        entity.rightIco = rightIco;
        return entity;
    }

    /**
     * Returns null, not an empty list, when the getter gives null or no entries; callers must
     * handle that. A null label throws AssertionError at once.
     */
    public static List<FormItemEntity.KeyVal> createSelectList(String label) {
        if (label == null) {
            throw new AssertionError(PowerDeviceItemUtil.class.getSimpleName() + "表名为空");
        }
        List<FormItemEntity.KeyVal> selects = null;//下拉列表数据
        List<SpinnerEntity> list = PullDownDataGetter.get(label);
        if (list != null) {
            for (SpinnerEntity entity : list) {
                if (selects == null) {
                    selects = new ArrayList<>();
                }
                // Fields are swapped into KeyVal: a spinner entry with key "1" and value "A"
                // becomes KeyVal("A", "1").
                selects.add(new FormItemEntity.KeyVal(entity.value, entity.key));
            }
        }
        return selects;
    }

    /**
     * 普通条目 带必填
     */
    public static FormItemEntity createItem(boolean isNull, String fieildName, String itemName, Long id, String rightStr) {
        // With a Long id and a String rightStr this binds to the generic rightStr overload, so the
        // id is stored as text, e.g. 42L becomes "42".
        FormItemEntity entity = createItem(fieildName, itemName, id, rightStr);
        entity.isNull = isNull;
        return entity;
    }

    /**
     * 带必填 带右侧图标
     */
    public static FormItemEntity createRightItem(boolean isNull, String fieildName, String itemName, String itemValue, String showItem, int rightIco) {
        // Resolves to the five-argument createRightItem with separate stored and display values,
        // then adds the isNull flag.
        FormItemEntity entity = createRightItem(fieildName, itemName, itemValue, showItem, rightIco);
        entity.isNull = isNull;
        return entity;
    }
}
