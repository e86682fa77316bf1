/*
 * Base class for prediction data that holds an id string; the field is protected, so subclasses
 * can set it directly.
 */
package com.pelridor.xchat_core.prediction;

import java.io.Serializable;

/**
 * 预测相关数据的基类：id 为数据的标识
 */
public class BaseBean implements Serializable {

    protected String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
