/*
 * Callback that receives a grouped patrol-item list along with a group index, a child position and
 * a position offset.
 */
package com.telviro.shucai.properties_manager.utils;

import com.telviro.shucai.properties_manager.adapter.ExpandGroupItemEntity;
import com.telviro.shucai.properties_manager.adapter.PatrolItem;

import java.util.List;

public interface Handle {
    void run(List<ExpandGroupItemEntity<String, PatrolItem>> dataList, int index, int childPosition, int positionOffset);
}
