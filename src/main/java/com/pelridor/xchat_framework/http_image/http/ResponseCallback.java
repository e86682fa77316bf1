package com.pelridor.xchat_framework.http_image.http;

/**
 * Receives the parsed reply of a request, on the main thread. The type argument of an
 * implementing class (for example ServiceResult&lt;UserInfo&gt;) is the type the reply is parsed
 * into.
 */
public interface ResponseCallback<T> extends ResponseListener<T> {
}
