/*
 * Process-wide event bus built on a PublishProcessor: post pushes any object, and toFlowable
 * streams the events of one class.
 */
package com.prividor.hst.module.util;

import io.reactivex.Flowable;
import io.reactivex.processors.FlowableProcessor;
import io.reactivex.processors.PublishProcessor;

/**
 * 事件总线：post 的事件发给订阅了该类型的所有订阅者
 */
public class RxBus {
    private static final RxBus INSTANCE = new RxBus();
    /**
     * toSerialized lets post be called from several threads at once.
     */
    private final FlowableProcessor<Object> bus = PublishProcessor.create().toSerialized();

    public static RxBus get() {
        return INSTANCE;
    }

    public void post(Object event) {
        bus.onNext(event);
    }

    public <T> Flowable<T> toFlowable(Class<T> type) {
        // ofType also passes subclasses of the type. A slow subscriber keeps only the latest
        // pending event.
        return bus.ofType(type).onBackpressureLatest();
    }
}
