/*
 * Process-wide publish/subscribe bus built on a serialized PublishRelay. post pushes any object to
 * the current subscribers, and toObservable narrows the stream by class.
 */
package com.telviro.basemodel.eventbus;

import com.jakewharton.rxrelay2.PublishRelay;
import com.jakewharton.rxrelay2.Relay;

import io.reactivex.Observable;

/**
 * EventBus 改版
 */

public class RxBus {

    /**
     * 使用静态内部类保存单例
     */
    private static class InstanceHolder {
        private static final RxBus INSTANCE = new RxBus();
    }

    //toSerialized() 保证线程安全
    private final Relay<Object> mBus = PublishRelay.create().toSerialized();

    /**
     * 获取单例的RxBus
     */
    public static RxBus getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * 发送事件
     */
    public void post(Object obj) {
        mBus.accept(obj);
    }

    /**
     * 只接收指定事件
     */
    public <T> Observable<T> toObservable(Class<T> eventType) {
        // ofType passes instances of the class and its subclasses. Events posted before a
        // subscription are not replayed, because a PublishRelay emits only to existing observers.
        return mBus.ofType(eventType);
    }

}
