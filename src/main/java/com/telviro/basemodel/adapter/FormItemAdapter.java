/*
 * Shows a list of form fields in a RecyclerView, each row inflated from one layout whose visible
 * widget is chosen by the entity's inputType: a text box, a dropdown spinner, a date picker
 * trigger or a title. onCreateViewHolder sets widget visibility and attaches listeners once per
 * holder. Those listeners find their entity through view tags that onBindViewHolder sets on every
 * bind, and write input straight back into that FormItemEntity's itemValue and selectPosition. The
 * list given to the constructor is held by reference, so edits appear in the caller's list, and
 * setJustLook turns every row read-only and rebinds.
 */
package com.telviro.basemodel.adapter;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telviro.basemodel.R;
import com.telviro.basemodel.entity.FormItemEntity;
import com.telviro.basemodel.util.DataDialogUtils;
import com.telviro.basemodel.util.FormItemUtils;

import java.util.List;

import lib.demo.spinner.MaterialSpinner;

public class FormItemAdapter extends RecyclerView.Adapter<FormItemAdapter.VH> {

    /**
     * Called from every bind with the row's EditText, field name and current value.
     */
    private OnFormItemClickListener onFormItemClickListener;

    /**
     * Told of spinner selections and of the clear icon, which reports position -1 and a null view.
     */
    private OnMaterialSpinnerSelectListener onMaterialSpinnerSelectListener;

    /**
     * The same list object the caller passed in; entities in it are mutated as the user edits.
     */
    public List<FormItemEntity> formItemEntitys;

    /**
     * When true, onBindViewHolder disables every widget in each row.
     */
    private boolean justLook;

    /**
     * notifyDataSetChanged rebinds all visible rows so the new read-only state shows at once.
     */
    public void setJustLook(boolean justLook) {
        this.justLook = justLook;
        notifyDataSetChanged();
    }

