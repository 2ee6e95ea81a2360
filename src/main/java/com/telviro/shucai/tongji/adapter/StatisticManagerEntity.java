/*
 * Serializable record of four public string fields filled by the four-argument constructor; the
 * no-argument constructor leaves all four null.
 */
package com.telviro.shucai.tongji.adapter;

import java.io.Serializable;

public class StatisticManagerEntity implements Serializable {
    public String gxlb, mxd, ybd, zs;
    public StatisticManagerEntity(){
    }

    public StatisticManagerEntity(String gxlb, String mxd, String ybd, String zs) {
        this.gxlb = gxlb;
        this.mxd = mxd;
        this.ybd = ybd;
        this.zs = zs;
    }
}
