/*
 * Callback that receives the chosen project, from which the sync code opens that project's
 * database.
 */
package com.telviro.shucai.huanxin;

import com.telviro.basedaomoudle.entity.EngineerManagerEntity;

public interface HxProjectInterface {
    /**
     * 选择工程返回
     * @param entity
     */
    void selectProjectResult(EngineerManagerEntity entity);
}
