/*
 * Binds a list of app-version rows to RecyclerView items, each showing a publish time and a
 * version string. The adapter keeps the list reference it is given, so a caller that refills that
 * list and calls notifyDataSetChanged sees the new rows. Clicks on any item view come to this
 * adapter, which uses the RecyclerView captured on attach to find the item position and hands that
 * row to the registered listener.
 */
package com.telviro.shucai.update_explain.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hyzn.hypipeline.R;
import com.telviro.basemodel.listener.RecyclerViewItemClickListener;
import com.telviro.shucai.http.entity.AppVersionBean;

import java.util.List;

public class UpdateExplainAdapter extends RecyclerView.Adapter<com.telviro.shucai.update_explain.adapter.UpdateExplainAdapter.VH> implements View.OnClickListener {
    /**
     * Held by reference, not copied: the business class fills this same list after the adapter is
     * built.
     */
    private List<AppVersionBean.MessageBean.RowsBean> engineerManagerEntities;
    private RecyclerViewItemClickListener itemClickListener;
    /**
     * Set only between attach and detach; onClick depends on it to map a clicked view to its
     * position.
     */
    private RecyclerView recyclerView;

    public UpdateExplainAdapter(List<AppVersionBean.MessageBean.RowsBean> engineerManagerEntities) {
        this.engineerManagerEntities = engineerManagerEntities;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.update_explain_item, parent, false);
        // One listener serves every row; the row is found from the view at click time rather than
        // stored per holder.
        view.setOnClickListener(this);
        return new VH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        AppVersionBean.MessageBean.RowsBean entity = engineerManagerEntities.get(position);
        holder.releaseTime.setText(entity.getPublishTime());
        // The view named content shows the version string, not a description.
        holder.content.setText(entity.getVersion());

    }

    @Override
    public int getItemCount() {
        // A null list shows as an empty list instead of throwing.
        return engineerManagerEntities == null ? 0 : engineerManagerEntities.size();
    }

    @Override
    public void onClick(View v) {
        // Position is looked up at click time, so it stays correct after rows are inserted or
        // removed.
        int position = recyclerView.getChildAdapterPosition(v);
        if (null != itemClickListener) {
            itemClickListener.onItemClick(recyclerView, v, position, engineerManagerEntities.get(position));
        }
    }

    public void setItemClickListener(RecyclerViewItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // Cleared on detach so the adapter no longer holds the old RecyclerView.
        this.recyclerView = null;
    }


    public class VH extends RecyclerView.ViewHolder {
        public TextView content;
        public TextView releaseTime;

        public VH(View itemView) {
            super(itemView);
            content = itemView.findViewById(lib.demo.spinner.R.id.content);
            releaseTime = itemView.findViewById(R.id.release_time);
        }
    }


}
