/*
 * Reads PropertiesSortEntity rows from the base database at Configration.baseDBPath. A row is
 * looked up by its type and category columns.
 */
package com.telviro.shucai.properties_manager.dao;

import com.telviro.basedaomoudle.dao.AbstractBaseDaoImpl;
import com.telviro.basedaomoudle.entity.PropertiesSortEntity;
import com.telviro.basedaomoudle.entity.PropertiesSortEntityDao;
import com.telviro.shucai.config.Configration;

import java.util.List;

public class PropertiesSortDao extends AbstractBaseDaoImpl {
    public PropertiesSortDao() {
        super(Configration.baseDBPath);
    }


    /**
     * 通过类型type和类别category获取属性实体，没有时返回null
     */
    public PropertiesSortEntity getSortEntityByType(String typeId, String category) {
        List<PropertiesSortEntity> list = daoSection.getPropertiesSortEntityDao()
                .queryBuilder()
                .where(PropertiesSortEntityDao.Properties.Type.eq(typeId))
                .where(PropertiesSortEntityDao.Properties.Category.eq(category))
                .list();
        // When several rows share the same type and category, the first row the query returns is
        // used.
        if (null != list && list.size() != 0)
            return list.get(0);
        return null;
    }


}
