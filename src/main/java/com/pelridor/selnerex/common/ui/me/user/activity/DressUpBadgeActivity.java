/*
 * Lets the signed-in user place up to three badges in three display slots and saves the choice on
 * leaving. onCreate binds views, initView wires the back and tips buttons, and initData then fills
 * badgesArr with "-1" and asks the user core for the badges in use. The core answers through the
 * @CoreEvent callbacks, and onGetUseBadgeListSuc writes the returned badges into the slots. In
 * setClick, an edit icon empties its slot, while a slot's text or image opens BadgesDressUpDialog
 * for that slot index. badgesArr is the state all these paths share, and the back button sends it
 * to setMyBadge.
 */
package com.pelridor.selnerex.common.ui.me.user.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.selnerex.base_core.coremanager.CoreEvent;
import com.selnerex.base_core.coremanager.CoreManager;
import com.selnerex.ui.baseview.BasePopupWindow;
import com.gyf.immersionbar.ImmersionBar;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.R2;
import com.pelridor.selnerex.common.base.activity.BaseMvpActivity;
import com.pelridor.selnerex.common.presenter.launch.EmptyPresenter;
import com.pelridor.selnerex.common.ui.me.user.dialog.BadgesDressUpDialog;
import com.pelridor.selnerex.libcommon.base.IMvpBaseView;
import com.pelridor.selnerex.libcommon.utils.Utils;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.user.IUserClient;
import com.pelridor.xchat_core.user.IUserCore;
import com.pelridor.xchat_core.user.bean.Badge;
import com.ellevik.ybutils.utils.SysUtil;

import java.util.Arrays;
import java.util.List;

public class DressUpBadgeActivity extends BaseMvpActivity<IMvpBaseView, EmptyPresenter> implements IMvpBaseView {

    @BindView(R2.id.view)
    View view;
    @BindView(R.id.line_back)
    LinearLayout mLineBack;
    @BindView(R.id.line_scan)
    LinearLayout mLineScan;
    @BindView(R.id.image_badge_one)
    ImageView imageBadgeOne;
    @BindView(R.id.image_badge_two)
    ImageView imageBadgeTwo;
    @BindView(R.id.image_badge_three)
    ImageView imageBadgeThree;
    @BindView(R.id.image_edit_one)
    ImageView imageEditOne;
    @BindView(R.id.image_edit_two)
    ImageView imageEditTwo;
    @BindView(R.id.image_edit_three)
    ImageView imageEditThree;

    /**
     * Picker of the latest slot click; each click builds a fresh dialog instead of reusing this
     * one.
     */
    private BadgesDressUpDialog mDialog;
    // Medal ids of the three slots, "-1" marks an empty slot
    public String[] badgesArr;

    /**
     * The array is allocated and filled before the request, so onGetUseBadgeListSuc has an array
     * to write into by index, and any slot the answer leaves out stays "-1".
     */
    private void initData() {
        badgesArr = new String[3];
        Arrays.fill(badgesArr, "-1");
        // The answer comes back through the @CoreEvent callbacks below, not as a return value.
        CoreManager.getCore(IUserCore.class).getUseBadgeList(CoreManager.getCore(IAuthCore.class).getCurrentUid());
    }

    private void initView() {
        // The bound view serves as ImmersionBar's status bar spacer, and its background is set
        // next.
        ImmersionBar.with(this).statusBarView(view).init();
        Utils.setStatusBarBgUrl(view);
        Utils.setMainPageTopBgUrl(findViewById(R.id.rela_title), -1);
        // Saving happens only here: the three slot ids go out as one string from Arrays.toString,
        // e.g. ["12","-1","-1"] becomes "[12, -1, -1]", and then the screen closes.
        mLineBack.setOnClickListener(v -> {
            CoreManager.getCore(IUserCore.class)
                    .setMyBadge(Arrays.toString(badgesArr));
            finish();
        });
        mLineScan.setOnClickListener(v -> popRuleTips());
    }

    /**
     * Loads a drawable resource id; used for the cancel and edit icons and also for the empty-slot
     * placeholder in a badge slot.
     */
    private void reflushEditImage(int image, ImageView imageView) {
        Glide.with(this).load(image).centerCrop().into(imageView);
    }

    /**
     * Loads a badge picture from its URL, cropped to fill the ImageView.
     */
    private void reflushImage(String image, ImageView imageView) {
        Glide.with(this).load(image).centerCrop().into(imageView);
    }

    /**
     * Created on first use and kept, so repeated taps reuse one popup.
     */
    private PopupWindow pwRuleTips;

