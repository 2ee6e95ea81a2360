/*
 * RecyclerView adapter for a pop-up list where each SpinnerEntity row shows its key as text, a
 * checkbox for its value, and a highlight when the key equals selectType. Check states live in
 * checkMap, which is keyed by value and shared by reference with the caller, so changes made in
 * the list are still visible after the popup closes. Tapping a row passes its text to
 * MyItemClickListener, while the row's tag carries the value.
 */
package com.telviro.shucai.caiji.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hyzn.hypipeline.R;
import com.telviro.basemodel.spinner.SpinnerEntity;

import java.util.HashMap;
import java.util.List;

/**
 * 选择控件适配器
 */
public class SpinnerCheckChooseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private MyItemClickListener mItemClickListener;
    private RecyclerView recyclerView;
    /**
     * Keyed by SpinnerEntity.value; a value with no entry is shown as checked.
     */
    public HashMap<String, Boolean> checkMap = new HashMap<>();
    List<SpinnerEntity> mData;
    /**
     * Compared with each row's key, not its value, to mark the selected row.
     */
    public String selectType = null;
    private Context context;

    public void setSelectType(String selectType) {
        this.selectType = selectType;
    }

    public SpinnerCheckChooseAdapter(Context context, MyItemClickListener listener, List<SpinnerEntity> data, HashMap<String, Boolean> checkMap) {
        this.context = context;
        mItemClickListener = listener;
        mData = data;
        // The caller's map is kept, so the checkboxes write into the caller's map as well.
        this.checkMap = checkMap;
        // An empty map means first use, and every value starts checked. A non-empty map is kept as
        // it is, and values added to the data later have no entry until their box is toggled.
        if (checkMap.size() == 0) {
            for (SpinnerEntity item : data) {
                checkMap.put(item.value, true);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView;
        itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_choose_check_time, null);
        // 设置布局大小
        itemView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        final ItemViewHolder itemViewHolder = new ItemViewHolder(itemView);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This sends the shown text, which is the entity's key, even though the parameter
                // is named value; the value itself is on the view's tag set in onBindViewHolder.
                mItemClickListener.onClick(v, itemViewHolder.textView.getText().toString());
            }
        });
        //处理checkbox复用的问题
        itemViewHolder.setIsRecyclable(false);
        return itemViewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            final SpinnerEntity data = mData.get(position);
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            itemViewHolder.textView.setText(data.key);
            itemViewHolder.itemView.setTag(data.value);
            Boolean aBoolean = checkMap.get(data.value);
            // The checked state is applied before the listener is attached, so restoring it does
            // not write back into checkMap.
            itemViewHolder.checkBox.setChecked(aBoolean == null ? true : aBoolean);
            itemViewHolder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    checkMap.put(data.value, b);
                }
            });
            if (data.key.equals(selectType)) {
                itemViewHolder.backgroundItem.setSelected(true);
            } else {
                itemViewHolder.backgroundItem.setSelected(false);
            }
        }

    }


    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return mData == null ? 0 : mData.size();

    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView textView;
        CheckBox checkBox;
        View backgroundItem;

        public ItemViewHolder(View itemView) {
            super(itemView);
            textView = (TextView) itemView.findViewById(R.id.choose_item);
            checkBox = (CheckBox) itemView.findViewById(R.id.choose_check_item);
            backgroundItem = itemView.findViewById(R.id.background_item);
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




    public interface MyItemClickListener {
        void onClick(View view, String value);

        /**
         * Called from SpinnerCheckUtils when its popup closes.
         */
        void onDismiss();
    }

}
