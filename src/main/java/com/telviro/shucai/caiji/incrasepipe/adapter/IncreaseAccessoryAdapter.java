/*
 * Shows a list of image path strings as thumbnails, one row per string, each with an image, a path
 * view and a delete button. The adapter listens for clicks and long clicks on every row, and for
 * clicks on each delete button. It turns each click into an adapter position and passes the
 * position and string to the item, delete or long-click listener. Binding and click handling both
 * use the RecyclerView saved in onAttachedToRecyclerView, which is cleared again on detach.
 */
package com.telviro.shucai.caiji.incrasepipe.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.hyzn.hypipeline.R;
import com.telviro.basemodel.listener.RecyclerViewItemClickListener;
import com.telviro.basemodel.listener.RecyclerViewItemLongClickListener;

import java.util.ArrayList;
import java.util.List;

public class IncreaseAccessoryAdapter extends RecyclerView.Adapter<IncreaseAccessoryAdapter.VH> implements View.OnClickListener,View.OnLongClickListener {
    private RecyclerView recyclerView;
    private IncreaseAccessoryAdapter adapter;
    private List<String> engineerManagerEntities = new ArrayList<>();
    public IncreaseAccessoryAdapter(List<String> engineerManagerEntities){
        // The inner VH class reads this field to set the adapter as the click listener of each
        // delete button.
        this.adapter = this;
        // The caller's list is kept by reference, so the caller's edits appear here after a notify
        // call.
        this.engineerManagerEntities = engineerManagerEntities;

    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.simple_listview_image, parent, false);
        // Row clicks and delete-button clicks both go to onClick, which tells them apart by view
        // id.
        view.setOnClickListener(this);
        view.setOnLongClickListener(this);
        return new VH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        String item =engineerManagerEntities.get(position);
        try
        {
            // The string is kept as the tag of the path view; saveImagePath reads this tag back
            // from views with id path.
            holder.path.setTag(item);
            // Failed loads show the error drawable. Both caches are turned off, so each bind loads
            // the image again from its source.
            RequestOptions options = new RequestOptions().centerCrop().error(R.drawable.u560).diskCacheStrategy(DiskCacheStrategy.NONE)
                    .priority(Priority.HIGH)
                    .skipMemoryCache(true);
            Glide.with(recyclerView.getContext()).load(item).apply(options).into(holder.imageView);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public class VH extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public ImageView path;
        public ImageView delView;

        public VH(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.img);
            path = (ImageView) itemView.findViewById(R.id.path);
            delView = (ImageView) itemView.findViewById(R.id.del);
            // The delete button's tag holds the row's root view, so onClick can look up the row's
            // adapter position.
            delView.setTag(itemView);
            delView.setOnClickListener(adapter);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return engineerManagerEntities==null?0:engineerManagerEntities.size();
    }


    @Override
    public void onClick(View view) {
        // mark stays -1 for a row click and becomes 0 for a delete click.
        int mark = -1;
        if(view.getId()== R.id.del){
            // getChildAdapterPosition needs a direct child of the RecyclerView, so the button is
            // swapped for its row.
            view =(View) view.getTag();
            mark = 0;
        }
        int position = recyclerView.getChildAdapterPosition(view);
        // NO_POSITION comes back while a row is being removed or before a data change is laid out,
        // and such clicks are dropped.
        if (position == RecyclerView.NO_POSITION) return;
        String entity = engineerManagerEntities.get(position);

        if(mark==0){
            if (delClickListener == null) return;
            delClickListener.onItemClick(recyclerView, view, position, entity);
        }
        else
        {
            if (itemClickListener == null) return;
            itemClickListener.onItemClick(recyclerView, view, position, entity);
        }

    }
    private RecyclerViewItemClickListener itemClickListener;
    private RecyclerViewItemClickListener delClickListener;
    public void setItemClickListener(RecyclerViewItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
    public void setDelClickListener(RecyclerViewItemClickListener delClickListener) {
        this.delClickListener = delClickListener;
    }
    private RecyclerViewItemLongClickListener longClickListener;
    public void setLongClickListener(RecyclerViewItemLongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }

    @Override
    public boolean onLongClick(View view) {

        // Returning false leaves the long click unconsumed, even after a listener has run.
        int position = recyclerView.getChildAdapterPosition(view);
        if (longClickListener == null) return false;
        longClickListener.onItemClick(recyclerView, view, position,engineerManagerEntities.get(position));

        return false;
    }
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Saved here because binding and clicks need the RecyclerView, and an adapter cannot reach
        // it any other way.
        this.recyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        this.recyclerView = null;
    }

}
