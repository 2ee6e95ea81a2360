/*
 * Empty entry point plus a fun stub that returns -1.
 */
package com.telviro.arcgis;

public class demo_2 {
    public static void main(String[] args) {
        
    }
    public int fun(int n,int sum,int k){
        return -1;
    }
}