    /**
     * The popup is built once, but its width, height, focus, background, padding and text are set
     * again on every call.
     */
    private void popRuleTips() {
        if (pwRuleTips == null) {
            View ruleContentView = View.inflate(this, R.layout.popup_rank_rule, null);
            pwRuleTips = new BasePopupWindow(ruleContentView);
        }
        // 300 dp converted to pixels; the height follows the text.
        pwRuleTips.setWidth(com.ellevik.ybcomponent.Utils.dp2Px(this, 300));
        pwRuleTips.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        pwRuleTips.setFocusable(true);

        View contentView = pwRuleTips.getContentView();
        LinearLayout layout = contentView.findViewById(R.id.rank_rule_layout);
        @SuppressLint("UseCompatLoadingForDrawables") Drawable layoutDrawable = getResources().getDrawable(R.drawable.ic_rank_rule_bg2);
        layout.setBackground(layoutDrawable);
        // setPadding takes pixels, so these values do not scale with screen density.
        layout.setPadding(32, 32, 32, 20);

        TextView title = contentView.findViewById(R.id.rank_rule_tv_title);
        TextView content = contentView.findViewById(R.id.rank_rule_tv_content);
        // The shared layout has a title; this screen hides it and shows only the tips text.
        try {
            title.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            int contentRes = R.string.dress_up_badge_tips;
            if (contentRes != 0) {
                content.setText(contentRes);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Anchored under mLineScan, the view whose click opens it.
        pwRuleTips.showAsDropDown(mLineScan);
    }

    /**
     * Opens the screen with no extras; the user is read from the auth core, not from the intent.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, DressUpBadgeActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int onStatusBarIconColor() {
        return SysUtil.StatusBarIconColor.Companion.getWHITE();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dress_up_badge);
        ButterKnife.bind(this);
        // Views must be bound before initView uses mLineBack and mLineScan, and initData runs
        // last.
        initView();
        initData();
    }

    /**
     * A badge's position in the list picks its slot: 0, 1 and 2 go to the first, second and third
     * slot, and each shows the picture and a cancel icon and stores the medal id. A null entry is
     * skipped, so its slot keeps "-1".
     */
    @CoreEvent(coreClientClass = IUserClient.class)
    public void onGetUseBadgeListSuc(List<Badge> list, long uid) {
        // Lists another screen asked for (another user's badges) are ignored.
        if (list == null || uid != CoreManager.getCore(IAuthCore.class).getCurrentUid())
            return;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i) == null) {
                continue;
            }
            if (i == 0) {
                reflushImage(list.get(i).getMedalPicUrl(), imageBadgeOne);
                reflushEditImage(R.drawable.icon_cancel, imageEditOne);
                badgesArr[i] = list.get(i).getMedalId();
            } else if (i == 1) {
                reflushImage(list.get(i).getMedalPicUrl(), imageBadgeTwo);
                reflushEditImage(R.drawable.icon_cancel, imageEditTwo);
                badgesArr[i] = list.get(i).getMedalId();
            } else {
                reflushImage(list.get(i).getMedalPicUrl(), imageBadgeThree);
                reflushEditImage(R.drawable.icon_cancel, imageEditThree);
                badgesArr[i] = list.get(i).getMedalId();
            }
        }
    }

    /**
     * On failure the slots stay "-1", so leaving saves "[-1, -1, -1]".
     */
    @CoreEvent(coreClientClass = IUserClient.class)
    public void onGetUseBadgeListFail(String message) {
        toast(message);
    }

    /**
     * Nine views share this handler: three edit icons, three slot texts and three slot images.
     */
    @OnClick({R.id.tv_dress_up_one, R.id.tv_dress_up_two, R.id.tv_dress_up_three, R.id.image_badge_one, R.id.image_badge_two, R.id.image_badge_three, R.id.image_edit_one, R.id.image_edit_two, R.id.image_edit_three})
    public void setClick(View view) {
        // An edit icon clears its slot: the placeholder badge and edit icon come back and the id
        // returns to "-1", even if the slot was already empty.
        if (view.getId() == R.id.image_edit_one) {
            reflushEditImage(R.drawable.icon_badge, imageBadgeOne);
            reflushEditImage(R.drawable.icon_edit, imageEditOne);
            badgesArr[0] = "-1";
        } else if (view.getId() == R.id.image_edit_two) {
            reflushEditImage(R.drawable.icon_badge, imageBadgeTwo);
            reflushEditImage(R.drawable.icon_edit, imageEditTwo);
            badgesArr[1] = "-1";
        } else if (view.getId() == R.id.image_edit_three) {
            reflushEditImage(R.drawable.icon_badge, imageBadgeThree);
            reflushEditImage(R.drawable.icon_edit, imageEditThree);
            badgesArr[2] = "-1";
        } else {
            if (view.getId() == R.id.tv_dress_up_one || view.getId() == R.id.image_badge_one) {
                mDialog = new BadgesDressUpDialog(getContext(), 0);
            } else if (view.getId() == R.id.tv_dress_up_two || view.getId() == R.id.image_badge_two) {
                mDialog = new BadgesDressUpDialog(getContext(), 1);
            } else if (view.getId() == R.id.tv_dress_up_three || view.getId() == R.id.image_badge_three) {
                mDialog = new BadgesDressUpDialog(getContext(), 2);
            }
            // The listener is set after show, and the index it reports decides which slot is
            // written.
            mDialog.show(getSupportFragmentManager());
            mDialog.setOnBadgeClickListener((badge, index) -> {
                // A badge already in any slot, the edited one included, is refused with a toast.
                // With badgesArr = ["7","-1","-1"], picking medal 7 for the third slot shows the
                // message and changes nothing.
                for (String id : badgesArr) {
                    if (id.equals(badge.getMedalId())) {
                        toast(getString(R.string.dressing_up_badge));
                        return;
                    }
                }
                // Same per-slot writes as onGetUseBadgeListSuc: picture, cancel icon, medal id.
                if (index == 0) {
                    reflushImage(badge.getMedalPicUrl(), imageBadgeOne);
                    reflushEditImage(R.drawable.icon_cancel, imageEditOne);
                    badgesArr[0] = badge.getMedalId();
                } else if (index == 1) {
                    reflushImage(badge.getMedalPicUrl(), imageBadgeTwo);
                    reflushEditImage(R.drawable.icon_cancel, imageEditTwo);
                    badgesArr[1] = badge.getMedalId();
                } else {
                    reflushImage(badge.getMedalPicUrl(), imageBadgeThree);
                    reflushEditImage(R.drawable.icon_cancel, imageEditThree);
                    badgesArr[2] = badge.getMedalId();
                }
            });
        }

    }

}
