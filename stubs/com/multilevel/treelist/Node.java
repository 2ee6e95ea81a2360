// Stand-in for com.multilevel.treelist.Node (tree node of the multilevel tree-list library).
package com.multilevel.treelist;

import java.util.ArrayList;
import java.util.List;

/**
 * 树的一个节点：id / pId 描述父子关系（根节点的 pId 不对应任何节点），children 与 parent 由
 * 树形适配器整理数据时连接；icon 为 -1 表示不显示展开图标。
 */
public class Node<T> {
    private T id;
    private T pId;
    private String name;
    private boolean isExpand;
    private boolean isChecked;
    private int icon = -1;
    private Node parent;
    private final List<Node> children = new ArrayList<>();

    public Node(T id, T pId, String name) {
        this.id = id;
        this.pId = pId;
        this.name = name;
    }

    public T getId() {
        return id;
    }

    public T getpId() {
        return pId;
    }

    public String getName() {
        return name;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public boolean isExpand() {
        return isExpand;
    }

    /** 收起时同时收起所有子孙节点 */
    public void setExpand(boolean expand) {
        isExpand = expand;
        if (!expand) {
            for (Node child : children) {
                child.setExpand(false);
            }
        }
    }

    public Node getParent() {
        return parent;
    }

    public void setParent(Node parent) {
        this.parent = parent;
    }

    public List<Node> getChildren() {
        return children;
    }

    public boolean isRoot() {
        return parent == null;
    }

    public boolean isLeaf() {
        return children.isEmpty();
    }

    public boolean isParentExpand() {
        return parent == null || parent.isExpand();
    }

    /** 根节点为 0 级，逐级加一 */
    public int getLevel() {
        return parent == null ? 0 : parent.getLevel() + 1;
    }
}
