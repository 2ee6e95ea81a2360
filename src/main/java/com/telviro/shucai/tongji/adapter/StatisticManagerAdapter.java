/*
 * Shows a list of string maps in a RecyclerView, one row per map, writing the first four entries
 * of each map as "key: value" into four text views. The adapter is the click and long-click
 * listener of every inflated row. At click time it turns the row view into a position through the
 * RecyclerView captured on attach. It then forwards the position and that row's map to the
 * listeners, if any are set. The RecyclerView reference is set in onAttachedToRecyclerView and
 * cleared on detach, so clicks only work while the adapter is attached.
 */
package com.telviro.shucai.tongji.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hyzn.hypipeline.R;
import com.telviro.basemodel.listener.RecyclerViewItemClickListener;
import com.telviro.basemodel.listener.RecyclerViewItemLongClickListener;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class StatisticManagerAdapter extends RecyclerView.Adapter<StatisticManagerAdapter.VH> implements  View.OnClickListener, View.OnLongClickListener {

    private List<Map<String, String>> engineerManagerEntities;
    private RecyclerViewItemClickListener itemClickListener;
    private RecyclerViewItemLongClickListener longClickListener;
    private RecyclerView recyclerView;

    /**
     * Keeps the caller's list reference rather than a copy, so later changes to it appear after a
     * notify call.
     */
    public StatisticManagerAdapter(List<Map<String, String>> engineerManagerEntities) {
        this.engineerManagerEntities = engineerManagerEntities;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.tongji_manager_item, parent, false);
        // Position is looked up when the click happens instead of being fixed at bind time, so it
        // stays correct after items move.
        view.setOnClickListener(this);
        view.setOnLongClickListener(this);
        return new VH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        Map<String, String> stringStringHashMap=engineerManagerEntities.get(position);
        // Entries are written in the map's iteration order: a HashMap gives no fixed order, while
        // a LinkedHashMap keeps insertion order. Entries past the fourth are ignored. A map with
        // fewer than four entries leaves the later views untouched, so a recycled holder keeps its
        // previous row's text there.
        Iterator iterator = stringStringHashMap.entrySet().iterator();
        int index=0;
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            String key = (String) entry.getKey();
            String value = (String) entry.getValue();
            // For example, a map iterating a=1 then b=2 writes "a: 1" to value1 and "b: 2" to
            // value2.
            if(index==0){
                holder.value1.setText(key+": "+ value);
            }else if(index==1){
                holder.value2.setText(key+": "+ value);
            }else if(index==2){
                holder.value3.setText(key+": "+ value);
            }else if(index==3){
                holder.value4.setText(key+": "+ value);
            }
            index++;
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty rather than failing.
        return engineerManagerEntities == null ? 0 : engineerManagerEntities.size();
    }

    @Override
    public void onClick(View view) {
        // Position comes from the attached RecyclerView and is NO_POSITION (-1) for a view that is
        // no longer bound; such a click is ignored.
        int position = recyclerView.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        if (itemClickListener != null) {
            itemClickListener.onItemClick(recyclerView, view, position, engineerManagerEntities.get(position));
        }

    }

    @Override
    public boolean onLongClick(View view) {
        // recyclerView is non-null only while attached; NO_POSITION means the row is no longer
        // bound.
        int position = recyclerView.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return false;
        }
        if (longClickListener != null) {
            longClickListener.onItemClick(recyclerView, view, position, engineerManagerEntities.get(position));
        }
        // Returning false leaves the long press unconsumed, so Android also delivers the normal
        // click to onClick when the finger lifts.
        return false;
    }

    public class VH extends RecyclerView.ViewHolder {
        /**
         * Four slots, matching the at most four map entries that onBindViewHolder writes.
         */
        public TextView value1, value2, value3,value4;

        public VH(@NonNull View itemView) {
            super(itemView);
            value1 = itemView.findViewById(R.id.value1);
            value2 = itemView.findViewById(R.id.value2);
            value3 = itemView.findViewById(R.id.value3);
            value4 = itemView.findViewById(R.id.value4);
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
        // Stored here so onClick and onLongClick can resolve a row view to its adapter position.
        this.recyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        this.recyclerView = null;
    }
}
