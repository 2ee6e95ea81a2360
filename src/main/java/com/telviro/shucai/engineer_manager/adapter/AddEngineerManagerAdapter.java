/*
 * Shows base map file paths in a RecyclerView and keeps selectMaps, the list of checked paths, in
 * step with the checkboxes. The adapter never removes entries from mapPaths. After a delete, the
 * caller's listener must drop the path from that list, or the row is bound again by the refresh
 * that follows.
 */
package com.telviro.shucai.engineer_manager.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hyzn.hypipeline.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 底图列表：每行一个文件路径，勾选框决定是否选入项目，删除按钮的 tag 是该路径。
 */
public class AddEngineerManagerAdapter extends RecyclerView.Adapter<AddEngineerManagerAdapter.VH> {

    private List<String> mapPaths;
    private List<String> selectMaps = new ArrayList<>();
    private View.OnClickListener deleteListener;

    public AddEngineerManagerAdapter(List<String> mapPaths) {
        this.mapPaths = mapPaths;
    }

    public void setDeleteListener(View.OnClickListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    public void setSelectMaps(List<String> selectMaps) {
        this.selectMaps = selectMaps;
    }

    public List<String> getSelectMaps() {
        return selectMaps;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.add_engineer_manager_item, parent, false);
        return new VH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        final String path = mapPaths.get(position);
        holder.mapName.setText(new File(path).getName());
        holder.mapPath.setText(path);
        // A recycled holder still carries the listener for its previous path, so it is cleared
        // first. Otherwise setChecked would add or remove that other path.
        holder.select.setOnCheckedChangeListener(null);
        holder.select.setChecked(selectMaps.contains(path));
        holder.select.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                // The contains check keeps a path from being added twice.
                if (!selectMaps.contains(path)) {
                    selectMaps.add(path);
                }
            } else {
                selectMaps.remove(path);
            }
        });
        // The tag lets a single shared delete listener read which path was tapped, through
        // v.getTag().
        holder.delete.setTag(path);
        holder.delete.setOnClickListener(v -> {
            if (deleteListener != null) {
                deleteListener.onClick(v);
            }
            // Runs after the outside listener. The deleted path is taken out of the selection,
            // then notifyDataSetChanged rebinds every row from the current mapPaths.
            selectMaps.remove(path);
            notifyDataSetChanged();
        });
    }

    @Override
    public int getItemCount() {
        return mapPaths == null ? 0 : mapPaths.size();
    }

    public class VH extends RecyclerView.ViewHolder {
        public CheckBox select;
        public TextView mapName;
        public TextView mapPath;
        public TextView delete;

        public VH(@NonNull View itemView) {
            super(itemView);
            select = itemView.findViewById(R.id.map_select);
            mapName = itemView.findViewById(R.id.map_name);
            mapPath = itemView.findViewById(R.id.map_path);
            delete = itemView.findViewById(R.id.map_delete);
        }
    }
}
