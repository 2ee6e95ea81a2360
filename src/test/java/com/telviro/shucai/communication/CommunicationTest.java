/*
 * Hosts CommunicationFragmentActivity, added as a fragment, in a plain FragmentActivity and walks
 * through the friend list against ChatClient. The test logs in through HXChatInit_rxjava and adds
 * one friend before the fragment exists, so that friend appears when the fragment loads. It then
 * adds a friend through the input dialog, clicks a row to toast the user name, and long-clicks to
 * delete after confirming. After every change, both the displayed list and ChatClient's own friend
 * list are compared.
 */
package com.telviro.shucai.communication;

import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.hyzn.hypipeline.R;
import com.telviro.shucai.huanxin.HXChatInit_rxjava;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import chatservice.ChatClient;

import static org.robolectric.Shadows.shadowOf;

/**
 * 通讯页签（好友管理）：打开时载入好友，添加后列出，点击显示用户名，长按确认后删除。
 */
@RunWith(RobolectricTestRunner.class)
public class CommunicationTest {

    /**
     * Forces an exact 1000×5000 measure and layout, so every row is a child before it is read or
     * clicked.
     */
    private static RecyclerView lay(RecyclerView view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1000, 5000);
        return view;
    }

    /**
     * Returns the user names in row order, laying the list out again first so rows added or
     * removed since the last read show up.
     */
    private static List<String> names(FragmentActivity host) {
        RecyclerView list = lay(host.findViewById(R.id.chatList));
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.user_name)).getText().toString());
        }
        return names;
    }

    @Test
    public void friendsLoadAddShowAndDelete() {
        // 登录成功后 LoginBusiness 以手机号、授权码登录聊天服务；该账号已有一位好友
        HXChatInit_rxjava.login("13800000003", "auth-3");
        // The friend is added before the fragment is created, so it must come from the initial
        // load rather than from the add dialog.
        ChatClient.getInstance().addFriend("13800000004");

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new CommunicationFragmentActivity()).commitNow();
        assertEquals(Arrays.asList("13800000004"), names(host));

        // right_btn opens the common input dialog, whose input rows are themselves a RecyclerView
        // that needs laying out.
        host.findViewById(R.id.right_btn).performClick();
        Dialog add = ShadowDialog.getLatestDialog();
        RecyclerView inputs = lay(add.findViewById(R.id.rv_dialog_common_input_list));
        ((EditText) inputs.getChildAt(0).findViewById(R.id.et_dialog_common_input_item_input)).setText("13800000005");
        add.findViewById(R.id.tv_dialog_common_input_ok).performClick();
        assertEquals(Arrays.asList("13800000004", "13800000005"), names(host));
        // The new friend must appear on screen and in ChatClient, in that order, after the
        // existing one.
        assertEquals(Arrays.asList("13800000004", "13800000005"), ChatClient.getInstance().getFriends());

        // Lays out again after the add so the first child is the current first row.
        View first = lay(host.findViewById(R.id.chatList)).getChildAt(0).findViewById(R.id.user_name);
        first.performClick();
        assertEquals("13800000004", ShadowToast.getTextOfLatestToast());

        first.performLongClick();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定要删除改用户吗", shadowOf(ask).getMessage().toString());
        // Confirming runs the delete; idling lets the list update before it is read.
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("13800000005"), names(host));
        assertEquals(Arrays.asList("13800000005"), ChatClient.getInstance().getFriends());
    }
}
