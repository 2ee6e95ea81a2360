/*
 * Holds two helpers. One reloads every pipe-line type from CaijiDao into the application-wide
 * cache, replacing whatever was there. The other builds a merged line from two existing ones.
 */
package com.telviro.shucai.util;

import com.telviro.basedaomoudle.entity.PipeLineEntity;
import com.telviro.basedaomoudle.entity.PipeLineTypeEntity;
import com.telviro.shucai.AppApplication;
import com.telviro.shucai.caiji.dao.CaijiDao;

/**
 * 管线相关的公共处理。
 */
public class PipeUtil {

    /**
     * 打开工程时把管线类型缓存到 AppApplication.pipeLineTypeEntities，getPipeTypeByCode 等从这里查。
     */
    public static void init() {
        AppApplication.getInstance().pipeLineTypeEntities = new CaijiDao().getAll(PipeLineTypeEntity.class);
    }

    /**
     * 属性复制：以 source 的属性为准生成 target 的新副本，target 自己的 pid、起止点号、起止埋深、
     * 长度、是否虚拟线和更新时间保持不变。source 为空时原样返回 target。
     */
    public static PipeLineEntity obtainPipeLine(PipeLineEntity target, PipeLineEntity source) {
        if (source == null) return target;
        // With no target there is nothing to keep, so the result is a clone of source.
        if (target == null) return source.clone();
        // Every field starts from the clone of source. The setters below then restore the eight
        // values that belong to target.
        PipeLineEntity line = source.clone();
        line.setPid(target.getPid());
        line.setStartNumber(target.getStartNumber());
        line.setEndNumber(target.getEndNumber());
        line.setStartDepth(target.getStartDepth());
        line.setEndDepth(target.getEndDepth());
        line.setLineLength(target.getLineLength());
        line.setIsVirtual(target.getIsVirtual());
        line.setUpdateTime(target.getUpdateTime());
        return line;
    }
}
