/*
 * Lists PatrolItem entries in a RecyclerView, writing each item's factory name after a name label
 * into the first text slot of a tongji_detail_item row. The adapter itself is set as the click
 * listener of every row when the row is created. On a click it finds the row's adapter position
 * through the RecyclerView captured on attach. It passes that position, the row view and the text
 * of the row's user_name view to the check listener. The list passed to the constructor is read
 * directly, so later edits to it show only after a notify call.
 */
package com.telviro.shucai.defined_basedate.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hyzn.hypipeline.R;
import com.telviro.shucai.properties_manager.adapter.PatrolItem;

import java.util.List;

public class DefinedBaseDateDetailAdapter extends RecyclerView.Adapter<DefinedBaseDateDetailAdapter.VH> implements View.OnClickListener {

    private List<PatrolItem> messageList;

    private DefinedBaseDateDetailAdapter.ClickListener checkListener;

    private DefinedBaseDateDetailAdapter.ClickListener longListener;

    private RecyclerView recyclerView;

    public DefinedBaseDateDetailAdapter(List<PatrolItem> messageList) {
        this.messageList = messageList;
    }

    public void setCheckListener(DefinedBaseDateDetailAdapter.ClickListener listener) {
        this.checkListener = listener;
    }

    public void setLongListener(DefinedBaseDateDetailAdapter.ClickListener longListener) {
        this.longListener = longListener;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.tongji_detail_item, parent, false);
        VH vh = new VH(v);
        v.setOnClickListener(this);
        return vh;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        PatrolItem bean = messageList.get(position);
        // A null factory name shows as the bare label instead of the text "null".
        holder.value1.setText("名称：" + (bean.getFactoryName()==null?"":bean.getFactoryName()));
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can be created before any data arrives.
        return messageList == null ? 0 : messageList.size();
    }

    @Override
    public void onClick(View v) {
        // getChildAdapterPosition returns RecyclerView.NO_POSITION (-1) for a row no longer tied
        // to a position, such as one being removed, and that value is forwarded unchanged.
        int position = recyclerView.getChildAdapterPosition(v);
        TextView tvName = (TextView) v.findViewById(R.id.user_name);
        if (checkListener != null) {
            checkListener.onCheck(tvName.getText().toString(), v, position);
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Kept so onClick can map a clicked row view back to its position; cleared on detach so
        // the adapter stops holding the view.
        this.recyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        this.recyclerView = null;
    }

    public class VH extends RecyclerView.ViewHolder {
        public TextView value1, value2, value3;

        public VH(View itemView) {
            super(itemView);
            value1 = itemView.findViewById(R.id.value1);
            value2 = itemView.findViewById(R.id.value2);
            value3 = itemView.findViewById(R.id.value3);
        }
    }

    public interface ClickListener {
        void onCheck(String name, View v, int position);
    }
}
