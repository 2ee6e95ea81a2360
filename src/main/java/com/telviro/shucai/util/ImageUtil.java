/*
 * Decodes the whole source image into memory and writes it back as JPEG at the given quality. The
 * pixel memory is freed in finally, whether or not the write succeeded.
 */
package com.telviro.shucai.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片压缩。
 */
public class ImageUtil {

    /**
     * 按 quality（0~100）把 srcPath 的图片重新编码为 JPEG 写到 outPath，返回 outPath。
     * 图片解不出来或写入失败时抛 IOException。
     */
    public static String compressImage(Context context, String srcPath, int quality, String outPath) throws IOException {
        Bitmap bitmap = BitmapFactory.decodeFile(srcPath);
        if (bitmap == null) {
            throw new IOException("无法读取图片: " + srcPath);
        }
        File out = new File(outPath);
        // Missing parent folders are created first. A bare file name has no parent, so it skips
        // this step.
        if (out.getParentFile() != null && !out.getParentFile().exists()) {
            out.getParentFile().mkdirs();
        }
        try (FileOutputStream os = new FileOutputStream(out)) {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, quality, os)) {
                throw new IOException("图片压缩失败: " + srcPath);
            }
        } finally {
            bitmap.recycle();
        }
        return outPath;
    }
}
