/*
 * RecyclerView adapter that lists SpinnerEntity choices as single-line text rows. Each row shows
 * the entity's key as its text and carries the entity's value as the row view's tag. A click
 * passes that row view and its displayed text to the MyItemClickListener supplied at construction,
 * so the listener can read the value back from the view's tag.
 */
package com.telviro.basemodel.spinner;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telviro.basemodel.R;

import java.util.List;

public class SpinnerChooseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private String id_2, patientId, cardNo, name;
    private Context context;
    List<SpinnerEntity> mData;


    private MyItemClickListener itemClickListener;

    public SpinnerChooseAdapter(Context context, MyItemClickListener itemClickListener,
                                List<SpinnerEntity> mData) {
        this.context = context;
        this.itemClickListener = itemClickListener;
        this.mData = mData;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated with a null parent, which drops the layout's root params; the next
        // statement therefore sets match-parent width and wrap-content height explicitly.
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_choose_time, null);
        view.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        ItemViewHolder vh = new ItemViewHolder(view);
        // The listener is attached once per holder and reads the text at click time. It therefore
        // reports whatever row the holder is currently bound to, even after the holder is
        // recycled.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onClick(v, vh.textView.getText().toString());

            }
        });
        return vh;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof ItemViewHolder) {
            SpinnerEntity mEntity = mData.get(position);
            ItemViewHolder mHolder = ((ItemViewHolder) holder);
            mHolder.textView.setText(mEntity.key);
            // The value goes on the same item view that the click listener receives, which is how
            // SpinnerUtils gets it back.
            holder.itemView.setTag(mEntity.value);
        }
    }

    /**
     * 接口回调，当有item被选中时。将其相关信息传回当前的Activity
     */
    public interface MyItemClickListener {
        void onClick(View view, String text);
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return mData == null ? 0 : mData.size();
    }

    /**
     * 自定义ViewHolder类，可以用来装载所创建视图里的事件
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView textView;

        public ItemViewHolder(View view) {
            super(view);
            textView = view.findViewById(R.id.choose_item);
        }

    }


}
