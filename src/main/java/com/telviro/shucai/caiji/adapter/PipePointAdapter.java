/*
 * Lists overlay point records stored as maps and reports the tapped row's text to a
 * MyItemClickListener. Each bind first takes the map's "overlay_params_name" as the label. It then
 * resolves a point id and looks up a pipe template through TongjiDao. A template that is found
 * replaces the label with its number and name. A click reports whatever text the row shows, not
 * the map.
 */
package com.telviro.shucai.caiji.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hyzn.hypipeline.R;
import com.telviro.basedaomoudle.entity.PipeTemplateEntity;
import com.telviro.basemodel.util.ToolsUtil;
import com.telviro.shucai.tongji.dao.TongjiDao;

import java.util.List;
import java.util.Map;

public class PipePointAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private MyItemClickListener itemClickListener;
    private Context context;
    List<Map> mData;
    private String cardNo;
    private String name;
    private String id;
    private String patientId;
    /**
     * One DAO per adapter. getPipeTemplateById runs inside every bind, so the lookup repeats each
     * time a row comes into view.
     */
    private TongjiDao tongjiDao = new TongjiDao();


    public PipePointAdapter(Context context, MyItemClickListener itemClickListener, List<Map> pipeList) {
        this.context = context;
        this.itemClickListener = itemClickListener;
        this.mData = pipeList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null parent the XML root's layout params are dropped. The next line sets full
        // width and wrap-content height instead.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_choose_time, null);
        inflate.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ItemViewHolder itemViewHolder = new ItemViewHolder(inflate);
        // Reports the text shown at tap time, which is whichever label onBindViewHolder chose.
        inflate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onClick(v, itemViewHolder.textView.getText().toString());
                }
            }
        });
        return itemViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            Map pipePoint = mData.get(position);
            String dataName = (String) pipePoint.get("overlay_params_name");
            String pointId = (String) pipePoint.get("overlaypoint_params_pid");
            // If "overlaypoint_params_pid" is empty and the map has a "pid" key, that value is
            // used as the id. Both values are cast to String, so a value of another type throws
            // ClassCastException.
            if (ToolsUtil.isEmpty(pointId) && pipePoint.containsKey("pid")) {
                pointId = (String) pipePoint.get("pid");
            }
            PipeTemplateEntity pipeTypeForId = tongjiDao.getPipeTemplateById(pointId);
            // The empty-name branch clears the text, so a recycled holder does not keep the
            // previous row's label.
            if (!ToolsUtil.isEmpty(dataName)) {
                ((ItemViewHolder) holder).textView.setText(dataName);
            } else {
                ((ItemViewHolder) holder).textView.setText("");
            }
            // A found template overrides the name. Number "J01" and name "Main" show as "J01
            // Main", with six spaces between them.
            if (pipeTypeForId != null) {
                ((ItemViewHolder) holder).textView.setText(pipeTypeForId.getPipeNumber()
                        + "      "
                        + pipeTypeForId.getPipeName());
            }
            ((ItemViewHolder) holder).textView.setGravity(Gravity.CENTER);
        }
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView textView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.choose_item);
        }
    }

    public interface MyItemClickListener {
        void onClick(View view, String content);
    }

}
