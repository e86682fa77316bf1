package com.pelridor.selnerex.libcommon.rxbus;

import android.content.Context;

import hb.Flowable;

import kc.a_2;

import vb.FlowableProcessor;
import vb.b_2;

public class RxBus {

    /**
     * Volatile so the double-checked lock in get() never hands out a partly built instance.
     */
    private static volatile RxBus sRxBus;
    private final FlowableProcessor<Object> mBus;
    public Context mContext;

    private RxBus() {
        mBus = b_2.V().T();
    }

    public static RxBus get() {
        if (sRxBus == null) {
            synchronized (RxBus.class) {
                if (sRxBus == null) {
                    sRxBus = new RxBus();
                }
            }
        }
        return sRxBus;
    }

    /**
     * This singleton keeps the given context for the life of the process until it is rebound.
     */
    public void bind(Context context) {
        this.mContext = context;
    }

    public boolean hasSubscribers() {
        return mBus.S();
    }

    public void post(Object obj) {
        new a_2<>(mBus).onNext(obj);
    }

    public <T> Flowable<T> toFlowable(Class<T> tClass) {
        return mBus.A(tClass);
    }
}
