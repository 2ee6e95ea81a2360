/*
 * Binds the views of a point form so callers can reach them as public fields. The form has a title
 * bar, three tab labels with their matching content panels, picture and camera icons, a basic-info
 * list, an accessory list and six attribute text inputs. initView runs the top-level lookups first
 * and then two helpers. One helper binds the list, and the other binds the attribute inputs. All
 * of them read from the same root view.
 */
package com.telviro.shucai.caiji.incrasepipe.viewholder;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hyzn.hypipeline.R;
import com.telviro.shucai.weight.TitleView;
import com.solvotro.android.framework.mvb.BaseViewHolder;

public class IncreasePIpePointViewHolder extends BaseViewHolder {

    public TitleView titleView;
    public TextView basicInfomation;
    public TextView attrbutes;
    public TextView accessory;
    public View basicView;
    public View attrView;
    public View accessView;
    /**
     * basicList is bound in initBasic from the generic recyclerView id, while accessoryView is
     * bound directly in initView.
     */
    public RecyclerView basicList, accessoryView;
    public ImageView pictureIv, cameraIv;
    public EditText appendent;           // 附属设施
    public EditText surfaceStructurs;    // 地表建筑
    public EditText wellBottom;          // 井底
    public EditText wellLid;             // 井盖
    public EditText wellTexture;         // 井壁
    public EditText wellSize;         // 井盖尺寸


    public IncreasePIpePointViewHolder() {
    }

    /**
     * Must be given the inflated root before any field is read; until then every field is null,
     * and an id absent from the layout leaves its field null. It always returns true.
     */
    public boolean initView(View rootView) {

        this.titleView = (TitleView) rootView.findViewById(R.id.title_view);
        this.basicInfomation = rootView.findViewById(R.id.basic_infomation);
        this.attrbutes = rootView.findViewById(R.id.attrbutes);
        this.accessory = rootView.findViewById(R.id.accessory);
        this.basicView = rootView.findViewById(R.id.basic);
        this.attrView = rootView.findViewById(R.id.attr);
        this.accessView = rootView.findViewById(R.id.access);
        this.pictureIv = rootView.findViewById(R.id.picture);
        this.cameraIv = rootView.findViewById(R.id.camera);
        this.accessoryView = rootView.findViewById(R.id.accessory_view);
        this.initBasic(rootView);
        this.initAttr(rootView);
        return true;
    }

    private void initBasic(View rootView) {
        this.basicList = (RecyclerView) rootView.findViewById(R.id.recyclerView);
    }

    /**
     * Fills the six attribute inputs declared above. Each needs its own id in the layout.
     */
    private void initAttr(View rootView) {
        this.appendent = (EditText) rootView.findViewById(R.id.appendent);
        this.surfaceStructurs = (EditText) rootView.findViewById(R.id.surfaceStructurs);
        this.wellBottom = (EditText) rootView.findViewById(R.id.wellBottom);
        this.wellLid = (EditText) rootView.findViewById(R.id.wellLid);
        this.wellTexture = (EditText) rootView.findViewById(R.id.wellTexture);
        this.wellSize = (EditText) rootView.findViewById(R.id.wellSize);
    }
}
