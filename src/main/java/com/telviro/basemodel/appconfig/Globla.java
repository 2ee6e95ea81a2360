/*
 * Holds static storage locations: a root folder under external storage and, beneath it, the
 * absolute project database path.
 */
package com.telviro.basemodel.appconfig;

import android.os.Environment;

import java.io.File;

public class Globla {
    public static final File APP_FILES_ROOT_DIR = new File(Environment.getExternalStorageDirectory(), "sucai/");
    /**
     * 项目数据库文件
     */
    public static String workProjectDBPath = new File(APP_FILES_ROOT_DIR, "db/project/project.db").getAbsolutePath();
}
