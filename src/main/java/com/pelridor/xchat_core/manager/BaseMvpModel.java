package com.pelridor.xchat_core.manager;

import com.pelridor.xchat_framework.http_image.result.ServiceResult;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

/**
 * Base of the app's MVP models. Models fetch through the app's HTTP client and hand presenters
 * either the data of a successful reply or an error.
 */
public class BaseMvpModel {

    /**
     * Unwraps a server reply: the data when the reply says success and carries data, otherwise an
     * error holding the server's message.
     */
    protected <T> Function<ServiceResult<T>, ObservableSource<T>> getFunction() {
        return result -> {
            if (result == null) {
                return Observable.error(new Exception("no reply"));
            }
            if (result.isSuccess() && result.getData() != null) {
                return Observable.just(result.getData());
            }
            return Observable.error(new Exception(result.getMessage()));
        };
    }
}
