/*
 * Shows pipe line types as a column of buttons in a RecyclerView, where a button is enabled only
 * if its entry is selected. Each PipeLineType wraps a PipeLineTypeEntity together with its own
 * isSelect flag. selectItem rewrites those flags across the list and rebinds every row, and
 * onBindViewHolder turns each flag into the button's enabled state. Taps and long presses are
 * mapped to an adapter position through the RecyclerView kept from onAttachedToRecyclerView. The
 * listeners receive the wrapped entity, not the PipeLineType.
 */
package com.telviro.shucai.setting.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hyzn.hypipeline.R;
import com.telviro.basedaomoudle.entity.PipeLineTypeEntity;
import com.telviro.basemodel.listener.RecyclerViewItemClickListener;
import com.telviro.basemodel.listener.RecyclerViewItemLongClickListener;
import com.telviro.shucai.setting.PipeLineType;

import java.util.ArrayList;
import java.util.List;

public class PipeTypeManagerAdapter extends RecyclerView.Adapter<PipeTypeManagerAdapter.VH> implements View.OnClickListener, View.OnLongClickListener {

    /**
     * The constructor replaces this empty list with whatever it is given, including null, which
     * getItemCount then treats as zero rows.
     */
    private List<PipeLineType> engineerManagerEntities = new ArrayList<>();

    private RecyclerView recyclerView;
    private RecyclerViewItemClickListener itemClickListener;
    private RecyclerViewItemLongClickListener longClickListener;

    public PipeTypeManagerAdapter(List<PipeLineType> engineerManagerEntities) {
        this.engineerManagerEntities = engineerManagerEntities;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.simple_listview_button, parent, false);
        view.setOnClickListener(this);
        view.setOnLongClickListener(this);
        return new VH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        PipeLineType item = engineerManagerEntities.get(position);
        PipeLineTypeEntity pipeEntity = item.entity;

        // Name and code are joined with no separator and then trimmed; for example, " Gas " and
        // "RQ " give "Gas RQ". A null part appears as the text null.
        String txt = pipeEntity.getTypeName()+pipeEntity.getTypeCode();
        holder.btn.setText(txt.trim());
        if (item.isSelect){
            holder.btn.setEnabled(true);
        }else {
            holder.btn.setEnabled(false);
        }

    }

    /**
     * Single selection: with position 2 in a four-item list, item 2 is set and items 0, 1 and 3
     * are cleared. A position outside the list clears every item.
     */
    public void selectItem(int position){

        for (int i = 0; i < engineerManagerEntities.size(); i++) {
            PipeLineType item = engineerManagerEntities.get(i);
            if (position ==i){
                item.isSelect = true;
            }else {
                item.isSelect = false;
            }
        }
        // Any row's enabled state may have changed, so the whole list is rebound rather than
        // single items.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return engineerManagerEntities == null ? 0 : engineerManagerEntities.size();
    }

    @Override
    public void onClick(View v) {
        int position = recyclerView.getChildAdapterPosition(v);
        // A row that is being removed or not yet laid out has no adapter position, and indexing
        // the list with it would throw.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        if (itemClickListener != null) {
            PipeLineType item = engineerManagerEntities.get(position);
            itemClickListener.onItemClick(recyclerView, v, position, item.entity);
        }
    }

    @Override
    public boolean onLongClick(View v) {
        int position = recyclerView.getChildAdapterPosition(v);
        if (position == RecyclerView.NO_POSITION) {
            return false;
        }
        if (longClickListener != null) {
            PipeLineType item = engineerManagerEntities.get(position);
            longClickListener.onItemClick(recyclerView, v, position, item.entity);

        }
        // The long press is never consumed, so an ordinary click can still follow it.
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
        this.recyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        this.recyclerView =null;
    }

    public class VH extends RecyclerView.ViewHolder {

        public TextView btn;

        public VH(@NonNull View itemView) {
            super(itemView);

            btn = itemView.findViewById(R.id.btn);
        }
    }
}
