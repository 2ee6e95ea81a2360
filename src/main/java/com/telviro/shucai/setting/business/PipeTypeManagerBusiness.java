/*
 * Runs the pipe-type settings screen. It uses two three-column grids: one for top-level types and
 * one for the subtypes of the selected top-level type, and each list ends with a shared "+" tile.
 * init fills resultData from PipeLineTypeDao and builds both grid lists from it. Clicking a
 * top-level tile rebuilds the subtype list through getChildTypeByParentCode, and clicking "+"
 * opens an input dialog whose confirm saves the type and puts it at the front of the visible list.
 * A long click asks to delete a type. The subtype dialog's color field goes through onClick to a
 * color picker activity, and onActivityResult writes the result into the shared colorView field.
 */
package com.telviro.shucai.setting.business;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hyzn.hypipeline.R;
import com.telviro.basedaomoudle.entity.PipeLineTypeEntity;
import com.telviro.basedaomoudle.entity.PropertiesSortEntity;
import com.telviro.basemodel.listener.RecyclerViewItemClickListener;
import com.telviro.basemodel.listener.RecyclerViewItemLongClickListener;
import com.telviro.basemodel.util.ToolsUtil;
import com.telviro.basemodel.weiget.CommonDialogInput;
import com.telviro.basemodel.weiget.CommonDialogInputEntity;
import com.telviro.basemodel.weiget.CommonDialogInputItemType;
import com.telviro.shucai.setting.PipeLineType;
import com.telviro.shucai.setting.adapter.PipeTypeManagerAdapter;
import com.telviro.shucai.setting.dao.PipeLineTypeDao;
import com.telviro.shucai.setting.viewholder.PipeTypeManagerViewHolder;
import com.telviro.shucai.wode.ColorDialogActivity;
import com.telviro.shucai.wode.SpaceItemDecoration;
import com.solvotro.android.framework.mvb.BaseBusiness;

import java.util.ArrayList;
import java.util.List;

public class PipeTypeManagerBusiness extends BaseBusiness<PipeTypeManagerViewHolder> implements View.OnClickListener {

    /**
     * Replaced on every alertPipeType call, so it always refers to the most recently opened
     * dialog.
     */
    private CommonDialogInput.Builder builder;
    private PipeLineTypeEntity selectParentEntity; //记录选中的父级属性项

    /**
     * The in-memory copy of both levels that getChildTypeByParentCode filters. It is loaded once
     * in init and then kept in step by the confirm handler and removeData instead of being
     * reloaded from the DAO.
     */
    private List<PipeLineType> resultData = new ArrayList<>(); //所有属性项的集合


    private PipeTypeManagerAdapter parentDdapter = null;
    private List<PipeLineType> parentEntityData = new ArrayList<>(); //父级
    /**
     * One instance is appended to both lists. Its blank type code is how the click handlers
     * recognise it, and its unset pid is what alertDelete checks.
     */
    private PipeLineType addEntity = new PipeLineType(); //添加按钮

    private PipeTypeManagerAdapter childDdapter = null;
    private List<PipeLineType>  childEntityData = new ArrayList<>(); //子级

    private PipeLineTypeDao pipePointDao=new PipeLineTypeDao();

    /**
     * The dialog's color field. It is set when that field is clicked, and cleared when a new
     * dialog opens or after a subtype is saved. onActivityResult only writes into it while it is
     * non-null.
     */
    TextView colorView = null;

