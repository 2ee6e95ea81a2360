/*
 * RecyclerView adapter over a list of strings that inflates one activity_wode_item row per entry;
 * rows are not bound to their string. It remembers the RecyclerView it is attached to, so onClick
 * can turn a clicked row view back into an adapter position and pass that position and its string
 * to the item click listener.
 */
package com.telviro.shucai.wode.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hyzn.hypipeline.R;
import com.telviro.basemodel.listener.RecyclerViewItemClickListener;
import com.telviro.basemodel.listener.RecyclerViewItemLongClickListener;

import java.util.List;

public class WodeAdapter extends RecyclerView.Adapter<WodeAdapter.VH> implements View.OnClickListener {

    /**
     * May be null; getItemCount then reports zero rows instead of throwing.
     */
    private List<String> strings;
    public RadioButton radioButton;
    private RecyclerView recyclerView;
    private RecyclerViewItemClickListener itemClickListener;
    private RecyclerViewItemLongClickListener longClickListener;

    public class VH extends RecyclerView.ViewHolder {
        public VH(View itemView) {
            super(itemView);
        }
    }


    public WodeAdapter(List<String> strings) {
        this.strings = strings;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself; parent is passed
        // only so the row's layout params are resolved against it.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_wode_item, parent, false);
        VH vh = new VH(inflate);
        return vh;
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {


    }

    @Override
    public int getItemCount() {
        return strings == null ? 0 : strings.size();
    }


    @Override
    public void onClick(View v) {
        // v must be a row of the attached RecyclerView; for any other view this returns
        // RecyclerView.NO_POSITION, which is -1.
        int itemPosition = recyclerView.getChildAdapterPosition(v);
        if (itemClickListener != null) {
            itemClickListener.onItemClick(recyclerView, v, itemPosition, strings.get(itemPosition));
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Kept only while attached and cleared on detach, so onClick relies on the adapter being
        // attached at click time.
        this.recyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        this.recyclerView = null;
    }

}
