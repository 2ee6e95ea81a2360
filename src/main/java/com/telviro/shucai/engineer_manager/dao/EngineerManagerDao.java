/*
 * Stores and reads engineer-manager records through the database section that the base DAO opens
 * at the configured base database path. Saving fills in a random UUID key when none is set and
 * then inserts or replaces. Lookups fetch one record by that key or the whole table.
 */
package com.telviro.shucai.engineer_manager.dao;

import com.telviro.basedaomoudle.dao.AbstractBaseDaoImpl;
import com.telviro.basedaomoudle.entity.EngineerManagerEntity;
import com.telviro.basedaomoudle.entity.EngineerManagerEntityDao;
import com.telviro.basemodel.util.ToolsUtil;
import com.telviro.shucai.config.Configration;

import java.util.List;

public class EngineerManagerDao extends AbstractBaseDaoImpl {
    public EngineerManagerDao() {
        super(Configration.baseDBPath);
    }

    /**
     * A null or empty pid gets a fresh UUID, so a new record is stored under a non-empty key. An
     * existing pid lets insertOrReplace replace the stored record with the same key.
     */
    public void saveOrUpdate(EngineerManagerEntity engineerManagerEntity){
        if(engineerManagerEntity.getPid()==null||engineerManagerEntity.getPid().length()<1){
            engineerManagerEntity.setPid(ToolsUtil.randomUUID());
        }
        daoSection.getEngineerManagerEntityDao().insertOrReplace(engineerManagerEntity);
    }

    public EngineerManagerEntity getEngineerManagerById(String pid){
        return daoSection.getEngineerManagerEntityDao().queryBuilder().where(EngineerManagerEntityDao.Properties.Pid.eq(pid)).unique();
    }
    public List<EngineerManagerEntity> getEngineerManagerList(){
        return daoSection.getEngineerManagerEntityDao().queryBuilder().list();
    }
}
