/*
 * Builder step that chooses a media type and a body format for the request being built, then hands
 * control back to the ClientBuilder. The mediaType methods only change this object's MediaType and
 * return this, so they can be chained. Each body method delegates to BodyType, which stores the
 * finished RequestBody, and then returns the ClientBuilder to end this step. Only the requestBody
 * overloads read the media type, at call time, so it must be chosen before them. Form and
 * multipart methods take their own types instead. Several methods pull their fields from the
 * Request's parameter map.
 */
package com.ellevik.ybnetworkutil.http;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ellevik.ybnetworkutil.request.Request;

import java.io.File;
import java.util.Map;

import okio.ByteString;

import okhttp3.RequestBody;
import okhttp3.Headers;
import okhttp3.MultipartBody;

public class Body {

    private final ClientBuilder mClientBuilder;
    private final Request mRequest;
    /**
     * Holds the most recently built body, so calling two body methods here keeps only the second
     * one's result.
     */
    private final BodyType mBodyType;
    /**
     * Created fresh for each Body and changed in place by the mediaType methods; only the
     * requestBody overloads and the two conversion methods read it.
     */
    private final MediaType mMediaType;

    public Body(@NonNull ClientBuilder clientBuilder,
                @NonNull Request request, @NonNull BodyType bodyType) {
        mClientBuilder = clientBuilder;
        mRequest = request;
        mBodyType = bodyType;

        mMediaType = MediaType.create();
    }

    public Body mediaTypeForm(){
        mMediaType.form();
        return this;
    }

    public Body mediaTypeJs(){
        mMediaType.js();
        return this;
    }

    public Body mediaTypeJson(){
        mMediaType.json();
        return this;
    }

    public Body mediaTypeTextHtml(){
        mMediaType.textHtml();
        return this;
    }

    public Body mediaTypeTextPlain(){
        mMediaType.textPlain();
        return this;
    }

    public Body mediaTypeTextXml(){
        mMediaType.textXml();
        return this;
    }

    public Body mediaTypeXml(){
        mMediaType.xml();
        return this;
    }

    /**
     * Sends every entry of the Request's parameter map as a plain form field; BodyType turns null
     * values into empty strings.
     */
    public ClientBuilder formBody() {
        mBodyType.formBody(mRequest.getParam().getMap());
        return mClientBuilder;
    }

    /**
     * Same parameter map, but added with addEncoded, so keys and values must already be
     * percent-encoded and existing escapes are kept.
     */
    public ClientBuilder formBodyOfEncoded() {
        mBodyType.formBodyOfEncoded(mRequest.getParam().getMap());
        return mClientBuilder;
    }

    /**
     * Either map may be null or empty; plain fields are added before encoded ones.
     */
    public ClientBuilder formBody(
            Map<String,Object> fieldMap, Map<String,Object> encodedFieldMap) {
        mBodyType.formBody(fieldMap, encodedFieldMap);
        return mClientBuilder;
    }

    /**
     * Builds a multipart body of the given type without adding any part.
     */
    public ClientBuilder multipartBody(okhttp3.MediaType type) {
        mBodyType.multipartBody(type);
        return mClientBuilder;
    }

    /**
     * Each parameter map entry becomes its own form-data part, with null values sent as empty
     * strings.
     */
    public ClientBuilder multipartBodyOfDataPart(okhttp3.MediaType type) {
        mBodyType.multipartBodyOfDataPart(type, mRequest.getParam().getMap());
        return mClientBuilder;
    }

    /**
     * Sends one file part named name, using the file's own name as filename and contentType parsed
     * as its type; the multipart type is always form.
     */
    public ClientBuilder multipartBodyOfFile(String contentType,
                                   String name, File file) {
        mBodyType.multipartBodyOfFile(contentType, name, file);
        return mClientBuilder;
    }

    /**
     * The file part comes first, followed by one part per parameter map entry, each with its own
     * Content-Disposition header.
     */
    public ClientBuilder multipartBodyOfFileAndParam(String contentType,
                                           String name, File file) {
        mBodyType.multipartBodyOfFile(
                contentType, mRequest.getParam().getMap(), name, file);
        return mClientBuilder;
    }


    /**
     * One form-data part; a null filename leaves the filename attribute out of its header.
     */
    public ClientBuilder multipartBodyOfDataPart(okhttp3.MediaType type,
                                       String name, @Nullable String filename,
                                       RequestBody body) {
        mBodyType.multipartBodyOfDataPart(type, name, filename, body);
        return mClientBuilder;
    }

    public ClientBuilder multipartBodyOfPart(okhttp3.MediaType type, MultipartBody.Part part) {
        mBodyType.multipartBodyOfPart(type, part);
        return mClientBuilder;
    }

    public ClientBuilder multipartBodyOfPart(okhttp3.MediaType type,
                                  RequestBody body) {
        mBodyType.multipartBodyOfPart(type, body);
        return mClientBuilder;
    }

    public ClientBuilder multipartBodyOfPart(okhttp3.MediaType type,
                                  @Nullable Headers headers,
                                  RequestBody body) {
        mBodyType.multipartBodyOfPart(type, headers, body);
        return mClientBuilder;
    }

    /**
     * Serialises the Request's parameters with toParamBodyString and sends them under the current
     * media type. For example, after mediaTypeJson() the string is sent with the JSON type.
     */
    public ClientBuilder requestBody() {
        mBodyType.requestBody(mMediaType, mRequest.toParamBodyString());
        return mClientBuilder;
    }

    public ClientBuilder requestBody(File file) {
        mBodyType.requestBody(mMediaType, file);
        return mClientBuilder;
    }

    public ClientBuilder requestBody(ByteString byteString) {
        mBodyType.requestBody(mMediaType, byteString);
        return mClientBuilder;
    }

    public ClientBuilder requestBody(byte[] body) {
        mBodyType.requestBody(mMediaType, body);
        return mClientBuilder;
    }

    /**
     * Only the byteCount bytes starting at offset are sent, and OkHttp rejects a range that falls
     * outside the array.
     */
    public ClientBuilder requestBody(byte[] body, int offset, int byteCount) {
        mBodyType.requestBody(mMediaType, body, offset, byteCount);
        return mClientBuilder;
    }

    public String toMediaType(){
        return mMediaType.toMediaType();
    }

    /**
     * Package-private, so only classes in this package can read the OkHttp form of the media type.
     */
    okhttp3.MediaType toOkMediaType(){
        return mMediaType.toOkMediaType();
    }

}
