/*
 * Example DAO that saves Person rows through the session's PersonDao, using the default database
 * path.
 */
package com.telviro.basedaomoudle.demo;

import com.telviro.basedaomoudle.entity.Person;
import com.telviro.basedaomoudle.entity.PersonDao;

public class DemoDao extends BaseDaoImpl{

    /**
     * Field initializers run after the superclass constructor, so daoSection is already set here.
     */
    private PersonDao dao = daoSection.getPersonDao();

    private DemoDao(){}

    /**
     * Every call constructs a fresh DemoDao rather than reusing one.
     */
    public static DemoDao getInstance(){
        return new DemoDao();
    }

    public void saveObj(Person person){
        dao.save(person);
    }

}
