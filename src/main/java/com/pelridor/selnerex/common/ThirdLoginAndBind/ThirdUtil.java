/*
 * Clears third-party sessions on logout by choosing, from loginType, a Facebook logout, a Google
 * sign-out through ThirdLoginAndBind, or both.
 */
package com.pelridor.selnerex.common.ThirdLoginAndBind;

import android.content.Context;

import com.facebook.login.LoginManager;

public class ThirdUtil {

    /**
     * 退出时调用
     *
     * @param loginType 登录类型
     *                  -1  回收所有？
     *                  1   facebook
     *                  2   google
     */
    public static void logout(Context context, int loginType) {
        // Exceptions, such as a non-Activity context reaching GoogleSingOut, are printed and not
        // rethrown.
        try {
            //回收所有？
            if (loginType == -1) {
                LoginManager.getInstance().logOut();
                ThirdLoginAndBind.GoogleSingOut(context);
            } else if (loginType == 1) {//facebook
                LoginManager.getInstance().logOut();
            } else if (loginType == 2) {//google
                ThirdLoginAndBind.GoogleSingOut(context);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
}
