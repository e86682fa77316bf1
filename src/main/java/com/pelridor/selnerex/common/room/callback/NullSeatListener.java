package com.pelridor.selnerex.common.room.callback;

/**
 * 点击无人麦位后的操作抛到外面的回调接口
 */
public interface NullSeatListener {
    /**
     * 上麦
     * @param position 麦位
     */
    void upMic(int position);

    /**
     * 锁定麦位
     * @param position 麦位
     */
    void lockSeat(int position);

    /**
     * 禁麦
     * @param position 麦位
     */
    void lockMic(int position);

    /**
     * 解除禁麦
     * @param position 麦位
     */
    void unLockMic(int position);
}
