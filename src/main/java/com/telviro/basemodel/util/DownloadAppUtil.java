/*
 * Opens an app download link and manages a receiver for finished system downloads.
 * downloadWithAutoInstall hands the URL to whichever activity handles ACTION_VIEW, so the system
 * or a browser fetches the file. registerReceiver and destroyReceiver keep one static
 * UpdateAppReceiver registered for DownloadManager completion broadcasts. On each broadcast, the
 * receiver looks up the stored download id and, if that download succeeded, launches the package
 * installer on the stored file path.
 */
package com.telviro.basemodel.util;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;

public class DownloadAppUtil {

    private static UpdateAppReceiver updateAppReceiver;
    private static long downloadUpdateApkId;
    private static String downloadUpdateApkFilePath;

    public static void downloadWithAutoInstall(Context mContext, String downUrl, String getFileName, String description, String verName) {
        // Overload that passes false for the last flag.
        downloadWithAutoInstall(mContext, downUrl, getFileName, description, verName, false);
    }

    public static void downloadWithAutoInstall(Context context, String downUrl, String getFileName, String description, String verName, boolean justBaidu) {
        // 交给系统（浏览器）打开下载地址
        Intent downloadIntent = new Intent();
        downloadIntent.setAction("android.intent.action.VIEW");
        Uri content_url = Uri.parse(downUrl);
        downloadIntent.setData(content_url);
        // The URL string is parsed as given; startActivity throws ActivityNotFoundException when
        // no app handles the link.
        context.startActivity(downloadIntent);
    }

    public static void registerReceiver(Context context) {
        // An existing receiver is reused, so register and destroy work on one shared instance;
        // pair each call with destroyReceiver on the same context.
        if (updateAppReceiver == null) {
            updateAppReceiver = new UpdateAppReceiver();
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        context.registerReceiver(updateAppReceiver, filter);
    }

    public static void destroyReceiver(Context activity) {
        if (updateAppReceiver != null) {
            // The field is cleared after unregistering, so a second call, or a call before any
            // registration, does nothing.
            activity.unregisterReceiver(updateAppReceiver);
            updateAppReceiver = null;
        }
    }

    public static class UpdateAppReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            Cursor c = null;
            try {
                String action = intent.getAction();
                // Only completion broadcasts go on; for anything else the method returns, and the
                // finally block still runs with no cursor to close.
                if (!action.equals(DownloadManager.ACTION_DOWNLOAD_COMPLETE))
                    return;

                // Zero is the static field's default, so this returns until a positive id has been
                // stored.
                if (downloadUpdateApkId <= 0)//当无下载任务时
                    return;
                long completeDownloadId = downloadUpdateApkId;
                //检查下载状态
                DownloadManager.Query query = new DownloadManager.Query();
                //通过下载的id查找
                query.setFilterById(completeDownloadId);
                DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
                // The query is filtered to one id, so at most the first row is read.
                c = downloadManager.query(query);
                if (c.moveToNext()) {
                    // Paused, pending and running share one break, since only finished states need
                    // action.
                    int status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
                    switch (status) {
                        case DownloadManager.STATUS_PAUSED:
                        case DownloadManager.STATUS_PENDING:
                        case DownloadManager.STATUS_RUNNING:
                            //正在下载，不做任何事情
                            break;
                        case DownloadManager.STATUS_SUCCESSFUL:
                            //下载完成
                            if (downloadUpdateApkFilePath != null) {//安装程序
                                //自动安装apk
                                Intent install = new Intent(Intent.ACTION_VIEW);
                                // Builds a file URI from the stored absolute path with the APK
                                // MIME type. NEW_TASK is needed because a receiver's context is
                                // not an activity.
                                install.setDataAndType(Uri.parse("file://" + downloadUpdateApkFilePath), "application/vnd.android.package-archive");
                                install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(install);
                            }
                            break;
                        // A failed download is removed from DownloadManager by its id, which
                        // deletes its entry and any downloaded file.
                        case DownloadManager.STATUS_FAILED:
                            //下载失败
                            downloadManager.remove(completeDownloadId);

                            break;
                    }
                }
            } catch (Exception e) {
                // Any exception, including one from the query, is only logged, so the broadcast
                // does not crash the app.
                e.printStackTrace();
            } finally {
                // c stays null when the method returns before the query, so the cursor is closed
                // only when a query ran.
                if (c != null)
                    c.close();
            }
        }
    }
}
