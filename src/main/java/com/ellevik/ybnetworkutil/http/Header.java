/*
 * Collects HTTP header lines in an OkHttp Headers.Builder and hands them out as a Headers snapshot
 * through callHeader. create returns one shared instance, so every caller adds to, reads and
 * clears the same header set, until clear swaps in a new builder.
 */
package com.ellevik.ybnetworkutil.http;

import java.util.Date;
import java.util.Map;

import okhttp3.Headers;

/**
 * 请求头
 */
public class Header {
    /** 辅助类，请求头添加辅助工具 */
    private Headers.Builder mBuilder = new Headers.Builder();

    /**
     * 添加一个请求头
     * @param header 请求头内容
     */
    public void add(String header){
        // Takes a single "name: value" line, the form Headers.Builder.add parses.
        mBuilder.add(header);
    }

    /**
     * 添加一个请求头
     * @param name 请求头名
     * @param text 请求头内容
     */
    public void add(String name, String text){
        mBuilder.add(name, text);
    }

    public void add(String name, Date value){
        mBuilder.add(name, value);
    }

    public void addUnsafeNonAscii(String name, String value){
        mBuilder.addUnsafeNonAscii(name, value);
    }

    /**
     * 添加所有请求头
     * @param values 键为请求头名，值为请求头内容
     */
    public void addAll(Map<String, String> values){
        // A null map value is added as an empty string, so the header name is still sent.
        for(String key : values.keySet()){
            String value = values.get(key);
            mBuilder.add(key, value != null ? value : "");
        }
    }

    /**
     * 添加所有请求头
     * @param values 键为请求头名，值为请求头内容，若值为空将默认为空字符串
     */
    public void addAllForObject(Map<String, Object> values){
        for(String key : values.keySet()){
            Object value = values.get(key);
            mBuilder.add(key, value != null ? value.toString() : "");
        }
    }

    /**
     * 添加所有请求头
     * @param values 使用 {@link Header} 进行添加
     */
    public void addAll(Header values){
        // Copies the other Header's current lines; later changes to it do not carry over.
        mBuilder.addAll(values.callHeader());
    }

    public void set(String name, Date value){
        mBuilder.set(name, value);
    }

    public void set(String name, String value){
        // Replaces every existing value of name, unlike add, which keeps the earlier ones.
        mBuilder.set(name, value);
    }

    public void removeAll(String name){
        mBuilder.removeAll(name);
    }

    /**
     * 获取指定请求头的值
     * @param name 请求头名
     * @return 请求头名对应的值
     */
    public String get(String name){
        // Returns the last value added under name, or null when there is none.
        return mBuilder.get(name);
    }

    /**
     * 获取请求头内容
     * @return Headers 对象
     */
    Headers callHeader(){
        // Each call builds a new Headers from the lines held at that moment.
        return mBuilder.build();
    }

    /**
     * 清空请求头内容
     */
    public void clear(){
        mBuilder = new Headers.Builder();
    }

    //返回单例
    public static Header create(){
        return HeaderHolder.instance;
    }

    private Header(){}


    //创建当前类单例实例
    private static final class HeaderHolder {
        /**
         * Created on the first call to create, through the holder class.
         */
        private static final Header instance = new Header();
    }
}
