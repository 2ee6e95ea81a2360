/*
 * Loads every PipeEntity field definition from the shared base database at Configration.baseDBPath
 * rather than from a project database.
 */
package com.telviro.shucai.tongji.dao;

import com.telviro.basedaomoudle.dao.AbstractBaseDaoImpl;
import com.telviro.basedaomoudle.entity.PipeEntity;
import com.telviro.shucai.config.Configration;

import java.util.List;

public class TongjiDao1 extends AbstractBaseDaoImpl {
    public TongjiDao1() {
        super(Configration.baseDBPath);
    }


    public List<PipeEntity> getColume() {
        return daoSection.getPipeEntityDao().queryBuilder().list();
    }
}
