/*
 * Binds each CommonDialogInputEntity to one row of a RecyclerView, using the entity's itemType as
 * the view type. Listeners are attached once per holder in onCreateViewHolder and find the row's
 * current entity through the item view's tag, which onBindViewHolder sets. Editable rows copy
 * every text change into val and forward the callbacks to the entity's watcher; spinner rows copy
 * the chosen option into val; text rows only show val and route clicks. The list is held by
 * reference, the same one the dialog builder fills, so values written here are what the OK
 * listener reads.
 */
package com.telviro.basemodel.weiget;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telviro.basemodel.R;

import java.util.List;

import lib.demo.spinner.MaterialSpinner;

public class CommonDialogInputAdapter extends RecyclerView.Adapter<CommonDialogInputAdapter.ViewHolder> {

    /**
     * Shared with the builder and not copied; changes to it need a notify call to show up.
     */
    private List<CommonDialogInputEntity> list;

    CommonDialogInputAdapter(List<CommonDialogInputEntity> list) {
        this.list = list;
    }

    @NonNull
    @Override
    public CommonDialogInputAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, final int viewType) {
        // Every row type inflates the same layout and differs only in which widgets are visible.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dialog_common_input, parent, false);
        final CommonDialogInputAdapter.ViewHolder holder = new CommonDialogInputAdapter.ViewHolder(view);
        switch (viewType) {
            case CommonDialogInputItemType.TYPE_EDIT_TEXT:
                holder.ivDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Setting null fires the TextWatcher below, so the entity's val becomes
                        // "".
                        holder.etInput.setText(null);
                    }
                });
                holder.etInput.setVisibility(View.VISIBLE);
                holder.msItems.setVisibility(View.GONE);
                holder.etInput.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        // The tag is the entity last bound to this holder, so one watcher serves
                        // every entity the recycled row shows.
                        CommonDialogInputEntity item = (CommonDialogInputEntity) holder.itemView.getTag();
                        if (item.inputWatcher != null) {
                            item.inputWatcher.beforeTextChanged(holder.etInput, s, start, count, after);
                        }

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        CommonDialogInputEntity item = (CommonDialogInputEntity) holder.itemView.getTag();
                        // Runs for every change, including the setText calls made in
                        // onBindViewHolder.
                        item.val = s.toString();
                        if (item.inputWatcher != null) {
                            item.inputWatcher.onTextChanged(holder.etInput, s, start, before, count);
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        CommonDialogInputEntity item = (CommonDialogInputEntity) holder.itemView.getTag();
                        if (item.inputWatcher != null) {
                            item.inputWatcher.afterTextChanged(holder.etInput, s);
                        }
                    }
                });

                break;
            // Text rows need no listeners here; their visibility and click handling are set in
            // onBindViewHolder.
            case CommonDialogInputItemType.TYPE_TEXT:
                break;
            case CommonDialogInputItemType.TYPE_LIST_VIEW:
                holder.ivDelete.setVisibility(View.GONE);
                holder.etInput.setVisibility(View.GONE);
                holder.msItems.setVisibility(View.VISIBLE);
                holder.msItems.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(MaterialSpinner view, int position, long id, Object item) {
                        CommonDialogInputEntity itemA = (CommonDialogInputEntity) holder.itemView.getTag();
                        // position is used as an index into selects, the list handed to the
                        // spinner in onBindViewHolder.
                        itemA.val = itemA.selects.get(position);
                    }
                });

                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull CommonDialogInputAdapter.ViewHolder holder, int position) {
        CommonDialogInputEntity entity = list.get(position);
        // The tag is set before any setText or setSelectedIndex below, so listeners fired by those
        // calls already see this entity.
        holder.itemView.setTag(entity);
        holder.tvName.setText(entity.name);
        switch (entity.itemType) {
            case CommonDialogInputItemType.TYPE_TEXT:
                holder.etInput.setVisibility(View.GONE);
                holder.tvInput.setVisibility(View.VISIBLE);
                // Displays val as plain text.
                holder.tvInput.setText(entity.val);
                holder.ivDelete.setVisibility(View.GONE);
                if (entity.clickListener != null) {
                    holder.tvInput.setOnClickListener(entity.clickListener);
                }
                // INVISIBLE rather than GONE keeps the marker's space, so row names stay aligned.
                if (entity.important) {
                    holder.tvImportant.setVisibility(View.VISIBLE);
                } else if (!entity.important) {
                    holder.tvImportant.setVisibility(View.INVISIBLE);
                }
                break;
            case CommonDialogInputItemType.TYPE_EDIT_TEXT:
                holder.etInput.setVisibility(View.VISIBLE);
                if (entity.showDel) {
                    holder.ivDelete.setVisibility(View.VISIBLE);
                } else {
                    holder.ivDelete.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(entity.hint)) {
                    holder.etInput.setHint(entity.hint);
                } else {
                    // Fallback hint used when the entity has none.
                    holder.etInput.setHint("请输入");
                }
                // A LengthFilter replaces any earlier filters; with a null maxLength the row keeps
                // whatever filters it already had.
                if (entity.maxLength != null) {
                    //设置长度限制
                    holder.etInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(entity.maxLength)});
                }
                if (entity.important) {
                    holder.tvImportant.setVisibility(View.VISIBLE);
                } else if (!entity.important) {
                    holder.tvImportant.setVisibility(View.INVISIBLE);
                }
                String val = entity.val;
                holder.etInput.setEnabled(entity.inputEnable);
                // An empty val clears any text a recycled row kept from the row it showed before,
                // leaving the entity's val as it was.
                if (!TextUtils.isEmpty(val)) {
                    // setText fires the watcher, which writes the same text back into val.
                    holder.etInput.setText(val);
                } else if (holder.etInput.length() > 0) {
                    holder.etInput.setText(null);
                    // setText(null) just fired onTextChanged, which set val to ""; this puts back
                    // the original null or empty value.
                    entity.val = val;
                }

                break;
            case CommonDialogInputItemType.TYPE_LIST_VIEW:
                if (entity.selects != null) {
                    holder.msItems.setItems(entity.selects);
                }
                if (!TextUtils.isEmpty(entity.hint)) {
                    holder.etInput.setHint(entity.hint);
                }
                if (entity.important) {
                    holder.tvImportant.setVisibility(View.VISIBLE);
                } else if (!entity.important) {
                    holder.tvImportant.setVisibility(View.INVISIBLE);
                }
                // Checks the spinner's items, which came from selects above.
                if (holder.msItems.getItems() != null && !holder.msItems.getItems().isEmpty()) {
                    if (!TextUtils.isEmpty(entity.val)) {
                        // A val missing from selects falls back to the first option, e.g. selects
                        // [A, B, C] with val "B" selects index 1 and with val "Z" index 0.
                        int index = entity.selects.indexOf(entity.val);
                        if (index < 0) {
                            index = 0;
                        }
                        holder.msItems.setSelectedIndex(index);

                    } else {
                        // An empty val takes the first option, so the OK listener sees a value
                        // even when the user never touches the spinner.
                        entity.val = (String) holder.msItems.getItems().get(0);
                    }
                }


                break;
        }
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return list == null ? 0 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        return list == null ? 0 : list.get(position).itemType;
    }

    /**
     * Caches every widget of the shared row layout; each row type shows only a subset of them.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName, tvInput;
        EditText etInput;
        ImageView ivDelete;
        MaterialSpinner msItems;
        TextView tvImportant;

        ViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_dialog_common_input_item_name);
            tvInput = itemView.findViewById(R.id.tv_dialog_common_text_item_input);
            etInput = itemView.findViewById(R.id.et_dialog_common_input_item_input);
            ivDelete = itemView.findViewById(R.id.iv_dialog_common_input_item_del);
            msItems = itemView.findViewById(R.id.ms_dialog_common_input_item_select);
            tvImportant = itemView.findViewById(R.id.tv_dialog_common_input_item_important);

        }
    }
}
