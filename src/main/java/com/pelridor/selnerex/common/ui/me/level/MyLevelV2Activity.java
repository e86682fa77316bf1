/*
 * Full-screen web-view screen for a level or medal grade page. Two static starters build the
 * Intent. One picks the grade from a UserInfo, falling back to grade 1 for a null user, and then
 * calls the other. That one puts a url built from the current uid and the grade in the "url"
 * extra. onCreate makes the status bar and title bar transparent, with a white back icon and no
 * title. The page reloads on every resume and after a result event with the matching id whose data
 * parses to true.
 */
package com.pelridor.selnerex.common.ui.me.level;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.selnerex.base_core.coremanager.CoreManager;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.constant.BaseUrl;
import com.pelridor.selnerex.common.ui.web.CommonWebViewActivity;
import com.pelridor.selnerex.common.ui.widget.TitleBar;
import com.pelridor.selnerex.common.utils.LevelUtil;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.user.bean.NewMedal;
import com.pelridor.xchat_core.user.bean.UserInfo;
import com.ellevik.ybutils.utils.ObjUtils;
import com.ellevik.ybutils.utils.SysUtil;

public class MyLevelV2Activity extends CommonWebViewActivity {

    public static void startMyLevel(Context context, UserInfo user) {
        if (context == null) return;
        if (user == null) {
            // A null user still opens the screen, at grade 1.
            startMyLevel(context, 1); // default grade
        } else {
            // The grade comes from LevelUtil.getMaxLevelType on a NewMedal built from the user's
            // user, wealth and charisma levels, in that order.
            startMyLevel(context, LevelUtil.getMaxLevelType(new NewMedal(
                    user.getUserLevel(), user.getWealthLevel(), user.getCharismaLevel())));
        }
    }

    public static void startMyLevel(Context context, int grade) {
        // A null context returns quietly, so callers need no check of their own.
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, MyLevelV2Activity.class);
        intent.putExtra("url", BaseUrl.getNewMedalGradeUrl(CoreManager.getCore(IAuthCore.class).getCurrentUid(), grade));
        context.startActivity(intent);
    }


    @Override
    public boolean enableTitleBarBackground() {
        return false;
    }

    @Override
    public int onLayoutResId() {
        return R.layout.activity_full_common_web_view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View statusBarView = getStatusBarView();
        TitleBar titleBar = getTitleBar();

        // Transparent bars let the full-screen web content show behind them, and the white back
        // icon and white status icons stay readable over it.
        statusBarView.setBackgroundColor(Color.TRANSPARENT);
        titleBar.setBackgroundColor(Color.TRANSPARENT);

        titleBar.setLeftResource(R.drawable.icon_back_white);
        titleBar.setCentreTitle("");
    }

    @Override
    public int onStatusBarIconColor() {
        return SysUtil.StatusBarIconColor.Companion.getWHITE();
    }

    @Override
    public void onResult(int id, Object data) {
        // pay result event
        if (id == 868434534) {
            boolean isSuccess = ObjUtils.parseBoolean(data);
            if (isSuccess) {
                reload();
            }
        }
    }

    @Override
    protected void onResume() {
        // Any Throwable from reload is swallowed here, so super.onResume always runs, even when
        // the reload fails.
        try {
            reload();
        } catch (Throwable e) {
        }
        super.onResume();
    }
}
