/*
 * Event wrapper carrying any object as its message, returned by getMsg.
 */
package com.telviro.basemodel.eventbus;

public class EventBusObjectType {
    Object msg;

    public EventBusObjectType(Object msg) {
        this.msg = msg;
    }

    public Object getMsg() {
        return msg;
    }
}
