/*
 * Reads the shared base dictionary database that the constructor opens at Configration.baseDBPath,
 * and saves pipe templates into it. The dictionary holds pipe line types, pipe diameters and
 * appendant features. Line types form a two-level tree: rows with a null PreTypeCode are the
 * top-level categories, and rows with a PreTypeCode are children that point to a parent code. Each
 * method builds its own greenDAO query through the inherited daoSection, or runs raw SQL on its
 * database, so calls need no fixed order and share no state beyond that session.
 */
package com.telviro.shucai.caiji.dao;

import android.database.Cursor;

import com.telviro.basedaomoudle.dao.AbstractBaseDaoImpl;
import com.telviro.basedaomoudle.entity.FeatureAppendantEntity;
import com.telviro.basedaomoudle.entity.FeatureAppendantEntityDao;
import com.telviro.basedaomoudle.entity.PipeDiameterEntity;
import com.telviro.basedaomoudle.entity.PipeDiameterEntityDao;
import com.telviro.basedaomoudle.entity.PipeLineTypeEntity;
import com.telviro.basedaomoudle.entity.PipeLineTypeEntityDao;
import com.telviro.basedaomoudle.entity.PipeTemplateEntity;
import com.telviro.basemodel.util.ToolsUtil;
import com.telviro.shucai.config.Configration;

import java.util.ArrayList;
import java.util.List;

public class CaijiDao extends AbstractBaseDaoImpl {

    public CaijiDao() {
        super(Configration.baseDBPath);
    }

    /**
     * 管径集合
     */
    public List<PipeDiameterEntity> getPipeDiameterEntityByName(String diameterType) {
        // Matches on the diameter Type column, not on a name; the result is unordered, unlike
        // getPipeDiameterEntities.
        return daoSection.getPipeDiameterEntityDao().queryBuilder().where(PipeDiameterEntityDao.Properties.Type.eq(diameterType)).list();
    }

    /**
     * A non-empty parentType returns only the children of that parent code. A null or empty
     * parentType returns every child row of every parent.
     */
    public List<PipeLineTypeEntity> getPipeLineTypeSmallList(String parentType) {
        if (!ToolsUtil.isEmpty(parentType)) {
            List<PipeLineTypeEntity> list = daoSection.getPipeLineTypeEntityDao().queryBuilder().where(PipeLineTypeEntityDao.Properties.PreTypeCode.eq(parentType)).list();
            return list;
        }
        List list = daoSection.getPipeLineTypeEntityDao().queryBuilder().where(PipeLineTypeEntityDao.Properties.PreTypeCode.isNotNull()).list();
        return list;
    }

    /**
     * 大类名称从存放在基础数据库的表中获取
     */
    public List<PipeLineTypeEntity> getPipeLineTypeBigList() {
        // Top-level categories are exactly the rows with no parent code.
        List list = daoSection.getPipeLineTypeEntityDao().queryBuilder().where(PipeLineTypeEntityDao.Properties.PreTypeCode.isNull()).list();
        return list;
    }

    public void save(PipeTemplateEntity pipeTemplateEntity) {
        String pid = pipeTemplateEntity.getPid();
        // A missing pid gets a fresh random UUID, so a new template always has a key.
        // insertOrReplace then overwrites any row that already has the same pid.
        if (ToolsUtil.isEmpty(pid)) {
            pipeTemplateEntity.setPid(ToolsUtil.randomUUID());
        }
        daoSection.getPipeTemplateEntityDao().insertOrReplace(pipeTemplateEntity);
    }

    public PipeLineTypeEntity gePointType(String typeName) {
        // unique() expects at most one row with this name and returns null when none matches.
        return daoSection.getPipeLineTypeEntityDao().queryBuilder().where(PipeLineTypeEntityDao.Properties.TypeName.eq(typeName)).unique();
    }


