/*
 * Supplies the base URL and API path that Request.toUrl joins.
 */
package com.ellevik.ybnetworkutil.request;

public interface IRequest {
    String url();
    String api();
}
