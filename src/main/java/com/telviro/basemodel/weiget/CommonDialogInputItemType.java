/*
 * Integer codes for the three row kinds, used as RecyclerView view types.
 */
package com.telviro.basemodel.weiget;

public interface CommonDialogInputItemType {
    int TYPE_TEXT = 11;

    int TYPE_EDIT_TEXT = 18;

    int TYPE_LIST_VIEW = 19;

}
