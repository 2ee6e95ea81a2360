/*
 * Static helpers for an Android app: hiding the soft keyboard, writing a color as a "#rrggbb"
 * string, reading the debuggable flag and the package's version code and name, rotating a bitmap,
 * converting between Date and text, making a dash-free random UUID, and checking or splitting
 * strings by digits. Each method stands alone except the three time methods, which share one
 * static SimpleDateFormat, so formatting and parsing always use the same pattern.
 */
package com.telviro.basemodel.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Build;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;
import java.util.regex.Pattern;

public class ToolsUtil {

    /**
     * Pattern used both to format and to parse; HH is the 24-hour clock, so no AM/PM marker is
     * needed.
     */
    private static final String FORMAT="yyyy-MM-dd HH:mm:ss";

    /**
     * One formatter built at class load with the default locale and shared by getCurrentTime,
     * analysisTime and transFerTime.
     */
    private static SimpleDateFormat sdf=new SimpleDateFormat(FORMAT);

    /**
     * 关闭输入法
     * @param context
     * @param editText
     */
    public static void closeInputMethod(Context context,EditText editText){
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // isActive() with no argument reports whether the input method is active at all, so hiding
        // is only requested when there is something to hide.
        boolean isOpen=imm.isActive();
        if(isOpen){
            // HIDE_NOT_ALWAYS leaves the keyboard up if the user opened it explicitly; the
            // EditText only supplies the window token.
            imm.hideSoftInputFromWindow(editText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * color转Hex值
     * @param color
     * @return
     */
    public static String colorToHex(int color){
        // Alpha is dropped. Each channel (0 to 255) gives one or two lowercase hex digits and is
        // padded to two, e.g. Color.rgb(10, 255, 0) gives "a", "ff", "0", so the result is
        // "#0aff00".
        StringBuffer buffer = new StringBuffer();
        String r = Integer.toHexString(Color.red(color));
        String g = Integer.toHexString(Color.green(color));
        String b = Integer.toHexString(Color.blue(color));
        r = r.length() == 1 ? "0" + r : r;
        g = g.length() == 1 ? "0" + g : g;
        b = b.length() == 1 ? "0" + b : b;
        return buffer.append("#").append(r).append(g).append(b).toString();
    }


    /**
     * 判断App是否处于调试模式
     *
     * @param context 上下文
     * @return true:调试  false:打包好的产品
     */
    public static boolean isDebug(Context context) {
        // A null context or any failure while reading the flags yields false, so callers get a
        // plain release answer instead of an exception.
        if (context != null) {
            try {
                int flag = context.getApplicationInfo().flags;
                // FLAG_DEBUGGABLE is set when the installed package is debuggable, as debug builds
                // are by default.
                return ((flag & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
            } catch (Exception e) {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * 获取App的VersionCode
     *
     * @param context 上下文
     * @return appVersionCode
     */
    public static long getVersionCode(Context context) {
        PackageManager packageManager = context.getPackageManager();
        // Stays 0 when the package lookup fails, so 0 means "unknown".
        long versionCode=0;
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            // Below API 28 only the int versionCode field exists; from API 28 getLongVersionCode()
            // also carries versionCodeMajor in its upper 32 bits.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                versionCode = packageInfo.versionCode;
            } else {
                versionCode = packageInfo.getLongVersionCode();
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * 获取app的版本号
     *
     * @param context 上下文
     * @return appVersionName
     */
    public static String getVersionName(Context context) {
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo;
        // Stays null when the package lookup fails.
        String versionName = null;
        try {
            packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * 旋转Bitemp
     * @param bitmap
     * @param angle
     * @return
     */
    public static Bitmap rotateBitemp(Bitmap bitmap, int angle) {
        Matrix matrix = new Matrix();
        // Rotation is about the bitmap's centre; createBitmap then sizes the result to the rotated
        // bounds, so 90 degrees swaps width and height.
        matrix.setRotate(angle, bitmap.getWidth() / 2f, bitmap.getHeight() / 2f);
        try {
            ///copy一个bitmap用于旋转用
            Bitmap newMap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            // A new bitmap is returned and the source is left as it was.
            return newMap;
        } catch (OutOfMemoryError e) {
            // Returns null when memory runs out, so callers must check for null.
            return null;
        }
    }

    /**
     * 获取当前时间
     * @return
     */
    public static String getCurrentTime(){
        return sdf.format(new Date());
    }
    /**
     * 按配置时间格式化时间
     * @param date
     * @return
     */
    public static String analysisTime(Date date){
        if(date==null){
            // Null passes through as null instead of failing inside the formatter.
            return null;
        }
        return sdf.format(date);
    }
    /**
     * 按配置时间格式化接口返回时间
     * @param time
     * @return
     */
    public static Date transFerTime(String time){
        // Null or empty input yields null without a parse attempt.
        if(time==null||time.length()<1){
            return null;
        }
        try {
            return sdf.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Also reached on a ParseException, so null covers both "no input" and "unparseable".
        return null;
    }

    /**
     * 获取一个唯一标识
     * @return
     */
    public static String randomUUID() {
        // Gives 32 hex characters, with the four dashes removed.
        return UUID.randomUUID().toString().replaceAll("-","");
    }

    /**
     * 校验字符串为空
     *
     * @param input
     * @return
     */
    public static boolean isEmpty(String input) {
        // Null, "" and whitespace-only strings such as "  " all count as empty; this is the exact
        // negation of notEmpty.
        return !(input != null && input.trim().length() >= 1);
    }

    /**
     * 校验字符串非空
     *
     * @param input
     * @return
     */
    public static boolean notEmpty(String input) {
        return input != null && input.trim().length() >= 1;
    }

    /**
     * 校验是否为数字
     *
     * @param input
     * @return
     */
    public static boolean isNumber(String input) {
        // "*" lets the empty string match, so isNumber("") is true. Signs, decimal points and
        // spaces make it false, e.g. "-1" and "1.5".
        Pattern pattern = Pattern.compile("[0-9]*");
        if (!pattern.matcher(input).matches()) {
            return false;
        }
        return true;
    }

    /**
     * 截取字符串中的数字
     *
     * @param str
     * @return
     */
    public static String getNum(String str) {
        // Splits on each non-digit and joins the pieces, e.g. "a12b3" splits to "", "12", "3" and
        // gives "123".
        String[] digitals = str.split("\\D");
        String num = "";
        for (String digital : digitals) {
            num += digital.trim();
        }
        return num;
    }

    /**
     * 截取字符串中的非数字字符
     *
     * @param str
     * @return
     */
    public static String getStr(String str) {
        // Splits on each digit and joins the trimmed pieces, e.g. "a1 b2c" splits to "a", " b",
        // "c" and gives "abc"; whitespace touching a digit is lost.
        String[] digitals = str.split("\\d");
        String num = "";
        for (String digital : digitals) {
            num += digital.trim();
        }
        return num;
    }

}
