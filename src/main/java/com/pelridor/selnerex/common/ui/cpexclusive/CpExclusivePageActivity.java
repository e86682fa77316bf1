/*
 * Shows the pair page for the user id passed in the launch intent. onCreate reads the cached login
 * user and the intent extras, sets up the menu and toolbar, then asks the presenter to load a
 * CpUserPageVo. The presenter answers through loadSucceed or loadFailure; loadSucceed stores the
 * record, picks backgrounds from the closeness value, fills both sides and may open the sign
 * editor on its own. The click handlers then share the stored record, userId, loginUid and
 * currentLoginUserIsInviter to open profiles, edit the sign, start the unpair request or run the
 * disturb check, and the presenter's results close the progress dialog and show a toast.
 */
package com.pelridor.selnerex.common.ui.cpexclusive;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.selnerex.ui.baseview.BaseDialogFragment;
import com.selnerex.ui.widget.AppToolBar;
import com.opensource.svgaplayer.SVGAImageView;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.base.activity.BaseMvpActivity;
import com.pelridor.selnerex.common.im.actions.ChargeDialogFragment;
import com.pelridor.selnerex.common.presenter.find.CpExclusivePagePresenter;
import com.pelridor.selnerex.common.ui.common.widget.CircleImageView;
import com.pelridor.selnerex.common.ui.common.widget.dialog.DialogManager;
import com.pelridor.selnerex.common.ui.find.view.ICpExclusivePageView;
import com.pelridor.selnerex.common.ui.me.user.activity.NewUserInfoActivity;
import com.pelridor.selnerex.common.ui.me.wallet.activity.MyWalletActivity;
import com.pelridor.selnerex.common.ui.web.CommonWebViewActivity;
import com.pelridor.selnerex.common.utils.HttpUtil;
import com.pelridor.selnerex.common.utils.ImageLoadUtils;
import com.pelridor.selnerex.common.utils.SvgaUtils;
import com.pelridor.selnerex.libcommon.base.factory.CreatePresenter;
import com.pelridor.selnerex.libcommon.widget.ButtonItem;
import com.pelridor.selnerex.libcommon.widget.CpSignImageSpan;
import com.pelridor.xchat_core.UriProvider;
import com.pelridor.xchat_core.find.bean.CpUserPageVo;
import com.pelridor.xchat_core.im.friend.IIMFriendCore;
import com.pelridor.xchat_core.user.IUserCore;
import com.pelridor.xchat_core.user.bean.UserInfo;
import com.selnerex.base_core.coremanager.CoreManager;
import com.pelridor.xchat_framework.util.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>  cp专属页
 */

