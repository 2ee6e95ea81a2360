/*
 * Shows PipeEntity field records in a RecyclerView, with one inflated row per entry giving the
 * field's name, type, explanation and description. This adapter is the click and long-click
 * listener for every row view. Those handlers turn the tapped view back into an adapter position
 * through the RecyclerView saved in onAttachedToRecyclerView, then pass that position and its
 * entity to whichever listener was set. The list is kept by reference, so changes to it appear
 * once the caller notifies the adapter.
 */
package com.telviro.shucai.setting.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hyzn.hypipeline.R;
import com.telviro.basedaomoudle.entity.PipeEntity;
import com.telviro.basemodel.listener.RecyclerViewItemClickListener;
import com.telviro.basemodel.listener.RecyclerViewItemLongClickListener;

import java.util.List;

public class PipeFieldManagerAdapter extends RecyclerView.Adapter<PipeFieldManagerAdapter.VH> implements View.OnClickListener, View.OnLongClickListener {

    private List<PipeEntity> engineerManagerEntities;

    private RecyclerView recyclerView;
    private RecyclerViewItemClickListener itemClickListener;
    private RecyclerViewItemLongClickListener longClickListener;

    public PipeFieldManagerAdapter(List<PipeEntity> engineerManagerEntities) {
        this.engineerManagerEntities = engineerManagerEntities;
    }

    @NonNull
    @Override
    public PipeFieldManagerAdapter.VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Setting the listeners once here, not in onBindViewHolder, is enough because the handlers
        // look up the row's position when the click happens.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ssetting_pipe_field_manager_item, parent, false);
        view.setOnClickListener(this);
        view.setOnLongClickListener(this);
        return new VH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PipeFieldManagerAdapter.VH holder, int position) {
        Object obj = engineerManagerEntities.get(position);
        if(obj instanceof PipeEntity){
            PipeEntity pipeEntity = (PipeEntity) obj;

            holder.projectName.setText(pipeEntity.getField_name());
            // Only the type gets a label prefix; for example, a field type of text is shown as
            // 类型:text.
            holder.type.setText("类型:" +pipeEntity.getField_type());
            holder.workGroup.setText(pipeEntity.getField_explain());
            holder.principal.setText(pipeEntity.getField_desc());
        }

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are shown instead of an exception being thrown.
        return engineerManagerEntities == null ? 0 : engineerManagerEntities.size();
    }

    @Override
    public void onClick(View v) {
        // This needs the RecyclerView stored by onAttachedToRecyclerView;
        // onDetachedFromRecyclerView sets it back to null.
        int position = recyclerView.getChildAdapterPosition(v);
        if (itemClickListener != null) {
            itemClickListener.onItemClick(recyclerView, v, position, engineerManagerEntities.get(position));
        }
    }

    @Override
    public boolean onLongClick(View v) {
        int position = recyclerView.getChildAdapterPosition(v);
        if (longClickListener != null) {
            longClickListener.onItemClick(recyclerView, v, position, engineerManagerEntities.get(position));

        }
        // Returning false leaves the long press unconsumed, so the view can still report an
        // ordinary click afterwards.
        return false;
    }

    public void setItemClickListener(RecyclerViewItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setLongClickListener(RecyclerViewItemLongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Kept so the click handlers can map a row view back to its adapter position.
        this.recyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        this.recyclerView =null;
    }

    public class VH extends RecyclerView.ViewHolder {

        public TextView projectName;
        public TextView workGroup;
        public TextView principal;
        public TextView type;

        public VH(@NonNull View itemView) {
            super(itemView);

            projectName = itemView.findViewById(R.id.project_name);
            workGroup = itemView.findViewById(R.id.work_group);
            principal = itemView.findViewById(R.id.principal);
            type = itemView.findViewById(R.id.project_type);

        }
    }
}
