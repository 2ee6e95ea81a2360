/*
 * Shows a list of StatisticEntity rows, each as an item with a colored type band, an icon picked
 * from the row's typeName, and three key/value text pairs. The pipe type lookup for the band color
 * goes through the shared AppApplication instance. The adapter is the click and long-click
 * listener for every item view. It turns a click into a row position through the RecyclerView it
 * keeps while attached, then passes it to whichever optional listener has been set. The list given
 * to the constructor is held by reference, so outside changes to it show up here.
 */
package com.telviro.shucai.tongji.adapter;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.hyzn.hypipeline.R;
import com.telviro.basedaomoudle.entity.PipeLineTypeEntity;
import com.telviro.basemodel.listener.RecyclerViewItemClickListener;
import com.telviro.basemodel.listener.RecyclerViewItemLongClickListener;
import com.telviro.shucai.AppApplication;

import java.util.List;

public class StatisticManagerTemplateAdapter extends RecyclerView.Adapter <StatisticManagerTemplateAdapter.VH> implements View.OnClickListener,View.OnLongClickListener{
  private AppApplication appApplication= AppApplication.getInstance();
  /**
   * May be null, in which case getItemCount reports 0 and nothing is bound.
   */
  private List<StatisticEntity>engineerManagerEntities;

  private RecyclerViewItemClickListener itemClickListener;
  private RecyclerViewItemLongClickListener longClickListener;

  /**
   * Set in onAttachedToRecyclerView and cleared on detach; onClick and onLongClick dereference it,
   * so they rely on the adapter being attached.
   */
  private RecyclerView recyclerView;

  @Override public void onAttachedToRecyclerView(RecyclerView recyclerView) {
    super.onAttachedToRecyclerView(recyclerView);
    this.recyclerView= recyclerView;
  }

