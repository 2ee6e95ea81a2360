/*
 * Pairs a maximum and a minimum coordinate. The no-argument constructor fills both with fresh
 * zero-valued MapCoordinates instead of leaving them null.
 */
package com.telviro.arcgis.entity;

public class BoundsCoordinates {

    //右上角坐标
    public MapCoordinates MaxCrd = null;
    //左下角坐标
    public MapCoordinates MinCrd = null;

    public BoundsCoordinates() {
        this.MaxCrd =new MapCoordinates();
        this.MinCrd  =new MapCoordinates();
    }

    /**
     * Keeps the given references as they are, in max-then-min argument order, and may store null.
     */
    public BoundsCoordinates(MapCoordinates MaxCrd,MapCoordinates MinCrd){
        this.MaxCrd =MaxCrd;
        this.MinCrd  =MinCrd;
    }

}
