/*
 * Sets up accounts 4001 and 4002, a chat between them, a muted partner and a tag on the recent
 * contact, then opens ChatDetailActivity for that chat as 4001. It checks the shown name, relation
 * text and switches. Toggling pin must add the sticky bit to the stored tag, which a second copy
 * of the screen then shows. Toggling mute must turn notifications for the partner back on, and
 * each toggle's effect is read after the main looper idles.
 */
package com.netease.nim.uikit.session.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.netease.nim.uikit.NimUIKit;
import com.netease.nim.uikit.R;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.constant.UserInfoFieldEnum;
import com.suke.widget.SwitchButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
// a plain Application: XChatApplication itself starts in SplashActivityTest
@Config(application = Application.class)
public class ChatDetailActivityTest {

    /** Bob (4002) has a profile and a chat with Alice (4001), who muted him; Alice opens its settings. */
    @Test
    public void showsThePartnerAndPinningKeepsTheStickyBit() {
        Application app = RuntimeEnvironment.getApplication();
        NIMClient.init(app, null, new SDKOptions());
        NimUIKit.init(app);
        AuthService auth = NIMClient.getService(AuthService.class);
        auth.login(new LoginInfo("4002", "token"));
        // Logged in as 4002 here, so the name Bob goes on 4002's own profile before the login
        // switches to 4001.
        NIMClient.getService(UserService.class).updateUserInfo(Collections.singletonMap(UserInfoFieldEnum.Name, "Bob"));
        auth.login(new LoginInfo("4001", "token"));
        MsgService msg = NIMClient.getService(MsgService.class);
        // Sending as 4001 creates the recent contact for 4002 that is queried below.
        msg.sendMessage(MessageBuilder.createTextMessage("4002", SessionTypeEnum.P2P, "hi"), false);
        // false turns notifications off for 4002, which the mute switch must show as checked.
        NIMClient.getService(FriendService.class).setMessageNotify("4002", false);
        RecentContact recent = msg.queryRecentContact("4002", SessionTypeEnum.P2P);
        // Tag 4 lacks the sticky bit, so pin starts off, and pinning must turn it into 5, keeping
        // the 4 while adding the sticky bit.
        recent.setTag(4);
        msg.updateRecentAndNotify(recent);

        // sessionId carries the partner's account, 4002.
        Intent intent = new Intent(app, ChatDetailActivity.class).putExtra("sessionId", "4002");
        ChatDetailActivity activity = Robolectric.buildActivity(ChatDetailActivity.class, intent).setup().get();

        assertEquals("Bob", ((TextView) activity.findViewById(R.id.text_user_name)).getText().toString());
        assertEquals(activity.getString(R.string.follow), ((TextView) activity.findViewById(R.id.text_relation)).getText().toString());
        // Mute is checked because notifications for 4002 were turned off above, while pin and
        // block start unchecked.
        assertTrue(((SwitchButton) activity.findViewById(R.id.mute_sb)).isChecked());
        assertFalse(((SwitchButton) activity.findViewById(R.id.pin_sb)).isChecked());
        assertFalse(((SwitchButton) activity.findViewById(R.id.block_sb)).isChecked());

        ((SwitchButton) activity.findViewById(R.id.pin_sb)).toggle();
        // The stored tag is read only after the main looper runs what the toggle posted.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(5, msg.queryRecentContact("4002", SessionTypeEnum.P2P).getTag());
        // opened again, the screen shows the chat pinned (tag 5 holds the sticky bit)
        ChatDetailActivity again = Robolectric.buildActivity(ChatDetailActivity.class, intent).setup().get();
        assertTrue(((SwitchButton) again.findViewById(R.id.pin_sb)).isChecked());

        ((SwitchButton) activity.findViewById(R.id.mute_sb)).toggle();
        // Mute is toggled on the first screen, and afterwards isNeedMessageNotify for 4002 must be
        // true again.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(NIMClient.getService(FriendService.class).isNeedMessageNotify("4002"));
    }
}
