package com.ellevik.ybnetworkutil.http;

import androidx.annotation.Nullable;

import java.io.File;
import java.util.Map;

import okio.ByteString;

import qd.c0_2;
import qd.t_2;
import qd.v_2;
import qd.y_2;
import qd.z_2;

/**
 * Builds a request body and keeps only the latest one. Every method overwrites the holder, so
 * build() returns whatever the last call set, or null if none ran.
 */
public class BodyType {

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

    void formBody(Map<String,Object> fieldMap, Map<String,Object> encodedFieldMap) {
        t_2.a_2 builder = new t_2.a_2();
        // A null or empty map adds no fields. A null value is sent as an empty string rather than
        // skipped.
        if(fieldMap != null && fieldMap.size() > 0) {
            Object value;
            for(String key : fieldMap.keySet()) {
                value = fieldMap.get(key);
                builder.a(key, value == null ? "" : value.toString());
            }
        }
        if(encodedFieldMap != null && encodedFieldMap.size() > 0) {
            Object value;
            for(String key : encodedFieldMap.keySet()) {
                value = encodedFieldMap.get(key);
                builder.b(key, value == null ? "" : value.toString());
            }
        }
        // With both maps null or empty, this still sets a form body that has no fields.
        mBuilder.setBody(builder.c());
    }

    void multipartBody(y_2 type) {
        mBuilder.setBody(createMultipartBodyBuilder(type).f());
    }

    void multipartBodyOfDataPart(y_2 mediaType, Map<String,Object> map) {
        z_2.a_2 builder = createMultipartBodyBuilder(mediaType);
        Object value;
        // Unlike formBody, map must not be null here; iterating a null map throws
        // NullPointerException.
        for(String key : map.keySet()) {
            value = map.get(key);
            builder.a(key, value == null ? "" : value.toString());
        }
        mBuilder.setBody(builder.f());
    }

    void multipartBodyOfFile(String contentType, String fileName, File file) {
        mBuilder.setBody(multipartBodyBuilderOfFile(
                contentType, fileName, file).f());
    }

    void multipartBodyOfFile(String contentType, Map<String,Object> map,
                             String fileName, File file) {
        z_2.a_2 builder = multipartBodyBuilderOfFile(
                contentType, fileName, file);
        v_2 headers;
        c0_2 body;
        Object value;
        // Each param becomes its own part with a hand-built Content-Disposition header, and the
        // key is placed as is between the quotes.
        for(String key : map.keySet()) {
            value = map.get(key);
            headers = v_2.e("Content-Disposition",
                    "form-data; name=\"" + key + "\"");
            body = c0_2.create(
                    null, (value == null ? "" : value.toString()));
            builder.c(headers, body);
        }
        mBuilder.setBody(builder.f());
    }

    void multipartBodyOfDataPart(y_2 type, String name, @Nullable String fileName, c0_2 body) {
        mBuilder.setBody(createMultipartBodyBuilder(type)
                .b(name, fileName, body).f());
    }

    void multipartBodyOfPart(y_2 type, z_2.c_2 part) {
        mBuilder.setBody(createMultipartBodyBuilder(type).d(part).f());
    }

    void multipartBodyOfPart(y_2 type, c0_2 body) {
        mBuilder.setBody(createMultipartBodyBuilder(type).e(body).f());
    }

    void multipartBodyOfPart(y_2 type,
                             @Nullable v_2 headers, c0_2 body) {
        mBuilder.setBody(createMultipartBodyBuilder(type)
                .c(headers, body).f());
    }

    void requestBody(MediaType mediaType, File file) {
        mBuilder.setBody(c0_2.create(mediaType.toOkMediaType(), file));
    }

    void requestBody(MediaType mediaType, ByteString byteString) {
        mBuilder.setBody(c0_2.create(mediaType.toOkMediaType(), byteString));
    }

    void requestBody(MediaType mediaType, String body) {
        mBuilder.setBody(c0_2.create(mediaType.toOkMediaType(), body));
    }

    void requestBody(MediaType mediaType, byte[] body) {
        mBuilder.setBody(c0_2.create(mediaType.toOkMediaType(), body));
    }

    void requestBody(MediaType mediaType, byte[] body, int offset, int byteCount) {
        mBuilder.setBody(c0_2.create(mediaType.toOkMediaType(), body, offset, byteCount));
    }

    public c0_2 build() {
        return mBuilder.getBody();
    }

    private z_2.a_2 createMultipartBodyBuilder(y_2 mediaType) {
        return new z_2.a_2().g(mediaType);
    }

    private z_2.a_2 multipartBodyBuilderOfFile(String contentType, String name, File file) {
        // File uploads always use the multipart form type, whatever media type the caller set, and
        // the part's filename is the file's own name.
        z_2.a_2 builder = createMultipartBodyBuilder(MediaType.MultipartType.FORM);
        c0_2 body = c0_2.create(y_2.g(contentType), file);
        builder.b(name, file.getName(), body);
        return builder;
    }

    /**
     * 保存最近一次构建的请求体
     */
    static class BodyHolder {
        /**
         * Stays null until a body method runs; build() returns it as is.
         */
        private c0_2 body = null;

        public c0_2 getBody() {
            return body;
        }

        void setBody(c0_2 body) {
            this.body = body;
        }
    }
}
