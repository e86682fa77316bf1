/*
 * Drives the profile tab for the logged-in user. It shows nickname, ID, avatar, headwear, follow,
 * fan and gift counts, badge labels and rows that depend on role, and it hooks in-app purchase
 * callbacks so each bought SKU is sent for order verification. initiate first renders the cached
 * user and sets up the pay core. onResume then requests wallet and user-centre data, and the
 * answers come back through the @CoreEvent methods, chiefly onGetUserIno1 and onGetWalletInfo.
 * Those callbacks share userInfo, walletInfo and the isLoadingUserInfo guard. Views are bound in
 * onCreateView and unbound in onDestroyView, and EventBus registration runs from onStart to
 * onDestroy.
 */
package com.pelridor.selnerex.common.ui.me;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.selnerex.base_core.BasicConfig;
import com.selnerex.base_core.coremanager.CoreEvent;
import com.selnerex.base_core.coremanager.CoreManager;
import com.selnerex.base_core.util.ActivityUtil;
import com.selnerex.base_core.util.DesCipherUtil;
import com.selnerex.base_core.util.GlobalState;
import com.netease.nim.uikit.common.util.string.StringUtil;
import com.dalvenix.core.util.LimitClickUtils;
import com.dalvenix.core.util.PrefsConfig;
import com.pelridor.selnerex.channelmanage.ChannelManage;
import com.pelridor.selnerex.channelmanage.pay.PayCore;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.base.fragment.BaseMvpFragment;
import com.pelridor.selnerex.common.callback.PayResetListener;
import com.pelridor.selnerex.common.model.LiveTime;
import com.pelridor.selnerex.common.room.RoomConstant;
import com.pelridor.selnerex.common.room.avroom.widget.HeadWearView;
import com.pelridor.selnerex.common.ui.MainActivity;
import com.pelridor.selnerex.common.ui.login.activity.EmailLoginHelper;
import com.pelridor.selnerex.common.ui.me.bag.event.RefreshDataEventBean;
import com.pelridor.selnerex.common.ui.widget.label.AgeLevelNobleBadgeLabelView;
import com.pelridor.selnerex.common.utils.AgeUtils;
import com.pelridor.selnerex.common.utils.ImageLoadUtils;
import com.pelridor.selnerex.common.utils.LevelUtil;
import com.pelridor.selnerex.common.view.LinearGradientFontSpan;
import com.pelridor.selnerex.libcommon.base.factory.CreatePresenter;
import com.pelridor.xchat_core.DemoCache;
import com.pelridor.xchat_core.auth.AccountInfo;
import com.pelridor.xchat_core.auth.IAuthClient;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.find.ICreateRoomClient;
import com.pelridor.xchat_core.im.user.IIMUserCore;
import com.pelridor.xchat_core.pay.IPayCore;
import com.pelridor.xchat_core.pay.IPayCoreClient;
import com.pelridor.xchat_core.pay.bean.WalletInfo;
import com.pelridor.xchat_core.praise.IPraiseClient;
import com.pelridor.xchat_core.recharge.IRechargeCore;
import com.pelridor.xchat_core.room.bean.RoomInfo;
import com.pelridor.xchat_core.user.IUserClient;
import com.pelridor.xchat_core.user.IUserCore;
import com.pelridor.xchat_core.user.bean.AristocracyInfo;
import com.pelridor.xchat_core.user.bean.Nobles;
import com.pelridor.xchat_core.user.bean.UserInfo;
import com.pelridor.xchat_core.utils.IMUtil;
import com.ellevik.ybcomponent.widget.shape.ShapeImageView;
import com.ellevik.ybutils.utils.DOM;
import com.ellevik.ybutils.utils.ObjUtils;
import com.ellevik.ybutils.utils.log.LogUtil;

import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import androidx.lifecycle.viewmodel.CreationExtras;

/**
 * The base class builds MePresenter. getMvpPresenter() supplies it for the room extension update
 * and the room type request.
 */