  @Override public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
    super.onDetachedFromRecyclerView(recyclerView);
    this.recyclerView=null;
  }

  public StatisticManagerTemplateAdapter(List<StatisticEntity>engineerManagerEntities){
    this.engineerManagerEntities=engineerManagerEntities;
  }
  /**
   * Listeners are set once per inflated view; recycled holders keep them, and the position is
   * worked out at click time rather than captured here.
   */
  @NonNull @Override public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.tongji_manager_item1, parent, false);
    view.setOnClickListener(this);
    view.setOnLongClickListener(this);
    return new VH(view);
  }

  @SuppressLint("ResourceAsColor") @Override public void onBindViewHolder(@NonNull VH holder, int position) {
    StatisticEntity engineerManagerEntity = engineerManagerEntities.get(position);
    List<PipeLineTypeEntity>pipeLineTypeEntities=appApplication.pipeLineTypeEntities;
    // A null result, meaning no known type matches this name, falls back to the app's main color
    // below.
    PipeLineTypeEntity pipeLineTypeEntity= appApplication.getPipeTypeByCode(engineerManagerEntity.typeName);
    if(pipeLineTypeEntity!=null) {
      // Color.parseColor accepts forms such as #RRGGBB or #AARRGGBB and throws
      // IllegalArgumentException on any other string.
      holder.typeLayout.setBackgroundColor(Color.parseColor(pipeLineTypeEntity
          .getColorCode16()));
    }else{
      holder.typeLayout.setBackgroundColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.main_color));
    }
    // Strips every whitespace run, for example "军 用" becomes "军用". Only some branches below
    // compare against this stripped copy. The rest use the raw name, which must be non-null
    // because replaceAll is called on it.
    String typeName=engineerManagerEntity.typeName.replaceAll("\\s*","");
    // The first matching branch wins, so order matters. For example, "雨水合流" is not exactly "雨水"
    // and so reaches the contains("合流") check.
    if("雨水".equals(engineerManagerEntity.typeName)){
      holder.tjImg.setImageResource(R.drawable.tj_yushui);
    }else if("污水".equals(engineerManagerEntity.typeName)){
      holder.tjImg.setImageResource(R.drawable.tj_wushui);
    }else if(engineerManagerEntity.typeName.contains("合流")){
      holder.tjImg.setImageResource(R.drawable.tj_ywhl);
    }
    else if(engineerManagerEntity.typeName.contains("生活用水")){
      holder.tjImg.setImageResource(R.drawable.js_shys);
    }else if(engineerManagerEntity.typeName.contains("工业用水")||engineerManagerEntity.typeName.contains("给水")){
      holder.tjImg.setImageResource(R.drawable.js_gyys);
    }else if(engineerManagerEntity.typeName.contains("消防用水")){
      holder.tjImg.setImageResource(R.drawable.js_xfys);
    }else if(engineerManagerEntity.typeName.contains("煤气")){
      holder.tjImg.setImageResource(R.drawable.rq_mq);
    }else if(engineerManagerEntity.typeName.contains("液化气")){
      holder.tjImg.setImageResource(R.drawable.rq_yhq);
    }else if(engineerManagerEntity.typeName.contains("天然气")){
      holder.tjImg.setImageResource(R.drawable.rq_trq);
    }else if(engineerManagerEntity.typeName.contains("供")&&engineerManagerEntity.typeName.contains("电")){
      holder.tjImg.setImageResource(R.drawable.dl_gd);
    }else if("路灯".equals(engineerManagerEntity.typeName)){
      holder.tjImg.setImageResource(R.drawable.dl_ld);
    }else if("交通信号".equals(engineerManagerEntity.typeName)){
      holder.tjImg.setImageResource(R.drawable.dl_jtxh);
    }else if(engineerManagerEntity.typeName.startsWith("中国")){
      holder.tjImg.setImageResource(R.drawable.tx_tx);
    }else if("监控信号".equals(engineerManagerEntity.typeName)){
      holder.tjImg.setImageResource(R.drawable.tx_jk);
    }else if("军用".equals(typeName)){
      holder.tjImg.setImageResource(R.drawable.tx_jy);
    }else if("保密".equals(typeName)){
      holder.tjImg.setImageResource(R.drawable.tx_bm);
    }else if("电力通信".equals(engineerManagerEntity.typeName)){
      holder.tjImg.setImageResource(R.drawable.tx_dltx);
    }else if("宽带".equals(engineerManagerEntity.typeName)){
      holder.tjImg.setImageResource(R.drawable.tx_kd);
    }else if("宽带".equals(typeName)){
      holder.tjImg.setImageResource(R.drawable.tx_kd);
    }else if("电视".equals(typeName)){
      holder.tjImg.setImageResource(R.drawable.tx_ds);
    }else if("广播".equals(typeName)){
      holder.tjImg.setImageResource(R.drawable.tx_gb);
    }else if("热力".equals(typeName)){
      holder.tjImg.setImageResource(R.drawable.rl_rl);
    }else if("废水".equals(engineerManagerEntity.typeName)){
      holder.tjImg.setImageResource(R.drawable.gy_fs);
    }else if("石油".equals(engineerManagerEntity.typeName)){
      holder.tjImg.setImageResource(R.drawable.gy_sy);
    }else if("消防泡沫".equals(engineerManagerEntity.typeName)){
      holder.tjImg.setImageResource(R.drawable.gy_xfpm);
    }else{
      holder.tjImg.setImageResource(R.drawable.zh_zhgg);
    }
    // Shows the raw name, whitespace included, not the stripped copy used for matching.
    holder.typeName.setText(engineerManagerEntity.typeName);
    holder.value2.setText(engineerManagerEntity.value2);
    holder.key2.setText(engineerManagerEntity.key2);
    holder.value3.setText(engineerManagerEntity.value3);
    holder.key3.setText(engineerManagerEntity.key3);
    holder.value1.setText(engineerManagerEntity.value1);
    holder.key1.setText(engineerManagerEntity.key1);
  }

  @Override public int getItemCount() {
    return engineerManagerEntities == null ? 0 : engineerManagerEntities.size();
  }

  @Override public void onClick(View view) {
    // The click is mapped back to a row through the attached RecyclerView, so this only works
    // while attached. A view being removed can report NO_POSITION (-1), and such a click is
    // ignored.
    int position= recyclerView.getChildAdapterPosition(view);
    if(position==RecyclerView.NO_POSITION){
      return;
    }
    if(itemClickListener!=null){
      itemClickListener.onItemClick(recyclerView,view,position,engineerManagerEntities.get(position));
    }
  }

  /**
   * Resolves the row the same way as onClick. It returns false on every path, so the long press is
   * never consumed and the framework can still deliver a click when the press ends.
   */
  @Override public boolean onLongClick(View view) {
    int position= recyclerView.getChildAdapterPosition(view);
    if(position==RecyclerView.NO_POSITION){
      return false;
    }
    if(longClickListener!=null){
      // The long-click listener is also invoked through a method named onItemClick, with the same
      // arguments as a plain click.
      longClickListener.onItemClick(recyclerView,view,position,engineerManagerEntities.get(position));
    }
    return false;
  }

  /**
   * Looks up the item's child views once per inflation, so binding only sets content. An inner,
   * non-static class, so each holder also references its adapter.
   */
  public class VH extends RecyclerView.ViewHolder{
    public ImageView tjImg;
    public View typeLayout;
    public TextView typeName;
    public TextView key2;
    public TextView value2;
    public TextView key3;
    public TextView value3;
    public TextView key1;
    public TextView value1;
    public VH(View itemView) {
      super(itemView);
      tjImg=itemView.findViewById(R.id.tj_img);
      typeLayout=itemView.findViewById(R.id.type_layout);
      typeName=itemView.findViewById(R.id.type_name);
      key2=itemView.findViewById(R.id.key2);
      value2=itemView.findViewById(R.id.value2);
      key3=itemView.findViewById(R.id.key3);
      value3=itemView.findViewById(R.id.value3);
      key1=itemView.findViewById(R.id.key1);
      value1=itemView.findViewById(R.id.value1);
    }
  }

  /**
   * Can be replaced or set to null at any time; a null listener means clicks are resolved but not
   * forwarded.
   */
  public void setItemClickListener(RecyclerViewItemClickListener itemClickListener) {
    this.itemClickListener = itemClickListener;
  }

  /**
   * Same as the click setter: null turns off long-click forwarding.
   */
  public void setLongClickListener(RecyclerViewItemLongClickListener longClickListener) {
    this.longClickListener = longClickListener;
  }

}
