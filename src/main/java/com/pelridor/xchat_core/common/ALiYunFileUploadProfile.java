/*
 * Holds the Aliyun OSS upload settings as static constants: a key pair, the endpoint host, the
 * bucket name and a query suffix for pictures.
 */
package com.pelridor.xchat_core.common;

public class ALiYunFileUploadProfile {
    public static final String accessKey = "YOUR_ACCESS_KEY_ID";
    public static final String secretKey = "YOUR_ACCESS_KEY_SECRET";
    public static final String accessUrl = "oss-eu-central-1.aliyuncs.com";
    public static final String bucket = "allo";
    public static final String picprocessing = "?imageslim";
}