@CreatePresenter(MePresenter.class)
public class MeFragment extends BaseMvpFragment<IMeView, MePresenter> implements View.OnClickListener,
    IMeView {

    public static final String TAG = "MeFragment";

    @BindView(8060)
    ShapeImageView sivAvatar;
    /**
     * Handed to MineManager.rotationView in onFindViews.
     */
    @BindViews(8055)
    List<ImageView> moreViews;
    @BindViews({7868,
        7807,
        7832,
        7869,
        7812,
        7836,
        7837})
    List<ViewGroup> layoutViews;
    @BindView(9385)
    HeadWearView mUserHeadWear;
    /**
     * Shows "light/gift" counts. It is null-checked before text is set in onGetUserIno1.
     */
    @Nullable
    @BindView(8065)
    TextView mTextGifs;
    @BindView(8067)
    TextView mTvUserId;
    @BindView(8068)
    TextView mTvUserName;
    @BindView(7661)
    ImageView iv_arist_icon;
    @BindView(9047)
    TextView tv_arist_hint;
    @BindView(7713)
    ImageView iv_gold;
    @BindView(9153)
    TextView tv_gold;

    @BindView(8061)
    TextView mTvUserAttentions;
    @BindView(8062)
    TextView mTvUserAttentionsCornerMark;
    @BindView(8063)
    TextView mTvUserFans;
    @BindView(8064)
    TextView mTvUserFansCornerMark;
    @BindView(8066)
    TextView mTvUserGifsCornerMark;
    /**
     * Gets the full set: gender and age, user and VIP level, badges, wealth and charisma.
     */
    @BindView(7114)
    AgeLevelNobleBadgeLabelView common_label_view;
    /**
     * Gets only the user level plus wealth and charisma, because -1 is passed for VIP and gender.
     */
    @BindView(7115)
    AgeLevelNobleBadgeLabelView common_label_view_by_level;
    /**
     * Throttles taps per view ID in onClick.
     */
    private final LimitClickUtils mLimitClickUtils = new LimitClickUtils();
    private MainActivity mainActivity;
    private UserInfo userInfo;
    private long selnerexNo;
    /**
     * Cached by onGetWalletInfo and read only in onGetUserIno1, so the gold text reflects the
     * wallet as of the last user info update.
     */
    private WalletInfo walletInfo;

    private PayCore mPayCore;
    /**
     * Set by getUserCenterInfo and cleared by onGetUserIno1 or onRequestUserInfoError. While it is
     * true, no further user-centre request is sent.
     */
    private boolean isLoadingUserInfo = false;

    /**
     * Assigned in onCreateView only when the root view is non-null.
     */
    Unbinder unbinder;

    /**
     * Runs only when both mPayCore and mainActivity exist. When init reports success it queries
     * existing in-app purchases and starts the LiveTime timer on the activity handler with code
     * 101. It is called from initPayCore and again from onResume on channel 0.
     */
    private void checkInitPay() {
        if (null != mPayCore && mainActivity != null) {
            mPayCore.init(mainActivity, flag -> {
                if (flag) {
                    mPayCore.queryPurchasesOfInApp();
                    LiveTime.get().startLiveTime(mainActivity.getHandler(), 101);
                }
            });
        }
    }

    /**
     * A value of -1 for level, VIP level or gender skips that setter. bInitAppendedItem rebuilds
     * the badges: the main badge is set, old appended items are removed, then the badge list is
     * appended. Wealth and charisma are always refreshed. Nothing happens when userInfo or the
     * view is null.
     */
    private void doAgeLevelNobleBadgeLabelView(@Nullable AgeLevelNobleBadgeLabelView view,
                                               int userLevel,
                                               int userVipLevel,
                                               int gender,
                                               boolean bInitAppendedItem) {
        if (userInfo == null || view == null) return;
        if (gender != -1) view.setGenderAndAge(gender, AgeUtils.getAgeFromBirthTime(userInfo.getBirth()));
        if (userLevel != -1) view.setUserLevel(userLevel);
        if (userVipLevel != -1) view.setUserVipLevel(userVipLevel);
        if (bInitAppendedItem) {
            view.setUserBadge(userInfo.getBadgeId());
            view.removeAppendedItem();
            view.appendItem(userInfo.getBadgeIds());
        }
        view.setWealthLevel(userInfo.getWealthLevel())
            .setCharismaLevel(userInfo.getCharismaLevel());

        view.setSingleLine(true);
    }


    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_me;
    }

    /**
     * Called by the base class after binding. It applies the bold font to the three count views.
     */
    @Override
    public void onFindViews() {
        MineManager.getInstance().rotationView(moreViews);
        Typeface tf = GlobalState.getDinBoldFont();
        mTvUserAttentions.setTypeface(tf);
        mTextGifs.setTypeface(tf);
        mTvUserFans.setTypeface(tf);
    }

    @Override
    public void onSetListener() {
    }

    /**
     * mainActivity must be assigned before initPayCore, which reads its handler. Rendering the
     * cached user first fills the screen before any network answer arrives.
     */
    @Override
    public void initiate() {
        mainActivity = (MainActivity) getActivity();
        onGetUserIno1(CoreManager.getCore(IUserCore.class).getCacheLoginUserInfo());
        initPayCore();

        initRoomDataCache();

        CoreManager.getCore(IUserCore.class).getVipInfo();

        // When the listener gets message 543805432 with an Integer payload, it pauses the headwear
        // animation unless the code is 2. The view and the user must both be present.
        DOM.getInstance().registerResult((what, data) -> {
            if (what == 543805432
                && data instanceof Integer
                && mUserHeadWear != null
                && userInfo != null) {
                final int code = ObjUtils.parseInt(data);
                if (code == 2) return;

                mUserHeadWear.pause(false);
                LogUtil.d(TAG, "onPause -> headWear pause");
            }
        });
    }

    /**
     * Reuses an existing pay core, and the channel's pay core is fetched only once. The purchase
     * listener is registered before checkInitPay so that purchases found during init reach it.
     */
    private void initPayCore() {
        if (null == mPayCore) mPayCore = ChannelManage.get().getPayCore();
        mPayCore.setHandler(mainActivity.getHandler());
        mPayCore.registerChancelPay(
            new PayResetListener(new PayResetListener.PayCallBackListener() {
                @Override
                public void OnPurchasesOrder(final String token, final String orderId,
                                             final @Nullable String encryptedUid,
                                             final @Nullable String encryptedChargeRecordId,
                                             final List<String> skuList) {
                    // A purchase with no SKUs is ignored.
                    if (skuList == null || skuList.size() == 0) return;
                    // If decryption yields an empty uid, the current logged-in uid is used as a
                    // string instead.
                    String finalUid = DesCipherUtil.decryptQuietly(encryptedUid);
                    if (TextUtils.isEmpty(finalUid))
                        finalUid = ObjUtils.parseString(
                            CoreManager.getCore(IAuthCore.class).getCurrentUid());

                    // The charge record ID is passed on as decrypted, with no fallback.
                    String chargeRecordId = DesCipherUtil.decryptQuietly(encryptedChargeRecordId);

                    // One verification call is made per SKU. Channel 0 queues it, and any other
                    // channel verifies directly with the fixed "2" argument and Integer.MAX_VALUE.
                    for (String sku : skuList) {
                        if (BasicConfig.appChannel == 0) {
                            CoreManager.getCore(IRechargeCore.class)
                                .addVerifyOrderGoogleQueue(chargeRecordId, token, sku, orderId,
                                    finalUid);
                        } else {
                            CoreManager.getCore(IRechargeCore.class)
                                .verifyOrderHuawei(chargeRecordId, sku, orderId, "2", finalUid,
                                    Integer.MAX_VALUE);
                        }
                        LogUtil.d(TAG, "onPayOrder -> chargeRecordId:%s, sku:%s",
                            chargeRecordId, sku);
                    }
                }

                // Uses the same handler and code 101 as the startLiveTime call in checkInitPay.
                @Override
                public void onPurchasesLoadFinish() {
                    //所有订单加载完成 开启充值监测计时器
                    LiveTime.get().checkLiveTime(mainActivity.getHandler(), 101);
                    LogUtil.d(TAG, "onPayOrder -> onPurchasesLoadFinish");
                }
            }));
        checkInitPay();
    }

    /**
     * On code 0 it clears the bind flag on the current user, so onGetUserIno1 will not offer the
     * bind dialog again for this object. Any other code only produces a debug log.
     */
    @CoreEvent(coreClientClass = IAuthClient.class)
    public void onBindResult(int code, String errorMsg) {
        if (LogUtil.isDebug()) {
            LogUtil.d(TAG, "onBindResult: " + code + "," + errorMsg);
        }
        if (code == 0) {
            //绑定成功了
            userInfo.setShowBindAccount(false);
            getDialogManager().dismissDialog();
        }
    }


    /**
     * Called both with the cached user from initiate and as a core event. It clears the loading
     * guard first so later refreshes can run even when the user is null.
     */
    @CoreEvent(coreClientClass = IUserClient.class)
    public void onGetUserIno1(final UserInfo userInfo) {
        if (LogUtil.isDebug()) LogUtil.d(TAG, "onGetUserIno1: " + userInfo);
        isLoadingUserInfo = false;
        if (userInfo != null) {
            // The old headwear URLs are captured before userInfo is replaced so that a change can
            // be detected below.
            String previousHeadwearUrl = this.userInfo != null ? this.userInfo.getHeadwearUrl() : null;
            String previousHeadwearSvgaUrl = this.userInfo != null ? this.userInfo.getHeadwearSvgaUrl() : null;
            this.userInfo = userInfo;

            int role = userInfo.getDefUser();


            // Rows 0 and 1 are always hidden. Row 2 is shown for anchors, row 3 for union roles,
            // row 4 when bdId is set, and rows 5 and 6 when invites are enabled.
            layoutViews.get(0).setVisibility(View.GONE);
            layoutViews.get(1).setVisibility(View.GONE);
            layoutViews.get(2).setVisibility(role == UserRoleEm.ANCHOR.getRole() ? View.VISIBLE : View.GONE);
            layoutViews.get(3).setVisibility(role == UserRoleEm.UNION.getRole() ? View.VISIBLE : View.GONE);
            layoutViews.get(4).setVisibility(!TextUtils.isEmpty(userInfo.getBdId()) ? View.VISIBLE : View.GONE);
            boolean isShowInvite = userInfo.isShowInvite();
            layoutViews.get(5).setVisibility(isShowInvite ? View.VISIBLE : View.GONE);
            layoutViews.get(6).setVisibility(isShowInvite ? View.VISIBLE : View.GONE);
            // Gold shows the wallet count only when the user has charged before and a wallet has
            // been cached. Otherwise the icon is hidden and the first-recharge text is shown.
            if (userInfo.getChargeNum() > 0 && walletInfo != null) {
                tv_gold.setText(walletInfo.getGoldNum() + "");
                iv_gold.setVisibility(View.VISIBLE);
            } else {
                iv_gold.setVisibility(View.GONE);
                tv_gold.setText(getContext().getResources().getString(R.string.me_first_rec));
            }

            getMvpPresenter().updateRoomExtension(userInfo);

            // Pushes the user's fields to the IM user core.
            CoreManager.getCore(IIMUserCore.class)
                .updateUserInfo(IMUtil.Companion.genUserInfoFieldMap(userInfo));

            // Stores "anchor" as true only when the role equals 5.
            PrefsConfig.getDefault(getContext()).putBoolean("anchor", role == 5);
            mTvUserName.setText(userInfo.getNick());
            LevelUtil.setColorName(mTvUserName, userInfo.getVipLevel(),
                R.color.black2);
            selnerexNo = userInfo.getSelnerexNo();

            // Both branches set typeface, background and padding because the same view is reused
            // across updates. Otherwise a plain ID would keep the pretty-number styling.
            if (userInfo.isHasPrettySelnerexNo()) {
                mTvUserId.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                mTvUserId.setText(LinearGradientFontSpan.getRadiusGradientSpan(
                    getString(R.string.me_user_id, selnerexNo), -585729,
                    -12844801));
                mTvUserId.setBackgroundResource(R.drawable.bg_unique_id);
                mTvUserId.setPadding(10, 3, 10, 3);
            } else {
                mTvUserId.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                mTvUserId.setBackground(null);
                mTvUserId.setPadding(0, 0, 0, 0);
                mTvUserId.setText(getString(R.string.me_user_id, selnerexNo));
            }


            if (this.userInfo == null) {
                return;
            }
            String headwearUrl = userInfo.getHeadwearUrl();
            String headwearSvgaUrl = userInfo.getHeadwearSvgaUrl();

            // The running headwear is stopped only when a previous URL existed and differs. A
            // first load, where previous is null, therefore never stops it.
            if (!TextUtils.isEmpty(headwearUrl) || !TextUtils.isEmpty(headwearSvgaUrl)) {
                if ((previousHeadwearUrl != null && !previousHeadwearUrl.equals(headwearUrl)) ||
                    (previousHeadwearSvgaUrl != null &&
                        !previousHeadwearSvgaUrl.equals(headwearSvgaUrl))
                ) {
                    mUserHeadWear.stop(false);
                }
                // Posting with delay 0 defers the URL check and playback to the view's message
                // queue. The lambda re-checks for null because unbinding can clear the field
                // first.
                mUserHeadWear.postDelayed(() -> {
                    if (mUserHeadWear != null &&
                        !mUserHeadWear.checkUrl(headwearUrl, headwearSvgaUrl))
                        mUserHeadWear.setHeadWearUrl(headwearUrl, headwearSvgaUrl);

                    if (mUserHeadWear != null) {
                        mUserHeadWear.playAuto();
                        mUserHeadWear.setVisibility(View.VISIBLE);
                    }
                }, 0);
            } else {
                mUserHeadWear.setVisibility(View.INVISIBLE);
                mUserHeadWear.stop(false);
            }


            String avatar = userInfo.getAvatar();
            // The avatar host is rewritten before loading, and the loader also receives the VIP
            // level.
            avatar = StringUtil.replaceHostUrl(avatar);
            int vipLevel = userInfo.getVipLevel();
            ImageLoadUtils.loadAvatar(getContext(), avatar, sivAvatar, false, vipLevel);

            if (mTvUserAttentions != null) {
                mTvUserAttentions.setText(toNumSize(userInfo.getFollowNum()));
            }

            if (mTvUserFans != null) {
                mTvUserFans.setText(toNumSize(userInfo.getFansNum()));
            }

            if (mTextGifs != null) {
                String lightNum = toNumSize(userInfo.getLightNum());
                String giftNum = toNumSize(userInfo.getGiftNum());
                mTextGifs.setText(lightNum + "/" + giftNum);
            }

            // Each corner mark is the current count minus the value the user core returns as the
            // earlier count. For example, 12 fans against 9 earlier gives "+3". Marks of zero or
            // less are hidden. The gift mark is based on the light count.
            long fansMark = userInfo.getFansNum() - CoreManager.getCore(IUserCore.class).getFansNumBefore(
                userInfo.getUid());
            long gifsMark =
                userInfo.getLightNum() - CoreManager.getCore(IUserCore.class).getGiftCountNumBefore(
                    userInfo.getUid());

            mTvUserFansCornerMark.setText(toMark(fansMark));
            mTvUserFansCornerMark.setVisibility(fansMark > 0 ? View.VISIBLE : View.GONE);

            mTvUserGifsCornerMark.setText(toMark(gifsMark));
            mTvUserGifsCornerMark.setVisibility(gifsMark > 0 ? View.VISIBLE : View.GONE);

            //common label view
            int userLevel =
                userInfo.getUserLevel() > 0 ? userInfo.getUserLevel() : userInfo.getExperLevel();
            int userGender = userInfo.getGender();
            doAgeLevelNobleBadgeLabelView(common_label_view, userLevel, vipLevel,
                userGender,
                true);
            common_label_view_by_level.setJustifyContent(1);
            doAgeLevelNobleBadgeLabelView(common_label_view_by_level, userLevel, -1,
                -1,
                false);


            // The bind dialog appears only while the flag is set and the context is alive. Tapping
            // OK starts email binding.
            if (userInfo.isShowBindAccount() && ActivityUtil.isContextAlive(getContext())) {
                getDialogManager().showOkDialog(getString(R.string.bind_email), false, () -> {
                    EmailLoginHelper.Companion.bind(getContext());
                });
            }

        } else {
            // A null user resets only the name, ID placeholder and two counts, and the other views
            // keep their last values.
            mTvUserName.setText("");
            mTvUserId.setText(getString(R.string.me_user_id_null));
            mTvUserAttentions.setText("0");
            mTvUserFans.setText("0");
        }
    }

    /**
     * Only caches the wallet. The gold label changes on the next onGetUserIno1.
     */
    @CoreEvent(coreClientClass = IPayCoreClient.class)
    public void onGetWalletInfo(WalletInfo walletInfo) {
        this.walletInfo = walletInfo;
    }

    /**
     * Any praise change, for any uid, refreshes the user centre.
     */
    @CoreEvent(coreClientClass = IPraiseClient.class)
    public void onCanceledPraise(long uid) {
        getUserCenterInfo();
    }

    @CoreEvent(coreClientClass = IPraiseClient.class)
    public void onPraise(long uid) {
        getUserCenterInfo();
    }

    /**
     * Passes the current uid as both the target and the requesting user. The guard drops calls
     * while a request is in flight.
     */
    private void getUserCenterInfo() {
        if (isLoadingUserInfo) return;
        isLoadingUserInfo = true;
        long uidTemp = CoreManager.getCore(IAuthCore.class).getCurrentUid();
        CoreManager.getCore(IUserCore.class).getUserCenterInfo(uidTemp, uidTemp, 1);
    }

    /**
     * Clears the guard so the next refresh can be sent after a failure.
     */
    @CoreEvent(coreClientClass = IUserClient.class)
    public void onRequestUserInfoError(int errorCode, String errorMsg) {
        isLoadingUserInfo = false;
    }

    @Override
    public void loadDataFailure(String message) {
        // Dismissing is wrapped so that the toast is still shown if dismissing throws.
        try {
            getDialogManager().dismissDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
        toast(message);
    }

    /**
     * Repeated taps on the same view within the throttle window are logged and dropped.
     */
    @Override
    public void onClick(View v) {
        int key = v.getId();
        if (mLimitClickUtils.isLimited(key)) {
            LogUtil.d(TAG, "onClick limit");
            return;
        }
    }

    /**
     * Refreshes whenever the fragment is shown again after being hidden.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            getUserCenterInfo();
        }
    }

    /**
     * Every listed ID is routed to MineManager.viewClickEvent with the current user.
     */
    @OnClick({8462,
        8464,
        8465,
        8068,
        7896,
        8466,
        8056,
        7870,
        7808,
        7840,
        7865,
        7811,
        7842,
        7868,
        7807,
        7832,
        7869,
        7821,
        7863,
        7812,
        7836,
        7837})
    public void setClick(View view) {
        // Taps are ignored while detached or before any user info has arrived.
        if (getActivity() == null || userInfo == null) return;
        MineManager.getInstance().viewClickEvent(getContext(), userInfo, view.getId());
    }


    @Override
    public void requestRoomInfoFailView(String e) {
        try {
            getDialogManager().dismissDialog();
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    /**
     * Formats with the US locale, so separators do not follow the device language.
     */
    private String toNumSize(long fans) {
        return ObjUtils.toNumberSize(null, Locale.US, fans, true);
    }

    /**
     * Returns "+5" for 5 and "···" for 1000 or more.
     */
    private String toMark(long mark) {
        if (mark > 999) {
            return "···";
        }
        return "+" + mark;
    }

    /**
     * A positive noble level shows the icon, taken from the nobles list at index level minus 1.
     * For example, level 3 needs at least 3 entries and uses index 2. With a shorter list the icon
     * stays visible but is not reloaded. Level 0 or less shows the hint text instead.
     */
    @CoreEvent(coreClientClass = IUserClient.class)
    public void onGetAristocracyInfoSuc(@NonNull AristocracyInfo pojo) {
        if (pojo != null) {
            if (pojo.getUserNobleLevel() > 0) {
                //有贵族等级
                tv_arist_hint.setVisibility(View.GONE);
                iv_arist_icon.setVisibility(View.VISIBLE);
                if (pojo.getNobles() != null && pojo.getNobles().size() > 0 && pojo.getNobles().size() >= pojo.getUserNobleLevel()) {
                    Nobles nobles = pojo.getNobles().get(pojo.getUserNobleLevel() - 1);
                    ImageLoadUtils.loadImage(getContext(), nobles.getIcon(), iv_arist_icon);
                }
            } else {
                //没有贵族等级
                tv_arist_hint.setVisibility(View.VISIBLE);
                iv_arist_icon.setVisibility(View.GONE);
                tv_arist_hint.setText(getContext().getString(R.string.me_more_prl));
            }
        }
    }

    /**
     * Delivered on the main thread. The cached login user must exist, because its uid is read
     * without a null check.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshUserInfo(RefreshDataEventBean bean) {
        long currentUid = CoreManager.getCore(IUserCore.class)
            .getCacheLoginUserInfo()
            .getUid();
        CoreManager.getCore(IUserCore.class).updateCurrentUserInfo(currentUid);
        try {
            getDialogManager().dismissDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showEditRedPoint() {
    }

    /**
     * Gives view-model factories empty creation extras instead of the fragment's default ones.
     */
    @Override
    @NonNull
    public CreationExtras getDefaultViewModelCreationExtras() {
        return CreationExtras.Empty.INSTANCE;
    }


    /**
     * The headwear pause is posted 250 ms later on the view itself. The inner null check covers
     * the field being cleared by unbinding before the post runs.
     */
    @Override
    public void onPause() {
        super.onPause();
        try {
            if (mUserHeadWear != null) {
                mUserHeadWear.postDelayed(() -> {
                    if (mUserHeadWear == null) return;
                    mUserHeadWear.pause(false);
                }, 250);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Preferences are stored per user, with the uid appended to the file name. Missing values
     * default to room type 6 and tag 0 before being sent to the presenter.
     */
    private void initRoomDataCache() {
        String key = "create_room_type_and_label" + CoreManager.getCore(IAuthCore.class).getCurrentUid();
        SharedPreferences preferences = mContext.getSharedPreferences(key, Context.MODE_PRIVATE);
        int roomType = preferences.getInt("roomType", 6);
        int labelId = preferences.getInt("tagId", 0);
        getMvpPresenter().requestRoomTypeAndLabel(roomType, labelId);
    }

    /**
     * Acts only when socketConnected is 103. It marks the cached account as having a room and
     * saves it, then stores the uid and opens the current user's room if still attached.
     */
    @CoreEvent(coreClientClass = ICreateRoomClient.class)
    public void createDefaultRoomSucceed(int recUid, int recPos, RoomInfo realRoomInfo, int socketConnected) {
        if (socketConnected != 103) return;

        try {
            getDialogManager().dismissDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
        AccountInfo accountInfo = DemoCache.readCurrentAccountInfo();
        if (accountInfo != null) {
            accountInfo.setHasRoom(true);
            DemoCache.saveCurrentAccountInfo(accountInfo);
        }
        if (getActivity() != null) {
            PrefsConfig.getDefault(getContext()).putLong("uid", CoreManager.getCore(IAuthCore.class).getCurrentUid());
            RoomConstant.start(mContext, CoreManager.getCore(IAuthCore.class).getCurrentUid(), (String) null);
        }
    }

    /**
     * The isRegistered check stops repeated onStart calls from registering twice, because EventBus
     * rejects duplicate registration. Unregistering happens only in onDestroy.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Each resume asks for wallet and user-centre data. Channel 0 also re-runs pay initialisation.
     */
    @Override
    public void onResume() {
        super.onResume();

        CoreManager.getCore(IPayCore.class).getWalletInfoOfSelf();
        getUserCenterInfo();
        if (BasicConfig.appChannel == 0) {
            checkInitPay();
        }
    }

    /**
     * The headwear is released before unbind, which clears the bound fields.
     */
    @Override
    public void onDestroyView() {
        if (mUserHeadWear != null) {
            mUserHeadWear.release();
        }
        super.onDestroyView();
        unbinder.unbind();
    }


    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * The base class inflates the layout, and ButterKnife binds only when a root view was
     * produced.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView != null) {
            unbinder = ButterKnife.bind(this, rootView);
        }
        return rootView;
    }
}
