package com.pelridor.selnerex.common.ui.me.user.activity;

import android.content.Context;

import com.pelridor.selnerex.common.utils.UIHelper;

/**
 * Entry of the older user-info screen; its callers only open a user's profile, which is the
 * personal page (UserHomePageActivity) now.
 */
@Deprecated
public class NewUserInfoActivity {

    public static void start(Context context, long userId) {
        UIHelper.showUserInfoAct(context, userId);
    }
}
