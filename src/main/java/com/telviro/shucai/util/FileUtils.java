/*
 * Checks that the file exists before deleting it, so true means a file was actually removed.
 */
package com.telviro.shucai.util;

import java.io.File;

/**
 * 文件删除。
 */
public class FileUtils {

    /**
     * 删除文件；路径为空或文件不存在时返回 false。
     */
    public static boolean deleteFile(String path) {
        if (path == null) return false;
        File file = new File(path);
        return file.exists() && file.delete();
    }
}
