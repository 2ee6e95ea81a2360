/*
 * Shows a raw list mixing pipe points and pipe lines in a RecyclerView, three text lines per row.
 * The labels and fields are chosen by each item's runtime type. Click handling matches the sibling
 * adapter: each inflated row reports to this adapter, which finds the row's position through the
 * RecyclerView captured on attach. It then forwards that position and the raw item to optional
 * listeners. The stored RecyclerView is cleared on detach, so clicks depend on the adapter being
 * attached.
 */
package com.telviro.shucai.tongji.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hyzn.hypipeline.R;
import com.telviro.basedaomoudle.entity.PipeLineEntity;
import com.telviro.basedaomoudle.entity.PipePointEntity;
import com.telviro.basemodel.listener.RecyclerViewItemClickListener;
import com.telviro.basemodel.listener.RecyclerViewItemLongClickListener;

import java.util.List;

public class StatisticManagerDetailAdapter extends RecyclerView.Adapter<StatisticManagerDetailAdapter.VH> implements  View.OnClickListener, View.OnLongClickListener {

    /**
     * Untyped list; items are told apart with instanceof in onBindViewHolder and passed to
     * listeners as plain objects.
     */
    private List engineerManagerEntities;
    private RecyclerViewItemClickListener itemClickListener;
    private RecyclerViewItemLongClickListener longClickListener;
    private RecyclerView recyclerView;

    /**
     * Holds the caller's list reference without copying it.
     */
    public StatisticManagerDetailAdapter(List engineerManagerEntities) {
        this.engineerManagerEntities = engineerManagerEntities;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.tongji_detail_item, parent, false);
        view.setOnClickListener(this);
        view.setOnLongClickListener(this);
        return new VH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        Object object=engineerManagerEntities.get(position);
        // Items that are neither PipePointEntity nor PipeLineEntity leave the holder unchanged, so
        // a recycled row keeps the previous item's text.
        if(object instanceof PipePointEntity){
            PipePointEntity pipePointEntity=(PipePointEntity)object;
            // A null pipe type or point feature prints as an empty value. The point number is
            // concatenated as returned, so a null number renders as "null".
            holder.value1.setText("管点类别："+ (pipePointEntity.getPipeType()==null ? "" :pipePointEntity.getPipeType()));
            holder.value2.setText("物探点号："+ pipePointEntity.getPNumber());
            holder.value3.setText("特征："+ (pipePointEntity.getPointFeature() != null ? pipePointEntity.getPointFeature() : ""));
        }else if(object instanceof PipeLineEntity){
            PipeLineEntity pipeLineEntity=(PipeLineEntity)object;
            // Only the burial type is null-guarded; start and end numbers are concatenated as
            // returned.
            holder.value1.setText("埋设类型："+ (pipeLineEntity.getInbuiltType() != null ? pipeLineEntity.getInbuiltType() : ""));
            holder.value2.setText("起点物探点号："+ pipeLineEntity.getStartNumber());
            holder.value3.setText("终点物探点号："+ pipeLineEntity.getEndNumber());
        }

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty rather than failing.
        return engineerManagerEntities == null ? 0 : engineerManagerEntities.size();
    }

    @Override
    public void onClick(View view) {
        // getChildAdapterPosition maps the tapped row to its current adapter position, and a row
        // that is no longer bound yields NO_POSITION. This needs the adapter to be attached so
        // that recyclerView is set.
        int position = recyclerView.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        if (itemClickListener != null) {
            // The listener receives the raw item and must check its type itself.
            itemClickListener.onItemClick(recyclerView, view, position, engineerManagerEntities.get(position));
        }

    }

    @Override
    public boolean onLongClick(View view) {
        int position = recyclerView.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return false;
        }
        if (longClickListener != null) {
            longClickListener.onItemClick(recyclerView, view, position, engineerManagerEntities.get(position));
        }
        // Not consuming the long press means the normal click also reaches onClick when the finger
        // lifts.
        return false;
    }

    public class VH extends RecyclerView.ViewHolder {
        /**
         * Three slots, matching the three lines written for either item type.
         */
        public TextView value1, value2, value3;

        public VH(@NonNull View itemView) {
            super(itemView);
            value1 = itemView.findViewById(R.id.value1);
            value2 = itemView.findViewById(R.id.value2);
            value3 = itemView.findViewById(R.id.value3);
        }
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
        // Kept so click handlers can resolve row views to positions; nulled again in
        // onDetachedFromRecyclerView.
        this.recyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        this.recyclerView = null;
    }
}
