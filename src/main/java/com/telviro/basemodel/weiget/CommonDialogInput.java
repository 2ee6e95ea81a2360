/*
 * A centred dialog that lists labelled input rows (plain text, an editable field or a spinner) in
 * a RecyclerView, assembled through the nested Builder. The Builder's constructors create the
 * dialog and set its content view first, so every chained setter can find the layout's views at
 * once. The Builder owns the entity list shown by the adapter and hands that same list to the OK
 * listener, so values typed or picked are read back from the entities. Clicks only call the
 * listeners and never dismiss the dialog; build() returns it unshown.
 */
package com.telviro.basemodel.weiget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telviro.basemodel.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 说明：输入对话框
 */
public class CommonDialogInput extends Dialog {

    /**
     * Private, so only the Builder creates instances.
     */
    private CommonDialogInput(@NonNull Context context) {
        super(context);
    }

    private CommonDialogInput(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.CENTER;
            window.setAttributes(params);
        }
    }

    /**
     * Each setter acts on the already-built dialog at once and returns the Builder for chaining.
     */
    public final static class Builder {

        private CommonDialogInput dialog;


        /**
         * This same list object is held by the adapter and given to the OK listener, and the
         * adapter writes user input into its entities.
         */
        private List<CommonDialogInputEntity> list;

        private CommonDialogInputAdapter adapter;

        /**
         * Must run after setContentView, since it looks up the RecyclerView in the dialog's
         * layout; rows are stacked vertically.
         */
        private void setAdapter() {
            adapter = new CommonDialogInputAdapter(list);
            RecyclerView rvInputs = dialog.findViewById(R.id.rv_dialog_common_input_list);
            rvInputs.setLayoutManager(new LinearLayoutManager(dialog.getContext()));
            rvInputs.setItemAnimator(new DefaultItemAnimator());
            rvInputs.setAdapter(adapter);
        }

        public Builder(@NonNull Context context) {
            dialog = new CommonDialogInput(context);
            // Removing the title bar has to come before setContentView. The themed constructor
            // skips this and leaves the title to the theme.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_common_input);
            list = new ArrayList<>();
            setAdapter();
        }

        public Builder(@NonNull Context context, @StyleRes int themeResId) {
            dialog = new CommonDialogInput(context, themeResId);
            dialog.setContentView(R.layout.dialog_common_input);
            list = new ArrayList<>();
            setAdapter();
        }

        /**
         * 设置标题
         *
         * @param title
         * @return
         */
        public CommonDialogInput.Builder title(CharSequence title) {
            TextView textView = dialog.findViewById(R.id.tv_dialog_common_input_title);
            textView.setText(title);
            // Shows the title view whatever its visibility in the layout.
            textView.setVisibility(View.VISIBLE);
            return this;
        }

        /**
         * 设置确定监听
         *
         * @param listener
         * @return
         */
        public CommonDialogInput.Builder ok(final CommonDialogInput.Builder.DialogOkListener listener) {
            // A null listener leaves any earlier click listener in place.
            if (listener != null) {
                dialog.findViewById(R.id.tv_dialog_common_input_ok).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Passes the live entity list, whose val fields hold the current row
                        // values.
                        listener.onClick(dialog, view, list);
                    }
                });
            }
            return this;
        }

        public CommonDialogInput.Builder setOkTitle(String text) {
            TextView okTitle = dialog.findViewById(R.id.tv_dialog_common_input_ok);
            okTitle.setText(text);
            return this;
        }

        /**
         * 设置取消监听
         *
         * @param listener
         * @return
         */
        public CommonDialogInput.Builder cancel(final CommonDialogInput.Builder.DialogCancelListener listener) {
            if (listener != null) {
                dialog.findViewById(R.id.tv_dialog_common_input_cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        listener.onClick(dialog, view);
                    }
                });
            }
            return this;
        }
        public CommonDialogInput.Builder setCancelTitle(String text) {
            TextView okTitle = dialog.findViewById(R.id.tv_dialog_common_input_cancel);
            okTitle.setText(text);
            return this;
        }

        /**
         * 初始化输入框
         *
         * @return
         */
        public CommonDialogInput.Builder initInputs(CommonDialogInputEntity... entities) {
            // Replaces all earlier rows. A null array changes nothing and null entries are
            // skipped, e.g. initInputs(a, null, b) leaves the list as [a, b].
            if (entities != null) {
                list.clear();
                CommonDialogInputEntity entity;
                for (int i = 0; i < entities.length; i++) {
                    entity = entities[i];
                    if (entity != null) {
                        list.add(entity);
                    }
                }
                // The adapter holds the same list, so a full refresh is enough to show the new
                // rows.
                adapter.notifyDataSetChanged();
            }
            return this;
        }

        /**
         * 点击Dialog外部是否消失
         *
         * @param cancelable
         * @return
         */
        public CommonDialogInput.Builder cancelTouchOutside(boolean cancelable) {
            dialog.setCanceledOnTouchOutside(cancelable);
            return this;
        }

        /**
         * ui调整
         */
        private void setUI() {


        }


        /**
         * 获取dialog
         *
         * @return
         */
        public CommonDialogInput build() {
            // The caller still has to call show() on the returned dialog.
            setUI();
            return dialog;
        }

        /**
         * 触发动作
         */
        public interface DialogOkListener {
            /**
             * Gets the dialog so the listener can dismiss it, and the entity list so it can read
             * each row's val.
             */
            void onClick(CommonDialogInput dialog, View v, List<CommonDialogInputEntity> list);

        }

        public interface DialogCancelListener {
            void onClick(CommonDialogInput dialog, View v);
        }
    }
}
