/*
 * Turns the yhxy and yszc views into underlined links, each opening WebViewActivity with a page
 * path and title; this class registers itself as their shared click listener.
 */
package com.telviro.shucai.engineer_manager.business;

import android.content.Intent;
import android.graphics.Paint;
import android.view.View;

import com.telviro.shucai.engineer_manager.viewholder.EngineerManagerViewHolder;
import com.telviro.shucai.webview.WebViewActivity;
import com.solvotro.android.framework.mvb.BaseBusiness;

//用户协议与隐私政策
public class ProtocolManagerBusiness extends BaseBusiness<EngineerManagerViewHolder> implements View.OnClickListener {

	@Override
	protected void init() {

		viewHolder.yhxy.setOnClickListener(this);
		viewHolder.yszc.setOnClickListener(this);
		// setFlags replaces the paint's whole flag set with the underline flag rather than adding
		// it to the flags already there.
		viewHolder.yhxy.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		viewHolder.yszc.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
	}

	@Override
	public void onClick(View v) {
		// Compares by identity with the two held views; a click from any other view does nothing.
		if(v==viewHolder.yhxy){
			Intent intent = new Intent(activity, WebViewActivity.class);
			// The url extra is a relative path under atta/, and titleName carries the page title;
			// the second branch differs only in these values.
			intent.putExtra("url","atta/yhxy.html");
			intent.putExtra("titleName","用户协议");
			activity.startActivity(intent);
		}else if(v==viewHolder.yszc){
			Intent intent = new Intent(activity, WebViewActivity.class);
			intent.putExtra("url","atta/yszc.html");
			intent.putExtra("titleName","隐私政策");
			activity.startActivity(intent);
		}
	}
}
