/*
 * Drives the app the way a device would and writes a PNG of each screen it reaches. start brings
 * up the local ApiServer and grants everything through DeviceAllows. It then builds the launcher
 * or chosen intent with string extras from system properties and follows up to five started
 * activities. show builds each one, lets queued and network work settle, saves its window,
 * optionally clicks ids on the first screen, and saves newly shown dialogs. count numbers the
 * files in order, and saved keeps a dialog from being written twice.
 */
package com.telviro.shucai;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;

import com.telviro.shucai.http.ApiService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.HashSet;
import java.util.Set;

import apiserver.ApiServer;

/**
 * 启动器：Robolectric 充当 Android 主机。启动本机替身服务器并把 ApiService 指向它，用真实的
 * AppApplication 打开清单里的启动界面(或 -Dactivity=类名 指定的界面，-Dextra.键=值 作为字符串参数)，
 * 并把显示出的每个界面(含对话框、被启动的下一个界面)保存为 target/screens/ 下的 PNG。
 * 应用申请的权限都按用户允许处理；-Dclick=id,... 在第一个界面上依次点击这些按钮后再存一张。
 *
 * mvn -B -o test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false [-Dactivity=...]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    /**
     * Files go under target/screens of the basedir system property, or of the working directory
     * when it is unset.
     */
    private final File dir = new File(System.getProperty("basedir", "."), "target/screens");
    /**
     * Dialogs already written; the shown-dialogs list is consulted again on every screen, and this
     * set lets each dialog be saved once.
     */
    private final Set<Dialog> saved = new HashSet<>();
    /**
     * Incremented just before each file is named, so names start at 01; show also reads it, and a
     * value of 1 means the first screen has just been saved.
     */
    private int count;

    @Test
    public void start() throws Exception {
        ApiServer server = new ApiServer();
        ApiService.setBaseUrl(server.start());
        try {
            dir.mkdirs();
            for (File old : dir.listFiles((d, n) -> n.endsWith(".png"))) {
                old.delete(); // 只留这次显示的界面
            }
            Application app = RuntimeEnvironment.getApplication();
            // 用户在系统的权限对话框里点了“允许”
            DeviceAllows.everything(app);
            String name = System.getProperty("activity", "");
            // Without an activity property the package's launcher intent is used, otherwise an
            // explicit component by class name; show needs the component either way.
            Intent intent = name.isEmpty()
                    ? app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())
                    : new Intent().setClassName(app, name);
            for (String key : System.getProperties().stringPropertyNames()) {
                if (key.startsWith("extra.")) {
                    // substring(6) drops the six-character "extra." prefix, so -Dextra.id=7
                    // becomes the string extra id with value "7"; values stay strings.
                    intent.putExtra(key.substring(6), System.getProperty(key));
                }
            }
            // 依次显示：启动的界面，以及它打开的下一个界面(最多 5 个)
            for (int i = 0; i < 5 && intent != null; i++) {
                Activity activity = show(intent);
                // Taken from the application shadow, so an activity started by any screen is seen;
                // the call consumes that intent.
                intent = shadowOf(app).getNextStartedActivity();
                if (intent != null && intent.getComponent() == null) {
                    intent = null; // 打开的是应用外的界面(如浏览器)，不再跟随
                }
                // A finished screen that started nothing ends the walk; an open screen that
                // started nothing ends it as well through the loop condition.
                if (activity.isFinishing() && intent == null) {
                    break;
                }
            }
        } finally {
            // Stopped in finally so a failing screen does not leave the server running.
            server.stop();
        }
    }

    @SuppressWarnings("unchecked")
    private Activity show(Intent intent) throws Exception {
        // Expects an explicit component; start drops intents without one before they reach here.
        Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(c, intent).setup().get();
        settle();
        String name = c.getSimpleName();
        save(activity.getWindow().getDecorView(), name);
        // -Dclick=id,id... : 用户在第一个界面上依次点这些按钮，之后再存一张
        String clicks = System.getProperty("click", "");
        // count is 1 only right after the first screen's save, so the clicks run on the first
        // screen alone.
        if (count == 1 && !clicks.isEmpty()) {
            for (String id : clicks.split(",")) {
                // Each id is resolved by resource name in the app's package after trimming
                // surrounding spaces.
                activity.findViewById(activity.getResources().getIdentifier(id.trim(), "id", activity.getPackageName())).performClick();
                settle();
            }
            save(activity.getWindow().getDecorView(), name + "-clicked");
        }
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && saved.add(dialog)) {
                save(dialog.getWindow().getDecorView(), name + "-dialog");
            }
        }
        return activity;
    }

    /** 运行主线程上排队的工作，并等服务器的回复送回主线程 */
    private void settle() throws InterruptedException {
        // Fifteen rounds of idle and a 100 ms sleep give background replies about 1.5 s to post
        // back; the final idle runs whatever the last sleep let in.
        for (int i = 0; i < 15; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void save(View view, String name) throws Exception {
        // Dialog windows can still be 0 by 0 here, so the view is measured at the display width
        // exactly and at most the display height, e.g. 720 by 1280 px for w360dp-h640dp at xhdpi's
        // factor of 2.
        if (view.getWidth() == 0 || view.getHeight() == 0) {
            int w = view.getResources().getDisplayMetrics().widthPixels;
            int h = view.getResources().getDisplayMetrics().heightPixels;
            view.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.AT_MOST));
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        // Filled white first so transparent parts of the view come out white in the PNG.
        bitmap.eraseColor(Color.WHITE);
        view.draw(new Canvas(bitmap));
        // %02d pads the counter, e.g. the third save for LoginActivity gives 03-LoginActivity.png.
        File file = new File(dir, String.format("%02d-%s.png", ++count, name));
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + file.getAbsolutePath());
    }
}
