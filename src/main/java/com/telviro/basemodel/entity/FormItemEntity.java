/*
 * Describes one field of a form: its field name, label, input type, current value, whether it may
 * be empty and whether it is saved, plus an optional right-side icon, text and click handlers.
 * Drop-down choices are kept as key/value pairs, and getShowSelects turns them into the list of
 * display strings.
 */
package com.telviro.basemodel.entity;

import android.view.View;

import androidx.annotation.DrawableRes;

import java.util.ArrayList;
import java.util.List;

public class FormItemEntity {
    public String fieildName;//字段名
    public String itemName;//Item名称
    public String showItem;//显示Item空间提示

    public int inputType;
    /**
     * 输入类型
     */
    public int itemInputType = 1;
    @DrawableRes
    public int rightIco;//右边图标
    public String rightStr;//右边显示文本
    public List<KeyVal> selects;//下拉选择数据
    /**
     * Reused buffer that getShowSelects refills on every call, so a list a caller got earlier
     * changes on the next call.
     */
    private List<String> showSelects = new ArrayList<>();
    /**
     * 下拉选择角标
     */
    public int selectPosition;
    public String itemValue;//当前Item对应的Value
    public boolean isNull;//该Item是否允许为空
    public boolean needSave = true;//是否要保存的数据
    public boolean egnoreIsNull = false;


    /**
     * 点击事件接口
     */
    public View.OnClickListener onRightClickLinster;
    /**
     * 长按点击事件接口
     */
    public View.OnLongClickListener onRightLongClickLinster;


    /**
     * Rebuilds the display list from each KeyVal's value, in order. With selects null the list is
     * empty. For [("1","Male"),("2","Female")] it returns ["Male","Female"].
     */
    public List<String> getShowSelects() {
        showSelects.clear();
        if (selects != null) {
            for (int i = 0; i < selects.size(); i++) {
                showSelects.add(selects.get(i).value);
            }
        }
        return showSelects;
    }

    public static class KeyVal {
        public String key;
        public String value;

        public KeyVal(String key, String value) {
            this.key = key;
            this.value = value;
        }
    }

    @Override
    public String toString() {
        return "FormItemEntity{" +
                "fieildName='" + fieildName + '\'' +
                ", itemName='" + itemName + '\'' +
                ", inputType=" + inputType +
                ", rightIco=" + rightIco +
                ", rightStr='" + rightStr + '\'' +
                ", selects=" + selects +
                ", itemValue='" + itemValue + '\'' +
                ", isNull=" + isNull +
                '}';
    }
}
