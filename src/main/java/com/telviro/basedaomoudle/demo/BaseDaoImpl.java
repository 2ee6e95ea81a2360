/*
 * Concrete DAO whose database path comes from the caller, or from Globla.workProjectDBPath when
 * the no-argument constructor is used.
 */
package com.telviro.basedaomoudle.demo;

import com.telviro.basedaomoudle.dao.AbstractBaseDaoImpl;
import com.telviro.basemodel.appconfig.Globla;

public class BaseDaoImpl extends AbstractBaseDaoImpl {

    /**
     * 初始化db环境
     */
    public BaseDaoImpl(String dbPath) {
        super(dbPath);
    }

    public BaseDaoImpl() {
        super(Globla.workProjectDBPath);
    }



}
