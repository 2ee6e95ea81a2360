/*
 * Reads pipe line types and saves pipe template points in the base database at
 * Configration.baseDBPath, through the daoSection inherited from AbstractBaseDaoImpl. Line types
 * form two levels: a type with no PreTypeCode is a top-level type, and a type whose PreTypeCode
 * holds another type's code is its child. Every query is built with the greenDAO query builder.
 */
package com.telviro.shucai.caiji.dao;

import com.telviro.basedaomoudle.dao.AbstractBaseDaoImpl;
import com.telviro.basedaomoudle.entity.PipeLineTypeEntity;
import com.telviro.basedaomoudle.entity.PipeLineTypeEntityDao;
import com.telviro.basedaomoudle.entity.PipeTemplateEntity;
import com.telviro.basemodel.util.ToolsUtil;
import com.telviro.shucai.config.Configration;

import java.util.List;

public class PropertiesDao extends AbstractBaseDaoImpl {

    public PropertiesDao() {
        super(Configration.baseDBPath);
    }


    /**
     * Returns the child types of typecode. When ToolsUtil.isEmpty rejects the code, it returns
     * every type that has any parent instead.
     */
    public List<PipeLineTypeEntity> getPipeLineTypeSmallList(String typecode){
        if (!ToolsUtil.isEmpty(typecode)){
            return daoSection.getPipeLineTypeEntityDao().queryBuilder()
                    .where(PipeLineTypeEntityDao.Properties.PreTypeCode.eq(typecode))
                    .list();
        }else {
            return daoSection.getPipeLineTypeEntityDao().queryBuilder()
                    .where(PipeLineTypeEntityDao.Properties.PreTypeCode.isNotNull())
                    .list();
        }
    }


    /**
     * Top-level types are exactly those with a null PreTypeCode, the complement of the child query
     * above.
     */
    public List<PipeLineTypeEntity> getPipeLineTypeBigList(){
        return daoSection.getPipeLineTypeEntityDao().queryBuilder()
                .where(PipeLineTypeEntityDao.Properties.PreTypeCode.isNull())
                .list();

    }


    public void save(PipeTemplateEntity entity){

        // Gives the entity a random UUID when it has no pid, so insertOrReplace always gets a
        // keyed record.
        if(ToolsUtil.isEmpty(entity.getPid())){
            entity.setPid(ToolsUtil.randomUUID());
        }
        daoSection.getPipeTemplateEntityDao().insertOrReplace(entity);
    }

    /**
     * 根据管类型名称获取管类型
     * @param typename 管类型名称
     * @return 管类型
     */
    public PipeLineTypeEntity gePointType(String typename){
        // greenDAO unique() returns null when no type has this name and throws when more than one
        // does.
        return daoSection.getPipeLineTypeEntityDao().queryBuilder().where(PipeLineTypeEntityDao.Properties.TypeName.eq(typename)).unique();
    }

    /**
     * 根据管类型编码获取管类型
     * @param typecode 管类型编码
     * @return 管类型
     */
    public PipeLineTypeEntity getPointType(String typecode){
        List<PipeLineTypeEntity> pipeLineTypeEntities = daoSection.getPipeLineTypeEntityDao().queryBuilder()
                .where(PipeLineTypeEntityDao.Properties.TypeCode.eq(typecode))
                .where(PipeLineTypeEntityDao.Properties.ColorCode16.isNotNull())
                .list();
        // Several matches return the first one, which keeps unique() from throwing on duplicates.
        // For example, 3 matches return index 0, 1 match reaches the second query and is returned,
        // and 0 matches return null.
        if(pipeLineTypeEntities!=null&&pipeLineTypeEntities.size()>1){
            return  pipeLineTypeEntities.get(0);
        }
        return daoSection.getPipeLineTypeEntityDao().queryBuilder()
                .where(PipeLineTypeEntityDao.Properties.TypeCode.eq(typecode))
                .where(PipeLineTypeEntityDao.Properties.ColorCode16.isNotNull())
                .unique();
    }
}
