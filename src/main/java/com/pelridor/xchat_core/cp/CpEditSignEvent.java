/*
 * Groups the signature-edit dialog's event types as nested classes. Only the success event carries
 * data: the new signature, fixed when the event is built.
 */
package com.pelridor.xchat_core.cp;

/**
 * CP 签名编辑弹窗的事件
 */
public class CpEditSignEvent {

    /**
     * 关闭编辑弹窗
     */
    public static class OnEditClose {
    }

    /**
     * 余额不足，需要充值
     */
    public static class OnEditNeedCharge {
    }

    /**
     * 签名修改成功
     */
    public static class OnEditSuccess {
        private final String sign;

        public OnEditSuccess(String sign) {
            this.sign = sign;
        }

        public String getSign() {
            return sign;
        }
    }
}
