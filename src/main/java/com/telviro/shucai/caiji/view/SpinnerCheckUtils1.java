/*
 * Shows a popup under or above a TextView listing pipeline types as a two-level tree of parent
 * types and their child types, with every node checked at first and a check-all box that sets or
 * clears them all. The tree is built once per instance from PipeLineTypeDao and kept in mDatas, so
 * the adapter and the check-all handler share the same Node objects. Picking a row writes its name
 * and code into the anchor and closes the popup. getCheckMap reads child check states from the
 * adapter, so showPopupWindow must have run first.
 */
package com.telviro.shucai.caiji.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hyzn.hypipeline.R;
import com.telviro.basedaomoudle.entity.EngineerManagerEntity;
import com.telviro.basedaomoudle.entity.PipeLineTypeEntity;
import com.telviro.basemodel.spinner.SpinnerEntity;
import com.telviro.basemodel.util.ToolsUtil;
import com.telviro.basemodel.view.DisplayUtils;
import com.telviro.shucai.AppApplication;
import com.telviro.shucai.caiji.adapter.TypeGroupAdapter;
import com.telviro.shucai.caiji.dao.CaijiDao;
import com.telviro.shucai.properties_manager.pinnedheader.PinnedHeaderItemDecoration;
import com.telviro.shucai.setting.dao.PipeLineTypeDao;
import com.multilevel.treelist.Node;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Registered on the check-all box, so toggling it runs onCheckedChanged on this object.
 */
public class SpinnerCheckUtils1 implements CompoundButton.OnCheckedChangeListener {

    private Context mContext;
    private TextView mTextView;
    List<SpinnerEntity> mData;
    private SpinnerCheckChooseAdapter.MyItemClickListener itemClickListener = null;
    private SpinnerCheckChooseAdapter.MyItemClickListener checkAllListener = null;
    private View checkAllLayout;
    private int width, heigt;
    private TypeGroupAdapter mAdapter;
    private LinearLayoutManager mLayoutManager;
    /**
     * Read by the dismiss listener; getCheckMap builds its own local map and never writes this
     * field.
     */
    private HashMap<String, Boolean> checkMap = new HashMap<>();
    private AppApplication appApplication = AppApplication.getInstance();
    private CaijiDao caijiDao = new CaijiDao();
    private PipeLineTypeDao pipePointDao = new PipeLineTypeDao();
    /**
     * Node cache filled by initDatas on first use and walked by onCheckedChanged.
     */
    private List<Node> mDatas = new ArrayList<Node>();
    public boolean isCheckAll = true;//点击全选复选框是否选中

    /**
     * checkAllLayout is only assigned in showPopupWindow, so calling this earlier does nothing.
     */
    public void checkAllVisibility(boolean visibility) {
        if (checkAllLayout != null) {
            checkAllLayout.setVisibility(visibility ? View.VISIBLE : View.GONE);
        }
    }

     /**
      * Leaves the anchor unset; setmTextView must be called before showPopupWindow, which reads
      * the anchor's text and screen position.
      */
     public SpinnerCheckUtils1(Context mContext) {
        this.mContext = mContext;
        // heigt keeps the second value from DisplayUtils.getDensity and later decides whether the
        // popup opens below or above the anchor.
        int[] size = DisplayUtils.getDensity(mContext);
        this.width = size[0];
        this.heigt = size[1];
    }

    public SpinnerCheckUtils1(Context mContext, TextView mTextView, List<SpinnerEntity> mData) {
        this.mContext = mContext;
        this.mTextView = mTextView;
        this.mData = mData;
        int[] size = DisplayUtils.getDensity(mContext);
        this.width = size[0];
        this.heigt = size[1];
    }

     public void setmTextView(TextView mTextView) {
        this.mTextView = mTextView;
    }

    public void setmData(List<SpinnerEntity> mData) {
        this.mData = mData;
    }