@CreatePresenter(CpExclusivePagePresenter.class)
public class CpExclusivePageActivity extends BaseMvpActivity<ICpExclusivePageView, CpExclusivePagePresenter>
        implements ICpExclusivePageView {
    /**
     * Read from the "userId" extra with 0 as default; 0 or below stops onCreate before any
     * loading. It also decides which side of the record goes into the "one" views.
     */
    private long userId;
    /**
     * When true, the toolbar's right button and the edit-sign icon are shown, week pairs also show
     * the formal-pair icon, and an empty own sign opens the editor after loading.
     */
    private boolean showRelieveCp;
    private long loginUid; //当前登录人
    /**
     * Starts true and is only recomputed in loadSucceed, so before a load the formal-pair click
     * treats the login user as the inviter.
     */
    private boolean currentLoginUserIsInviter = true; //当前登录人是否是邀请人

    /**
     * 我的头像，可能是邀请人头像也可能是接受人头像
     */
    @BindView(R.id.iv_user_head_one)
    CircleImageView ivUserHeadOne;
    /**
     * 对方的头像,也可能是邀请人或接受人
     */
    @BindView(R.id.iv_user_head_two)
    CircleImageView ivUserHeadTwo;
    /**
     * 我的名字
     */
    @BindView(R.id.tv_name_one)
    TextView tvNameOne;
    /**
     * 对方的名字
     */
    @BindView(R.id.tv_name_two)
    TextView tvNameTwo;
    /**
     * 查看排行榜
     */
    @BindView(R.id.tv_ranking_list)
    ImageView tvRankingList;
    /**
     * AppBar
     */
    @BindView(R.id.app_tool_bar)
    AppToolBar appToolBar;
    /**
     * 亲密度
     */
    @BindView(R.id.tv_intimacy)
    TextView tvIntimacy;
    /**
     * 天数
     */
    @BindView(R.id.tv_together_day)
    TextView tvTogetherDay;
    /**
     * 查看规则
     */
    @BindView(R.id.iv_rule)
    ImageView ivRule;
    /**
     * Made visible and looped with the record's animation URL only when cpType is 1; onDestroy
     * stops it.
     */
    @BindView(R.id.iv_cp_gift)
    SVGAImageView mIvCpGift;
    /**
     * Page background, taken from cpBg by closeness band in loadSucceed.
     */
    @BindView(R.id.rl_bg)
    RelativeLayout rlBg;
    /**
     * Shown only when showRelieveCp is true; its click opens the sign editor.
     */
    @BindView(R.id.cp_exclusive_page_iv_edit_cp_sign)
    ImageView cpExclusivePageIvEditCpSign;
    /**
     * The "one" sign view holds the sign of the user passed in, and the "two" view holds the other
     * side's sign.
     */
    @BindView(R.id.cp_exclusive_page_tv_sign_two)
    TextView cpExclusivePageTvSignTwo;
    @BindView(R.id.cp_exclusive_page_tv_sign_one)
    TextView cpExclusivePageTvSignOne;
    /**
     * Made visible only for week pairs when showRelieveCp is true; its click runs the disturb
     * check against the other side of the pair.
     */
    @BindView(R.id.cp_exclusive_page_iv_formal_cp)
    ImageView cpExclusivePageIvFormalCp;

    /**
     * 亲密度背景
     */
    private int[] cpBg = {R.drawable.cp_exclusive_bg_1,
            R.drawable.cp_exclusive_bg_2,
            R.drawable.cp_exclusive_bg_3};
    /**
     * Parallel to cpBg: the same index (0, 1 or 2) from the same closeness band is used for the
     * days label.
     */
    private int[] cpLoveBg = {R.drawable.cp_exclusive_love_1,
            R.drawable.cp_exclusive_love_2,
            R.drawable.cp_exclusive_love_3};

    /**
     * Null until the first load that has both users; the head clicks return early while it is
     * null.
     */
    private CpUserPageVo cpUserPageVo;

    /**
     * Built once in setItems with the single unpair entry and passed to the popup menu.
     */
    private List<ButtonItem> mButtonItemList;

    /**
     * Opens the page with showRelieveCp false, so there is no unpair menu and no edit icon.
     */
    public static void start(Context context, long userId) {
        start(context, userId, false);
    }


    /**
     * The extra keys must match the ones onCreate reads.
     */
    public static void start(Context context, long userId, boolean showRelieveCp) {
        Intent intent = new Intent(context, CpExclusivePageActivity.class);
        intent.putExtra("userId", userId);
        intent.putExtra("showRelieveCp", showRelieveCp);
        context.startActivity(intent);
    }


    /**
     * Values from 100000 up are shown as whole ten-thousands with a "w" suffix, and integer
     * division drops the rest: 123456 becomes "12w", while 99999 stays "99999".
     */
    private String convertNumber(int num) {
        if (num >= 100000) {
            return num / 10000 + "w";
        } else {
            return String.valueOf(num);
        }
    }

    /**
     * 获取cp等级背景
     *
     * @param cpGiftLevel 等级
     */
    private int getCpLevelSignBg(int cpGiftLevel) {
        // Levels outside 1..3 fall back to the level-one plate.
        switch (cpGiftLevel) {
            case 1:
                return R.drawable.cp_chenghaopai_one;
            case 2:
                return R.drawable.cp_chenghaopai_two;
            case 3:
                return R.drawable.cp_chenghaopai_three;
            default:
                return R.drawable.cp_chenghaopai_one;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cp_exclusive_page);
        ButterKnife.bind(this);
        // loginUid comes from this user. Without a cached login user the page only shows a toast
        // and stays empty, with no load and no listeners.
        UserInfo loginUserInfo = CoreManager.getCore(IUserCore.class).getCacheLoginUserInfo();
        if (loginUserInfo == null) {
            toast(R.string.data_exception);
            return;
        }
        loginUid = loginUserInfo.getUid();

        userId = getIntent().getLongExtra("userId", 0);
        showRelieveCp = getIntent().getBooleanExtra("showRelieveCp", false);
        // A missing or non-positive id leaves the layout bound but skips the menu, toolbar, load
        // and click listeners.
        if (userId <= 0) {
            return;
        }
        // setAppToolBar depends on showRelieveCp, which is already read above. The menu and
        // toolbar are ready before the load's answer arrives.
        setItems();
        setAppToolBar();
        getMvpPresenter().loadData(userId);
        setCallback();
    }

    /**
     * 查看规则
     */
    private void openCpRule(View view) {
        CommonWebViewActivity.start(this, UriProvider.getCpRule());
    }

    /**
     * 查看排行榜
     */
    private void openCpRankingList(View view) {
        CommonWebViewActivity.start(this, UriProvider.getCpRankingList());
    }

    private void setCallback() {
        // The rule and ranking icons get their listeners here in code; the other clicks are bound
        // by annotation.
        ivRule.setOnClickListener(this::openCpRule);

        tvRankingList.setOnClickListener(view -> openCpRankingList(view));
    }

    @Override
    protected void onDestroy() {
        //停止动画
        SvgaUtils.closeSvga(mIvCpGift);
        // The animation is stopped before the base teardown runs.
        super.onDestroy();
    }

    @Override
    public void loadSucceed(CpUserPageVo cpUserPageVo) {
        // A record that lacks either user only shows the no-data state; cpUserPageVo keeps its
        // previous value and no view is changed.
        if (cpUserPageVo == null || cpUserPageVo.getInviteUser() == null
                || cpUserPageVo.getRecUser() == null) {
            showNoData();
            return;
        }
        // The field must be set before setCpSign runs, because setCpSign reads the gift level from
        // it.
        this.cpUserPageVo = cpUserPageVo;
        //亲密度
        tvIntimacy.setText(convertNumber(cpUserPageVo.getCloseLevel()));
        // Bands: 0..119999 picks index 0, 120000..1799999 picks index 1, and 1800000 and above
        // picks index 2. For example, 150000 takes the second background pair and shows "150000",
        // while 1800000 shows "180w". Negative values match no band and keep the layout's
        // backgrounds.
        if (cpUserPageVo.getCloseLevel() >= 0
                && cpUserPageVo.getCloseLevel() < 120000) {
            rlBg.setBackgroundResource(cpBg[0]);
            tvTogetherDay.setBackgroundResource(cpLoveBg[0]);
        } else if (cpUserPageVo.getCloseLevel() >= 120000
                && cpUserPageVo.getCloseLevel() < 1800000) {
            rlBg.setBackgroundResource(cpBg[1]);
            tvTogetherDay.setBackgroundResource(cpLoveBg[1]);
        } else if (cpUserPageVo.getCloseLevel() >= 1800000) {
            rlBg.setBackgroundResource(cpBg[2]);
            tvTogetherDay.setBackgroundResource(cpLoveBg[2]);
        }
        //正式cp
        if (cpUserPageVo.getCpType() == 1) {
            // The same getCreate_date value is shown as days together for cpType 1 and as days
            // remaining for a week pair.
            mIvCpGift.setVisibility(View.VISIBLE);
            tvTogetherDay.setText("我们在一起\n" + cpUserPageVo.getCreate_date() + "天");
            //cp动画
            if (!TextUtils.isEmpty(cpUserPageVo.getVggUrl()))
                SvgaUtils.cyclePlayWebAnim(this, mIvCpGift, cpUserPageVo.getVggUrl());
        } else {
            //周cp
            if (showRelieveCp) cpExclusivePageIvFormalCp.setVisibility(View.VISIBLE);
            tvTogetherDay.setText("一周CP\n剩余" + cpUserPageVo.getCreate_date() + "天");
        }
        //cp等级
        if (cpUserPageVo.getCpGiftLevel() == 0) {
            // Level 0 is written back into the record as 1, so this and later setCpSign calls draw
            // the level-one plate.
            cpUserPageVo.setCpGiftLevel(1);
        }
        // The "one" views always show the user whose id was passed in. If that id equals the
        // receiver's uid, the else branch puts the receiver in slot one and the inviter in slot
        // two.
        if (cpUserPageVo.getInviteUser().getUid() == userId) {
            tvNameOne.setText(cpUserPageVo.getInviteUser().getNick());
            ImageLoadUtils.loadCircleImage(this, cpUserPageVo.getInviteUser().getAvatar(), ivUserHeadOne, R.drawable.default_cover);
            setCpSign(cpExclusivePageTvSignOne, cpUserPageVo.getInviteSign());
            tvNameTwo.setText(cpUserPageVo.getRecUser().getNick());
            ImageLoadUtils.loadCircleImage(this, cpUserPageVo.getRecUser().getAvatar(), ivUserHeadTwo, R.drawable.default_cover);
            setCpSign(cpExclusivePageTvSignTwo, cpUserPageVo.getRecSign());
        } else {
            tvNameTwo.setText(cpUserPageVo.getInviteUser().getNick());
            ImageLoadUtils.loadCircleImage(this, cpUserPageVo.getInviteUser().getAvatar(), ivUserHeadTwo, R.drawable.default_cover);
            setCpSign(cpExclusivePageTvSignTwo, cpUserPageVo.getInviteSign());
            tvNameOne.setText(cpUserPageVo.getRecUser().getNick());
            ImageLoadUtils.loadCircleImage(this, cpUserPageVo.getRecUser().getAvatar(), ivUserHeadOne, R.drawable.default_cover);
            setCpSign(cpExclusivePageTvSignOne, cpUserPageVo.getRecSign());
        }

        //当前登录人是否是邀请人
        currentLoginUserIsInviter = cpUserPageVo.getInviteUser().getUid() == loginUid;
        // Because && binds tighter than ||, this reads showRelieveCp && (inviter with empty invite
        // sign || receiver with empty receiver sign). The editor therefore opens only when the
        // login user's own sign is empty.
        if (showRelieveCp && (currentLoginUserIsInviter && TextUtils.isEmpty(cpUserPageVo.getInviteSign()) ||
                (!currentLoginUserIsInviter && TextUtils.isEmpty(cpUserPageVo.getRecSign())))) {
            //编辑签名
            onCpExclusivePageIvEditCpSignClicked();
        }
    }

    /**
     * 设置签名
     *
     * @param tvSign  附着在哪个view
     * @param content TA说
     */
    private void setCpSign(TextView tvSign, String content) {
        // Null becomes "" so the span always gets a string.
        if (TextUtils.isEmpty(content)) content = "";
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder("");
        // The placeholder is only the text the image span covers. The builder starts empty, so
        // start is 0 and end is 19, the placeholder's length, and the span covers the whole text.
        spannableStringBuilder.append("cp_sign_placeholder");
        CpSignImageSpan span = new CpSignImageSpan(getBaseContext(),
                getCpLevelSignBg(cpUserPageVo.getCpGiftLevel()), content);
        int start = spannableStringBuilder.toString().length() - "cp_sign_placeholder".length();
        int end = spannableStringBuilder.toString().length();
        spannableStringBuilder.setSpan(span, start, end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // setText replaces the whole text, so repeated calls do not stack spans.
        tvSign.setText(spannableStringBuilder);

    }


    @Override
    public void loadFailure(String msg) {
        // Only shows the message; the fields and views keep whatever the last successful load set.
        toast(msg);
    }

    /**
     * 设置左边和右边按钮
     */
    private void setAppToolBar() {
        appToolBar.setOnLeftImgBtnClickListener(this::finish);
        // Without showRelieveCp the right button is hidden and the rule icon is shifted 50dp along
        // x.
        if (showRelieveCp) {
            appToolBar.setRightImageBtnVisibility(View.VISIBLE);
            appToolBar.setOnRightImgBtnClickListener(() -> showItems());
            cpExclusivePageIvEditCpSign.setVisibility(View.VISIBLE);
        } else {
            appToolBar.setRightImageBtnVisibility(View.GONE);
            ivRule.setTranslationX(DensityUtil.dip2px(getBaseContext(), 50.0F));
        }
    }

    /**
     * 初始化解除CP的item
     */
    private void setItems() {
        // The item's action opens the confirm dialog below; the list holds only this entry.
        ButtonItem relieveCpItem = new ButtonItem("解除CP", () -> showRelieveCpDialog());
        mButtonItemList = new ArrayList<>();
        mButtonItemList.add(relieveCpItem);
    }

    /**
     * 展示设置的item
     */
    private void showItems() {
        getDialogManager().showCommonPopupDialog(this.mButtonItemList, "取消", false);
    }

    private void showRelieveCpDialog() {
        // Cancel only dismisses the dialog. OK shows a progress dialog and asks the presenter to
        // unpair, and relieveCpSucceed or relieveCpFailure later dismisses it.
        getDialogManager().showOkCancelDialog("确认解除CP关系？", true, new DialogManager.OkCancelDialogListener() {
            @Override
            public void onCancel() {
                getDialogManager().dismissDialog();
            }

            @Override
            public void onOk() {
                getDialogManager().showProgressDialog(CpExclusivePageActivity.this, "");
                getMvpPresenter().relieveCp();
            }
        });
    }


    @OnClick(R.id.iv_user_head_two)
    public void onCPByHeHeadClick() {
        // Opens the profile of the side whose uid is not userId, mirroring onCPByMeHeadClick; it
        // does nothing before a valid load.
        if (cpUserPageVo == null || cpUserPageVo.getInviteUser() == null
                || cpUserPageVo.getRecUser() == null) {
            return;
        }
        if (cpUserPageVo.getInviteUser().getUid() == userId) {
            NewUserInfoActivity.start(this, cpUserPageVo.getRecUser().getUid());
        } else {
            NewUserInfoActivity.start(this, cpUserPageVo.getInviteUser().getUid());
        }

    }

    @OnClick(R.id.iv_user_head_one)
    public void onCPByMeHeadClick() {
        if (cpUserPageVo == null || cpUserPageVo.getInviteUser() == null
                || cpUserPageVo.getRecUser() == null) {
            return;
        }
        // Opens the profile of the side whose uid matches userId, which is the user shown in slot
        // one.
        if (cpUserPageVo.getInviteUser().getUid() == userId) {
            NewUserInfoActivity.start(this, cpUserPageVo.getInviteUser().getUid());
        } else {
            NewUserInfoActivity.start(this, cpUserPageVo.getRecUser().getUid());
        }

    }

    @Override
    public void onFreshSignFromEdit(String newSign) {
        // Slot one holds userId's user, so on one's own page the new sign goes to view one, and
        // otherwise to view two.
        if (userId == loginUid) { //自己看自己
            setCpSign(cpExclusivePageTvSignOne, newSign);
        } else {
            setCpSign(cpExclusivePageTvSignTwo, newSign);
        }
    }

    /**
     * 编辑心情宣言dialog
     */
    @OnClick(R.id.cp_exclusive_page_iv_edit_cp_sign)
    public void onCpExclusivePageIvEditCpSignClicked() {
        // The editor is looked up by route path on each click. If the returned fragment is already
        // added, it is only dismissed when its state is saved; otherwise it is shown under its
        // tag.
        BaseDialogFragment fragment = (BaseDialogFragment) ARouter.getInstance()
                .build("/selnerex_client/CpEditSignDialogFragment")
                .navigation(this);
        if (fragment.isAdded()) {
            if (fragment.isStateSaved()) {
                fragment.dismissAllowingStateLoss();
            }
        } else {
            fragment.show(getSupportFragmentManager(), "CpEditSignDialogFragment");
        }

    }

    @Override
    public void setCpSignSucceed() {
        // Both sign results dismiss the open dialog before the toast.
        getDialogManager().dismissDialog();
        toast("设置成功，已佩戴");
    }

    @Override
    public void setCpSignFailure() {
        getDialogManager().dismissDialog();
        toast("设置失败!");
    }

    @Override
    public void relieveCpSucceed() {
        getDialogManager().dismissDialog();
        toast("解除成功");
        // On success the page closes after the toast.
        finish();
    }

    @Override
    public void relieveCpFailure() {
        getDialogManager().dismissDialog();
        toast("解除失败!");
    }
    @OnClick(R.id.cp_exclusive_page_iv_formal_cp)
    public void onCpExclusivePageIvFormalCpClicked() {
        // Ignored while the activity is finishing or destroyed.
        if (isFinishing() || isDestroyed()) return;
        // Targets the other side from the login user's view: the receiver if the login user
        // invited, otherwise the inviter. The friend check takes the uid as a string.
        if (currentLoginUserIsInviter){
            long uid = cpUserPageVo.getRecUser().getUid();
            HttpUtil.checkUserIsDisturb(this,
                    CoreManager.getCore(IIMFriendCore.class).isMyFriend("" +  uid),uid, true);
        } else {
            long uid = cpUserPageVo.getInviteUser().getUid();
            HttpUtil.checkUserIsDisturb(this,
                    CoreManager.getCore(IIMFriendCore.class).isMyFriend("" +  uid),uid, true);
        }
    }

    @Override
    public void onNeedCharge() {
        // Cancel dismisses the prompt; OK opens the wallet and then dismisses it. Clicks with
        // other ids are ignored.
        ChargeDialogFragment
                .instance("余额不足，是否充值", new ChargeDialogFragment.ChargeDialogListener() {
                    @Override
                    public void onClick(View v, ChargeDialogFragment dialog) {
                        if (v.getId() == R.id.btn_cancel) {
                            dialog.dismiss();
                        } else if (v.getId() == R.id.btn_ok) {
                            MyWalletActivity.start(CpExclusivePageActivity.this);
                            dialog.dismiss();
                        }
                    }
                })
                .show(getSupportFragmentManager(), "charge");
    }
}
