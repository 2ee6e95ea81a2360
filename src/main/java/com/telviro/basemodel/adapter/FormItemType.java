package com.telviro.basemodel.adapter;

/**
 * @function 表单数据类型
 */
public interface FormItemType {
    /**
     * Values start at 17 and must stay distinct, because they are used directly as view types.
     */
    int TYPE_EDITTEXT = 17;//输入框

    int TYPE_SELECT = 18;//MaterialSpinner

    int TYPE_SELECT_TIME = 19;//日期选择

    int Type_SELECT_RIGHT = 20;//显示TITLE
}
