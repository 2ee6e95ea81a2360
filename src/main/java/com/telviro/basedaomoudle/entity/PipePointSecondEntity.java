/*
 * Carries a single pid string as a serializable record that is set through the one-argument
 * constructor or the setter and read through the getter.
 */
package com.telviro.basedaomoudle.entity;

import java.io.Serializable;

/**
 * 物探点附表Entity类
 */

public class PipePointSecondEntity implements Serializable {

    /**
     * 版本标识
     */
    public static final long serialVersionUID = 1L;

    /**
     * 唯一标识
     */
    private String pid;


    public PipePointSecondEntity(String pid) {
        this.pid = pid;
    }

    public PipePointSecondEntity() {

    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }
}
