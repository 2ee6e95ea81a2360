/*
 * A minimal serializable bean holding only a pid string, which is set by the one-argument
 * constructor or setPid and read back by getPid.
 */
package com.telviro.basedaomoudle.entity;

import java.io.Serializable;

public class PipeLineSecondEntity implements  Serializable,Cloneable{
    public static final long serialVersionUID = 1L;
    public PipeLineSecondEntity(String pid) {
        this.pid = pid;
    }

    public PipeLineSecondEntity() {}
    private String pid;

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }
}
