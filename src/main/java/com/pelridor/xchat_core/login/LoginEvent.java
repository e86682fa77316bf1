/*
 * Groups event classes used during login. Most have no fields, so a receiver can tell them apart
 * only by their class. The one-tap login failure event also carries whether to open phone
 * verification, a message text, and whether to dismiss the verification loading state.
 */
package com.pelridor.xchat_core.login;

public class LoginEvent {
    public LoginEvent() {
    }

    public static class CloseSettingActivity {
    }

    /**
     * 关闭PhoneVerifyCodeLoginActivity
     */
    public static class ClosePhoneVerifyCodeLoginActivity {
    }

    public static class NeedReadPhoneStatePermission {
    }

    public static class PreLoginSuccessAfterPermissionGranted {
    }

    public static class PreLoginFailure {
    }

    /**
     * 登陆超时
     */
    public static class PreLoginOvertime {
    }
    /**
     * 判断是否同意协议
     */
    public static class NotCheckAgreement {
    }

    //极光一键登陆事件
    public static class JiGuangLoginFailure {
        /**
         * Set only through the one-argument constructor and has no setter, so the no-argument form
         * always leaves it false.
         */
        private boolean needOpenPhoneVerify;
        /**
         * Stays null unless setContent is called after construction.
         */
        private String content;
        /**
         * Stays false unless its setter is called after construction; neither constructor sets it.
         */
        private boolean needDismissPhoneVerifyCodeLoading;

        public JiGuangLoginFailure() {
        }

        public JiGuangLoginFailure(boolean needOpenPhoneVerify) {
            this.needOpenPhoneVerify = needOpenPhoneVerify;
        }

        public String getContent() {
            return content;
        }

        public boolean isNeedDismissPhoneVerifyCodeLoading() {
            return needDismissPhoneVerifyCodeLoading;
        }

        public boolean isNeedOpenPhoneVerify() {
            return needOpenPhoneVerify;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setNeedDismissPhoneVerifyCodeLoading(boolean needDismissPhoneVerifyCodeLoading) {
            this.needDismissPhoneVerifyCodeLoading = needDismissPhoneVerifyCodeLoading;
        }
    }

    public static class OpenJiGuangLoginAuthFailure {

    }

    public static class MoveTaskToBack {
    }
}
