/*
 * Looks up the one stored Person whose user name and password both equal the given values, in the
 * database at Configration.baseDBPath.
 */
package com.telviro.shucai.login.dao;

import com.telviro.basedaomoudle.dao.AbstractBaseDaoImpl;
import com.telviro.basedaomoudle.entity.Person;
import com.telviro.basedaomoudle.entity.PersonDao;
import com.telviro.shucai.config.Configration;

public class UserDao extends AbstractBaseDaoImpl {

    public UserDao() { super(Configration.baseDBPath); }

    public Person getPerson(String userName, String userPass) {
        return (Person) daoSection.getPersonDao().queryBuilder()
                .where(PersonDao.Properties.UserName.eq(userName), PersonDao.Properties.UserPass.eq(userPass)).unique();
    }


}