     public void setItemClickListener(SpinnerCheckChooseAdapter.MyItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setCheckAllListener(SpinnerCheckChooseAdapter.MyItemClickListener checkAllListener) {
        this.checkAllListener = checkAllListener;
    }

     public void showPopupWindow() {
        tvSetImg(mTextView, R.drawable.caiji_arrow);
        int[] size = DisplayUtils.getDensity(mContext);
        View view = LayoutInflater.from(mContext).inflate(R.layout.type_choose_pop, null);
        // Width is a fixed 380 pixels, and height is the same second getDensity value minus 290,
        // which the above-anchor placement subtracts again.
        PopupWindow popWindow = new PopupWindow(view, 380, size[1]-290, true);
        popWindow.setTouchable(true);
        popWindow.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.shape_popup_view));
        popWindow.setOnDismissListener(new PopupDismissListener());
        checkAllLayout = view.findViewById(R.id.check_all_layout);

        CheckBox checkAll = view.findViewById(R.id.check_all);
        checkAll.setOnCheckedChangeListener(this);
        // Puts back the last check-all state kept in isCheckAll.
        checkAll.setChecked(isCheckAll);

        RecyclerView mRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        mLayoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.addItemDecoration(new PinnedHeaderItemDecoration());
        mRecyclerView.setNestedScrollingEnabled(false);
        //RecyclerView自身大小不受item内容变化影响
        mRecyclerView.setHasFixedSize(true);
        // initDatas returns the cached field list, so this local name points at the same nodes
        // that onCheckedChanged updates.
        List<Node> mDatas = initDatas();
        //默认展开一级树形结构
        mAdapter = new TypeGroupAdapter(mRecyclerView, mContext, mDatas, 1, R.drawable.tree_ex, R.drawable.tree_ec);
        // Gives the adapter the anchor's current label as the selected type.
        mAdapter.setSelectType(mTextView.getText().toString());
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setItemClick(new TypeGroupAdapter.MyItemClickListener() {
            @Override
            public void onClick(View view, String position) {
                //tag中保存的是code，position是显示的名称
                String code = (String) view.getTag();
                // The anchor ends up with the name as text and the code as tag, and the listener
                // receives the anchor, not the clicked row.
                mTextView.setText(position);
                mTextView.setTag(code);
                if (itemClickListener != null) {
                    itemClickListener.onClick(mTextView, position);
                }
                popWindow.dismiss();
            }

            @Override
            public void onDismiss() {

            }
        });
        int[] location = new int[2];
        mTextView.getLocationOnScreen(location);

