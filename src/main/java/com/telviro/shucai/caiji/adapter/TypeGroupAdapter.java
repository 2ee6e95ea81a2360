/*
 * Binds tree nodes into rows, each with a checkbox, an optional icon and a label. The row whose
 * node name equals selectType is highlighted. A checkbox tap passes the new state to the
 * superclass's setChecked. A label tap on a non-root node passes the node's name to
 * MyItemClickListener. setSelectType does not refresh rows, so the caller must do that for the
 * highlight to move.
 */
package com.telviro.shucai.caiji.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hyzn.hypipeline.R;
import com.telviro.shucai.caiji.view.TreeRecyclerAdapter;
import com.multilevel.treelist.Node;

import java.util.List;

public class TypeGroupAdapter extends TreeRecyclerAdapter {
    private MyItemClickListener itemClick;
    /**
     * Name of the node to highlight. When it is null no row matches, because the comparison calls
     * equals on the node's name.
     */
    public String selectType = null;

    public TypeGroupAdapter(RecyclerView mTree, Context context,
                            List<Node> datas, int defaultExpandLevel, int expandIcon, int noExpandIcon) {
        super(mTree, context, datas, defaultExpandLevel, expandIcon, noExpandIcon);
    }

    public void setItemClick(MyItemClickListener itemClick) {
        this.itemClick = itemClick;
    }

    public void setSelectType(String type) {
        this.selectType = type;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Inflated without a parent, so the XML root's layout params are not applied.
        View convertView = View.inflate(mContext, R.layout.list_item, null);
        SubItemHolder holder = new SubItemHolder(convertView);
        return holder;
    }

    @Override
    public void onBindViewHolder(final Node node, RecyclerView.ViewHolder holder, int position) {
        final SubItemHolder viewHolder = (SubItemHolder) holder;
        // The listener is re-set on each bind so it captures the current node. A recycled holder
        // would otherwise toggle the node it was first bound to.
        viewHolder.cb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap has already toggled the checkbox, so isChecked is the new state.
                setChecked(node, viewHolder.cb.isChecked());
            }
        });
        // Both states are set explicitly because holders are recycled between nodes.
        if (node.isChecked()) {
            viewHolder.cb.setChecked(true);
        } else {
            viewHolder.cb.setChecked(false);
        }
        // An icon of -1 means no icon. INVISIBLE, unlike GONE, keeps the icon's space in the
        // layout.
        if (node.getIcon() == -1) {
            viewHolder.icon.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.icon.setVisibility(View.VISIBLE);
            viewHolder.icon.setImageResource(node.getIcon());
        }

        // Trailing spaces pad the label. Taps still report node.getName() without the padding.
        viewHolder.label.setText(node.getName() + "                                    ");
        viewHolder.label.setTag(node.getId());

        viewHolder.label.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Root nodes never report a click, only non-root labels do.
                if (itemClick != null && !node.isRoot()) {
                    itemClick.onClick(v, node.getName());
                }

            }
        });
        // The selected state is set true or false on every bind, so a recycled row does not keep
        // an old highlight.
        if (node.getName().equals(selectType)) {
            viewHolder.backgroundItem.setSelected(true);
        } else {
            viewHolder.backgroundItem.setSelected(false);
        }
    }

    class SubItemHolder extends RecyclerView.ViewHolder {
        public CheckBox cb;
        public ImageView icon;
        public TextView label;
        public View backgroundItem;

        public SubItemHolder(View itemView) {
            super(itemView);
            cb = (CheckBox) itemView.findViewById(R.id.cb_select_tree);
            label = (TextView) itemView.findViewById(R.id.id_treenode_label);
            // The icon's id comes from the com.cjj library's R class, not the app's.
            icon = (ImageView) itemView.findViewById(com.cjj.R.id.icon);
            backgroundItem = (View) itemView.findViewById(R.id.background_item);
        }
    }

    public interface MyItemClickListener {
        void onClick(View view, String content);

        void onDismiss();
    }
}
