/*
 * Manages the friend list screen. It shows the names returned by ChatClient.getFriends in a
 * vertical list, adds a friend through an input dialog opened from the title bar button, and
 * removes one after a confirmation on long press. A tap on a name only shows it in a toast. Every
 * change goes through getUserList, which refills searchResult, the same list instance the adapter
 * holds, and then notifies the adapter, so that field must not be replaced by a new list.
 */
package com.telviro.shucai.communication.business;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telviro.basemodel.util.ToolsUtil;
import com.telviro.basemodel.view.DisplayUtils;
import com.telviro.basemodel.view.SpacesItemDecoration;
import com.telviro.basemodel.weiget.CommonDialogInput;
import com.telviro.basemodel.weiget.CommonDialogInputEntity;
import com.telviro.basemodel.weiget.CommonDialogInputItemType;
import com.telviro.shucai.AppApplication;
import com.telviro.shucai.communication.CommunicationAdapter;
import com.telviro.shucai.communication.viewholder.CommunicationViewHolder;
import com.solvotro.android.framework.mvb.BaseFragmentBusiness;

import java.util.ArrayList;
import java.util.List;

import chatservice.ChatClient;

public class CommunicationBusiness extends BaseFragmentBusiness<CommunicationViewHolder> implements View.OnClickListener{

    private CommunicationAdapter adapter;
    private List<String> searchResult = new ArrayList<>();
    private AppApplication appApplication = new AppApplication();
    @Override
    protected void init() {

        // Hides the left area of the title bar and shows a right-hand button whose clicks this
        // class handles in onClick.
        viewHolder.titleView.leftLl.setVisibility(View.GONE);
        viewHolder.titleView.setTitle("好友管理");
        viewHolder.titleView.setRightBtnTitle("添加");
        viewHolder.titleView.getOkView().setOnClickListener(this);

        // The adapter must exist before getUserList runs at the end of init, because that method
        // calls notifyDataSetChanged on it.
        adapter = new CommunicationAdapter(searchResult);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        viewHolder.chatView.setLayoutManager(layoutManager);
        viewHolder.chatView.setItemAnimator(new DefaultItemAnimator());
        // Spacing between rows is 16 dp converted to pixels for the device density.
        viewHolder.chatView.addItemDecoration(new SpacesItemDecoration(DisplayUtils.dp2px(activity, 16)));
        viewHolder.chatView.setAdapter(adapter);

        adapter.setCheckListener(new CommunicationAdapter.ClickListener() {
            @Override
            public void onCheck(String userName, View view) {
                Toast.makeText(activity, "" + userName, Toast.LENGTH_SHORT).show();
            }
        });
        adapter.setLongListener(new CommunicationAdapter.ClickListener() {
            @Override
            public void onCheck(String userName, View view) {
                // Deleting needs confirmation: the negative button has no listener and just closes
                // the dialog, while the positive one deletes the friend and then reloads the list.
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle("");
                builder.setMessage("确定要删除改用户吗");
                builder.setNegativeButton("取消", null);
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        ChatClient.getInstance().deleteFriend(userName);
                        getUserList();
                    }
                });
                builder.show();
            }
        });

        acceptMessage();
        getUserList();

    }

    private void acceptMessage() {


    }

    @Override
    public void onClick(View v) {
        // An identity check is enough because the title bar's ok view is the only view this class
        // registers itself on.
        if (v == viewHolder.titleView.getOkView()){
            alertAdd();
        }
    }

    private void alertAdd(){
        new CommonDialogInput.Builder(activity)
                .title("添加用户")
                .cancelTouchOutside(true)
                .cancel(new CommonDialogInput.Builder.DialogCancelListener() {
                    @Override
                    public void onClick(CommonDialogInput dialog, View mCancelView) {
                        dialog.dismiss();
                    }
                }).ok(new CommonDialogInput.Builder.DialogOkListener() {
            @Override
            public void onClick(CommonDialogInput dialog, View mOkView, List<CommonDialogInputEntity> input) {
                // The dialog is built with one input field, so index 0 is the user name; the
                // dialog closes before the check, so when ToolsUtil.isEmpty reports the name
                // empty, nothing is added.
                String username = input.get(0).val;
                dialog.dismiss();

                if (ToolsUtil.isEmpty(username)) {
                    return;
                }
                ChatClient.getInstance().addFriend(username);
                getUserList();

            }
        }).initInputs(new CommonDialogInputEntity()
                .setName("用户名:").setHint("").setItemType(CommonDialogInputItemType.TYPE_EDIT_TEXT).important())
                .build()
                .show();
    }

    /**
     * Builds a dialog whose title starts with userName and offers cancel and ok buttons; cancel
     * dismisses it.
     */
    private void alertMsg(String userName, String msg){
        new CommonDialogInput.Builder(activity)
                .title(userName + "向你发起连接请求")
                .cancelTouchOutside(true)
                .cancel(new CommonDialogInput.Builder.DialogCancelListener() {
                    @Override
                    public void onClick(CommonDialogInput dialog, View mCancelView) {
                        dialog.dismiss();
                    }
                }).ok(new CommonDialogInput.Builder.DialogOkListener() {
            @Override
            public void onClick(CommonDialogInput dialog, View mOkView, List<CommonDialogInputEntity> input) {

            }
        })
                .build()
                .show();
    }

    private void getUserList(){
        // Clears and refills the shared list in place, so the adapter, which holds the same
        // reference, sees the new contents after the notify call.
        searchResult.clear();
        searchResult.addAll(ChatClient.getInstance().getFriends());
        adapter.notifyDataSetChanged();
    }
}
