/*
 * Offers a chained way to configure a DialogPlus: init gets a DialogPlusBuilder for the context
 * from DialogPlus.newDialog and wraps it in a DialogFactory. Each factory method passes its
 * argument straight to the matching builder setter and returns the same factory, so calls can be
 * chained, and create() returns the dialog the builder produces. Settings live only in the wrapped
 * builder.
 */
package com.telviro.basemodel.weiget.dialog;

import android.content.Context;
import android.widget.BaseAdapter;

public class DialogManager {

    private DialogPlusBuilder dialogPlusBuilder;
    private DialogManager dialogManager;

    /**
     * Each call returns a new factory around a new builder, so settings do not carry over between
     * dialogs.
     */
    public static DialogFactory init(Context context) {
        DialogPlusBuilder dialogPlusBuilder = DialogPlus.newDialog(context);
        return new DialogFactory(dialogPlusBuilder);
    }


    /**
     * Holds one builder for its whole life; every setter writes into it and none of them builds
     * anything.
     */
    public static class DialogFactory {
        private DialogPlusBuilder dialogPlusBuilder;

        public DialogFactory(DialogPlusBuilder dialogPlusBuilder) {
            this.dialogPlusBuilder = dialogPlusBuilder;
        }

        public DialogFactory holder(Holder holder) {
            dialogPlusBuilder.setContentHolder(holder);
            return this;
        }

        public DialogFactory footer(int res) {
            dialogPlusBuilder.setFooter(res);
            return this;
        }

        public DialogFactory cancelable(boolean flag) {
            dialogPlusBuilder.setCancelable(flag);
            return this;
        }


        public DialogFactory adapter(BaseAdapter baseAdapter) {
            dialogPlusBuilder.setAdapter(baseAdapter);
            return this;
        }

        public DialogFactory gravity(int res) {
            dialogPlusBuilder.setGravity(res);
            return this;
        }

        public DialogFactory setOnItemClickListener(OnItemClickListener listener) {
            dialogPlusBuilder.setOnItemClickListener(listener);
            return this;
        }

        public DialogFactory expanded(boolean flag) {
            dialogPlusBuilder.setExpanded(flag);
            return this;
        }

        public DialogFactory contentWidth(int width) {
            dialogPlusBuilder.setContentWidth(width);
            return this;
        }

        public DialogFactory contentHeight(int height) {
            dialogPlusBuilder.setContentHeight(height);
            return this;
        }

        public DialogFactory setOnCancelListener(OnCancelListener listener) {
            dialogPlusBuilder.setOnCancelListener(listener);
            return this;
        }

        public DialogFactory setContentBackgroundResource(int res) {
            dialogPlusBuilder.setContentBackgroundResource(res);
            return this;
        }

        public DialogFactory setOverlayBackgroundResource(int res) {
            dialogPlusBuilder.setOverlayBackgroundResource(res);
            return this;
        }

        /**
         * Ends the chain by returning the builder's result instead of the factory.
         */
        public DialogPlus create() {
            return dialogPlusBuilder.create();
        }

        public DialogFactory setOnDismissListener(OnDismissListener listener) {
            dialogPlusBuilder.setOnDismissListener(listener);
            return this;
        }

        public DialogFactory setOnClickListener(OnClickListener listener) {
            dialogPlusBuilder.setOnClickListener(listener);
            return this;
        }

        public DialogFactory header(int res) {
            dialogPlusBuilder.setHeader(res);
            return this;
        }
    }


}
