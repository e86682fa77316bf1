package com.ellevik.ybnetworkutil.http;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import qd.y_2;

/**
 * 请求数据类型
 */
public class MediaType {
    /**
     * Used only as a constant holder; annotation members are implicitly public static final, and
     * SOURCE retention keeps it out of the class file.
     */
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
         * These values are built once, when the annotation type is first initialized.
         */
        y_2 MIXED       = y_2.e("multipart/mixed"); //混合
        y_2 ALTERNATIVE = y_2.e("multipart/alternative");//交替
        y_2 DIGEST      = y_2.e("multipart/digest");   //摘要
        y_2 PARALLEL    = y_2.e("multipart/parallel"); //平行
        y_2 FORM        = y_2.e("multipart/form-data");//表单
    }
    /**
     * Every new instance starts as a form-encoded body until another setter is called.
     */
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

        y_2 buildOkMediaType(){
            // A null value yields null rather than a parsed type.
            return value != null ? y_2.e(value) : null;
        }
    }

    /**
     * Setters return void, so they cannot be chained; the last call wins.
     */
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

    String toMediaType() {
        return mBuilder.getValue();
    }

    y_2 toOkMediaType() {
        return mBuilder.buildOkMediaType();
    }
}
