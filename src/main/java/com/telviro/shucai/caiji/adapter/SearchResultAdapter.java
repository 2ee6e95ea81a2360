/*
 * Shows pipe-point search results as single-line rows and reports taps to an optional
 * CheckListener. Each row shows the point number plus its appendant, unless the appendant is empty
 * or the literal "请选择". The adapter holds the attached RecyclerView so its shared click handler
 * can find the tapped row. That reference is cleared on detach.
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
import com.telviro.basemodel.util.ToolsUtil;

import java.util.List;

public class SearchResultAdapter extends RecyclerView.Adapter<SearchResultAdapter.VH> implements View.OnClickListener {

    /**
     * This is the caller's list, not a copy, so a caller that changes it must notify the adapter.
     */
    private List<PipePointEntity> searchResult;
    private CheckListener checkListener;
    private RecyclerView recyclerView;

    /**
     * @param searchResult 搜索结果，绑定数据
     */
    public SearchResultAdapter(List<PipePointEntity> searchResult) {
        this.searchResult = searchResult;
    }

    public void setCheckListener(CheckListener checkListener) {
        this.checkListener = checkListener;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(
                android.R.layout.simple_list_item_1, viewGroup, false);
        VH vh = new VH(view);
        //单击
        vh.namae.setOnClickListener(this);
        return vh;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(@NonNull VH vh, int i) {
        PipePointEntity result = searchResult.get(i);
        String text = result.getPNumber();
        // Example: "P12" with appendant "B" shows "P12B". "P12" with appendant "请选择" or an empty
        // one shows just "P12".
        if (!ToolsUtil.isEmpty(result.getPointAppentant())
                && !"请选择".equals(result.getPointAppentant())) {
            text = text + result.getPointAppentant();
        }
        vh.namae.setText(text);

        // 设置文字颜色
        vh.namae.setTextColor(vh.namae.getResources().getColor(R.color.body_color));
    }

    @Override
    public int getItemCount() {
        return searchResult == null ? 0 : searchResult.size();
    }

    @Override
    public void onClick(View view) {
        // This only works while attached, because recyclerView is null otherwise. A row that is
        // being removed yields NO_POSITION (-1).
        int childAdapterPosition = recyclerView
                .getChildAdapterPosition(view);
        VH childViewHolder = (VH) recyclerView
                .getChildViewHolder(view);

        if (checkListener != null) {
            // isCheck is always false. The listener gets the tapped row's position and holder.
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
        public TextView namae;

        public VH(View itemView) {
            super(itemView);
            this.namae = itemView.findViewById(android.R.id.text1);
        }
    }

    public interface CheckListener {
        void onCheck(int position, VH viewHolder, boolean isCheck);
    }
}
