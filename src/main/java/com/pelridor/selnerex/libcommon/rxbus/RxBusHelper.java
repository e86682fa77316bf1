/*
 * Shortcut layer over RxBus that subscribes a consumer to one event type on either the Android
 * main thread or the io pool. Every public subscribe overload ends in doReceiveEvent and fills
 * missing arguments with null, while post just forwards to the singleton.
 */
package com.pelridor.selnerex.libcommon.rxbus;

import io.reactivex.disposables.CompositeDisposable;

import io.reactivex.functions.Consumer;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RxBusHelper {

    public static <T> void doOnChildThread(Class<T> cls, CompositeDisposable disposable, Consumer<T> onNext, Consumer<Throwable> onError) {
        doReceiveEvent(cls, disposable, onNext, onError, false);
    }

    public static <T> void doOnMainThread(Class<T> cls, CompositeDisposable disposable, Consumer<T> onNext, Consumer<Throwable> onError) {
        doReceiveEvent(cls, disposable, onNext, onError, true);
    }

    /**
     * Both scheduler calls get the main thread when isMainThread is true, otherwise
     * Schedulers.io(). onError is only passed on when a container is also given.
     */
    private static <T> void doReceiveEvent(Class<T> cls, CompositeDisposable disposable, Consumer<T> onNext, Consumer<Throwable> onError, boolean isMainThread) {
        // The first branch registers both handlers and the second only onNext. In both, the
        // Disposable goes into the caller's CompositeDisposable, so clearing that container stops
        // delivery.
        if (disposable != null && onError != null) {
            disposable.add(RxBus.get().toFlowable(cls)
                    .observeOn(isMainThread ? AndroidSchedulers.mainThread() : Schedulers.io())
                    .subscribeOn(isMainThread ? AndroidSchedulers.mainThread() : Schedulers.io()).subscribe(onNext, onError));
        } else if (disposable != null) {
            disposable.add(RxBus.get().toFlowable(cls)
                    .observeOn(isMainThread ? AndroidSchedulers.mainThread() : Schedulers.io())
                    .subscribeOn(isMainThread ? AndroidSchedulers.mainThread() : Schedulers.io()).subscribe(onNext));
        } else {
            // With no container, the returned Disposable is not kept anywhere here. Without
            // onError, RxJava routes any error, including one thrown by onNext, to RxJavaPlugins.
            RxBus.get().toFlowable(cls)
                    .observeOn(isMainThread ? AndroidSchedulers.mainThread() : Schedulers.io())
                    .subscribeOn(isMainThread ? AndroidSchedulers.mainThread() : Schedulers.io()).subscribe(onNext);
        }
    }

    public static void post(Object o) {
        RxBus.get().post(o);
    }

    /**
     * onError is null here, so a non-null container leads to the second branch of doReceiveEvent.
     */
    public static <T> void doOnChildThread(Class<T> cls, CompositeDisposable disposable, Consumer<T> onNext) {
        doOnChildThread(cls, disposable, onNext, null);
    }

    public static <T> void doOnMainThread(Class<T> cls, CompositeDisposable disposable, Consumer<T> onNext) {
        doOnMainThread(cls, disposable, onNext, null);
    }

    /**
     * Passes null for both the container and onError, so the call lands in the third branch of
     * doReceiveEvent.
     */
    public static <T> void doOnChildThread(Class<T> cls, Consumer<T> onNext) {
        doOnChildThread(cls, null, onNext, null);
    }

    public static <T> void doOnMainThread(Class<T> cls, Consumer<T> onNext) {
        doOnMainThread(cls, null, onNext, null);
    }
}
