/*
 * Manages field-definition records (PipeEntity) for pipe points in the base database. The
 * constructor runs setPrimaryKey, which looks up a record whose field name is "pid" and, if none
 * exists, saves one that is marked non-null with type varchar(20). When a later instance is built,
 * that record is found and nothing more is added. Saves assign a UUID pid when it is missing and
 * then insert or replace by key.
 */
package com.telviro.shucai.setting.dao;

import com.telviro.basedaomoudle.dao.AbstractBaseDaoImpl;
import com.telviro.basedaomoudle.entity.PipeEntity;
import com.telviro.basedaomoudle.entity.PipeEntityDao;
import com.telviro.basemodel.util.ToolsUtil;
import com.telviro.shucai.config.Configration;

import java.util.List;

public class PipePointDao extends AbstractBaseDaoImpl {
    public PipePointDao() {
        super(Configration.baseDBPath);
        setPrimaryKey();
    }

    public void saveOrUpdate(PipeEntity pipePointEntity) {
        if(pipePointEntity != null){
            if (pipePointEntity.getPid() == null || pipePointEntity.getPid().length() < 1) {
                pipePointEntity.setPid(ToolsUtil.randomUUID());
            }
        }
        daoSection.getPipeEntityDao().insertOrReplace(pipePointEntity);
    }

    private void setPrimaryKey() {
        List<PipeEntity> entities =  getEntityByPid("pid");
        // The empty branch means an existing "pid" field definition is left as it is and is not
        // rewritten.
        if (entities != null &&entities.size() != 0) {
        } else {
            PipeEntity pipeEntity = new PipeEntity();
            pipeEntity.setField_name("pid");
            pipeEntity.setField_isnull(false);
            pipeEntity.setField_type("varchar(20)");

            saveOrUpdate(pipeEntity);

        }
    }

    //根据字段名查询
    public List<PipeEntity> getEntityByPid (String field_name){
        return daoSection.getPipeEntityDao().queryBuilder().where(PipeEntityDao.Properties.Field_name.eq(field_name)).list();
    }

    public List<PipeEntity> getPipePointEntity(){
       return daoSection.getPipeEntityDao().queryBuilder().list();
    }
}
