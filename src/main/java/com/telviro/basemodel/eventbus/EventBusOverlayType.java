/*
 * Event wrapper carrying any object; its own class lets RxBus subscribers filter for it
 * separately.
 */
package com.telviro.basemodel.eventbus;

public class EventBusOverlayType {
    Object msg;

    public EventBusOverlayType(Object msg) {
        this.msg = msg;
    }

    public Object getMsg() {
        return msg;
    }
}
