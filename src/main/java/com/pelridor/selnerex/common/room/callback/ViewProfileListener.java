/*
 * Single callback that passes one string to the implementer when a profile view is requested.
 */
package com.pelridor.selnerex.common.room.callback;

/**
 * 查看资料的回调接口
 */
public interface ViewProfileListener {

    void viewProfile(String str);

}
