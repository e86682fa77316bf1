/*
 * Holds the content type chosen for a request body as a string, starting as form-urlencoded and
 * overwritten by whichever setter is called last. The value is read back either as the raw string
 * or parsed into an OkHttp media type; the two annotation types only group the string and
 * multipart constants.
 */
package com.ellevik.ybnetworkutil.http;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 请求数据类型
 */
public class MediaType {
    @Retention(RetentionPolicy.SOURCE)
    public @interface RequestType{
        String FORM         = "application/x-www-form-urlencoded"; //表单
        String JSON         = "application/json";                  //json文件
        String XML          = "application/xml";                   //xml文件
        String JS           = "application/javascript";            //js文件
        String TEXT_XML     = "text/xml";                          //xml文件
        String TEXT_PLAIN   = "text/plain";                        //纯文本
        String TEXT_HTML    = "text/html";                         //网页文件
    }
    @Retention(RetentionPolicy.SOURCE)
    public @interface MultipartType{
        /**
         * These are parsed once when the annotation type is initialised; OkHttp's get throws on a
         * malformed value.
         */
        okhttp3.MediaType MIXED       = okhttp3.MediaType.get("multipart/mixed"); //混合
        okhttp3.MediaType ALTERNATIVE = okhttp3.MediaType.get("multipart/alternative");//交替
        okhttp3.MediaType DIGEST      = okhttp3.MediaType.get("multipart/digest");   //摘要
        okhttp3.MediaType PARALLEL    = okhttp3.MediaType.get("multipart/parallel"); //平行
        okhttp3.MediaType FORM        = okhttp3.MediaType.get("multipart/form-data");//表单
    }
    private final MediaTypeBuilder mBuilder = new MediaTypeBuilder()
            .setValue(RequestType.FORM);

    public static MediaType create(){
        return new MediaType();
    }

    static class MediaTypeBuilder{
        private String value;

        MediaTypeBuilder setValue(String value) {
            this.value = value;
            return this;
        }
        String getValue() {
            return value;
        }

        okhttp3.MediaType buildOkMediaType(){
            // Null maps to null rather than being parsed; inside MediaType the value is never
            // null, because it starts as FORM and the setters pass only constants.
            return value != null ? okhttp3.MediaType.get(value) : null;
        }
    }

    public void form(){
        mBuilder.setValue(RequestType.FORM);
    }
    public void json(){
        mBuilder.setValue(RequestType.JSON);
    }
    public void xml(){
        mBuilder.setValue(RequestType.XML);
    }
    public void js(){
        mBuilder.setValue(RequestType.JS);
    }
    public void textXml(){
        mBuilder.setValue(RequestType.TEXT_XML);
    }
    public void textPlain(){
        mBuilder.setValue(RequestType.TEXT_PLAIN);
    }
    public void textHtml(){
        mBuilder.setValue(RequestType.TEXT_HTML);
    }

    /**
     * Returns the current string, e.g. application/json after json().
     */
    String toMediaType() {
        return mBuilder.getValue();
    }

    okhttp3.MediaType toOkMediaType() {
        return mBuilder.buildOkMediaType();
    }
}
