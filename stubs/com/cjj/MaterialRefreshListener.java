// Stand-in for com.cjj.MaterialRefreshListener (callback of the materialrefeshlayout pull-to-refresh library).
package com.cjj;

/**
 * 下拉刷新回调：拉过阈值松手后调用 onRefresh，刷新完成后由调用方执行 finishRefreshing。
 */
public abstract class MaterialRefreshListener {
    /**
     * Only onRefresh exists here; the library's load-more and finish callbacks are absent.
     */
    public abstract void onRefresh(MaterialRefreshLayout materialRefreshLayout);
}
