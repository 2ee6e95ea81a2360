/*
 * Holds preference keys, table names and the on-device folder layout rooted at a hypipeline folder
 * on external storage. Java runs static initializers in textual order, so every directory File and
 * baseDBPath exist as objects before the static block creates any missing folders. Only when the
 * root folder itself is missing does the block also ask the media scanner to index the new paths.
 * The String literals are compile-time constants and do not load the class, but the first read of
 * a File field or baseDBPath runs these disk checks once per process.
 */
package com.telviro.shucai.config;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;

import com.telviro.shucai.AppApplication;

import java.io.File;

public class Configration {
    public static final String AUTH_INFO = "hy_auth_info";
    public static final String USER_NAME = "hy_user_name";
    public static final String LOGIN_INFO = "hy_login_info";
    public static final String VERSION_INFO = "version_info";
    public static final String TABLE_POINT_PROPERTIES = "hy_point_table_properties";
    public static final String TABLE_LINE_PROPERTIES = "hy_line_table_properties";
    public static final String ACCESS_FINE_LOCATION = "定位";

    /**
     * Unlike its child paths this root is not final, yet the children are built from it once, at
     * class initialization.
     */
    public static File APP_FILES_ROOT_DIR = new File(Environment.getExternalStorageDirectory(), "hypipeline/");
    public static final String PROPERTIESPATH = "properties";
    /**
     * Read once at class load, so AppApplication must already have its instance set before this
     * class is first touched.
     */
    private static AppApplication appApplication = AppApplication.getInstance();

    private final static File debugFile = new File(Environment.getExternalStorageDirectory(), "Pictures/shucai/huiyu/");
    private final static File releaseFile = new File(Environment.getExternalStorageDirectory(), "shucai/huiyu/");
    public static final String baseDBPath = new File(APP_FILES_ROOT_DIR, "db/base.db").getAbsolutePath();
    public static final File APP_FILES_TEMP_PATH = new File(APP_FILES_ROOT_DIR, "/temp/");
    public static final File APP_FILES_PICTURE_PATH = new File(APP_FILES_ROOT_DIR, "/picture/");
    public final static File APP_FILES_EXCEL_PATH = new File(APP_FILES_ROOT_DIR, "/excel/");
    public static final File APP_FILES_SHAPE_PATH = new File(APP_FILES_ROOT_DIR, "/shapefile/");

    static {
        // mkdirs results are ignored; a folder that cannot be created only shows up later, when
        // something tries to write into it.
        if (!APP_FILES_ROOT_DIR.exists()) {
            APP_FILES_ROOT_DIR.mkdirs();
            scanFile();
        }
        if (!APP_FILES_TEMP_PATH.exists()) {
            APP_FILES_TEMP_PATH.mkdirs();
        }
        if (!APP_FILES_PICTURE_PATH.exists()) {
            APP_FILES_PICTURE_PATH.mkdirs();
        }
        if (!APP_FILES_EXCEL_PATH.exists()) {
            APP_FILES_EXCEL_PATH.mkdirs();
        }
        if (!APP_FILES_SHAPE_PATH.exists()) {
            APP_FILES_SHAPE_PATH.mkdirs();
        }
    }

    // 让媒体库扫描新建的目录
    private static void scanFile() {
        // All entries are absolute paths, as MediaScannerConnection.scanFile expects.
        String[] paths = new String[]{
                APP_FILES_ROOT_DIR.getAbsolutePath(),
                APP_FILES_TEMP_PATH.getAbsolutePath(),
                APP_FILES_PICTURE_PATH.getAbsolutePath(),
                APP_FILES_ROOT_DIR.getAbsolutePath(),
                APP_FILES_ROOT_DIR.getAbsolutePath()
        };
        // Both callbacks are empty, so nothing waits for or reacts to the scan result.
        MediaScannerConnection.scanFile(appApplication.context, paths, new String[]{"application/octet-stream"}, new MediaScannerConnection.MediaScannerConnectionClient() {
            @Override
            public void onMediaScannerConnected() {

            }

            @Override
            public void onScanCompleted(String path, Uri uri) {

            }
        });
    }
}
