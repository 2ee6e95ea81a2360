// Stand-in for com.huantansheng.easyphotos.engine.ImageEngine (the image-loading hook of the EasyPhotos library).
package com.huantansheng.easyphotos.engine;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

/**
 * 由应用实现（GlideEngine），EasyPhotos 预览时用它把图片加载进 ImageView。
 */
public interface ImageEngine {
    void loadPhoto(Context context, Uri uri, ImageView imageView);
}
