/*
 * Lists project entities and turns row taps and long presses into item callbacks. The adapter
 * itself is the click listener, set once on each row view when the view is created. On a tap it
 * finds the row's position through the RecyclerView it captured in onAttachedToRecyclerView. Text
 * is rebound on every onBindViewHolder call, so recycled rows never show stale values.
 */
package com.telviro.shucai.engineer_manager.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hyzn.hypipeline.R;
import com.telviro.basedaomoudle.entity.EngineerManagerEntity;
import com.telviro.basemodel.listener.RecyclerViewItemClickListener;
import com.telviro.basemodel.listener.RecyclerViewItemLongClickListener;
import com.telviro.basemodel.util.ToolsUtil;

import java.util.List;

/**
 * 项目列表：每行显示项目名称、类型、作业小组、负责人和创建时间，点击和长按交给外部监听。
 */
public class EngineerManagerAdapter extends RecyclerView.Adapter<EngineerManagerAdapter.VH> implements View.OnClickListener, View.OnLongClickListener {

    private List<EngineerManagerEntity> engineerManagerEntities;

    /**
     * Set on attach and cleared on detach. The click handlers depend on it, and they only fire
     * while the adapter is attached.
     */
    private RecyclerView recyclerView;
    private RecyclerViewItemClickListener itemClickListener;
    private RecyclerViewItemLongClickListener longClickListener;

    public EngineerManagerAdapter(List<EngineerManagerEntity> engineerManagerEntities) {
        this.engineerManagerEntities = engineerManagerEntities;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.engineer_manager_item, parent, false);
        // Listeners are attached once per created view, not on every bind, so the position is
        // looked up at click time rather than stored with the view.
        view.setOnClickListener(this);
        view.setOnLongClickListener(this);
        return new VH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        EngineerManagerEntity entity = engineerManagerEntities.get(position);
        holder.projectName.setText(entity.getProjectName());
        // A null type shows just the label with nothing after the colon, instead of the "null"
        // that string concatenation would produce; the next two lines do the same.
        holder.type.setText("类型:" + (entity.getProjectType() == null ? "" : entity.getProjectType()));
        holder.workGroup.setText("作业小组:" + (entity.getWorkGroup() == null ? "" : entity.getWorkGroup()));
        holder.principal.setText("负责人:" + (entity.getPrincipal() == null ? "" : entity.getPrincipal()));
        // A null result from ToolsUtil.analysisTime is shown as empty text.
        String time = ToolsUtil.analysisTime(entity.getCreateTime());
        holder.createTime.setText(time == null ? "" : time);
    }

    @Override
    public int getItemCount() {
        return engineerManagerEntities == null ? 0 : engineerManagerEntities.size();
    }

    @Override
    public void onClick(View v) {
        // getChildAdapterPosition returns NO_POSITION for a view whose adapter position is
        // unknown, such as one being removed, and such taps are ignored.
        int position = recyclerView.getChildAdapterPosition(v);
        if (itemClickListener != null && position != RecyclerView.NO_POSITION) {
            itemClickListener.onItemClick(recyclerView, v, position, engineerManagerEntities.get(position));
        }
    }

    @Override
    public boolean onLongClick(View v) {
        // Returns true, marking the long press as consumed, only when a listener took it;
        // otherwise false leaves the event to the view system.
        int position = recyclerView.getChildAdapterPosition(v);
        if (longClickListener != null && position != RecyclerView.NO_POSITION) {
            longClickListener.onItemClick(recyclerView, v, position, engineerManagerEntities.get(position));
            return true;
        }
        return false;
    }

    public void setItemClickListener(RecyclerViewItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setLongClickListener(RecyclerViewItemLongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // Cleared so the adapter holds no reference to a RecyclerView it no longer feeds.
        this.recyclerView = null;
    }

    public class VH extends RecyclerView.ViewHolder {
        public TextView projectName;
        public TextView type;
        public TextView workGroup;
        public TextView principal;
        public TextView createTime;

        public VH(@NonNull View itemView) {
            super(itemView);
            projectName = itemView.findViewById(R.id.project_name);
            type = itemView.findViewById(R.id.project_type);
            workGroup = itemView.findViewById(R.id.work_group);
            principal = itemView.findViewById(R.id.principal);
            createTime = itemView.findViewById(R.id.create_time);
        }
    }
}
