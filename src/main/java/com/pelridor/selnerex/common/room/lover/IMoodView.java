/*
 * The room mood presenter calls this contract to refresh what the view displays.
 */
package com.pelridor.selnerex.common.room.lover;

public interface IMoodView {
    void initView();
}
