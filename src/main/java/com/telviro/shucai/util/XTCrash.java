/*
 * One eagerly created singleton serves two roles. After init it is the process-wide default
 * handler: it logs a crash, then passes it to the handler that was installed before. logException
 * can also be called directly for caught errors. Each record is a timestamp and a stack trace,
 * appended to one file per day.
 */
package com.telviro.shucai.util;

import android.content.Context;

import com.telviro.shucai.config.Configration;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 崩溃收集：未捕获的异常和 logException 记下的异常写入 hypipeline/crash/ 下的日志文件
 */
public class XTCrash implements Thread.UncaughtExceptionHandler {

    private static final XTCrash instance = new XTCrash();

    private Thread.UncaughtExceptionHandler defaultHandler;

    public static XTCrash getInstance() {
        return instance;
    }

    /**
     * 接管未捕获的异常，记录后仍交给系统原来的处理
     */
    public void init(Context context) {
        // This check stops a second init from saving this object as its own predecessor, which
        // would make uncaughtException call itself without end.
        if (Thread.getDefaultUncaughtExceptionHandler() != this) {
            defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        logException(e);
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(t, e);
        }
    }

    /**
     * 把异常追加到当天的日志文件
     */
    public static void logException(Throwable e) {
        e.printStackTrace();
        File dir = new File(Configration.APP_FILES_ROOT_DIR, "crash");
        dir.mkdirs();
        Date now = new Date();
        String day = new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(now);
        // true opens the file in append mode, so every exception on the same day ends up in one
        // file.
        try (PrintWriter out = new PrintWriter(new FileWriter(new File(dir, "crash-" + day + ".log"), true))) {
            out.println(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(now));
            e.printStackTrace(out);
        } catch (Exception ignored) {
            // 日志写不进去时只留控制台输出
        }
    }
}
