/*
 * File-system helpers that take paths as strings: they create directories, copy files, delete
 * files or whole trees, list a folder's files, and turn a picker Uri into a file path. Most entry
 * points return quietly on a null path. copy and getDataColumn print and swallow exceptions
 * instead of throwing, so callers learn of a failure only by checking the file afterwards or by
 * getting a null result. getPath chooses a resolution route by Uri scheme and document authority,
 * and every database-backed route ends in getDataColumn.
 */
package com.telviro.basemodel.util;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 文件工具
 */
public class FileUtil {

    /**
     * 创建文件夹（含上级目录）
     */
    public static void createFile(String dir) {
        File file = new File(dir);
        if (!file.exists()) {
            // mkdirs also creates every missing parent, for example a/b/c when only a exists.
            file.mkdirs();
        }
    }

    public static boolean isExist(String path) {
        return path != null && new File(path).exists();
    }

    /**
     * 复制文件到文件夹，文件名不变
     */
    public static void copy(String src, String dir) {
        if (src == null) {
            return;
        }
        copy(src, dir, new File(src).getName());
    }

    /**
     * 复制文件到文件夹并命名为 newName；源文件与目标相同时不复制
     */
    public static void copy(String src, String dir, String newName) {
        if (src == null) {
            return;
        }
        File from = new File(src);
        File to = new File(dir, newName);
        // The absolute paths are compared because opening a FileOutputStream on the source would
        // truncate it to zero bytes before anything is read. A missing source or a directory also
        // returns here.
        if (!from.isFile() || from.getAbsolutePath().equals(to.getAbsolutePath())) {
            return;
        }
        // The folder must exist before FileOutputStream opens the target inside it.
        createFile(dir);
        // Both streams are closed on exit even when the copy fails; an existing target file is
        // overwritten.
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        } catch (IOException e) {
            // After an error, a partly written target may remain on disk.
            e.printStackTrace();
        }
    }

    /**
     * 删除文件
     */
    public static void removeFilePath(String path) {
        if (path == null) {
            return;
        }
        File file = new File(path);
        // Directories are left alone here; removeFolder deletes them.
        if (file.isFile()) {
            file.delete();
        }
    }

    /**
     * 删除文件夹及其中的全部内容
     */
    public static void removeFolder(String path) {
        if (path != null) {
            deleteAll(new File(path));
        }
    }

    private static void deleteAll(File file) {
        // listFiles returns null for a plain file or an unreadable directory, which ends the
        // recursion.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteAll(child);
            }
        }
        // This runs after the children are gone, because File.delete fails on a non-empty
        // directory.
        file.delete();
    }

    /**
     * 文件夹中的文件路径；文件夹不存在时返回 null
     */
    public static List<String> getPathByFolder(String dir) {
        File[] files = new File(dir).listFiles();
        if (files == null) {
            // Returns null when dir does not exist or is not a directory, whereas the overload
            // below returns an empty list in that case.
            return null;
        }
        List<String> paths = new ArrayList<>();
        for (File file : files) {
            // Subfolders are skipped and not searched.
            if (file.isFile()) {
                paths.add(file.getAbsolutePath());
            }
        }
        return paths;
    }

    /**
     * 文件夹中扩展名为 ext（不区分大小写，不含点）的文件路径；从不返回 null
     */
    public static List<String> getPathByFolder(String dir, String ext) {
        List<String> paths = new ArrayList<>();
        List<String> all = getPathByFolder(dir);
        if (all != null) {
            // ext "jpg" becomes ".jpg", which matches both a.jpg and B.JPG because the path is
            // lowercased too.
            String suffix = "." + ext.toLowerCase();
            for (String path : all) {
                if (path.toLowerCase().endsWith(suffix)) {
                    paths.add(path);
                }
            }
        }
        return paths;
    }

    /**
     * content:// 或 file:// 的 Uri 转为文件路径；无法解析时返回 null
     */
    public static String getPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        if (DocumentsContract.isDocumentUri(context, uri)) {
            String docId = DocumentsContract.getDocumentId(uri);
            String authority = uri.getAuthority();
            if ("com.android.externalstorage.documents".equals(authority)) {
                // A document id such as "primary:DCIM/a.jpg" splits into the volume and the
                // relative path. Only the primary volume is mapped; other volumes give null.
                String[] split = docId.split(":");
                if ("primary".equalsIgnoreCase(split[0])) {
                    return Environment.getExternalStorageDirectory() + (split.length > 1 ? "/" + split[1] : "");
                }
                return null;
            }
            if ("com.android.providers.downloads.documents".equals(authority)) {
                // Ids with the raw: prefix already hold the path after the four-character prefix.
                if (docId.startsWith("raw:")) {
                    return docId.substring(4);
                }
                try {
                    // Any other id must be a numeric download id; anything else throws
                    // NumberFormatException and gives null.
                    Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.parseLong(docId));
                    return getDataColumn(context, contentUri, null, null);
                } catch (NumberFormatException e) {
                    return null;
                }
            }
            if ("com.android.providers.media.documents".equals(authority)) {
                // An id such as "image:42" selects the images table and queries _id = 42; unknown
                // kinds fall back to the general files table.
                String[] split = docId.split(":");
                Uri contentUri;
                if ("image".equals(split[0])) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if ("video".equals(split[0])) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(split[0])) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                } else {
                    contentUri = MediaStore.Files.getContentUri("external");
                }
                return getDataColumn(context, contentUri, "_id=?", new String[]{split.length > 1 ? split[1] : ""});
            }
            return null;
        }
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            return getDataColumn(context, uri, null, null);
        }
        return null;
    }

    static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        String column = MediaStore.MediaColumns.DATA;
        // Only the DATA column is requested. The cursor is closed automatically, and any
        // exception, such as a denied permission, gives null.
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{column}, selection, selectionArgs, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(column);
                // Only the first row is read; a provider without the column gives null.
                return index < 0 ? null : cursor.getString(index);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