    /**
     * A null list is allowed; getItemCount then reports 0.
     */
    public FormItemAdapter(List<FormItemEntity> mdatas) {
        formItemEntitys = mdatas;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_formitem, parent, false);
        final VH vh = new VH(view);
        // viewType is the entity's inputType from getItemViewType; a value outside the four cases
        // keeps the layout's default visibility and gets no listeners.
        switch (viewType) {
            case FormItemType.TYPE_EDITTEXT://输入框
                vh.adapter_form_et.setVisibility(View.VISIBLE);
                vh.adapter_form_ms.setVisibility(View.GONE);
                vh.adapter_form_time.setVisibility(View.GONE);

                // The entity is read from the tag at change time, so after recycling the watcher
                // writes into whichever entity the holder now shows. Binding fires it too, since
                // the tag is set before setText: an entity with null itemValue is bound as an
                // empty text and ends up holding "".
                vh.adapter_form_et.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        FormItemEntity formItemEntity = (FormItemEntity) vh.itemView.getTag();
                        formItemEntity.itemValue = s.toString();
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });
                // setText here fires the watcher, which writes "" into itemValue; the null
                // assignment two lines later runs after it, so the entity ends with null and
                // selectPosition -1.
                vh.adapter_form_ico.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        FormItemEntity formItemEntity = (FormItemEntity) vh.adapter_form_ms.getTag();
                        vh.adapter_form_et.setText("");
                        formItemEntity.selectPosition = -1;
                        formItemEntity.itemValue = null;
                        if (onMaterialSpinnerSelectListener != null) {
                            onMaterialSpinnerSelectListener.onItemSelected(formItemEntity, null, -1, -1, null);
                        }
                    }
                });
                break;
            case FormItemType.TYPE_SELECT://MaterialSpinner
                vh.adapter_form_et.setVisibility(View.GONE);
                vh.adapter_form_ms.setVisibility(View.VISIBLE);
                vh.adapter_form_time.setVisibility(View.GONE);
                // position indexes selects directly while the spinner shows getShowSelects, so the
                // two lists must line up by index; the stored value is the option's key, not its
                // shown text.
                vh.adapter_form_ms.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(MaterialSpinner view, int position, long id, Object item) {
                        FormItemEntity formItemEntity = (FormItemEntity) vh.adapter_form_ms.getTag();
                        formItemEntity.selectPosition = position;
                        formItemEntity.itemValue = formItemEntity.selects.get(position).key;
                        if (onMaterialSpinnerSelectListener != null) {
                            onMaterialSpinnerSelectListener.onItemSelected(formItemEntity, view, position, id, item);
                        }
                    }
                });
                break;
            case FormItemType.TYPE_SELECT_TIME://日期选择
                vh.adapter_form_time.setVisibility(View.VISIBLE);
                vh.adapter_form_et.setVisibility(View.GONE);
                vh.adapter_form_ms.setVisibility(View.GONE);

                vh.adapter_form_time.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The date is written unpadded as year-month-day, so a single-digit month
                        // or day stays one digit; notifyDataSetChanged then rebinds so the time
                        // view shows the new value.
                        DataDialogUtils.getInstance().create(v.getContext(), new DataDialogUtils.DataDialogLinstener() {
                            @Override
                            public void onSelectDate(int year, int month, int day) {
                                FormItemEntity formItemEntity = (FormItemEntity) vh.adapter_form_ms.getTag();
                                formItemEntity.itemValue = year + "-" + month + "-" + day;
                                notifyDataSetChanged();
                            }
                        }).show();
                    }
                });
                break;
            // Title rows show only the title and hide all three inputs.
            case FormItemType.Type_SELECT_RIGHT://显示TITLE
                vh.adapter_form_title.setVisibility(View.VISIBLE);
                vh.adapter_form_et.setVisibility(View.GONE);
                vh.adapter_form_ms.setVisibility(View.GONE);
                vh.adapter_form_time.setVisibility(View.GONE);
                break;
        }

        return vh;
    }

    @Override
    public int getItemViewType(int position) {
        // Using inputType as the view type means holders are only reused between rows of the same
        // type, keeping the listeners set in onCreateViewHolder valid.
        return formItemEntitys.get(position).inputType;
    }

    @Override
    public void onBindViewHolder(@NonNull final VH holder, final int position) {
        // Tags are set before any setText call so listeners fired during binding touch this row's
        // entity.
        FormItemEntity formItemEntity = formItemEntitys.get(position);
        holder.itemView.setTag(formItemEntity);
        holder.adapter_form_ms.setTag(formItemEntity);
        holder.adapter_form_time.setTag(formItemEntity);

        // A negative index means itemValue matches no option, so the raw value is shown as text;
        // otherwise the index is stored and itemValue is normalised to that option's key.
        if (formItemEntity.selects != null) {
            holder.adapter_form_ms.setItems(formItemEntity.getShowSelects());
            if (FormItemUtils.findFormItemValueIndex(formItemEntity) < 0) {
                holder.adapter_form_ms.setText(formItemEntity.itemValue);
            } else {
                formItemEntity.selectPosition = FormItemUtils.findFormItemValueIndex(formItemEntity);
                holder.adapter_form_ms.setSelectedIndex(formItemEntity.selectPosition);
                formItemEntity.itemValue = formItemEntity.selects.get(formItemEntity.selectPosition).key;
            }
        }

        // The placeholder text must match the string checked in the justLook branch, which blanks
        // it.
        if (!TextUtils.isEmpty(formItemEntity.itemValue)) {
            holder.adapter_form_time.setText(formItemEntity.itemValue);
            holder.adapter_form_et.setText(formItemEntity.itemValue);
        } else {
            holder.adapter_form_time.setText("选择时间");
            holder.adapter_form_et.setText("");
        }

        // Unit text is hidden when empty so recycled rows do not show another field's unit.
        if (!TextUtils.isEmpty(formItemEntity.rightStr)) {
            holder.adapter_form_unit.setVisibility(View.VISIBLE);
            holder.adapter_form_unit.setText(formItemEntity.rightStr);
        } else {
            holder.adapter_form_unit.setVisibility(View.GONE);
        }

        // rightIco 0 means no icon. Title listeners are attached only when the entity supplies
        // them.
        if (formItemEntity.rightIco != 0) {
            holder.adapter_form_ico.setVisibility(View.VISIBLE);
            holder.adapter_form_ico.setBackgroundResource(formItemEntity.rightIco);
            holder.adapter_form_ico.setTag(formItemEntity);

            holder.adapter_form_title.setText(formItemEntity.showItem);

            if (formItemEntity.onRightClickLinster != null) {
                holder.adapter_form_title.setOnClickListener(formItemEntity.onRightClickLinster);
            }
            if (formItemEntity.onRightLongClickLinster != null) {
                holder.adapter_form_title.setOnLongClickListener(formItemEntity.onRightLongClickLinster);
            }
        } else {
            holder.adapter_form_ico.setVisibility(View.GONE);
        }

        holder.adapter_form_name.setText(formItemEntity.itemName);
        if (formItemEntity.isNull) {
            holder.adapter_form_isnull.setVisibility(View.VISIBLE);
        } else {
            holder.adapter_form_isnull.setVisibility(View.GONE);
        }
        // This runs on each bind, not on a tap, so it fires whenever a row scrolls into view or
        // the data is refreshed.
        if (onFormItemClickListener != null) {
            onFormItemClickListener.onClickFormItem(holder.adapter_form_et, formItemEntity.fieildName, formItemEntity.itemValue);
        }
        // Every bind first enables the widgets, so a recycled holder does not keep an earlier
        // disabled state.
        holder.adapter_form_et.setEnabled(true);
        holder.adapter_form_ms.setEnabled(true);
        holder.adapter_form_name.setEnabled(true);
        holder.adapter_form_unit.setEnabled(true);
        holder.adapter_form_time.setEnabled(true);
        holder.adapter_form_ico.setEnabled(true);
        holder.adapter_form_title.setEnabled(true);
        holder.adapter_form_isnull.setEnabled(true);
        // Entities with needSave false lock only the date and text inputs; the spinner stays
        // usable.
        if (!formItemEntity.needSave) {//固定的值禁止编辑
            holder.adapter_form_time.setEnabled(false);
            holder.adapter_form_et.setEnabled(false);
            holder.adapter_form_et.setHint("");
        }
        // Read-only mode disables everything, clears the hint and blanks the date placeholder so
        // empty fields show nothing.
        if (justLook) {
            holder.adapter_form_et.setEnabled(false);
            holder.adapter_form_et.setHint("");
            holder.adapter_form_ms.setEnabled(false);
            holder.adapter_form_name.setEnabled(false);
            holder.adapter_form_unit.setEnabled(false);
            holder.adapter_form_time.setEnabled(false);
            if("选择时间".contentEquals(holder.adapter_form_time.getText())){
                holder.adapter_form_time.setText("");
            }
            holder.adapter_form_ico.setEnabled(false);
            holder.adapter_form_title.setEnabled(false);
            holder.adapter_form_isnull.setEnabled(false);
        }

        // Input type is set on each bind, since recycled holders may have come from a row with
        // another type.
        holder.adapter_form_et.setInputType(formItemEntity.itemInputType);
    }

    @Override
    public int getItemCount() {
        // Null-safe, matching the constructor that accepts a null list.
        return formItemEntitys == null ? 0 : formItemEntitys.size();
    }

    /**
     * Looks up each view once per holder; all eight exist in the single layout, and visibility
     * decides which are seen.
     */
    public class VH extends RecyclerView.ViewHolder {
        public EditText adapter_form_et;
        public MaterialSpinner adapter_form_ms;
        public TextView adapter_form_time, adapter_form_name, adapter_form_unit, adapter_form_title, adapter_form_isnull;
        public ImageButton adapter_form_ico;

        public VH(@NonNull View itemView) {
            super(itemView);
            adapter_form_et = itemView.findViewById(R.id.adapter_form_et);
            adapter_form_ms = itemView.findViewById(R.id.adapter_form_ms);
            adapter_form_name = itemView.findViewById(R.id.adapter_form_name);
            adapter_form_unit = itemView.findViewById(R.id.adapter_form_unit);
            adapter_form_time = itemView.findViewById(R.id.adapter_form_time);
            adapter_form_ico = itemView.findViewById(R.id.adapter_form_ico);
            adapter_form_title = itemView.findViewById(R.id.adapter_form_title);
            adapter_form_isnull = itemView.findViewById(R.id.adapter_form_isnull);
        }
    }

    public void setOnFormItemClickListener(OnFormItemClickListener onFormItemClickListener) {
        this.onFormItemClickListener = onFormItemClickListener;
    }

    public void setOnMaterialSpinnerSelectListener(OnMaterialSpinnerSelectListener onMaterialSpinnerSelectListener) {
        this.onMaterialSpinnerSelectListener = onMaterialSpinnerSelectListener;
    }

    public interface OnFormItemClickListener {
        /**
         * fieldName receives the entity's fieildName.
         */
        void onClickFormItem(EditText adapter_form_et, String fieldName, String fieldValue);
    }

    public interface OnMaterialSpinnerSelectListener {
        /**
         * item1 is the spinner's own item object; the clear icon passes null with position and id
         * -1.
         */
        void onItemSelected(FormItemEntity item, View view, int position, long id, Object item1);
    }

}
