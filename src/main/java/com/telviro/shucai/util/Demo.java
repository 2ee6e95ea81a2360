/*
 * Tries the quick route first: it asks FileUtil for a filesystem path and keeps it only if that
 * file is readable. Otherwise it streams the Uri's content into the temp directory. The copy is
 * named from the provider's display name, then the Uri's last path segment, then a timestamp.
 */
package com.telviro.shucai.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import com.telviro.basemodel.util.FileUtil;
import com.telviro.shucai.config.Configration;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 文件选择器返回的 Uri 转成可直接打开的文件路径。
 */
public class Demo {

    /**
     * 能解析出真实路径且文件可读时返回该路径；否则（如 Android 10 以后的 content Uri）把内容
     * 拷贝到 hypipeline/temp 下同名文件并返回其路径。都不行时返回 null。
     */
    public static String getFileAbsolutePath(Context context, Uri uri) {
        if (context == null || uri == null) return null;
        String path = null;
        try {
            path = FileUtil.getPath(context, uri);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (path != null && new File(path).canRead()) {
            return path;
        }
        return copyToTemp(context, uri);
    }

    private static String copyToTemp(Context context, Uri uri) {
        String name = displayName(context, uri);
        File dir = Configration.APP_FILES_TEMP_PATH;
        if (!dir.exists()) dir.mkdirs();
        File out = new File(dir, name);
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream os = new FileOutputStream(out)) {
            if (in == null) return null;
            // Copies in 8192-byte chunks until read signals the end of the stream.
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                os.write(buf, 0, n);
            }
            return out.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String displayName(Context context, Uri uri) {
        String name = null;
        // query may return null. try-with-resources accepts a null resource and skips closing it.
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                name = cursor.getString(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (name == null) name = uri.getLastPathSegment();
        if (name == null) name = "import_" + System.currentTimeMillis();
        // getName keeps only the last path element. A name such as a/b.txt is saved directly in
        // the temp directory as b.txt.
        return new File(name).getName();
    }
}
