package com.telviro.shucai.util;

import java.io.File;

/**
 * 文件删除。
 */
public class FileUtils {

    /**
     * 删除文件，是目录时连同其中内容一起删；路径不存在时返回 false。
     */
    public static boolean deleteFile(String path) {
        if (path == null) return false;
        File file = new File(path);
        if (!file.exists()) return false;
        return delete(file);
    }

    private static boolean delete(File file) {
        File[] children = file.isDirectory() ? file.listFiles() : null;
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        return file.delete();
    }
}
