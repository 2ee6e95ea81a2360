/*
 * Event wrapper carrying one string message, read back through getMsg.
 */
package com.telviro.basemodel.eventbus;

public class EventBusDataType {
    String msg;

    public EventBusDataType(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
