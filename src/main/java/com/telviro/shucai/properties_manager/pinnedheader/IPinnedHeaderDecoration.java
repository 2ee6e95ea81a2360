/*
 * Exposes the position and bounds of the header that a decoration currently draws pinned.
 */
package com.telviro.shucai.properties_manager.pinnedheader;

import android.graphics.Rect;

public interface IPinnedHeaderDecoration {
    /**
     * 获取当前悬浮绘制的 pinned header 的位置
     */
    int getPinnedHeaderPosition();

    Rect getPinnedHeaderRect();
}
