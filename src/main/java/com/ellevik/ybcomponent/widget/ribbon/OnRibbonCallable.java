package com.ellevik.ybcomponent.widget.ribbon;

/**
 * Generic callback. Each caller chooses the types of value and extras.
 */
public interface OnRibbonCallable<V, E> {
    /**
     * 某些自定义操作
     * @param value 返回值，数据类型根据实际使用方法不固定
     * @param extras 相关信息
     */
    void call(V value, E extras);
}
