/*
 * Builds an OkHttp RequestBody in one of three shapes: a form, a multipart body, or a raw body
 * with a media type. The result is kept in a BodyHolder until build() returns it. Each
 * package-private method creates a complete body and overwrites whatever was held, so only the
 * last call counts, and before any call build() returns null. Instances come only from create().
 * Methods driven by a map add entries in the map's iteration order, sending toString of each value
 * or an empty string for null.
 */
package com.ellevik.ybnetworkutil.http;

import androidx.annotation.Nullable;

import java.io.File;
import java.util.Map;

import okio.ByteString;

import okhttp3.RequestBody;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.MultipartBody;

public class BodyType {

    /**
     * Single slot for the finished body, shared by every builder method.
     */
    private final BodyType.BodyHolder mBuilder = new BodyType.BodyHolder();

    private BodyType() {}

    static BodyType create() {
        return new BodyType();
    }

    void formBody(Map<String,Object> fieldMap) {
        formBody(fieldMap, null);
    }

    void formBodyOfEncoded(Map<String,Object> encodedFieldMap) {
        formBody(null, encodedFieldMap);
    }

    /**
     * Plain fields go in first, then encoded ones. With fieldMap {a=1, b=null} and no encoded map,
     * the form is a=1&b=. With both maps null or empty, the body is an empty form.
     */
    void formBody(Map<String,Object> fieldMap, Map<String,Object> encodedFieldMap) {
        FormBody.Builder builder = new FormBody.Builder();
        if(fieldMap != null && fieldMap.size() > 0) {
            Object value;
            for(String key : fieldMap.keySet()) {
                value = fieldMap.get(key);
                builder.add(key, value == null ? "" : value.toString());
            }
        }
        if(encodedFieldMap != null && encodedFieldMap.size() > 0) {
            Object value;
            for(String key : encodedFieldMap.keySet()) {
                value = encodedFieldMap.get(key);
                // addEncoded trusts the caller's escaping, so a value that is already
                // percent-encoded is not encoded a second time.
                builder.addEncoded(key, value == null ? "" : value.toString());
            }
        }
        mBuilder.setBody(builder.build());
    }

    void multipartBody(okhttp3.MediaType type) {
        mBuilder.setBody(createMultipartBodyBuilder(type).build());
    }

    /**
     * Unlike formBody, this dereferences map directly, so map must not be null.
     */
    void multipartBodyOfDataPart(okhttp3.MediaType mediaType, Map<String,Object> map) {
        MultipartBody.Builder builder = createMultipartBodyBuilder(mediaType);
        Object value;
        for(String key : map.keySet()) {
            value = map.get(key);
            builder.addFormDataPart(key, value == null ? "" : value.toString());
        }
        mBuilder.setBody(builder.build());
    }

    void multipartBodyOfFile(String contentType, String fileName, File file) {
        mBuilder.setBody(multipartBodyBuilderOfFile(
                contentType, fileName, file).build());
    }

    /**
     * The file part comes first. Each map entry then gets a hand-built Content-Disposition header,
     * so key id yields form-data; name="id" followed by the value text. The map must not be null.
     */
    void multipartBodyOfFile(String contentType, Map<String,Object> map,
                             String fileName, File file) {
        MultipartBody.Builder builder = multipartBodyBuilderOfFile(
                contentType, fileName, file);
        Headers headers;
        RequestBody body;
        Object value;
        for(String key : map.keySet()) {
            value = map.get(key);
            headers = Headers.of("Content-Disposition",
                    "form-data; name=\"" + key + "\"");
            // A null media type gives these parts no Content-Type header.
            body = RequestBody.create(
                    null, (value == null ? "" : value.toString()));
            builder.addPart(headers, body);
        }
        mBuilder.setBody(builder.build());
    }

    /**
     * OkHttp omits the filename attribute from the part header when fileName is null.
     */
    void multipartBodyOfDataPart(okhttp3.MediaType type, String name, @Nullable String fileName, RequestBody body) {
        mBuilder.setBody(createMultipartBodyBuilder(type)
                .addFormDataPart(name, fileName, body).build());
    }

    void multipartBodyOfPart(okhttp3.MediaType type, MultipartBody.Part part) {
        mBuilder.setBody(createMultipartBodyBuilder(type).addPart(part).build());
    }

    void multipartBodyOfPart(okhttp3.MediaType type, RequestBody body) {
        mBuilder.setBody(createMultipartBodyBuilder(type).addPart(body).build());
    }

    void multipartBodyOfPart(okhttp3.MediaType type,
                             @Nullable Headers headers, RequestBody body) {
        mBuilder.setBody(createMultipartBodyBuilder(type)
                .addPart(headers, body).build());
    }

    /**
     * The raw-body overloads convert the wrapper's current media type at call time, so changes
     * made to it afterwards do not affect a body already built.
     */
    void requestBody(MediaType mediaType, File file) {
        mBuilder.setBody(RequestBody.create(mediaType.toOkMediaType(), file));
    }

    void requestBody(MediaType mediaType, ByteString byteString) {
        mBuilder.setBody(RequestBody.create(mediaType.toOkMediaType(), byteString));
    }

    void requestBody(MediaType mediaType, String body) {
        mBuilder.setBody(RequestBody.create(mediaType.toOkMediaType(), body));
    }

    void requestBody(MediaType mediaType, byte[] body) {
        mBuilder.setBody(RequestBody.create(mediaType.toOkMediaType(), body));
    }

    void requestBody(MediaType mediaType, byte[] body, int offset, int byteCount) {
        mBuilder.setBody(RequestBody.create(mediaType.toOkMediaType(), body, offset, byteCount));
    }

    /**
     * Returns the last body stored by any builder method, or null if none has run.
     */
    public RequestBody build() {
        return mBuilder.getBody();
    }

    private MultipartBody.Builder createMultipartBodyBuilder(okhttp3.MediaType mediaType) {
        return new MultipartBody.Builder().setType(mediaType);
    }

    /**
     * Always uses the form multipart type. In okhttp3, parse returns null for an unparsable
     * contentType, and the part then has no content type. The filename sent is the file's own
     * name.
     */
    private MultipartBody.Builder multipartBodyBuilderOfFile(String contentType, String name, File file) {
        MultipartBody.Builder builder = createMultipartBodyBuilder(MediaType.MultipartType.FORM);
        RequestBody body = RequestBody.create(okhttp3.MediaType.parse(contentType), file);
        builder.addFormDataPart(name, file.getName(), body);
        return builder;
    }

    /**
     * 保存最近一次构建的请求体
     */
    static class BodyHolder {
        /**
         * Stays null until the first builder method runs.
         */
        private RequestBody body = null;

        public RequestBody getBody() {
            return body;
        }

        void setBody(RequestBody body) {
            this.body = body;
        }
    }
}
