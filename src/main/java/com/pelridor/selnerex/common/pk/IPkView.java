package com.pelridor.selnerex.common.pk;

/**
 * Callbacks reporting whether starting a PK succeeded or failed.
 */
public interface IPkView {

    /**
     * 发起pk失败
     *
     * @param msg error message
     */
    void showPkFailedMsg(String msg);

    /**
     * 发起PK成功
     */
    void showPkSuccess();
}
