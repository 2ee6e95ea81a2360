/*
 * A DAO on the default storage root; getInstance builds a new object on every call rather than
 * sharing one.
 */
package com.telviro.shucai.dao;

import com.telviro.basedaomoudle.entity.EcCableDljdxDao;

public class DemoDao extends BaseDaoImpl {


    private DemoDao() {
    }

    public static DemoDao getInstance() {
        return new DemoDao();
    }

    private EcCableDljdxDao dao;
}
