/*
 * One expandable group: a header of type P, a pid, and a list of children of type C, plus an
 * expanded flag the list reads to decide whether the children are shown.
 */
package com.telviro.shucai.properties_manager.adapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 可展开列表的一个分组：parent 为分组标题，childList 为子项（调用方会直接增删其中元素）。
 */
public class ExpandGroupItemEntity<P, C> {
    /**
     * Starts false, so a new group is collapsed until setExpand(true) is called.
     */
    private boolean isExpand;
    private P parent;
    private String pid;
    /**
     * Starts as an empty list and becomes null only through setChildList(null). getChildList
     * returns this same list, so edits to it change the group directly.
     */
    private List<C> childList = new ArrayList<>();

    public boolean isExpand() {
        return isExpand;
    }

    public void setExpand(boolean expand) {
        isExpand = expand;
    }

    public P getParent() {
        return parent;
    }

    public void setParent(P parent) {
        this.parent = parent;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public List<C> getChildList() {
        return childList;
    }

    public void setChildList(List<C> childList) {
        this.childList = childList;
    }
}
