/*
 * Drives the update-notes screen: init wires the title bar's back area, sets up a vertical list
 * with spacing between items, and then requests the app version history. The adapter is built over
 * mDatas, so the response handler refreshes the screen by refilling that same list and calling
 * notifyDataSetChanged. A failed request shows a short toast, while a response with no body or one
 * marked unsuccessful leaves the list as it was.
 */
package com.telviro.shucai.update_explain.business;

import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telviro.basemodel.listener.RecyclerViewItemClickListener;
import com.telviro.basemodel.view.DisplayUtils;
import com.telviro.basemodel.view.SpacesItemDecoration;
import com.telviro.shucai.http.Api;
import com.telviro.shucai.http.ApiService;
import com.telviro.shucai.http.entity.AppVersionBean;
import com.telviro.shucai.update_explain.adapter.UpdateExplainAdapter;
import com.telviro.shucai.update_explain.viewholder.UpdateExplainViewHolder;
import com.solvotro.android.framework.mvb.BaseBusiness;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UpdateExplainBusiness extends BaseBusiness<UpdateExplainViewHolder> implements View.OnClickListener {
    private UpdateExplainAdapter adapter;
    /**
     * Backing list given to the adapter; it must be changed in place and never reassigned, or the
     * adapter would keep showing the old list.
     */
    private List<AppVersionBean.MessageBean.RowsBean> mDatas = new ArrayList<>();
    private Api api = null;

    @Override
    protected void init() {
        api = ApiService.getApi();
        viewHolder.titleView.setTitle("更新说明");
        viewHolder.titleView.leftLayout.setOnClickListener(this);
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        viewHolder.recyclerView.setLayoutManager(manager);
        viewHolder.recyclerView.setItemAnimator(new DefaultItemAnimator());
        viewHolder.recyclerView.addItemDecoration(new SpacesItemDecoration(DisplayUtils.dp2px(activity, 5)));
        adapter = new UpdateExplainAdapter(mDatas);
        adapter.setItemClickListener(new RecyclerViewItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position, Object obj) {
                AppVersionBean.MessageBean.RowsBean item = (AppVersionBean.MessageBean.RowsBean) obj;
            }
        });
        viewHolder.recyclerView.setAdapter(adapter);
        // Called last, after the adapter is set, because the callback calls
        // adapter.notifyDataSetChanged.
        commitMsg();
    }

    @Override
    public void onClick(View v) {
        // Only the title bar's left area is registered with this listener, so clicks from any
        // other view do nothing.
        if (v == viewHolder.titleView.leftLayout) {
            activity.finish();
        }
    }

    /**
     * Asynchronous: enqueue returns at once and Retrofit runs the callback later on Android's main
     * thread, so updating the adapter inside it is allowed.
     */
    public void commitMsg() {
        api.getAppVersion().enqueue(new Callback<AppVersionBean>() {
            @Override
            public void onResponse(Call<AppVersionBean> call, Response<AppVersionBean> response) {
                AppVersionBean appVersionBean = response.body();
                // body is null for non-2xx responses
                if (appVersionBean != null && appVersionBean.isSuccess()) {
                    // Clearing before adding makes a repeated request replace the rows instead of
                    // appending duplicates.
                    mDatas.clear();
                    mDatas.addAll(appVersionBean.getMessage().getRows());
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<AppVersionBean> call, Throwable t) {
                Toast.makeText(activity, "更新说明获取失败", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