    @Override
    @SuppressLint("WrongConstant")
    protected void init() {

        // The "+" tile's entity has a blank type code and no pid set here.
        PipeLineTypeEntity pipePointEntity = new PipeLineTypeEntity();
        pipePointEntity.setTypeName("+");
        pipePointEntity.setTypeCode("");

        addEntity.isSelect = false;
        addEntity.entity = pipePointEntity;
        List<PipeLineTypeEntity> pipePointEntityList = pipePointDao.getPipePointEntity();
        for (PipeLineTypeEntity pipePointEntity1 : pipePointEntityList) {
            resultData.add(new PipeLineType(pipePointEntity1, false));
        }

        // With no parent code, this fills the top-level list in reverse of resultData order,
        // because each match is inserted at index 0. It also appends "+" to both lists. The
        // top-level list is never cleared, so this must run only once.
        getChildTypeByParentCode(null);

        viewHolder.titleView.setTitle("管类设置");
        viewHolder.titleView.leftLayout.setOnClickListener(this);

        GridLayoutManager gridLayoutManager1 = new GridLayoutManager(activity , 3); //创建一个3列的网格布局
        gridLayoutManager1.setOrientation(LinearLayoutManager.VERTICAL);      //纵向滚动

        viewHolder.pipeTypeView1.setLayoutManager(gridLayoutManager1);

        viewHolder.pipeTypeView1.setItemAnimator(new DefaultItemAnimator());
        viewHolder.pipeTypeView1.addItemDecoration(new SpaceItemDecoration(40));

        GridLayoutManager gridLayoutManager2 = new GridLayoutManager(activity , 3); //创建一个3列的网格布局

        viewHolder.pipeTypeView2.setLayoutManager(gridLayoutManager2);

        viewHolder.pipeTypeView2.setItemAnimator(new DefaultItemAnimator());
        viewHolder.pipeTypeView2.addItemDecoration(new SpaceItemDecoration(40));

        parentDdapter = new PipeTypeManagerAdapter(parentEntityData);
        viewHolder.pipeTypeView1.setAdapter(parentDdapter);

        // 父级
        parentDdapter.setItemClickListener(new RecyclerViewItemClickListener(){
            @Override
            public void onItemClick(RecyclerView parent, View view, int position, Object obj) {

                // A blank type code marks the "+" tile, which opens the top-level dialog, clears
                // the highlight and hides the subtype grid. Any other tile becomes
                // selectParentEntity and its subtypes are loaded into the second grid.
                PipeLineTypeEntity obj1 = (PipeLineTypeEntity)obj;
                if (obj1.getTypeCode() == null || obj1.getTypeCode().trim().length() < 1){
                    alertPipeType(0);
                    parentDdapter.selectItem(-1);
                    viewHolder.pipeTypeView2.setVisibility(View.GONE);
                } else {
                    selectParentEntity = obj1;
                    parentDdapter.selectItem(position);
                    viewHolder.pipeTypeView2.setVisibility(View.VISIBLE);
                    getChildTypeByParentCode(obj1.getTypeCode());
                }
            }
        });

        // Long clicks on either grid go to alertDelete, which ignores "+" because it has no pid.
        parentDdapter.setLongClickListener(new RecyclerViewItemLongClickListener(){
            @Override
            public void onItemClick(RecyclerView parent, View view, int position, Object obj) {
                PipeLineTypeEntity obj1 = (PipeLineTypeEntity)obj;
                alertDelete(obj1);
            }
        });

        childDdapter = new PipeTypeManagerAdapter(childEntityData);
        viewHolder.pipeTypeView2.setAdapter(childDdapter);

        // 子级
        childDdapter.setItemClickListener(new RecyclerViewItemClickListener(){
            @Override
            public void onItemClick(RecyclerView parent, View view, int position, Object obj) {
                PipeLineTypeEntity obj1 = (PipeLineTypeEntity)obj;

                // Here "+" opens the subtype dialog, which files the new type under
                // selectParentEntity. Other tiles only move the highlight.
                if (obj1.getTypeCode() == null || obj1.getTypeCode().trim().length() < 1){
                    alertPipeType(1);
                } else {
                    childDdapter.selectItem(position);
                }
            }
        });

        childDdapter.setLongClickListener(new RecyclerViewItemLongClickListener(){
            @Override
            public void onItemClick(RecyclerView parent, View view, int position, Object obj) {
                PipeLineTypeEntity obj1 = (PipeLineTypeEntity)obj;
                alertDelete(obj1);
            }
        });

        viewHolder.titleView.leftLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Apart from the title bar's back area, the only view given this listener is the subtype
        // dialog's color field (via setClickListener in alertPipeType). Any other click is
        // therefore taken as that field, cast to TextView, remembered, and used to start the
        // picker with request code 0.
        if (view.getId() == R.id.left_layout){
            activity.finish();
        } else{
            colorView = (TextView)view;
            Intent intent = new Intent(activity, ColorDialogActivity.class);
            activity.startActivityForResult(intent, 0);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 0 with RESULT_OK is handled. The picked color becomes both the
        // background and the text color, and its hex form is stored as the text and as the tag.
        // The confirm handler checks the tag and saves the text as colorCode16. If a new dialog
        // was opened meanwhile, colorView is null and the result is dropped.
        if (requestCode == 0 && resultCode == Activity.RESULT_OK){
            int color = data.getExtras().getInt("color");

            if (colorView != null) {
                colorView.setBackgroundColor(color);
                String hexColor = ToolsUtil.colorToHex(color);
                colorView.setTag(hexColor);
                colorView.setText(hexColor);
                colorView.setTextColor(color);
            }
        }
        return super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Position 0 builds the top-level dialog with name and code inputs. Any other value builds the
     * subtype dialog, which adds a color field.
     */
    private void alertPipeType(int position){

        String title = "";
        String field1 = "";
        String field2 = "";
        String field3 = null;
        if (position == 0){
            title = "管线大类";
            field1 = "管线大类名称";
            field2 = "管线大类代码";
        } else {
            title = "管线小类";
            field1 = "管线小类名称";
            field2 = "管线小类代码";
            field3 = "颜   色   代  码";
        }

        // Cleared so that a color picked for an earlier dialog cannot be saved with this one.
        colorView = null;
        builder = new CommonDialogInput.Builder(activity);
        builder.title(title)
                .cancelTouchOutside(true)
                .cancel(new CommonDialogInput.Builder.DialogCancelListener() {
                    @Override
                    public void onClick(CommonDialogInput dialog, View view) {
                        dialog.dismiss();
                    }
                })
                .ok(new CommonDialogInput.Builder.DialogOkListener() {
                    @Override
                    public void onClick(CommonDialogInput dialog, View view, List<CommonDialogInputEntity> result) {

                        // Inputs arrive in initInputs order: index 0 is the name and index 1 the
                        // code. If either is empty, a toast is shown and the dialog stays open.
                        String val1 = result.get(0).val;
                        String val2 = result.get(1).val;
                        if (ToolsUtil.isEmpty(val1) || ToolsUtil.isEmpty(val2)){
                            Toast.makeText(activity,"相关输入信息不能为空",Toast.LENGTH_SHORT).show();
                            return;
                        }
                        PipeLineTypeEntity entity= new PipeLineTypeEntity();
                        entity.setTypeName(result.get(0).val);
                        entity.setTypeCode(result.get(1).val);

                        // The type is stored as top-level, with its two property sort rows, when
                        // the dialog came from the top-level grid or no selected parent has a
                        // non-blank code. Clicking "+" does not clear selectParentEntity, which is
                        // why position 0 is tested as well. Otherwise the parent's code becomes
                        // preTypeCode, the field getChildTypeByParentCode matches on.
                        if (selectParentEntity == null ||
                                selectParentEntity.getTypeCode() == null ||
                                selectParentEntity.getTypeCode().trim().length() <=0 ||
                                position == 0){
                            // 新增父级数据
                            savePropertiesValue(entity);
                        } else {
                            // 新增子级数据
                            entity.setPreTypeCode(selectParentEntity.getTypeCode());
                            // Returns without dismissing so the user can still pick a color;
                            // the tag is set only by a confirmed pick, so a cancelled one counts as none.
                            if (colorView == null || colorView.getTag() == null){
                                Toast.makeText(activity,"颜色不能为空",Toast.LENGTH_SHORT).show();
                                return;
                            }
                            // The text is the hex string written by onActivityResult. Clearing
                            // colorView afterwards means the next subtype needs a fresh pick.
                            entity.setColorCode16(colorView.getText().toString());
                            colorView = null;
                        }
                        // By this point a top-level type's property rows are already written.
                        // Adding to resultData lets later subtype refills include the new type.
                        // Inserting at index 0 keeps "+" last in the grid that opened the dialog.
                        pipePointDao.saveOrUpdate(entity);
                        resultData.add(new PipeLineType(entity, false));
                        if (position == 0){
                            parentEntityData.add(0, new PipeLineType(entity, false));
                            parentDdapter.notifyDataSetChanged();
                        } else {
                            childEntityData.add(0, new PipeLineType(entity, false));
                            childDdapter.notifyDataSetChanged();
                        }
                        dialog.dismiss();
                    }
                })
                .initInputs(
                        new CommonDialogInputEntity().setName(field1).setItemType(CommonDialogInputItemType.TYPE_EDIT_TEXT).important(),
                        new CommonDialogInputEntity().setName(field2).setItemType(CommonDialogInputItemType.TYPE_EDIT_TEXT).important(),
                        field3 == null ? null : (new CommonDialogInputEntity().setName(field3).setVal("点击选择").setClickListener(this).setItemType(CommonDialogInputItemType.TYPE_TEXT).important())
                ).build().show();
    }

    /**
     * Each new top-level type gets two property sort rows, one for points and one for lines. Both
     * use the type code as category, the same key alertDelete passes to deletePropertiesSortById.
     * The name is built like the seeded rows, e.g. "排水" and "PS" give "排水管点(PS)" and
     * "排水管线(PS)"; readers tell point rows from line rows by the "管点" in the name.
     */
    private void savePropertiesValue(PipeLineTypeEntity pipePointEntity) {
        // The point row has 27 sort entries (0 to 26) and 27 show flags, of which the second to
        // fourth are 0. Some flags carry a space after the comma.
        PropertiesSortEntity parentProperties = new PropertiesSortEntity();
        // Each row gets a fresh random pid, so the two rows never share a key. Deletion therefore
        // goes by category instead of pid.
        parentProperties.setPid(ToolsUtil.randomUUID());
        parentProperties.setName(pipePointEntity.getTypeName()+"管点("+pipePointEntity.getTypeCode()+")");
        // 可排序的编号
        parentProperties.setSortNumber("0,1,2,3,4,5,6,7,8,9,10,11,12,13,14,15,16,17,18,19,20,21,22,23,24,25,26");
        // 可显示的编号
        parentProperties.setShowNumber("1,0,0,0,1,1,1,1,1,1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1");
        parentProperties.setCategory(pipePointEntity.getTypeCode());
        parentProperties.setType("管点");

        // The line row has 20 sort entries (0 to 19), and all 20 flags are 1.
        PropertiesSortEntity parentProperties2 = new PropertiesSortEntity();
        parentProperties2.setPid(ToolsUtil.randomUUID());
        parentProperties2.setName(pipePointEntity.getTypeName()+"管线("+pipePointEntity.getTypeCode()+")");
        // 可排序的编号
        parentProperties2.setSortNumber("0,1,2,3,4,5,6,7,8,9,10,11,12,13,14,15,16,17,18,19");
        // 可显示的编号
        parentProperties2.setShowNumber("1,1,1,1,1,1,1,1,1,1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1");
        parentProperties2.setCategory(pipePointEntity.getTypeCode());
        parentProperties2.setType("管线");
        pipePointDao.save(parentProperties);
        pipePointDao.save(parentProperties2);
    }

    private void alertDelete(PipeLineTypeEntity pipePorintEntity1){
        if (ToolsUtil.isEmpty(pipePorintEntity1.getPid())) return; // "+" 项不是管类，不可删
        AlertDialog.Builder normalDialog = new AlertDialog.Builder(activity);
        normalDialog.setTitle("");
        // When the name is empty, the message drops both the name and the closing question.
        normalDialog.setMessage("确定要删除"+( ToolsUtil.isEmpty(pipePorintEntity1.getTypeName()) ? "" : pipePorintEntity1.getTypeName() + "吗？") );
        normalDialog.setNegativeButton("取消",null);
        normalDialog.setPositiveButton("确定",new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                // A blank preTypeCode marks a top-level type. Its code is also passed to
                // deletePipeTypeById and to deletePropertiesSortById, the latter matching the
                // category set in savePropertiesValue. After that, the entity's own row is deleted
                // and the on-screen lists are updated.
                if (ToolsUtil.isEmpty(pipePorintEntity1.getPreTypeCode())){
                    pipePointDao.deletePipeTypeById(pipePorintEntity1.getTypeCode());
                    pipePointDao.deletePropertiesSortById(pipePorintEntity1.getTypeCode());
                }
                pipePointDao.delete(pipePorintEntity1);
                removeData(pipePorintEntity1);
            }
        });
        normalDialog.show();
    }

