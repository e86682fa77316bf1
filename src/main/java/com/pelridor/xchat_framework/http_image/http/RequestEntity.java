package com.pelridor.xchat_framework.http_image.http;

import java.util.Map;

/**
 * The data a request sends: its form fields and the content type of its body.
 */
public class RequestEntity {
    public Map<String, String> fields;
    public String contentType;
}
