/*
 * Wires the about screen's entries to their destinations. init sets the title and registers this
 * object as the click listener on the back area and on the entry views held by AboutViewHolder.
 * onClick then compares the tapped view by reference against those holder fields to choose an
 * action. Three entries open WebViewActivity with a page path and a title, feedback and update
 * notes open their own activities, and the back area finishes the activity.
 */
package com.telviro.shucai.about.business;

import android.content.Intent;
import android.view.View;

import com.telviro.shucai.about.viewholder.AboutViewHolder;
import com.telviro.shucai.feedback.FeedbackActivity;
import com.telviro.shucai.update_explain.UpdateExplainActivity;
import com.telviro.shucai.webview.WebViewActivity;
import com.solvotro.android.framework.mvb.BaseBusiness;

public class AboutBusiness extends BaseBusiness<AboutViewHolder> implements  View.OnClickListener {


    @Override
    protected void init() {
        viewHolder.titleView.setTitle("关于绘管通与帮助");
        // Any view that gets this listener must also have a branch in onClick, or its taps do
        // nothing.
        viewHolder.titleView.leftLayout.setOnClickListener(this);
        viewHolder.shiyongbangzhuLayout.setOnClickListener(this);
        viewHolder.yijianfankui.setOnClickListener(this);
        viewHolder.yinsizhengce.setOnClickListener(this);
        viewHolder.yijianfankui.setOnClickListener(this);
        viewHolder.yonghushouzeLayout.setOnClickListener(this);
        viewHolder.gxsm.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // The listener receives the exact View instance that was registered, so == tells which
        // entry was tapped.
        if (v == viewHolder.shiyongbangzhuLayout) {//使用帮助
            Intent intent = new Intent(activity, WebViewActivity.class);
            // The web-page branches differ only in the "url" path and the "titleName" extra passed
            // to WebViewActivity.
            intent.putExtra("url", "atta/help.html");
            intent.putExtra("titleName", "使用帮助");
            activity.startActivity(intent);
        } else if (v== viewHolder.yijianfankui) {//意见反馈
            // Unlike the other branches, no extras are attached here, so the base class's
            // class-based helper is used.
            startActivity(FeedbackActivity.class);
        }else if (v == viewHolder.yonghushouzeLayout) {//用户协议
            Intent intent = new Intent(activity, WebViewActivity.class);
            intent.putExtra("url", "atta/yhxy.html");
            intent.putExtra("titleName", "用户协议");
            activity.startActivity(intent);
        } else if (v == viewHolder.yinsizhengce) {//隐私政策
            Intent intent = new Intent(activity, WebViewActivity.class);
            intent.putExtra("url", "atta/yszc.html");
            intent.putExtra("titleName", "隐私政策");
            activity.startActivity(intent);
        }else if(v==viewHolder.gxsm){//更新说明
            Intent intent = new Intent(activity, UpdateExplainActivity.class);
            activity.startActivity(intent);

        }else if (v == viewHolder.titleView.leftLayout) {
            // A tap on the title bar's left area closes this screen.
            activity.finish();
        }
    }

}
