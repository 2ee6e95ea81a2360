/*
 * Fixed position record that maps one flat list row back to its group and child. For example, the
 * header row of group 2 with three children is (2, -1, 3).
 */
package com.telviro.shucai.properties_manager.adapter;

/**
 * 列表中一行对应的分组下标和子项下标；分组标题行的 childIndex 为 -1，childCount 为该组子项数。
 */
public class ExpandGroupIndexEntity {
    private int groupIndex;
    private int childIndex;
    private int childCount;

    public ExpandGroupIndexEntity(int groupIndex, int childIndex, int childCount) {
        this.groupIndex = groupIndex;
        this.childIndex = childIndex;
        this.childCount = childCount;
    }

    public int getGroupIndex() {
        return groupIndex;
    }

    public int getChildIndex() {
        return childIndex;
    }

    public int getChildCount() {
        return childCount;
    }
}
