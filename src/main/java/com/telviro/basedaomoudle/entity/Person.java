/*
 * Serializable holder for one local user row keyed by pid, with a user name and password string
 * kept exactly as set; PersonDao fills it positionally through the three-argument constructor.
 */
package com.telviro.basedaomoudle.entity;

import java.io.Serializable;

/**
 * 本地用户
 */
public class Person implements Serializable {

    public static final long serialVersionUID = 1L;

    private String pid;
    private String userName;
    private String userPass;

    public Person() {
    }

    public Person(String pid, String userName, String userPass) {
        this.pid = pid;
        this.userName = userName;
        this.userPass = userPass;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserPass() {
        return userPass;
    }

    public void setUserPass(String userPass) {
        this.userPass = userPass;
    }
}
