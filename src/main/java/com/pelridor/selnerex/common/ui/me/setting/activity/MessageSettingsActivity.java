/*
 * Lets the user choose whether private messages are accepted from everyone or only from friends.
 * On create it posts a LoadChatModeEvent for the current uid. The matching ChatModeResultEvent,
 * received on the main thread, sets mIsAllowAll and checks the right radio. Radio changes update
 * the flag. Save passes it to the user core as "0" (all) or "1" (friends), and
 * onChangeChatModeComplete reports the outcome and closes the page after a second. A progress
 * dialog opens before each request, and each reply handler dismisses it.
 */
package com.pelridor.selnerex.common.ui.me.setting.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;

import com.selnerex.base_core.coremanager.CoreEvent;
import com.selnerex.base_core.coremanager.CoreManager;
import com.selnerex.base_core.util.ToastUtil;
import com.gyf.immersionbar.ImmersionBar;
import com.netease.nim.uikit.bean.ChatMode;
import com.netease.nim.uikit.session.event.ChatModeResultEvent;
import com.netease.nim.uikit.session.event.LoadChatModeEvent;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.base.activity.BaseActivity;
import com.pelridor.selnerex.common.ui.widget.TitleBar;
import com.pelridor.selnerex.libcommon.utils.Utils;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.user.IUserClient;
import com.pelridor.xchat_core.user.IUserCore;
import com.pelridor.xchat_framework.http_image.http.ChatModeInfo;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.event.helper.EventHelper;

public class MessageSettingsActivity extends BaseActivity {

    /**
     * Stays false until a mode reply or a radio change sets it, so saving before either of those
     * sends "1".
     */
    private boolean mIsAllowAll = false;
    private View mView;
    private RadioGroup mRadioGroup;
    private TitleBar mTitleBar;

    private void init() {
        mView = findView(R.id.view);
        mRadioGroup = findView(R.id.rg_setting);
        mTitleBar = findView(R.id.titlebar);
        ImmersionBar.with(this).statusBarView(mView).init();
        mTitleBar.setLeftResource(R.drawable.icon_back_white);
        mTitleBar.setRightTextColor(R.color.colorWhite);
        Utils.setStatusBarBgUrl(mView);

        // 加载模式
        initMode();

        // Only the two known radio ids change the flag. Any other id leaves it as it was.
        mRadioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.rb_all) {
                mIsAllowAll = true;
            } else if (checkedId == R.id.rb_friends) {
                mIsAllowAll = false;
            }
        });
        mTitleBar.tv_back.setOnClickListener(v -> finish());
        mTitleBar.tv_right.setOnClickListener(v -> saveCurrentMode());
    }

    private void initMode() {
        // This loading dialog is dismissed in onChatModeResult, or in onDestroy if no reply comes.
        getDialogManager().showProgressDialog(this, getString(R.string.loading));
        long uid = CoreManager.getCore(IAuthCore.class).getCurrentUid();
        LoadChatModeEvent event = new LoadChatModeEvent(String.valueOf(uid));
        event.setIgnoreCache(true);
        EventHelper.post(event);
    }

    /**
     * Reaches the activity through the core-event mechanism for IUserClient, not the event bus. A
     * null or failed result shows a failure toast and leaves the page open so the user can try
     * again.
     */
    @CoreEvent(coreClientClass = IUserClient.class)
    public void onChangeChatModeComplete(ServiceResult<ChatModeInfo> result) {
        try {
            getDialogManager().dismissDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (result != null && result.isSuccess()) {
            ToastUtil.showLongDefault(getString(R.string.operate_suc));
            mView.postDelayed(() -> finish(), 1000);
        } else {
            ToastUtil.showLongDefault(getString(R.string.operate_fail));
        }
    }

    /**
     * 保存当前的模式
     */
    private void saveCurrentMode() {
        try {
            getDialogManager().showProgressDialog(this, R.string.loading);
            // Maps the flag to the code the core expects: true (all contacts) sends "0", and false
            // (friends only) sends "1".
            CoreManager.getCore(IUserCore.class).changeChatMode(mIsAllowAll ? "0" : "1");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs on the main thread because it changes the radio group. A null event or a null chat mode
     * leaves the current selection unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChatModeResult(ChatModeResultEvent event) {
        try {
            getDialogManager().dismissDialog();
        } catch (Throwable e) {/*ignored*/}
        if (event != null) {
            ChatMode chatMode = event.getChatMode();
            if (chatMode != null) {
                mIsAllowAll = chatMode.isAllowAllContact();
                // check fires the listener above, which sets mIsAllowAll to the same value it just
                // received.
                mRadioGroup.check(mIsAllowAll ? R.id.rb_all : R.id.rb_friends);
            }
        }
    }

    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_setting);
        init();
        // Registration here is paired with the unregister call in onDestroy, so the subscriber is
        // released when the activity goes away.
        EventHelper.register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventHelper.unregister(this);
        try {
            getDialogManager().dismissDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
