/*
 * Lists image files by path in a RecyclerView and decodes each path into a bitmap when its row is
 * bound. The adapter itself listens for clicks and long clicks on every row and on each row's
 * delete icon. onClick tells the two apart by view id and passes the row's position and path to
 * the matching callback. Positions come from the RecyclerView captured in
 * onAttachedToRecyclerView, so clicks rely on the adapter being attached.
 */
package com.telviro.shucai.caiji_shape.incrasepipe.adapter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hyzn.hypipeline.R;
import com.telviro.basemodel.listener.RecyclerViewItemClickListener;
import com.telviro.basemodel.listener.RecyclerViewItemLongClickListener;

import java.util.ArrayList;
import java.util.List;

public class IncreaseAccessoryAdapter extends RecyclerView.Adapter<IncreaseAccessoryAdapter.VH> implements View.OnClickListener, View.OnLongClickListener {
    private List<String> engineerManagerEntities = new ArrayList<>();
    private RecyclerViewItemClickListener itemClickListener;
    private RecyclerViewItemClickListener delClickListener;
    private RecyclerViewItemLongClickListener longClickListener;
    private RecyclerView recyclerView;
    /**
     * Outer instance kept so the inner VH constructor can register the adapter as the delete
     * icon's click listener.
     */
    private IncreaseAccessoryAdapter adapter = this;

    public IncreaseAccessoryAdapter(List<String> engineerManagerEntities) {
        // Keeps the caller's list rather than a copy, so the caller's later edits appear once it
        // notifies the adapter; a null list yields zero items.
        this.engineerManagerEntities = engineerManagerEntities;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.simple_listview_image, parent, false);
        v.setOnClickListener(this);
        v.setOnLongClickListener(this);
        VH vh = new VH(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        String rowsDr = engineerManagerEntities.get(position);
        // Decodes the file at full size on every bind; if the path cannot be decoded,
        // BitmapFactory returns null and the image is cleared. The path is also stored as the
        // view's tag.
        Bitmap bm = BitmapFactory.decodeFile(rowsDr);
        holder.imageView.setImageBitmap(bm);
        holder.imageView.setTag(rowsDr);
    }

    @Override
    public int getItemCount() {
        return engineerManagerEntities == null ? 0 : engineerManagerEntities.size();
    }

    @Override
    public void onClick(View v) {
        // -1 marks a plain row click and 0 a delete-icon tap; for the icon, its tag (the row view
        // set in VH) replaces v so the position lookup uses a direct child of the RecyclerView.
        int type = -1;
        if (v.getId() == R.id.del) {
            v = (View) v.getTag();
            type = 0;
        }
        int position = recyclerView.getChildAdapterPosition(v);
        if (position == RecyclerView.NO_POSITION) return;
        String rowsDrDTO = engineerManagerEntities.get(position);
        if (type == 0) {
            if (delClickListener != null) {
                delClickListener.onItemClick(recyclerView, v, position, rowsDrDTO);
            }
        } else {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(recyclerView, v, position, rowsDrDTO);
            }
        }
    }

    @Override
    public boolean onLongClick(View v) {
        int position = recyclerView.getChildAdapterPosition(v);
        if (longClickListener != null)
            longClickListener.onItemClick(recyclerView, v, position, engineerManagerEntities.get(position));
        // Returning false leaves the long press unconsumed, so the platform may still deliver a
        // click to onClick on release.
        return false;
    }

    public void setItemClickListener(RecyclerViewItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setDelClickListener(RecyclerViewItemClickListener listener) {
        delClickListener = listener;
    }

    public void setLongClickListener(RecyclerViewItemLongClickListener listener) {
        longClickListener = listener;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        this.recyclerView = null;
    }

    public class VH extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public ImageView delView;

        public VH(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.img);
            delView = itemView.findViewById(R.id.del);
            // Tagging the icon with its row view lets onClick map an icon tap back to the row's
            // adapter position.
            delView.setTag(itemView);
            delView.setOnClickListener(adapter);
        }
    }
}
