/*
 * Saves pipe templates into the current project's database, at AppApplication's project path,
 * rather than the base database that CaijiDao opens. A template with an empty pid gets a random
 * UUID, and an existing pid is overwritten.
 */
package com.telviro.shucai.caiji.dao;

import com.telviro.basedaomoudle.dao.AbstractBaseDaoImpl;
import com.telviro.basedaomoudle.entity.PipeTemplateEntity;
import com.telviro.basemodel.util.ToolsUtil;
import com.telviro.shucai.AppApplication;

public class CaijiDaoTemp extends AbstractBaseDaoImpl{

    private static AppApplication appApplication = AppApplication.getInstance();

    public CaijiDaoTemp(){super(AppApplication.getInstance().getProject_path());}

    public void save(PipeTemplateEntity pipeTemplateEntity) {
        String pid = pipeTemplateEntity.getPid();
        if (ToolsUtil.isEmpty(pid)) {
            pipeTemplateEntity.setPid(ToolsUtil.randomUUID());
        }
        daoSection.getPipeTemplateEntityDao().insertOrReplace(pipeTemplateEntity);
    }
}
