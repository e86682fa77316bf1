/*
 * Process-wide event bus: a lazily created singleton wraps one serialized PublishProcessor, post
 * pushes any object into it, and toFlowable gives each subscriber only the events of one type that
 * are posted after it subscribed.
 */
package com.pelridor.selnerex.libcommon.rxbus;

import android.content.Context;

import io.reactivex.Flowable;

import io.reactivex.subscribers.SerializedSubscriber;

import io.reactivex.processors.FlowableProcessor;
import io.reactivex.processors.PublishProcessor;

public class RxBus {

    private static volatile RxBus sRxBus;
    private final FlowableProcessor<Object> mBus;
    public Context mContext;

    private RxBus() {
        // toSerialized lets post be called from several threads at once without breaking the
        // processor's rule of one onNext at a time.
        mBus = PublishProcessor.create().toSerialized();
    }

    public static RxBus get() {
        if (sRxBus == null) {
            synchronized (RxBus.class) {
                // The second null check under the lock keeps two racing threads from building two
                // buses, and volatile makes the finished instance visible to other threads.
                if (sRxBus == null) {
                    sRxBus = new RxBus();
                }
            }
        }
        return sRxBus;
    }

    public void bind(Context context) {
        this.mContext = context;
    }

    public boolean hasSubscribers() {
        return mBus.hasSubscribers();
    }

    public void post(Object obj) {
        new SerializedSubscriber<>(mBus).onNext(obj);
    }

    public <T> Flowable<T> toFlowable(Class<T> tClass) {
        // ofType also passes subclasses, so toFlowable(Object.class) receives every event.
        return mBus.ofType(tClass);
    }
}
