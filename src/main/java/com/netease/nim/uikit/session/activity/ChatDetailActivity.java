/*
 * Shows the settings screen for a one-to-one chat with the peer account passed in the "sessionId"
 * intent extra: its avatar, display name, friend status and switches for muting, pinning and
 * blocking. onCreate binds the views in init, reads the current state from the IM SDK services
 * into them in initData, and only then attaches listeners in setListener. Each switch writes its
 * new value back through the SDK or the friend core. Mute and pin changes also post a
 * RefreshRecentContactEvent so recent-contact lists can reload.
 */
package com.netease.nim.uikit.session.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.viewmodel.CreationExtras;

import com.bumptech.glide.RequestManager;
import com.gyf.immersionbar.ImmersionBar;
import com.makeramen.roundedimageview.RoundedImageView;
import com.netease.nim.uikit.NimUIKit;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.session.module.RefreshRecentContactEvent;
import com.netease.nim.uikit.uinfo.UserInfoHelper;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;
import com.pelridor.xchat_core.im.friend.IIMFriendCore;
import com.selnerex.base_core.coremanager.CoreManager;
import com.suke.widget.SwitchButton;
import com.pelridor.xchat_framework.util.GlideRequestManagers;

import java.util.ArrayList;
import java.util.List;

import app.event.helper.EventHelper;

