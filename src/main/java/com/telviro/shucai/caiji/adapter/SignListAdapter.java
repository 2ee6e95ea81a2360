/*
 * Shows pipe points as two-column rows and reports whole-row taps to an optional CheckListener.
 * The first column is the point number and the second is getIsSign's value. The adapter keeps the
 * attached RecyclerView so the shared click handler can find the tapped row's position and holder.
 * That reference is cleared on detach.
 */
package com.telviro.shucai.caiji.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hyzn.hypipeline.R;
import com.telviro.basedaomoudle.entity.PipePointEntity;

import java.util.List;

public class SignListAdapter extends RecyclerView.Adapter<SignListAdapter.VH> implements View.OnClickListener {

    /**
     * This is the caller's list, not a copy, so a caller that changes it must notify the adapter
     * itself.
     */
    private List<PipePointEntity> searchResult;
    private CheckListener checkListener;
    private RecyclerView recyclerView;

    /**
     * @param searchResult 搜索结果，绑定数据
     */
    public SignListAdapter(List<PipePointEntity> searchResult) {
        this.searchResult = searchResult;
    }

    public void setCheckListener(CheckListener checkListener) {
        this.checkListener = checkListener;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(
                R.layout.caiji_shoudian_show_item, viewGroup, false);
        VH vh = new VH(view);
        //单击
        view.setOnClickListener(this);
        return vh;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(@NonNull VH vh, int i) {
        PipePointEntity result = searchResult.get(i);
        String wtdh = result.getPNumber();
        // getIsSign is shown as it is. If it is null, TextView.setText shows an empty column.
        String sdh = result.getIsSign();
        vh.wtdh.setText(wtdh);
        vh.sdbh.setText(sdh);
    }

    @Override
    public int getItemCount() {
        return searchResult == null ? 0 : searchResult.size();
    }

    @Override
    public void onClick(View view) {
        // This only works while attached, because recyclerView is null before attach and after
        // detach. A row that is being removed yields NO_POSITION (-1).
        int childAdapterPosition = recyclerView
                .getChildAdapterPosition(view);
        VH childViewHolder = (VH) recyclerView
                .getChildViewHolder(view);

        if (checkListener != null) {
            // isCheck is always false. Listeners identify the row by position and holder.
            checkListener.onCheck(childAdapterPosition, childViewHolder, false);
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        this.recyclerView = null;
    }

    public class VH extends RecyclerView.ViewHolder {
        public TextView wtdh;
        public TextView sdbh;
        public View view;

        public VH(View itemView) {
            super(itemView);
            this.wtdh = itemView.findViewById(R.id.wtdh);
            this.sdbh = itemView.findViewById(R.id.sdbh);
            this.view = itemView.findViewById(R.id.layout);
        }
    }

    public interface CheckListener {
        void onCheck(int position, VH viewHolder, boolean isCheck);
    }
}
