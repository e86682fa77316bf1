/*
 * Robolectric tests of the app's shared popups, each opened through the same static helper,
 * `DialogManager` method or constructor its callers use, inside a host FragmentActivity. A
 * MockWebServer answers every request with a 500, so any popup that fetches data gets a failure
 * rather than real data. Most tests take the shown dialog from `ShadowDialog.getLatestDialog()`,
 * read its texts by view id, then click the closing control and check that it is gone. Each action
 * is followed by idling the main looper, so that work the popups post runs before the assertions.
 */
package com.pelridor.selnerex.common.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ellevik.ybcomponent.widget.dialog.DialogX;
import com.ellevik.ybutils.utils.handler.HandlerManage;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.callback.PicOperationCallBack;
import com.pelridor.selnerex.common.ui.common.widget.dialog.DialogManager;
import com.pelridor.selnerex.common.callback.DialogLeftRightListener;
import com.pelridor.xchat_core.CoreTestServer;
import com.pelridor.xchat_core.share.ShareInfoV2;
import com.pelridor.xchat_core.user.bean.FriendsBean;
import com.pelridor.xchat_core.user.bean.PersonalCenterInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** The app-wide popups, each opened the way its caller opens it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CommonDialogsTest {

    private FragmentActivity host;
    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        server = CoreTestServer.start();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Every request, whatever its path, fails with a 500.
                return new MockResponse().setResponseCode(500);
            }
        });
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        CoreTestServer.stop(server);
    }

    /**
     * Runs every task queued on the main looper; Robolectric does not run them until asked.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** P2PMessageCommActivity's level-up notice: plain levels show the avatar, round tens a badge. */
    @Test
    public void levelUpShowsTheNewLevel() {
        // Level 7 appears twice: formatted into the `you_have_upgraded` text, and appended to the
        // `stringLv` label in the centre.
        UpgradedLevelDialog.showDialog(host, HandlerManage.create(), 7);
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof DialogX);
        assertTrue(dialog.isShowing());
        assertEquals(host.getString(R.string.you_have_upgraded, 7),
                ((TextView) dialog.findViewById(R.id.tv_upgrad_level)).getText().toString());
        assertEquals(host.getString(R.string.stringLv) + 7,
                ((TextView) dialog.findViewById(R.id.tv_center_level)).getText().toString());
        dialog.dismiss();
        idle();

        // Level 30 must inflate the other layout: it has an image `tv_icon` and no
        // `tv_center_level` at all.
        UpgradedLevelDialog.showDialog(host, HandlerManage.create(), 30);
        idle();
        Dialog thirty = ShadowDialog.getLatestDialog();
        assertTrue(thirty.isShowing());
        assertTrue(thirty.findViewById(R.id.tv_icon) instanceof ImageView);
        assertNull(thirty.findViewById(R.id.tv_center_level));
        thirty.dismiss();
    }

    @Test
    public void vipLevelUpClosesOnItsButton() {
        UpgradedVipLvDialog.showDialog(host, 3);
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.tv_image_close).performClick();
        idle();
        assertFalse(dialog.isShowing());
    }

    /** MicWorkManager's question before leaving the mic: the left answer hands back the seat. */
    @Test
    public void centerQuestionHandsTheSeatToTheLeftAnswer() {
        List<String> heard = new ArrayList<>();
        // Position 4 is given at creation and must come back unchanged through `leftClick`.
        RoomCustomCenterDialog dialog = RoomCustomCenterDialog.newInstance("Leave the mic?", "Leave", "Stay", 4);
        dialog.setDialogLeftRightListener(new DialogLeftRightListener() {
            @Override
            public void leftClick(int position) {
                heard.add("left " + position);
            }

            @Override
            public void rightClick() {
                heard.add("right");
            }
        });
        dialog.show(host.getSupportFragmentManager());
        idle();
        View view = dialog.getView();
        assertEquals("Leave the mic?", ((TextView) view.findViewById(R.id.dialog_content)).getText().toString());
        assertEquals("Stay", ((TextView) view.findViewById(R.id.right_content)).getText().toString());
        view.findViewById(R.id.left_content).performClick();
        idle();
        // Only the left answer is heard, carrying the creation position; the right callback never
        // fires.
        assertEquals(Arrays.asList("left 4"), heard);
        // A null `getDialog()` shows the fragment dismissed itself after the left click.
        assertNull(dialog.getDialog());
    }

    /** The gift wall's detail (DialogManager.showGiftWallDialog): who lit the gift, ranked. */
    @Test
    public void giftWallDetailListsWhoLitTheGift() {
        PersonalCenterInfo.LightListDTO fan = new PersonalCenterInfo.LightListDTO();
        fan.setName("Ann");
        fan.setNum(3);
        PersonalCenterInfo.AllGiftDTO gift = new PersonalCenterInfo.AllGiftDTO();
        gift.setName("Rose");
        gift.setGold(50);
        gift.setNum(3);
        gift.setLightList(Arrays.asList(fan));
        // The gift has price 50, count 3 and one entry in its light list.
        new DialogManager(host).showGiftWallDialog(host, gift, null, false);
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof GiftWallDetailDialog);
        assertEquals("Rose", ((TextView) dialog.findViewById(R.id.tv_gift_name)).getText().toString());
        // The price is shown as the bare number, with no unit or formatting.
        assertEquals("50", ((TextView) dialog.findViewById(R.id.tv_gift_price)).getText().toString());
        assertEquals(View.GONE, dialog.findViewById(R.id.tv_gift_hint).getVisibility());
        RecyclerView ranked = dialog.findViewById(R.id.rank_recycler);
        assertEquals(1, ranked.getAdapter().getItemCount());
        // The ranked list is already laid out inside the shown dialog, so its first child is the
        // single entry's row.
        assertEquals("Ann", ((TextView) ranked.getChildAt(0).findViewById(R.id.tv_user_name)).getText().toString());
        dialog.findViewById(R.id.iv_close).performClick();
        idle();
        assertFalse(dialog.isShowing());
    }

    /** EmojiDialog's noble prompt (DialogManager.showUpDownDialog): false keeps it open on a tap outside. */
    @Test
    public void upDownPromptToldNotToCancelOutsideStaysOnATapOutside() {
        new DialogManager(host).showUpDownDialog("Needs a noble rank", "Get it", "Cancel", false, null);
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // `Dialog.onTouchEvent` cancels on an outside touch only when the dialog is set to cancel
        // on touch outside, so a still-showing dialog proves that setting was off.
        dialog.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_OUTSIDE, 0, 0, 0));
        idle();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.btn_cancel).performClick();
        idle();
        assertFalse(dialog.isShowing());
    }

    /** ShareActivityV2's send-to sheet (DialogManager.showShareToDialog) for five picked friends. */
    @Test
    public void shareToFiveFriendsShowsThreeAndMoreAndLeavesThePickedListAlone() {
        List<FriendsBean.Friend> picked = new ArrayList<>();
        // Five friends with uids 1 to 5.
        for (int i = 1; i <= 5; i++) {
            FriendsBean.Friend friend = new FriendsBean.Friend();
            friend.setUid(String.valueOf(i));
            friend.setAvatar("");
            picked.add(friend);
        }
        ShareInfoV2 info = new ShareInfoV2();
        info.setTitle("Party night");
        new DialogManager(host).showShareToDialog(host, info, picked, 2, null);
        idle();
        RecyclerView avatars = ShadowDialog.getLatestDialog().findViewById(R.id.avatar_recycler);
        // Five picked friends give four rows: three avatars and one more-entry.
        assertEquals(4, avatars.getAdapter().getItemCount());
        // The sheet must not trim the list it was handed.
        assertEquals(5, picked.size());
    }

    @Test
    public void slideToTheEndPassesTheCheckAndCloses() {
        // A one-element array, so that the lambda can count calls.
        int[] passed = {0};
        SlidVerifyDialog dialog = new SlidVerifyDialog(() -> passed[0]++);
        dialog.show(host.getSupportFragmentManager());
        idle();
        SeekBar bar = dialog.getView().findViewById(R.id.sb_progress);
        // Half way along the bar is not enough to pass the check.
        bar.setProgress(bar.getMax() / 2);
        assertEquals(0, passed[0]);
        // Reaching the maximum passes the check once, disables the bar and dismisses the dialog.
        bar.setProgress(bar.getMax());
        idle();
        assertEquals(1, passed[0]);
        assertFalse(bar.isEnabled());
        assertNull(dialog.getDialog());
    }

    /** The avatar menu of the profile editor dims the screen until a choice is made. */
    @Test
    public void avatarMenuPassesTheChoiceAndLightsTheScreenAgain() {
        List<String> chosen = new ArrayList<>();
        UploadPicDialog menu = UploadPicDialog.Companion.getInstance(host, new PicOperationCallBack() {
            @Override
            public void showProfile() {
                chosen.add("profile");
            }

            @Override
            public void uploadPic() {
                chosen.add("album");
            }

            @Override
            public void chooseNormalPic() {
                chosen.add("default");
            }

            @Override
            public void setAvatarWear() {
                chosen.add("wear");
            }
        });
        // Showing the menu dims the host window to alpha 0.5 (compared exactly, delta 0).
        menu.showPop(host.getWindow().getDecorView());
        idle();
        assertTrue(menu.isShowing());
        assertEquals(0.5f, host.getWindow().getAttributes().alpha, 0f);
        // The album option must reach `uploadPic` alone, close the menu and restore the window
        // alpha to 1.
        menu.getContentView().findViewById(R.id.touch_user_avatar_tv_choose_photo_album).performClick();
        idle();
        assertEquals(Arrays.asList("album"), chosen);
        assertFalse(menu.isShowing());
        assertEquals(1f, host.getWindow().getAttributes().alpha, 0f);
    }

    @Test
    public void loadingShowsItsSpinner() {
        LoadingDialog loading = LoadingDialog.getInstance(host);
        loading.show();
        idle();
        assertTrue(loading.isShowing());
        assertTrue(loading.findViewById(R.id.iv_loading) instanceof ImageView);
        loading.dismiss();
    }

    @Test
    public void updatePromptShowsItsMessage() {
        UpdateDialog dialog = new UpdateDialog(host, "A new version is out");
        dialog.show(host.getSupportFragmentManager());
        idle();
        assertEquals("A new version is out",
                ((TextView) dialog.getView().findViewById(R.id.tvMsg)).getText().toString());
        assertTrue(dialog.getDialog().isShowing());
    }

    @Test
    public void updatePromptIsBuiltAgainWithItsMessageWhenTheScreenIsRecreated() {
        // The controller is kept so the activity can be recreated below.
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        new UpdateDialog(controller.get(), "A new version is out").show(controller.get().getSupportFragmentManager());
        idle();

        // Recreation destroys the activity and has its fragment manager rebuild the dialog instead
        // of reusing the constructed one, so this checks that the message survives the rebuild.
        controller.recreate();
        idle();
        // The restored dialog is expected to be the only fragment, at index 0.
        UpdateDialog again = (UpdateDialog) controller.get().getSupportFragmentManager().getFragments().get(0);
        assertTrue(again.isShowing());
        assertEquals("A new version is out",
                ((TextView) again.requireView().findViewById(R.id.tvMsg)).getText().toString());
    }
}
