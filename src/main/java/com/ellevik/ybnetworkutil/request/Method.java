package com.ellevik.ybnetworkutil.request;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Method names as String constants for Request.setMethod, which defaults to GET; SOURCE retention
 * drops the annotation after compiling.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface Method {
    String GET = "GET";
    String POST = "POST";
    String HEAD = "HEAD";
    String PUT = "PUT";
    String PATCH = "PATCH";
    String DELETE = "DELETE";
    String DOWNLOAD = "DOWNLOAD";
}