    /**
     * A non-empty parentCode rebuilds the subtype list from resultData using entries whose
     * preTypeCode equals it. For example, "PS" collects every type with preTypeCode "PS", in
     * reverse order, followed by "+". An empty code fills the top-level list instead.
     */
    public void getChildTypeByParentCode(String parentCode) {

       if (!ToolsUtil.isEmpty(parentCode)){
           childEntityData.clear();
       }
        for (int i=0; i < resultData.size(); i++){
            PipeLineTypeEntity propertiesValueEntity = resultData.get(i).entity;
            if (ToolsUtil.isEmpty(parentCode) && ToolsUtil.isEmpty(propertiesValueEntity.getPreTypeCode())){
                parentEntityData.add(0,new PipeLineType(propertiesValueEntity,false));
            }
            if (!ToolsUtil.isEmpty(parentCode) && parentCode.equals(propertiesValueEntity.getPreTypeCode())){
                childEntityData.add(0,new PipeLineType(propertiesValueEntity,false));
            }
        }

        // The notify runs before "+" is appended to the subtype list. childDdapter is null only
        // during the first call from init.
        if (childDdapter != null){
            childDdapter.notifyDataSetChanged();
        }
        if (ToolsUtil.isEmpty(parentCode)){
            parentEntityData.add(addEntity);
        }
        // For an empty code, this leaves the subtype list holding only the "+" tile.
        childEntityData.add(addEntity);
    }

    /**
     * Finds the item by pid in the list of its own level. For a top-level type, the subtype list,
     * including its "+", is emptied as well. Only the item with the matching pid leaves
     * resultData. Each branch returns right after removing, so the for-each loop never continues
     * over a list it has just changed.
     */
    private void removeData(PipeLineTypeEntity pipePointEntity){

        if (ToolsUtil.isEmpty(pipePointEntity.getPreTypeCode())){
            for (PipeLineType entity : parentEntityData){
                if (entity.entity.getPid().equals(pipePointEntity.getPid())){
                    parentEntityData.remove(entity);
                    parentDdapter.notifyDataSetChanged();
                    childEntityData.clear();
                    childDdapter.notifyDataSetChanged();
                    resultData.removeIf(t -> t.entity.getPid().equals(pipePointEntity.getPid()));
                    return;
                }
            }
        } else {
            for (PipeLineType entity : childEntityData){
                if (entity.entity.getPid().equals(pipePointEntity.getPid())){
                    childEntityData.remove(entity);
                    childDdapter.notifyDataSetChanged();
                    resultData.removeIf(t -> t.entity.getPid().equals(pipePointEntity.getPid()));
                    return;
                }
            }
        }

    }
}
