/*
 * Holds references to the collection screen's views, looked up once in initView. The business
 * classes then read them directly and attach their own listeners, so they all share the same map,
 * menus, search bar, layer and quality-check buttons, measuring controls, collection tools and
 * editing tools.
 */
package com.telviro.shucai.caiji.viewholder;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hyzn.hypipeline.R;
import com.telviro.arcgis.ArcGisMapView;
import com.solvotro.android.framework.mvb.BaseViewHolder;

/**
 * 采集页（activity_caiji）的控件：地图、类型/搜索栏、图层与质检按钮，以及各采集、编辑工具的开关。
 */
public class CaijiViewHolder extends BaseViewHolder {
    /**
     * Map on which every tool draws overlays; each tool installs its own click handler through
     * setMapClickList when it is switched on.
     */
    public ArcGisMapView mapView;
    public View location;
    public TextView menuManager;         // 当前管点类型，tag 为类型代码
    public EditText searchKey;
    public View searchAction;
    public RecyclerView searchRecycler;
    public TextView tuceng;              // 影像/矢量
    public TextView zhijian;             // 质检/取消
    public CompoundButton celiang;       // 测量
    public View celiangTools;
    /**
     * Radio pair choosing between length and area measuring, with the matching result views on the
     * next line.
     */
    public CompoundButton changduRadio, mianjiRadio;
    public TextView changdu, mianji;
    public View chongzhi, huitui;
    // 采集工具
    public CompoundButton guandian;      // 加管点
    public CompoundButton guanxian;      // 连管线
    public CompoundButton linshi;        // 虚拟点线
    public CompoundButton charu;         // 插入管点
    // 编辑工具
    public CompoundButton yidong;        // 移动
    public CompoundButton shanchu;       // 删除
    public CompoundButton xiangqing;     // 详情
    public CompoundButton shoudian;      // 收点
    /**
     * Plain clickable view; unlike the tool switches it has no checked state.
     */
    public View shoudianList;            // 收点列表
    public CompoundButton liuxiang;      // 流向
    public CompoundButton gonggong;      // 公共管线

    public CaijiViewHolder() {
    }

    public boolean initView(View rootView) {
        // Each ID must exist in this layout: findViewById returns null for a missing one, and the
        // business class that sets a listener on that field would then throw.
        this.mapView = rootView.findViewById(R.id.map_view);
        this.location = rootView.findViewById(R.id.location);
        this.menuManager = rootView.findViewById(R.id.menu_manager);
        this.searchKey = rootView.findViewById(R.id.search_key);
        this.searchAction = rootView.findViewById(R.id.search_action);
        this.searchRecycler = rootView.findViewById(R.id.search_recycler);
        this.tuceng = rootView.findViewById(R.id.tuceng);
        this.zhijian = rootView.findViewById(R.id.zhijian);
        this.celiang = rootView.findViewById(R.id.celiang);
        this.celiangTools = rootView.findViewById(R.id.celiang_tools);
        this.changduRadio = rootView.findViewById(R.id.changdu_radio);
        this.mianjiRadio = rootView.findViewById(R.id.mianji_radio);
        this.changdu = rootView.findViewById(R.id.changdu);
        this.mianji = rootView.findViewById(R.id.mianji);
        this.chongzhi = rootView.findViewById(R.id.chongzhi);
        this.huitui = rootView.findViewById(R.id.huitui);
        this.guandian = rootView.findViewById(R.id.guandian);
        this.guanxian = rootView.findViewById(R.id.guanxian);
        this.linshi = rootView.findViewById(R.id.linshi);
        this.charu = rootView.findViewById(R.id.charu);
        this.yidong = rootView.findViewById(R.id.yidong);
        this.shanchu = rootView.findViewById(R.id.shanchu);
        this.xiangqing = rootView.findViewById(R.id.xiangqing);
        this.shoudian = rootView.findViewById(R.id.shoudian);
        this.shoudianList = rootView.findViewById(R.id.shoudian_list);
        this.liuxiang = rootView.findViewById(R.id.liuxiang);
        this.gonggong = rootView.findViewById(R.id.gonggong);
        // Always reports success; no lookup result is checked.
        return true;
    }
}
