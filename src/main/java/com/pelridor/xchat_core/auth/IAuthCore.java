package com.pelridor.xchat_core.auth;

import androidx.annotation.NonNull;
import androidx.core.util.Consumer;

import com.facebook.AccessToken;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.Task;
import com.selnerex.base_core.coremanager.ICore;

/**
 * Login and account core: sign-in by phone, e-mail, third parties or as a visitor, registration,
 * SMS and e-mail codes, passwords, the ticket for requests and the current account. Results reach
 * IAuthClient listeners by method name.
 */
public interface IAuthCore extends ICore {

    /** Logs in again with the account saved on the device, if any. */
    void autoLogin();

    void doPhoneLogin(String phone, String pswd, String areaCode);

    void doEmailLogin(@NonNull String email, @NonNull String pwd);

    void doFbLogin(AccessToken token);

    void doGoogleLogin(Task<GoogleSignInAccount> completedTask, Consumer<Integer> successBlock);

    void doHuaweiLogin(String bean);

    void doThirdLogin(String idToken, String access_token, String authorizationCode, String nick,
                      String userId, String avatar, String email, int type);

    void doTouristLogin();

    void doRegister(String phone, String smsCode, String password, String areaCode, String threevCode);

    void emailResister(String email, String pwd);

    void doGetSMSCode(String phone);

    void doRequestSMSCode(String phone, String areaCode, int type, String from, boolean isForget);

    void checkSmsCode(String phone, String inputCode, String areaCode);

    void checkPhoneRegister(String phone, String areaCode, boolean isForget);

    void getModifyPhoneSMSCode(String phone, String inputCode);

    void emailCheck(String email, int checkType);

    void emailCodeCheck(String email, String code);

    void sendEmailCode(String email);

    void bindEmail(@NonNull String email, @NonNull String pwd);

    void bindFb(AccessToken token);

    void bindGl(Task<GoogleSignInAccount> completedTask);

    void checkBindState();

    void getBindInfo();

    void requestResetPsw(String phone, String areaCode, String inputCode, String password);

    void setLoginPwd(String areaCode, String phone, String password);

    void setPassWord(String newPwd, String oldPwd);

    void applyDeleteAccount(String pwd);

    void getAreaCodeList(String query);

    void limitArea();

    void checkVersionUpdate();

    VersionInfo getVersionInfo();

    void logout();

    boolean isLogin();

    AccountInfo getCurrentAccount();

    /** Uid of the logged-in account, 0 when nobody is logged in. */
    long getCurrentUid();

    /** Ticket sent with the app's requests; empty until one has been fetched. */
    String getTicket();

    void requestTicket();

    boolean isRequestTicket();

    void setRequestTicket(boolean isRequestTicket);

    ThirdUserInfo getThirdUserInfo();

    void setThirdUserInfo(ThirdUserInfo thirdUserInfo);

    String getWxInfo();

    void setWxInfo(String info);

    void getOnLindState();

    void uploadOnLindStateKillProcess();

    void uploadMicOnlineRemedy();
}