    public PipeLineTypeEntity getPointType(String id) {
        // Only types that carry a ColorCode16 are considered. With two or more matches the first
        // is returned. Otherwise the second query returns the single match, or null when there is
        // none.
        List<PipeLineTypeEntity> list = daoSection.getPipeLineTypeEntityDao().queryBuilder().where(PipeLineTypeEntityDao.Properties.TypeCode.eq(id)).where(PipeLineTypeEntityDao.Properties.ColorCode16.isNotNull()).list();
        if (list != null && list.size() > 1) {
            return list.get(0);
        }
        PipeLineTypeEntity entity = daoSection.getPipeLineTypeEntityDao().queryBuilder().where(PipeLineTypeEntityDao.Properties.TypeCode.eq(id)).where(PipeLineTypeEntityDao.Properties.ColorCode16.isNotNull()).unique();
        return entity;
    }

    /**
     * 获取附属物大类
     */
    public List<String> getDistinctPipeFeatureAppendant() {
        List<String> list = new ArrayList<>();
        // Raw SQL returns one string per distinct CATEGORY in no guaranteed order, and the cursor
        // is closed after it is read.
        Cursor cursor = daoSection.getDatabase().rawQuery("SELECT DISTINCT CATEGORY FROM feature_appendant_entity",
                null);
        while (cursor.moveToNext()) {
            list.add(cursor.getString(0));
        }
        cursor.close();
        return list;
    }

    /**
     * 获取附属物大类名称
     */
    public List<String> getDistinctPipeFeatureAppendantName() {
        List<String> list = new ArrayList<>();
        Cursor cursor = daoSection.getDatabase().rawQuery("SELECT DISTINCT CATEGORY_NAME FROM feature_appendant_entity",
                null);
        while (cursor.moveToNext()) {
            list.add(cursor.getString(0));
        }
        cursor.close();
        return list;
    }

    /**
     * 根据类别和小类获取附属物数据
     */
    public List<FeatureAppendantEntity> getFeature(String category, String type) {
        return daoSection.getFeatureAppendantEntityDao().queryBuilder().where(FeatureAppendantEntityDao.Properties.Category.eq(category)).where(FeatureAppendantEntityDao.Properties.Type.eq(type)).list();
    }

    public List<FeatureAppendantEntity> getFeature(String categoryName) {
        return daoSection.getFeatureAppendantEntityDao().queryBuilder().where(FeatureAppendantEntityDao.Properties.CategoryName.eq(categoryName)).list();
    }

    /**
     * 按类型获取管径，按值降序
     */
    public List<PipeDiameterEntity> getPipeDiameterEntities(String pipeLineType) {
        return daoSection.getPipeDiameterEntityDao().queryBuilder().where(PipeDiameterEntityDao.Properties.Type.eq(pipeLineType)).orderDesc(PipeDiameterEntityDao.Properties.Value).list();
    }

    public List<PipeDiameterEntity> getPipeDiameterByName(String name, String type) {
        return daoSection.getPipeDiameterEntityDao().queryBuilder().where(PipeDiameterEntityDao.Properties.Name.eq(name))
                .where(PipeDiameterEntityDao.Properties.Type.eq(type)).list();
    }

    public PipeLineTypeEntity getLineTypeBM(String typeName, String TypeCode, String PreTypeCode, String real_color) {
        // All four columns must match. The method returns null both when nothing matches and when
        // more than one row matches, so callers get only an unambiguous type.
        List<PipeLineTypeEntity> pipeLineTypeEntities = daoSection.getPipeLineTypeEntityDao().queryBuilder().where(PipeLineTypeEntityDao.Properties.TypeName.eq(typeName))
                .where(PipeLineTypeEntityDao.Properties.TypeCode.eq(TypeCode))
                .where(PipeLineTypeEntityDao.Properties.PreTypeCode.eq(PreTypeCode))
                .where(PipeLineTypeEntityDao.Properties.ColorCode16.eq(real_color)).list();
        if (pipeLineTypeEntities != null && pipeLineTypeEntities.size() == 1) {
            return pipeLineTypeEntities.get(0);
        }
        return null;
    }
}
