/*
 * A one-to-one chat screen: the toolbar shows the other side's name and a back button, and the
 * body is a MessageFragment placed in the layout's fragment container. The fragment gets the
 * activity's own intent extras as its arguments, so whatever the caller put in the intent reaches
 * it unchanged.
 */
package com.netease.nim.uikit.session.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.session.fragment.MessageFragment;
import com.netease.nim.uikit.uinfo.UserInfoHelper;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

/**
 * The kit's own chat screen (NimUIKit.startP2PSession): the other side's name over the chat.
 */
public class P2PMessageActivity extends BaseMessageActivity {

    @Override
    protected int getContentViewId() {
        return R.layout.nim_p2p_message_activity;
    }

    @Override
    protected void initToolBar() {
        findViewById(R.id.image_back).setOnClickListener(v -> onNavigateUpClicked());
        // A missing "type" extra falls back to P2P, the same default MessageFragment applies when
        // it reads its arguments.
        SessionTypeEnum type = (SessionTypeEnum) getIntent().getSerializableExtra("type");
        TextView title = findViewById(R.id.nim_title);
        title.setText(UserInfoHelper.getUserTitleName(sessionId, type == null ? SessionTypeEnum.P2P : type));
    }

    @Override
    protected MessageFragment fragment() {
        MessageFragment fragment = new MessageFragment();
        // Passes every extra on, so "account", "type", "anchor" and "helloTexts" reach the
        // fragment; an intent without extras gives it an empty bundle rather than null.
        Bundle arguments = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
        fragment.setArguments(arguments);
        fragment.setContainerId(R.id.message_fragment_container);
        return fragment;
    }
}
