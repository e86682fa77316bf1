package com.pelridor.xchat_core.bean;

import java.io.Serializable;

/**
 * What a web page's request through the JS bridge returned: the controller it asked, whether the request failed, the body and the error text.
 */
public class JsResponseInfo implements Serializable {

    private String urlController;
    private boolean requestError;
    private String bodyString;
    private String errorMsg;

    public String getUrlController() {
        return urlController;
    }

    public void setUrlController(String urlController) {
        this.urlController = urlController;
    }

    public boolean isRequestError() {
        return requestError;
    }

    public void setRequestError(boolean requestError) {
        this.requestError = requestError;
    }

    public String getBodyString() {
        return bodyString;
    }

    public void setBodyString(String bodyString) {
        this.bodyString = bodyString;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }
}
