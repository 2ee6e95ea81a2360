/*
 * Saves pipe line type records and deletes them, along with property-sort records, through the
 * greenDAO session inherited from AbstractBaseDaoImpl, which is opened on Configration.baseDBPath.
 * Saving fills in a random UUID pid when none is set, then inserts or replaces by key, so a second
 * save with the same pid overwrites that row. Each delete method builds one bulk DELETE filtered
 * by a type code: one matches PreTypeCode on pipe line types, and the other matches Category on
 * property sorts.
 */
package com.telviro.shucai.setting.dao;

import com.telviro.basedaomoudle.dao.AbstractBaseDaoImpl;
import com.telviro.basedaomoudle.entity.PipeLineTypeEntity;
import com.telviro.basedaomoudle.entity.PipeLineTypeEntityDao;
import com.telviro.basedaomoudle.entity.PropertiesSortEntity;
import com.telviro.basedaomoudle.entity.PropertiesSortEntityDao;
import com.telviro.basemodel.util.ToolsUtil;
import com.telviro.shucai.config.Configration;

import java.util.List;

import org.greenrobot.greendao.query.DeleteQuery;
import org.greenrobot.greendao.query.QueryBuilder;

public class PipeLineTypeDao extends AbstractBaseDaoImpl {
    public PipeLineTypeDao() {
        super(Configration.baseDBPath);
    }

    public void saveOrUpdate(PipeLineTypeEntity pipePointEntity) {
        if(pipePointEntity != null){
            // A non-null entity with a null or empty pid gets a fresh UUID here, so
            // insertOrReplace adds a new row instead of replacing an existing one.
            if (pipePointEntity.getPid() == null || pipePointEntity.getPid().length() < 1) {
                pipePointEntity.setPid(ToolsUtil.randomUUID());
            }
        }
        daoSection.getPipeLineTypeEntityDao().insertOrReplace(pipePointEntity);
    }

    public List<PipeLineTypeEntity> getPipePointEntity(){
        return daoSection.getPipeLineTypeEntityDao().queryBuilder().list();
    }

    /**
     *  删除pre_type_code 为preTypecode的所有管点的管类
     * @param preTypecode
     */
    public void deletePipeTypeById(String preTypecode) {
        QueryBuilder<PipeLineTypeEntity> queryBuilder = daoSection.getPipeLineTypeEntityDao().queryBuilder();
        queryBuilder.where(PipeLineTypeEntityDao.Properties.PreTypeCode.eq(preTypecode));
        DeleteQuery<PipeLineTypeEntity> deleteQuery = queryBuilder.buildDelete();
        // Runs as a single DELETE statement, and loaded entity objects are not detached from
        // greenDAO's identity scope, so cached copies of deleted rows may still be handed out.
        deleteQuery.executeDeleteWithoutDetachingEntities();
    }

    /**
     * 删除对应管种的属性
     * @param preTypeCode
     */
    public void deletePropertiesSortById(String preTypeCode) {
        QueryBuilder<PropertiesSortEntity> queryBuilder = daoSection.getPropertiesSortEntityDao().queryBuilder();
        // The type code is matched against the Category column, so every property sort in that
        // category is removed.
        queryBuilder.where(PropertiesSortEntityDao.Properties.Category.eq(preTypeCode));
        DeleteQuery<PropertiesSortEntity> deleteQuery = queryBuilder.buildDelete();
        deleteQuery.executeDeleteWithoutDetachingEntities();
    }
}
