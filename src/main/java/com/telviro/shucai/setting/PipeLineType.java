/*
 * Pairs a pipe line type entity with a selection flag, so a list adapter can track which entry is
 * chosen.
 */
package com.telviro.shucai.setting;

import com.telviro.basedaomoudle.entity.PipeLineTypeEntity;

public class PipeLineType {
    public PipeLineTypeEntity entity;
    public boolean isSelect;

    public PipeLineType(){

    }
    public PipeLineType(PipeLineTypeEntity entity, boolean isSelect){
        this.entity = entity;
        this.isSelect = isSelect;
    }
}
