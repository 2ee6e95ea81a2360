/*
 * Turns a flat Node list into a tree and shows only nodes whose ancestors are all expanded. The
 * constructor resets the parent/child links, rebuilds them from id and pId, then walks each root
 * depth-first into mAllNodes, expanding levels up to defaultExpandLevel. mNodes is the visible
 * subset, recomputed by filterVisible after every expand or collapse. Row positions refer to
 * mNodes, not to mAllNodes.
 */
package com.telviro.shucai.caiji.view;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.multilevel.treelist.Node;

import java.util.ArrayList;
import java.util.List;

/**
 * 树形列表适配器：按 id/pId 把节点连成树（父节点在前、子节点随后），只显示父节点已展开的节点；
 * 点击一行展开或收起，带子节点的行显示展开/收起图标，按层级缩进。子类用
 * onBindViewHolder(Node, ViewHolder, int) 绑定一行。
 */
public abstract class TreeRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected Context mContext;
    protected RecyclerView mTree;
    /** 当前显示的节点 */
    protected List<Node> mNodes = new ArrayList<>();
    /** 全部节点，父在前子在后 */
    protected List<Node> mAllNodes = new ArrayList<>();
    private int iconExpand;
    private int iconNoExpand;

    public TreeRecyclerAdapter(RecyclerView mTree, Context context, List<Node> datas,
                               int defaultExpandLevel, int iconExpand, int iconNoExpand) {
        this.mTree = mTree;
        this.mContext = context;
        this.iconExpand = iconExpand;
        this.iconNoExpand = iconNoExpand;
        for (Node node : datas) {
            // Old links are cleared first so that building an adapter twice from the same nodes
            // does not duplicate children.
            node.getChildren().clear();
            node.setParent(null);
        }
        // Every pair of nodes is compared, so building time grows with the square of the node
        // count; a node whose pId matches no id gets no parent.
        for (Node node : datas) {
            for (Node other : datas) {
                if (other != node && other.getpId() != null && other.getpId().equals(node.getId())) {
                    node.getChildren().add(other);
                    other.setParent(node);
                }
            }
        }
        // Only roots start the walk, so nodes never reached from a root are left out of mAllNodes
        // and never shown.
        for (Node node : datas) {
            if (node.isRoot()) {
                addNode(node, defaultExpandLevel, 1);
            }
        }
        filterVisible();
    }

    private void addNode(Node node, int defaultExpandLevel, int level) {
        mAllNodes.add(node);
        // Levels count from 1 at the roots. With defaultExpandLevel 1 only the roots expand, so
        // their children show but stay collapsed; with 0 only the roots show. This step only ever
        // sets expansion to true.
        if (defaultExpandLevel >= level) {
            node.setExpand(true);
        }
        setIcon(node);
        for (Object child : node.getChildren()) {
            addNode((Node) child, defaultExpandLevel, level + 1);
        }
    }

    private void setIcon(Node node) {
        if (node.isLeaf()) {
            // -1 marks a leaf as having no icon.
            node.setIcon(-1);
        } else {
            node.setIcon(node.isExpand() ? iconExpand : iconNoExpand);
        }
    }

    private void filterVisible() {
        mNodes.clear();
        for (Node node : mAllNodes) {
            // && binds tighter than ||, so a non-root shows only when its parent is expanded and
            // that parent is itself visible, checked recursively up to a root.
            if (node.isRoot() || node.isParentExpand() && isVisible(node.getParent())) {
                mNodes.add(node);
            }
        }
    }

    private boolean isVisible(Node node) {
        return node == null || node.isRoot() || node.isParentExpand() && isVisible(node.getParent());
    }

    /**
     * 展开或收起第 position 行。
     */
    public void expandOrCollapse(int position) {
        Node node = mNodes.get(position);
        if (node != null && !node.isLeaf()) {
            node.setExpand(!node.isExpand());
            // Icons are refreshed for every node, not just the toggled one.
            for (Node n : mAllNodes) {
                setIcon(n);
            }
            filterVisible();
            notifyDataSetChanged();
        }
    }

    /**
     * 勾选或取消一个节点：其子孙随之改变；父节点在有子节点勾选时勾选，全部取消时取消。
     */
    public void setChecked(Node node, boolean checked) {
        setChildChecked(node, checked);
        Node parent = node.getParent();
        // Walking upward, each ancestor is checked when at least one of its children is checked.
        // For example, unchecking the last checked child unchecks the parent, and that result then
        // decides the grandparent.
        while (parent != null) {
            boolean any = false;
            for (Object child : parent.getChildren()) {
                if (((Node) child).isChecked()) {
                    any = true;
                    break;
                }
            }
            parent.setChecked(any);
            parent = parent.getParent();
        }
        notifyDataSetChanged();
    }

    private void setChildChecked(Node node, boolean checked) {
        node.setChecked(checked);
        for (Object child : node.getChildren()) {
            setChildChecked((Node) child, checked);
        }
    }

    public List<Node> getAllNodes() {
        return mAllNodes;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        Node node = mNodes.get(position);
        // Indentation grows by 30 pixels per level.
        holder.itemView.setPadding(node.getLevel() * 30, 3, 3, 3);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                expandOrCollapse(position);
            }
        });
        onBindViewHolder(node, holder, position);
    }

    @Override
    public int getItemCount() {
        return mNodes.size();
    }

    public abstract void onBindViewHolder(Node node, RecyclerView.ViewHolder holder, int position);
}
