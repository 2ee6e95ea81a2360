/*
 * Describes one row of the input dialog: its label, its kind (a CommonDialogInputItemType code),
 * hint, current value and options for each kind, with setters that return the entity for chaining.
 * The adapter writes user input back into val, so after the OK click each entity holds what its
 * row shows. setVal and setSelects together keep a non-null val inside a non-empty selects list,
 * so the order of calls matters.
 */
package com.telviro.basemodel.weiget;

import android.view.View;
import android.view.inputmethod.EditorInfo;

import java.io.Serializable;
import java.util.List;

/**
 * 说明：对话框输入条目
 */
public class CommonDialogInputEntity implements Serializable {
    public String name;
    /**
     * Defaults to 0, which matches none of the three type codes, so the adapter then only shows
     * the name.
     */
    public int itemType;
    public String hint;
    /**
     * Current value: edited text, the picked spinner option, or the text shown by a text row.
     */
    public String val;

    public boolean important;
    /**
     * 是否显示右侧删除
     */
    public boolean showDel = true;
    /**
     * 为TYPE_EDIT_TEXT 的 输入类型
     */
    public int inputType = EditorInfo.TYPE_CLASS_TEXT;
    /**
     * 为TYPE_EDIT_TEXT 的 最大输入长度
     */
    public Integer maxLength;
    /**
     * 输入框是否禁用
     */
    public boolean inputEnable = true;

    /**
     * itemtype为TYPE_LIST_VIEW 参数
     */
    public List<String> selects;


    /**
     * 输入监听事件
     */
    public CommonDialogInputWatcher inputWatcher;


    /**
     * 为TYPE_TEXT 的 监听事件
     */
    public View.OnClickListener clickListener;

    public CommonDialogInputEntity setName(String name) {
        this.name = name;
        return this;
    }

    public CommonDialogInputEntity setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        return this;
    }

    public CommonDialogInputEntity setHint(String hint) {
        this.hint = hint;
        return this;
    }

    public CommonDialogInputEntity setVal(String val) {
        // Rejected values leave the old val in place, e.g. with selects [A, B], setVal("C")
        // changes nothing.
        if (selects == null || selects.isEmpty() || selects.contains(val)) {
            this.val = val;
        }

        return this;
    }


    public CommonDialogInputEntity setShowDel(boolean showDel) {
        this.showDel = showDel;
        return this;
    }

    public CommonDialogInputEntity setInputType(int inputType) {
        this.inputType = inputType;
        return this;
    }

    public CommonDialogInputEntity setMaxLength(Integer maxLength) {
        this.maxLength = maxLength;
        return this;
    }

    public CommonDialogInputEntity setInputEnable(boolean inputEnable) {
        this.inputEnable = inputEnable;
        return this;
    }


    public CommonDialogInputEntity setItemType(int itemType) {
        this.itemType = itemType;
        return this;
    }

    public CommonDialogInputEntity setSelects(List<String> selects) {
        this.selects = selects;
        // Setting selects after setVal drops a val that is not among the options, so either call
        // order ends with a val that is null or in selects.
        if (val != null && !this.selects.contains(val)) {
            //若原始值不存在条目内 置为空
            val = null;
        }
        return this;
    }

    public CommonDialogInputEntity setInputWatcher(CommonDialogInputWatcher inputWatcher) {
        this.inputWatcher = inputWatcher;
        return this;
    }

    /**
     * Turns the required marker on; there is no setter to turn it off.
     */
    public CommonDialogInputEntity important() {
        this.important = true;
        return this;
    }

}
