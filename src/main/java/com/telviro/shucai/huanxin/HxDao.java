/*
 * Binds the base DAO to the database file at the given path.
 */
package com.telviro.shucai.huanxin;

import com.telviro.basedaomoudle.dao.AbstractBaseDaoImpl;

public class HxDao extends AbstractBaseDaoImpl{
    public HxDao(String dao) {
        super(dao);
    }

}
