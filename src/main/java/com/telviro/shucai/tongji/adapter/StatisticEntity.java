/*
 * Serializable holder for one statistics row: a type name, three key/value text pairs, and raw
 * lists of pipe points and pipe lines. The constructor fills everything except typeColor and
 * pipeLineList, which stay null until set through their public fields.
 */
package com.telviro.shucai.tongji.adapter;

import java.io.Serializable;
import java.util.List;

public class StatisticEntity implements Serializable {
    public String typeName,key1,value1,key2,value2,key3,value3,typeColor;
    public List pipePointList,pipeLineList;
    public StatisticEntity(String typeName, String key1, String value1, String key2, String value2, String key3, String value3, List pipePointList) {
        this.pipePointList=pipePointList;
        this.typeName = typeName;
        this.key1 = key1;
        this.value1 = value1;
        this.key2 = key2;
        this.value2 = value2;
        this.key3 = key3;
        this.value3 = value3;
    }
}
