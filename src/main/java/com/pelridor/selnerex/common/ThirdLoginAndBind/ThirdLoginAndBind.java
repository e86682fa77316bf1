/*
 * Builds the Google and Facebook sign-in helpers used for third-party login and account binding.
 * initGg and GoogleSingOut each build a Google client that asks for email and an ID token tied to
 * the google_app_token resource, and GoogleSingOut then signs that client out. initFb registers a
 * callback on the shared Facebook LoginManager. On success it passes the access token to the auth
 * core to log in or to bind, depending on isLogin; on cancel or error it stores a result code on
 * DOM. Activity results must be forwarded to the returned CallbackManager for these callbacks to
 * fire.
 */
package com.pelridor.selnerex.common.ThirdLoginAndBind;

import android.app.Activity;
import android.content.Context;

import com.selnerex.base_core.coremanager.CoreManager;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.pelridor.selnerex.common.R;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.ellevik.ybutils.utils.DOM;
import com.ellevik.ybutils.utils.log.LogUtil;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ThirdLoginAndBind {

    public static void GoogleSingOut(Context context) {
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(context.getResources().getString(R.string.google_app_token))
                .requestEmail()
                .build();
        // Build a GoogleSignInClient with the options specified by gso.
        GoogleSignInClient mGoogleSignInClient = GoogleSignIn.getClient(context, gso);
        // The context is cast to Activity for the completion listener, so callers must pass an
        // Activity; any other Context throws ClassCastException here.
        mGoogleSignInClient.signOut()
                .addOnCompleteListener((Activity) context, task -> LogUtil.d("GoogleSingOut -> out:success!"));
    }
    
    public static CallbackManager initFb(boolean isLogin) {
        // Stays null if creating the manager or registering the callback throws, so callers must
        // handle a null return.
        CallbackManager callbackManager = null;
        try {
            callbackManager = CallbackManager.Factory.create();
            // LoginManager is a singleton, so this callback handles results for the login flow
            // that is later run through this CallbackManager.
            LoginManager.getInstance()
                    .registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
                        @Override
                        public void onSuccess(LoginResult loginResult) {
                            // The same access token goes to doFbLogin when isLogin is true, or to
                            // bindFb when it is false.
                            if (isLogin) {
                                CoreManager.getCore(IAuthCore.class).doFbLogin(loginResult.getAccessToken());
                            } else {
                                CoreManager.getCore(IAuthCore.class).bindFb(loginResult.getAccessToken());
                            }
                            LogUtil.d("Facebook -> init:onSuccess:" + loginResult);
                        }
                        
                        @Override
                        public void onCancel() {
                            // Cancel and error store the same code, so whoever reads DOM's result
                            // cannot tell the two apart.
                            DOM.getInstance().setResult(-1343503157);
                            LogUtil.d("Facebook -> init:onCancel!");
                        }
                        
                        @Override
                        public void onError(@NotNull FacebookException error) {
                            DOM.getInstance().setResult(-1343503157);
                            LogUtil.e("Facebook -> init:onError:" + error.getMessage() + " | case:" + error.getCause());
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return callbackManager;
    }
    
    public static GoogleSignInClient initGg(@Nullable Context context) {
        // A null context returns null instead of a client, so callers must check for it.
        if (context == null) return null;
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .requestIdToken(context.getResources()
                        .getString(R.string.google_app_token))
                .build();
        // Build a GoogleSignInClient with the options specified by gso.
        return GoogleSignIn.getClient(context, gso);
    }
}
