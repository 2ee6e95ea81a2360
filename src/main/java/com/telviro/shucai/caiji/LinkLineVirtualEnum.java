/*
 * Pairs the virtual and real link-line states with the string codes "1" and "0".
 */
package com.telviro.shucai.caiji;

public enum LinkLineVirtualEnum {
    VIRTUAL("1"),
    REALY("0");

    private String name;

    LinkLineVirtualEnum(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
