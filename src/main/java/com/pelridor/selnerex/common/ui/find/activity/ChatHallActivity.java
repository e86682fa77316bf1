/*
 * Shows the chat hall inside this activity by placing one chat hall fragment into a container and
 * asking it to show its own title bar. The immersion bar is set to resize for the soft keyboard,
 * and each time the keyboard opens a scroll-to-bottom event is posted so the chat list can keep
 * its newest messages visible.
 */
package com.pelridor.selnerex.common.ui.find.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.immersionbar.ImmersionBar;
import com.gyf.immersionbar.OnKeyboardListener;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.base.activity.BaseActivity;
import com.pelridor.selnerex.common.ui.find.event.ChatHallScrollToBottomEvent;
import com.pelridor.selnerex.common.ui.find.fragment.ChatHallFragment;

import app.event.helper.EventHelper;

/**
 * 聊天大厅
 */
@Route(path = "/common/ChatHallActivity")
public class ChatHallActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_hall);
        initView();
    }


    @Override
    public boolean blackStatusBar() {
        return false;
    }

    private void initView() {
        ImmersionBar.with(this)
                .keyboardEnable(true)
                .transparentNavigationBar()
                .setOnKeyboardListener(new OnKeyboardListener() {
                    @Override
                    public void onKeyboardChange(boolean isPopup, int keyboardHeight) {
                        // Only the keyboard opening posts the event; closing it does nothing.
                        if (isPopup) {
                            EventHelper.post(new ChatHallScrollToBottomEvent());
                        }
                    }
                })
                .init();

        FragmentManager supportFragmentManager = getSupportFragmentManager();
        // Looking the fragment up by tag first means a fragment restored after recreation is
        // reused instead of a second one being stacked in the container.
        ChatHallFragment chatHallFragment = (ChatHallFragment) supportFragmentManager.findFragmentByTag("ChatHallFragment");
        if (chatHallFragment == null) {
            chatHallFragment = new ChatHallFragment();
        }

        Bundle bundle = new Bundle();
        // The fragment reads this flag to show its title bar, since this activity draws none of
        // its own.
        bundle.putBoolean("isNeedShowTitleBar", true);
        chatHallFragment.setArguments(bundle);

        FragmentTransaction supportFragmentManagerTransaction = supportFragmentManager.beginTransaction();
        // Uses the same tag as the lookup above, so a later recreation will find this instance
        // again.
        supportFragmentManagerTransaction.replace(R.id.chat_hall_container, chatHallFragment, "ChatHallFragment");
        supportFragmentManagerTransaction.commitAllowingStateLoss();
    }
}
