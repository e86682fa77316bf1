/*
 * Holds request parameters in a key-sorted TreeMap and renders them as a query string, a JSON
 * object or a body string. setParam can store a prebuilt raw string under a sentinel key instead.
 * toParamString returns that string verbatim, while toParamJson parses an '&'-joined raw string
 * into separate entries and removes the sentinel. Request wraps one instance and forwards to it.
 */
package com.ellevik.ybnetworkutil.request;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONObject;

public class Param {
    /**
     * Sentinel key for the raw string from setParam; every renderer checks for it first.
     */
    private static final String KEY_PARAM_RAW = "$KEY_PARAM_FOR_RAW$";
    /**
     * TreeMap lists keys in sorted order in both query and JSON output, and rejects null keys.
     */
    @NonNull private final TreeMap<String, Object> mParams;

    public Param() {
        mParams = new TreeMap<>();
    }
    public Param(@Nullable Map<String, Object> params) {
        mParams = new TreeMap<>();
        addParamAllForObject(params);
    }

    public void clear(){
        mParams.clear();
    }

    @Nullable
    public Object setParam(@Nullable String param){
        // Clearing first makes the raw string the only entry, discarding earlier key/value pairs.
        mParams.clear();
        return mParams.put(KEY_PARAM_RAW, param);
    }

    @NonNull
    public String addParam(@NonNull String key, @Nullable Object obj){
        // Stores the value's toString text, with null turned into an empty string; the previous
        // value comes back as text, or as empty if there was none.
        Object oldValue = mParams.put(key, obj == null ? "" : obj.toString());
        return oldValue == null ? "" : oldValue.toString();
    }

    @NonNull
    public String addParam(@NonNull String key, @Nullable String[] strings){
        if(strings == null || strings.length == 0) return addParam(key, (Object) "[]");

        // Builds JSON-style array text: {"a","b"} becomes ["a","b"], with each element quoted as
        // it is.
        StringBuilder str = new StringBuilder("[");
        for(int i = 0;i < strings.length;i++){
            str.append("\"").append(strings[i]).append("\"");
            if(i < strings.length - 1) str.append(",");
        }
        return addParam(key, str.append("]"));
    }

    @NonNull
    public Param addParamAll(@Nullable Map<String, String> params) {
        if(params == null) return this;
        // Values are stored unconverted, unlike addParam, and existing keys are overwritten.
        mParams.putAll(params);
        return this;
    }

    @NonNull
    public Param addParamAllForObject(@Nullable Map<String, Object> params) {
        if(params == null) return this;
        mParams.putAll(params);
        return this;
    }

    @NonNull
    public String toParamBodyString(){
        if(!mParams.containsKey(KEY_PARAM_RAW)) return toParamJson();
        String paramsStr = String.valueOf(mParams.get(KEY_PARAM_RAW));
        // A raw string that is empty or contains '&' is parsed into JSON; any other raw string,
        // such as "a=1", is sent as it is.
        return TextUtils.isEmpty(paramsStr) || paramsStr.contains("&") ?
                toParamJson() :
                paramsStr;
    }

    @NonNull
    public String toParamJson(){
        if(mParams.containsKey(KEY_PARAM_RAW)) {//如果存在原形Param
            //获取原始参数
            String tmpParam = String.valueOf(mParams.get(KEY_PARAM_RAW));
            // A raw string without '&' is not split, so below it is simply dropped.
            if (!TextUtils.isEmpty(tmpParam)) {
                if (tmpParam.contains("&")){//&符多参数传递，将其参数拆分后传递
                    //先以"&"拆分，得到键值对
                    String[] params = tmpParam.split("&");
                    for (String param : params){
                        //如果是空或者不包括"="则跳过
                        if(TextUtils.isEmpty(param) || !param.contains("=")) continue;
                        // Only the first two '=' pieces count: "a=b=c" gives key a and value b,
                        // "a=" gives an empty value, and both parts are percent-decoded.
                        String[] keyVal = param.split("=");//再次拆分后得到key和value
                        //向容器中添加拆分后的参数
                        mParams.put(Uri.decode(keyVal[0]), keyVal.length > 1 ? Uri.decode(keyVal[1]) : "");
                    }//for end
                }
            }
            // Removing the sentinel changes the map, so later calls render the parsed entries
            // instead of the raw text.
            mParams.remove(KEY_PARAM_RAW);
        }
        // Example: raw "a=1&b=x%20y" becomes {"a":"1","b":"x y"}.
        return new JSONObject(mParams).toString();
    }

    @NonNull
    public String toParamString(){
        StringBuilder paramsStr = new StringBuilder();
        final int size = mParams.size();
        if(size == 0) return "";
        // A raw string is returned verbatim, without encoding.
        if(mParams.containsKey(KEY_PARAM_RAW)) {
            Object value = mParams.get(KEY_PARAM_RAW);
            return value != null ? value.toString() : "";
        }
        for(String key : mParams.keySet()){
            Object valueObj = mParams.get(key);
            String value = valueObj == null ? "" : valueObj.toString();
            paramsStr.append(Uri.encode(key)).append("=")//将参数拼接
                     .append(Uri.encode(value)).append("&");//末尾添加'&'符用于下次追加
        }
        //去除Params尾部最后一个"&"
        String paramsString = paramsStr.toString();//得到Params完整参数
        // {a=1, b=2} becomes "a=1&b=2". Keys and values are percent-encoded before joining.
        return paramsString.endsWith("&") ?
                paramsString.substring(0, paramsString.length() - 1) :
                paramsString;
    }
    @NonNull
    public TreeMap<String, Object> getMap() {
        // Returns the live map, so callers such as Request.clearParam change this object's
        // parameters directly.
        return mParams;
    }
    public TreeMap<String, Object> toMap(){
        final TreeMap<String, Object> map = new TreeMap<>();
        // getDeclaredFields lists only fields of the runtime class itself, so a subclass
        // contributes its own fields, named by field name, and not Param's.
        Field[] fields = getClass().getDeclaredFields();
        try {
            for (Field field : fields){
                if (field == null) continue;
                field.setAccessible(true);
                map.put(field.getName(), field.get(this));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    @NonNull
    @Override
    public String toString() {
        return "Param{" +
                "mParams=" + mParams +
                '}';
    }
}