        //下方空间足够则向下弹出，否则显示在控件上方
        if (heigt - location[1] >300){
            popWindow.showAsDropDown(mTextView);
        }else {
            // With heigt 1920 the popup height is 1630, so an anchor at y 1700 gives y = 1700 -
            // 1630 - 160 = -90. Here x is getLeft, which is relative to the anchor's parent, while
            // y is a screen coordinate.
            popWindow.showAtLocation(mTextView, Gravity.NO_GRAVITY, mTextView.getLeft(),
                    location[1] - popWindow.getHeight()-160);
        }

    }

    /**
     * The tree is built only while the cache is empty, so types added to the database later show
     * up only in a new instance.
     */
    private List<Node> initDatas() {
        if (mDatas.size() > 0) {
            return mDatas;
        }

        EngineerManagerEntity engineerManagerEntity = appApplication.engineerManagerEntity;
        // If this lookup gives null, the loop below skips it.
        PipeLineTypeEntity pipeBigTypeByCode = appApplication.getPipeBigTypeByCode(engineerManagerEntity.getProjectTypeCode());

        List<PipeLineTypeEntity> allTypes = pipePointDao.getPipePointEntity();
        //获取总父类
        List<PipeLineTypeEntity> pipeLineTypeEntities = getChildTypeByParentCode(null, allTypes);
        //如果工程指定了类型，则只加载该工程类型 , 否则加载所有父类
        if (!ToolsUtil.isEmpty(engineerManagerEntity.getProjectTypeCode())) {
            // A project type code replaces all top-level types with that single big type.
            pipeLineTypeEntities.clear();
            pipeLineTypeEntities.add(pipeBigTypeByCode);
        }
        for (PipeLineTypeEntity pipeLineTypeEntity : pipeLineTypeEntities) {
            if (pipeLineTypeEntity == null)
                continue;
            //不导入综合管线
            if ("综合管线".equals(pipeLineTypeEntity.getTypeName()))
                continue;
            // Parent nodes use the entity's pid as node id and "-1" as parent id.
            Node parentNode = new Node<>(pipeLineTypeEntity.getPid(), "-1", pipeLineTypeEntity.getTypeName());
            parentNode.setChecked(true);
            mDatas.add(parentNode);

            //获取这个父类下所有子类
            List<PipeLineTypeEntity> childTypeByParentCode = getChildTypeByParentCode(pipeLineTypeEntity.getTypeCode(), allTypes);
            for (PipeLineTypeEntity lineTypeEntity : childTypeByParentCode) {
                // Each child node uses its typeCode as id and the parent's pid as parent id, which
                // places it under the parent row.
                Node childNode = new Node<>(lineTypeEntity.getTypeCode(), pipeLineTypeEntity.getPid(), lineTypeEntity.getTypeName());
                childNode.setChecked(true);
                mDatas.add(childNode);
            }
        }
        return mDatas;
    }

    /**
     * 根据父类查询所有子类
     *
     * @param code  父类code
     * @param datas 所有类型
     * @return 某父类下所有子类
     */
    public List<PipeLineTypeEntity> getChildTypeByParentCode(String code, List<PipeLineTypeEntity> datas) {
        // With an empty code, only entries whose preTypeCode is also empty are returned, meaning
        // the top-level types. With a non-empty code, only exact preTypeCode matches are returned.
        // The original list order is kept either way.
        List<PipeLineTypeEntity> childTypeEntityActs = new ArrayList<>();
        for (int i = 0; i < datas.size(); i++) {
            PipeLineTypeEntity bean = datas.get(i);
            //如果父类code和子类code为空
            if (ToolsUtil.isEmpty(code) && ToolsUtil.isEmpty(bean.getPreTypeCode())) {
                childTypeEntityActs.add(bean);
            } else if (!ToolsUtil.isEmpty(code)) {
                if (code.equals(bean.getPreTypeCode())) {
                    childTypeEntityActs.add(bean);
                }
            }
        }
        return childTypeEntityActs;
    }

    /**
     * 获取子类type的勾选状态
     *
     * @return
     */
    public HashMap<String, Boolean> getCheckMap() {
        // mAdapter is set only by showPopupWindow; this local map shadows the field of the same
        // name.
        HashMap<String, Boolean> checkMap = new HashMap<>();
        //从TypeGroupAdapter获取所有节点
        List<Node> nodes = mAdapter.getAllNodes();
        //遍历所有非根节点，记录其勾选状态
        for (Node node : nodes) {
            // Root nodes are skipped, so only rows that sit under a parent are reported.
            if (!node.isRoot()) {
                // Node ids are turned into strings to serve as map keys.
                checkMap.put(node.getId() + "", node.isChecked());
            }
        }
        return checkMap;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // Every cached node, parents and children alike, takes the box's state, and then the list
        // is redrawn.
        isCheckAll = b;
        for (Node mData : mDatas) {
            mData.setChecked(b);
        }
        mAdapter.notifyDataSetChanged();
    }

     class PopupDismissListener implements PopupWindow.OnDismissListener {//指定一个记录下拉后的状态

        @Override
        public void onDismiss() {
            boolean ischeck = false;//是否有选中的
            // When check-all is off, a single true entry in checkMap sets isCheckAll back to true,
            // and the scan stops there.
            if (!isCheckAll) {//如果全选按钮没有选则
                Iterator<String> it = checkMap.keySet().iterator();
                while (it.hasNext()) {
                    String id = it.next();
                    ischeck = checkMap.get(id);
                    if (ischeck) {//有一个选中子项
                        isCheckAll = true;
                        break;
                    }

                }
            }

            // Puts the arrow back on the anchor whether or not a row was picked.
            tvSetImg(mTextView, R.drawable.caiji_arrow);
            if (itemClickListener != null) {
                itemClickListener.onDismiss();
            }
        }

    }

    /**
     * 在右侧添加图片
     *
     * @param tv
     * @param resId
     */
    private void tvSetImg(TextView tv, int resId) {
        // A null anchor fails this instanceof test, so the method returns without touching
        // anything.
        if (!(tv instanceof TextView)) {
            return;
        }
        Drawable drawable = mContext.getResources().getDrawable(resId);    //这里取drawable格式的图片
        // setCompoundDrawables draws with the drawable's existing bounds, so they are set here to
        // its minimum size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());//这里设置图片的大小
        tv.setCompoundDrawables(null, null, drawable, null);
    }

}
