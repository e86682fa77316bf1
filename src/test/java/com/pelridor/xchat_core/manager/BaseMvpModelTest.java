/*
 * Checks getFunction, the flatMap step that turns a ServiceResult into its data or into an error.
 * Code 200 with data emits the data. Another code gives an error carrying the server's message,
 * and code 200 without data also gives an error. Runs on plain JUnit with RxJava's test observer.
 */
package com.pelridor.xchat_core.manager;

import static org.junit.Assert.assertEquals;

import com.pelridor.xchat_framework.http_image.result.ServiceResult;

import org.junit.Test;

import io.reactivex.Observable;

public class BaseMvpModelTest {

    private final BaseMvpModel model = new BaseMvpModel();

    /**
     * Builds a reply with the given code, data and message.
     */
    private static ServiceResult<String> reply(int code, String data, String message) {
        ServiceResult<String> result = new ServiceResult<>();
        result.setCode(code);
        result.setData(data);
        result.setMessage(message);
        return result;
    }

    @Test
    public void aSuccessfulReplyGivesItsData() throws Exception {
        Observable.fromCallable(() -> reply(200, "room", null))
                .flatMap(model.<String>getFunction())
                .test()
                .assertValue("room");
    }

    @Test
    public void aFailedOrEmptyReplyGivesAnErrorWithTheServerMessage() throws Exception {
        Throwable error = Observable.fromCallable(() -> reply(500, null, "closed"))
                .flatMap(model.<String>getFunction())
                .test()
                .assertNoValues()
                .errors().get(0);
        // The error's message is the reply's message, "closed".
        assertEquals("closed", error.getMessage());
        // Code 200 with null data emits nothing. Any Exception type passes
        // assertError(Exception.class), so the exact error type is not fixed.
        Observable.fromCallable(() -> reply(200, null, null))
                .flatMap(model.<String>getFunction())
                .test()
                .assertNoValues()
                .assertError(Exception.class);
    }
}
