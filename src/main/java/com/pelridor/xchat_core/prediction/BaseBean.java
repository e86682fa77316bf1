package com.pelridor.xchat_core.prediction;

import java.io.Serializable;

/**
 * 预测相关数据的基类
 */
public class BaseBean implements Serializable {
}