public class ChatDetailActivity extends AppCompatActivity implements View.OnClickListener {
    private ImageView imageBack;
    private RoundedImageView useravatar;
    private TextView textNickName;
    private TextView textRelation;
    private SwitchButton muteSb;
    private SwitchButton pinSb;
    private SwitchButton blockSb;
    private View view;
    private String sessionId;
    private boolean isFriend = false;
    private List<RecentContact> recentContactList;
    private RecentContact recentContact;
    /**
     * Bit flag inside RecentContact's tag, so it is set with OR and cleared with AND-NOT to leave
     * the other bits as they are.
     */
    public static final long RECENT_TAG_STICKY = 1; // 联系人置顶tag

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_detail);
        // Paired with EventHelper.unregister in onDestroy.
        EventHelper.register(this);
        init();
        // initData must run before setListener, because its setChecked calls would otherwise fire
        // the listeners and send the same mute, pin and block settings back to the server.
        initData();
        setListener();
    }

    private void init() {
        // Peer account id, used as the key for every SDK and friend-core call on this screen.
        sessionId = getIntent().getStringExtra("sessionId");
        view = findViewById(R.id.view);
        ImmersionBar.with(this)
                .statusBarView(view)
                .statusBarDarkFont(true)
                .init();
        imageBack = findViewById(R.id.image_back);
        useravatar = findViewById(R.id.user_avatar);
        textNickName = findViewById(R.id.text_user_name);
        textRelation = findViewById(R.id.text_relation);
        muteSb = findViewById(R.id.mute_sb);
        pinSb = findViewById(R.id.pin_sb);
        blockSb = findViewById(R.id.block_sb);
    }

    private void initData() {
        recentContactList = NIMClient.getService(MsgService.class).queryRecentContactsBlock();
        UserInfo userInfo = NIMClient.getService(UserService.class).getUserInfo(sessionId);
        String userName = UserInfoHelper.getUserTitleName(sessionId, SessionTypeEnum.P2P);
        // Null when no conversation with this peer exists yet; the pin switch is then left at its
        // layout default and its listener returns early.
        recentContact = NIMClient.getService(MsgService.class).queryRecentContact(sessionId, SessionTypeEnum.P2P);
        textNickName.setText(userName);
        RequestManager requestManager = GlideRequestManagers.getRequestManager(this);
        // The avatar loads only when both a Glide manager and cached user info exist; otherwise
        // the view keeps its layout image.
        if (requestManager != null && userInfo != null) {
            requestManager.load(userInfo.getAvatar())
                    .placeholder(R.drawable.bg_default_room)
                    .error(R.drawable.bg_default_room)
                    .into(useravatar);
        }

        // 判断是否好友
        List<String> accounts = NIMClient.getService(FriendService.class).getFriendAccounts();
        // A null friend list is treated as empty, so the peer shows as not a friend.
        if (accounts == null) {
            accounts = new ArrayList<>();
        }
        for (String account : accounts) {
            if (TextUtils.equals(account, sessionId)) {
                isFriend = true;
            }
        }
        if (isFriend) {
            textRelation.setText(getResources().getString(R.string.friends));
            textRelation.setBackgroundResource(R.drawable.icon_nim_is_friend);
            textRelation.setTextColor(getResources().getColor(R.color.color_121212));
        } else {
            textRelation.setText(getResources().getString(R.string.follow));
            textRelation.setBackgroundResource(R.drawable.icon_nim_no_friend);
            textRelation.setTextColor(getResources().getColor(R.color.white));
        }
        textRelation.setOnClickListener(this);

        if (recentContact != null) {
            // Example: a tag of 5 (binary 101) ANDed with 1 gives 1, so the chat is pinned; a tag
            // of 4 (binary 100) gives 0, so it is not.
            if ((recentContact.getTag() & RECENT_TAG_STICKY) == RECENT_TAG_STICKY) {
                pinSb.setChecked(true);
            } else {
                pinSb.setChecked(false);
            }
        }


        // The switch shows the inverse of the notify flag: when notifications are on, the mute
        // switch is off.
        if (NIMClient.getService(FriendService.class).isNeedMessageNotify(sessionId)) {
            muteSb.setChecked(false);
        } else {
            muteSb.setChecked(true);
        }

        if (NIMClient.getService(FriendService.class).isInBlackList(sessionId)) {
            blockSb.setChecked(true);
        } else {
            blockSb.setChecked(false);
        }


    }

    private void setListener() {
        useravatar.setOnClickListener(this);
        imageBack.setOnClickListener((this));

        muteSb.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                // Passes !isChecked so that checking mute turns notifications off. The refresh
                // event is posted only on success; on failure or exception nothing happens and the
                // switch keeps its new position.
                NIMClient.getService(FriendService.class).setMessageNotify(sessionId, !isChecked).setCallback(new RequestCallback<Void>() {
                    @Override
                    public void onSuccess(Void param) {
                        EventHelper.post(new RefreshRecentContactEvent(false));
                    }

                    @Override
                    public void onFailed(int code) {

                    }

                    @Override
                    public void onException(Throwable exception) {

                    }
                });
            }
        });

        pinSb.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                // 没有最近会话时无法置顶
                if (recentContact == null) {
                    return;
                }
                if (isChecked) {
                    // Changes the tag on the held recentContact in place, e.g. 4 becomes 4|1 = 5,
                    // and removeTag turns 5 back into 5 & ~1 = 4.
                    addTag(recentContact, RECENT_TAG_STICKY);
                } else {
                    removeTag(recentContact, RECENT_TAG_STICKY);
                }
                // 保存到DB，更新会话item的排序位置
                NIMClient.getService(MsgService.class).updateRecentAndNotify(recentContact);
                EventHelper.post(new RefreshRecentContactEvent(false));
            }
        });

        blockSb.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                if (isChecked) {
                    // Blacklist changes go through the friend core and post no refresh event.
                    CoreManager.getCore(IIMFriendCore.class).addToBlackList(sessionId);
                } else {
                    CoreManager.getCore(IIMFriendCore.class).removeFromBlackList(sessionId);
                }
            }
        });


    }

    @NonNull
    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        // Gives view models created for this activity empty CreationExtras instead of the extras
        // the activity would build by default.
        return CreationExtras.Empty.INSTANCE;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.image_back) {
            finish();
        } else if (v.getId() == R.id.user_avatar) {
            // The session listener is optional; without one, tapping the avatar does nothing.
            if (NimUIKit.getSessionListener() != null) {
                NimUIKit.getSessionListener().onAvatarClicked(this, sessionId);
            }
        }
    }


    // 添加置顶tag
    private void addTag(RecentContact recent, long tag) {
        recent.setTag(recent.getTag() | tag);
    }

    // 移除置顶tag
    private void removeTag(RecentContact recent, long tag) {
        recent.setTag(recent.getTag() & ~tag);
    }


    @Override
    protected void onDestroy() {
        EventHelper.unregister(this);
        // Releases the immersion bar state tied to this activity before the superclass tears it
        // down.
        ImmersionBar.destroy(this, null);
        super.onDestroy();
    }

}
