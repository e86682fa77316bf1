package com.pelridor.selnerex.libcommon.rxbus;

import kb.CompositeDisposable;

import mb.Consumer;

import jb.AndroidSchedulers;
import ic.Schedulers;

public class RxBusHelper {

    public static <T> void doOnChildThread(Class<T> cls, CompositeDisposable disposable, Consumer<T> onNext, Consumer<Throwable> onError) {
        doReceiveEvent(cls, disposable, onNext, onError, false);
    }

    public static <T> void doOnMainThread(Class<T> cls, CompositeDisposable disposable, Consumer<T> onNext, Consumer<Throwable> onError) {
        doReceiveEvent(cls, disposable, onNext, onError, true);
    }

    /**
     * Both scheduler calls get the main thread when isMainThread is true, otherwise
     * Schedulers.c(). onError is only passed on when a container is also given.
     */
    private static <T> void doReceiveEvent(Class<T> cls, CompositeDisposable disposable, Consumer<T> onNext, Consumer<Throwable> onError, boolean isMainThread) {
        if (disposable != null && onError != null) {
            // With a container, the subscription is added to it so the caller can dispose it along
            // with the rest.
            disposable.a(RxBus.get().toFlowable(cls)
                    .y(isMainThread ? AndroidSchedulers.mainThread() : Schedulers.c())
                    .R(isMainThread ? AndroidSchedulers.mainThread() : Schedulers.c()).J(onNext, onError));
        } else if (disposable != null) {
            disposable.a(RxBus.get().toFlowable(cls)
                    .y(isMainThread ? AndroidSchedulers.mainThread() : Schedulers.c())
                    .R(isMainThread ? AndroidSchedulers.mainThread() : Schedulers.c()).I(onNext));
        } else {
            // Without a container nothing is kept here for later disposal, and onError is not
            // used.
            RxBus.get().toFlowable(cls)
                    .y(isMainThread ? AndroidSchedulers.mainThread() : Schedulers.c())
                    .R(isMainThread ? AndroidSchedulers.mainThread() : Schedulers.c()).I(onNext);
        }
    }

    public static void post(Object o) {
        RxBus.get().post(o);
    }

    public static <T> void doOnChildThread(Class<T> cls, CompositeDisposable disposable, Consumer<T> onNext) {
        doOnChildThread(cls, disposable, onNext, null);
    }

    public static <T> void doOnMainThread(Class<T> cls, CompositeDisposable disposable, Consumer<T> onNext) {
        doOnMainThread(cls, disposable, onNext, null);
    }

    public static <T> void doOnChildThread(Class<T> cls, Consumer<T> onNext) {
        doOnChildThread(cls, null, onNext, null);
    }

    public static <T> void doOnMainThread(Class<T> cls, Consumer<T> onNext) {
        doOnMainThread(cls, null, onNext, null);
    }
}
