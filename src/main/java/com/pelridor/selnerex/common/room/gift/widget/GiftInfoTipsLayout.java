/*
 * Shows a tip strip above the gift panel for whichever gift is selected, in one of three mutually
 * exclusive forms: a lucky/multiple-gift banner with a prize-pool number, a blind-box banner
 * previewing the box contents, or a generic tip whose text, background and arrow depend on the
 * gift's special type. switchShowInfo picks the form, hides the other two panels and fills the
 * chosen one. setGiftDialog must run before init, switchShowInfo or any click, because those read
 * the owning GiftDialog for the selected gift, user data and the send, number and recharge
 * actions. Blind-box contents arrive asynchronously into a shared list that the box detail dialog
 * later reads. The surprise panel's view tag records which gift those contents belong to.
 */
package com.pelridor.selnerex.common.room.gift.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selnerex.base_core.BasicConfig;
import com.selnerex.base_core.coremanager.CoreManager;
import com.selnerex.base_core.util.GlobalState;
import com.dalvenix.core.util.Utils;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.constant.BaseUrl;
import com.pelridor.selnerex.common.room.gift.GiftDialog;
import com.pelridor.selnerex.common.room.gift.adapter.SurpriseBoxInfoAdapter;
import com.pelridor.selnerex.common.ui.home.activity.NewRankListActivity;
import com.pelridor.selnerex.common.ui.me.aristocracy.activity.AristocracyActivity;
import com.pelridor.selnerex.common.ui.web.CommonWebViewActivity;
import com.pelridor.selnerex.common.ui.web.NewCommonWebActivity;
import com.pelridor.selnerex.common.utils.ImageLoadUtils;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.netease.nim.uikit.bean.GiftInfo;
import com.pelridor.xchat_core.gift.GiftPanelTagInfo;
import com.pelridor.xchat_core.gift.IGiftCore;
import com.pelridor.xchat_core.gift.SurprisedGiftInfo;
import com.pelridor.xchat_core.gift.download.AllGiftResCache;
import com.pelridor.xchat_core.stat.IStatCore;
import com.pelridor.xchat_core.utils.SystemUtils;
import com.ellevik.ybcomponent.base.adapter.BaseRecyclerViewAdapter;
import com.ellevik.ybcomponent.base.adapter.BaseViewHolder;
import com.ellevik.ybcomponent.base.adapter.listener.OnItemClickListener;
import com.ellevik.ybcomponent.widget.dialog.Dialog;
import com.ellevik.ybcomponent.widget.dialog.DialogOption;
import com.ellevik.ybcomponent.widget.shape.ShapeImageView;
import com.ellevik.ybutils.utils.ObjUtils;
import com.ellevik.ybutils.utils.ResUtil;
import com.ellevik.ybutils.utils.log.LogUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class GiftInfoTipsLayout extends FrameLayout implements View.OnClickListener {
    /**
     * TAG groups these logs with the gift dialog's; ANCHOR is prefixed to each message so lines
     * from this layout can be told apart.
     */
    private static final String TAG = "GiftDialog";
    private static final String ANCHOR = "GiftInfoTipsLayout";
    /**
     * Two gradient colours for the prize-pool number, applied in initSurpriseInfo.
     */
    private static final int[] TEXT_COLOR = {Color.parseColor("#FFEE56"), Color.parseColor("#FFFCE7")};

    private GiftDialog giftDialog;
    private ViewGroup vgLuckyV3Info;
    private ImageView luckyV3Arrow;
    private TextView tvPrizePool;
    private TextView tvLuckyV3Content;

    private ViewGroup vgGiftTipsForSurpriseInfo;
    private ImageView ivGiftTipsForSurpriseInfoArrow;
    private RecyclerView rvGiftTipsForSurpriseInfoList;
    /**
     * Contents of the blind box last loaded by showSurpriseInfo, replaced whole on each completed
     * request. The box detail dialog copies this list, so it shows whatever the latest finished
     * request stored, and is empty if none has finished.
     */
    private final List<SurprisedGiftInfo> mSurprisedGiftInfoList = new ArrayList<>();

    private ViewGroup vgGiftTipsForGiftInfo;
    private ImageView ivGiftTipsForArrow;
    private ImageView ivGiftTipsForImg;
    private TextView tvGiftTipsForContent;

    private WeekStarUserListView weekStarUserListView;

    /**
     * Built lazily on the first showSurpriseBoxTipsDialog call and reused afterwards. Each later
     * show re-binds its views, and updateSendNum does nothing while it is still null.
     */
    private DialogOption mSurpriseBoxTipsDialog;

    public GiftInfoTipsLayout(@NonNull Context context) {
        this(context, null);
    }

    public GiftInfoTipsLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The other two constructors delegate here, so the layout is inflated and every view field is
     * set before construction returns; giftDialog stays null until setGiftDialog.
     */
    public GiftInfoTipsLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initSurpriseInfo();
    }

    /**
     * Returns the gifts of the tag whose id equals the current category; the result is never null.
     * Lucky, multiple and specialType 4 gifts are removed from a copy, so the panel data keeps
     * them.
     */
    @Deprecated
    @NonNull
    private List<GiftInfo> getGiftInfos(String anchor) {
        // Dereferences giftDialog, so this needs setGiftDialog to have run; a missing panel info
        // or tag list yields a fresh empty list.
        if (giftDialog.getGiftPanelInfo() == null ||
                giftDialog.getGiftPanelInfo().getTags() == null) {
            return new ArrayList<>();
        }
        List<GiftInfo> giftList = null;
        for (GiftPanelTagInfo tag : giftDialog.getGiftPanelInfo().getTags()) {
            if (tag == null) {
                continue;
            }
            // The first non-null tag whose id equals the dialog's current category wins; if none
            // matches, giftList stays null and an empty list is returned.
            if (giftDialog.getCurCategoryId() == tag.getTagId()) {
                giftList = tag.getGifts();
                break;
            }
        }
        if (giftList == null) {
            return new ArrayList<>();
        }
        if (giftList.size() > 0) {
            giftList = new ArrayList<>(giftList);
            // Removal goes through the iterator, because removing through the list while a
            // for-each loop runs over it would throw a concurrent modification exception.
            for (Iterator<GiftInfo> giftInfoIterator = giftList.iterator(); giftInfoIterator.hasNext(); ) {
                GiftInfo giftInfo = giftInfoIterator.next();
                if (giftInfo == null) {
                    continue;
                }
                int specialType = giftInfo.getSpecialType();
                //过滤掉幸运礼物、连送礼物之类的
                if (giftInfo.isLuckyGift() || giftInfo.isMultiple()
                        || specialType == 4/*热度礼物*//*连续送礼*/) {
                    giftInfoIterator.remove();
                }
                //刷新状态
                GiftInfo item = AllGiftResCache.INSTANCE.getAllGiftResMap().get(giftInfo.getGiftId());
                if (item == null) {
                    continue;
                }
                giftInfo.status = item.status;
            }
        }
        if (BasicConfig.isDebug) {
            LogUtil.d(TAG, ANCHOR + "getGiftInfos -> tag:%s, giftList:%s", anchor, giftList);
        }
        return giftList;
    }

    private void initSurpriseInfo() {
        final Context context = getContext();
        // attachToRoot is true, so the layout's children become children of this FrameLayout and
        // the findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.layout_gift_tip, this, true);
        //幸运礼物
        vgLuckyV3Info = findViewById(R.id.lucky_v3_info_layout);
        luckyV3Arrow = findViewById(R.id.lucky_v3_arrow);
        tvPrizePool = findViewById(R.id.lucky_v3_gold_count);
        Utils.setGradientColors(tvPrizePool, TEXT_COLOR);
        tvPrizePool.setTypeface(GlobalState.getDinBoldFont());
        tvLuckyV3Content = findViewById(R.id.lucky_v3_content);
        TextView tvLuckyV3Prize = findViewById(R.id.lucky_v3_prize);
        tvLuckyV3Prize.setTypeface(GlobalState.getDinBoldFont());

        //盲盒礼物提示
        vgGiftTipsForSurpriseInfo = findViewById(R.id.fl_gift_surprise_info_layout);
        rvGiftTipsForSurpriseInfoList = findViewById(R.id.srv_gift_surprise_info_list);
        ivGiftTipsForSurpriseInfoArrow = findViewById(R.id.iv_gift_surprise_info_arrow);
        //提示礼物
        vgGiftTipsForGiftInfo = findViewById(R.id.fl_gift_info_layout);
        ivGiftTipsForImg = findViewById(R.id.iv_gift_info_img);
        tvGiftTipsForContent = findViewById(R.id.tv_gift_info_content);
        ivGiftTipsForArrow = findViewById(R.id.iv_gift_info_arrow);
        //周星条状
        weekStarUserListView = findViewById(R.id.week_star_user_list);
        weekStarUserListView.setOnClickListener(this);
        //添加loading
        ShapeImageView sivSurpriseInfoLoading = findViewById(R.id.siv_gift_surprise_info_loading);
        ImageLoadUtils.loading(context, sivSurpriseInfoLoading);
        sivSurpriseInfoLoading.setVisibility(VISIBLE);
        //详情列表
        rvGiftTipsForSurpriseInfoList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        BaseRecyclerViewAdapter adapter = new SurpriseBoxInfoAdapter(0);
        rvGiftTipsForSurpriseInfoList.setAdapter(adapter);

        // In a right-to-left layout, each arrow is turned 180 degrees about the Y axis so it
        // mirrors and points the other way.
        boolean isRtl = SystemUtils.isRtlLayout();
        //箭头方向
        ivGiftTipsForArrow.setRotationY(isRtl ? 180 : 0);
        ivGiftTipsForSurpriseInfoArrow.setRotationY(isRtl ? 180 : 0);
        luckyV3Arrow.setRotationY(isRtl ? 180 : 0);
        //礼物详情
        OnClickListener onSurpriseInfoClick = v -> {
            CoreManager.getCore(IStatCore.class).eventStatisticsOfClick(65, "0");
            try {
                GiftInfo mInfo = giftDialog.getCurSelectedGiftInfo();
                showSurpriseBoxTipsDialog(mInfo);
            } catch (Exception e) {
                e.printStackTrace();
            }
        };
        //单个礼物详情

        OnClickListener onGiftInfoClick = v -> {
            // Routes a tap on the generic or lucky tip by special type. For example, type 2 opens
            // the rank list at index 1, types 1 and 4 open it at index 0, types 3 and 5 do
            // nothing, and types 6 and 7 open the lucky prize page.
            CoreManager.getCore(IStatCore.class).eventStatisticsOfClick(65, "0");
            GiftInfo giftInfo = giftDialog.getCurSelectedGiftInfo();
            long uid = CoreManager.getCore(IAuthCore.class).getCurrentUid();
            // The uid is read before this check, but it is only used by the branches below.
            if (giftInfo == null) {
                return;
            }
            boolean hasFirstCharge = CoreManager.getCore(IGiftCore.class).isFirstCharge();
            switch (giftInfo.getSpecialType()) {
                case 1:
                case 4:
                    NewRankListActivity.start(context, 0);
                    break;
                case 2:
                    NewRankListActivity.start(context, 1);
                    break;
                case 3:
                case 5:
                    break;
                case 6:
                case 7: {
                    CommonWebViewActivity.startFromBottom(context, BaseUrl.getLuckV3Prize(uid));
                    break;
                }
                case 8: {
                    //跳往CP页面
                    NewCommonWebActivity.startNewWebView(context, BaseUrl.getCpWorld(uid), false);
                    break;
                }
                default: {
                    // Plain gifts fall through to checks made in order: noble, then weekly star,
                    // then first recharge. A gift that matches none of them does nothing on tap.
                    if (giftInfo.isNobleGift()) {
                        AristocracyActivity.start(context);
                    } else if (giftInfo.isWeeklyStarGift() || giftInfo.isOldWeekStarGift()) {
                        // Old weekly-star gifts open the weekly star page with selection 2, and
                        // current ones with selection 0.
                        int selection = giftInfo.isOldWeekStarGift() ? 2 : 0;
                        NewCommonWebActivity.startNewWebViewFromBottom(context, BaseUrl.getWeeklyStar(uid, selection), false);
                    } else if (!hasFirstCharge && !giftInfo.isHasEffect() && !giftInfo.isBoxGift()) {
                        // This URL uses the uid from giftDialog's user info, not the auth uid read
                        // above.
                        NewCommonWebActivity.startNewWebViewFromAlphaCenter(context, BaseUrl.getFirstRecharge(giftDialog.getUserInfo().getUid(), context), true);
                        CoreManager.getCore(IStatCore.class).eventStatisticsOfClick(62, "0");
                    }
                    break;
                }
            }
        };

        // If any assignment here throws, the exception is printed and the remaining listeners in
        // this block are left unset.
        try {
            vgLuckyV3Info.setOnClickListener(onGiftInfoClick);
            tvGiftTipsForContent.setOnClickListener(onGiftInfoClick);
            vgGiftTipsForGiftInfo.setOnClickListener(onGiftInfoClick);

            vgGiftTipsForSurpriseInfo.setOnClickListener(onSurpriseInfoClick);
            rvGiftTipsForSurpriseInfoList.setOnClickListener(onSurpriseInfoClick);
            ivGiftTipsForSurpriseInfoArrow.setOnClickListener(onSurpriseInfoClick);
            // Taps on preview items go to the same handler, so tapping an item opens the box
            // detail dialog just as tapping the banner does.
            adapter.setOnItemClickListener((OnItemClickListener<SurprisedGiftInfo, BaseViewHolder>) (adapter1, view, item, position) -> onSurpriseInfoClick.onClick(view));
            findViewById(R.id.vg_gift_surprise_info_child_list).setOnClickListener(onSurpriseInfoClick);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Falls back to a string resource when the gift's top description is empty. The text goes
     * through fromHtmlOfResImg, so <img src='name'> tags in it become drawables from R.drawable.
     */
    private void showLucky3(@NonNull GiftInfo giftInfo) {
        String content = giftInfo.getTopDesc();
        if (TextUtils.isEmpty(content)) {
            content = getContext().getResources().getString(R.string.lucky_win_desc_2);
        }

        // The prize pool is shown as its plain decimal string, for example 12500 shows as "12500".
        String gold = String.valueOf(giftInfo.getPrizePool());
        tvPrizePool.setText(gold);

        vgLuckyV3Info.setVisibility(VISIBLE);
        tvLuckyV3Content.setText(fromHtmlOfResImg(getContext(), content, R.drawable.class));
        // Removing the pending runnable before posting keeps at most one focus request queued when
        // the selection changes quickly. Clearing focus lets the requestFocus made 2 seconds later
        // take effect again.
        tvLuckyV3Content.removeCallbacks(marqueeLuckyV3Content);
        tvLuckyV3Content.clearFocus();
        tvLuckyV3Content.postDelayed(marqueeLuckyV3Content, 2000);
    }

    /**
     * Each call starts from a neutral state: a black background and a hidden arrow and week-star
     * list. Only the branches below that need them change these, so nothing from the previous
     * gift's styling carries over.
     */
    private void showOther(@NonNull GiftInfo giftInfo) {
        if (vgGiftTipsForGiftInfo == null) {
            return;
        }
        vgGiftTipsForGiftInfo.setBackgroundColor(getContext().getResources().getColor(R.color.color_black_a90));
        //否需要显示首充提醒
        final boolean hasFirstCharge = CoreManager.getCore(IGiftCore.class).isFirstCharge();
        //刷新内容提示
        final Resources res = getContext().getResources();
        String content = giftInfo.getTopDesc();
        boolean isFirst = false;
        ivGiftTipsForArrow.setVisibility(GONE);
        weekStarUserListView.setVisibility(GONE);

        // Each case keeps a non-empty top description and only fills content from resources when
        // it is empty. Cases 1, 3, 5 and the effect gift set no arrow, and case 1 keeps the black
        // background.
        switch (giftInfo.getSpecialType()) {
            case 1:
                if (TextUtils.isEmpty(content)) {
                    content = res.getString(R.string.stringGuardianGiftContent);
                }
                break;
            case 2:
                if (TextUtils.isEmpty(content)) {
                    content = res.getString(R.string.stringLoveGiftContent);
                }

                vgGiftTipsForGiftInfo.setBackgroundResource(R.drawable.ic_gift_love_info_bg);
                ivGiftTipsForArrow.setVisibility(VISIBLE);
                ivGiftTipsForArrow.setImageResource(R.drawable.ic_gift_love_info_arrow);
                break;
            case 3:
            case 5:
                if (TextUtils.isEmpty(content)) {
                    // The luck text is formatted with the gift's gain time and gain diamond values
                    // in that order. Type 3 and type 5 differ only in background.
                    content = String.format(res.getString(R.string.stringLuckGiftContent), giftInfo.getGainTime(), giftInfo.getGainDiamond());
                }
                vgGiftTipsForGiftInfo.setBackgroundResource(giftInfo.getSpecialType() == 3 ?
                        R.drawable.ic_gift_lucky_info_bg : R.drawable.ic_gift_lucky_info_bg_2);
                ivGiftTipsForArrow.setVisibility(GONE);
                break;
            case 4:
                if (TextUtils.isEmpty(content)) {
                    content = String.format(res.getString(R.string.stringPopularGiftContent), giftInfo.getPopValue());
                }
                vgGiftTipsForGiftInfo.setBackgroundResource(R.drawable.ic_gift_popular_info_bg);
                ivGiftTipsForArrow.setVisibility(VISIBLE);
                ivGiftTipsForArrow.setImageResource(R.drawable.ic_gift_popular_info_arrow);
                break;
            case 8: {
                if (TextUtils.isEmpty(content)) {
                    content = res.getString(R.string.cp_invite_tip);
                }
                vgGiftTipsForGiftInfo.setBackgroundResource(R.drawable.ic_gift_love_info_bg);
                ivGiftTipsForArrow.setVisibility(VISIBLE);
                ivGiftTipsForArrow.setImageResource(R.drawable.ic_gift_love_info_arrow);
                break;
            }
            default:
                if (giftInfo.isNobleGift()) {
                    if (TextUtils.isEmpty(content)) {
                        content = res.getString(R.string.stringVipGiftContent);
                    }
                    vgGiftTipsForGiftInfo.setBackgroundResource(R.drawable.ic_gift_vip_info_bg);
                    ivGiftTipsForArrow.setVisibility(VISIBLE);
                    ivGiftTipsForArrow.setImageResource(R.drawable.ic_gift_vip_info_arrow);
                } else if (giftInfo.isWeeklyStarGift() || giftInfo.isOldWeekStarGift()) {
                    if (TextUtils.isEmpty(content)) {
                        content = res.getString(R.string.stringWeeklyStarGiftContent);
                    }
                    vgGiftTipsForGiftInfo.setBackgroundResource(R.drawable.ic_gift_weeklystar_info_bg);
                    ivGiftTipsForArrow.setVisibility(VISIBLE);
                    ivGiftTipsForArrow.setImageResource(R.drawable.ic_gift_weeklystar_info_arrow);
                    if (giftInfo.getWeekStarInfo() != null) {
                        // The avatar row is fed only when week-star info exists. Its visibility
                        // stays GONE, as set above, in every branch.
                        weekStarUserListView.setData(giftInfo.getWeekStarInfo().getWeekAvatars());
                    }
                } else if (giftInfo.isHasEffect()) {
                    // Reads giftDialog.giftPanelInfo(), so this branch needs the panel info to be
                    // non-null. For example, a minimum of 100 becomes "100<img style='margin:0
                    // auto' src='ic_rank_gold'/>" inside the format string, and that tag is later
                    // rendered as the gold icon.
                    final int count = giftDialog.giftPanelInfo().getMinEffectGold();
                    if (TextUtils.isEmpty(content)) {
                        content = String.format(res.getString(R.string.stringDynamicGiftContent),
                                count + createResImgString("ic_rank_gold"));
                    }
                } else if (!hasFirstCharge) {
                    if (TextUtils.isEmpty(content)) {
                        content = res.getString(R.string.me_first_rec);
                    }
                    // isFirst is set only in this branch. It switches the image to the
                    // first-charge icon and centres the text below.
                    isFirst = !CoreManager.getCore(IGiftCore.class).isFirstCharge();
                    vgGiftTipsForGiftInfo.setBackgroundResource(R.drawable.ic_gift_first_charge_info_bg);
                    ivGiftTipsForArrow.setVisibility(VISIBLE);
                    ivGiftTipsForArrow.setImageResource(R.drawable.ic_gift_first_charge_info_arrow);
                }
                break;
        }
        // Only a null content hides the tip. That happens for a plain gift with no effect, a null
        // top description and isFirstCharge() true. An empty description in a branch with no
        // fallback still counts as shown.
        final boolean isContentShow = content != null;
        if (ivGiftTipsForImg != null) {
            if (isFirst) {
                ivGiftTipsForImg.setImageResource(R.drawable.ic_gift_first_charge_info_icon);
            } else {
                // Outside the first-charge case, the tip image is the selected gift's own picture
                // loaded from its URL.
                ImageLoadUtils.loadImage(getContext(), giftInfo.getGiftUrl(), ivGiftTipsForImg);
            }
        }

        if (isContentShow) {
            //change content info
            if (ivGiftTipsForImg != null) {
                FrameLayout.LayoutParams flParams = (LayoutParams) ivGiftTipsForImg.getLayoutParams();
                if (flParams != null) {
                    flParams.gravity = isFirst ? Gravity.START | Gravity.CENTER_VERTICAL : Gravity.START | Gravity.CENTER_VERTICAL;
                    ivGiftTipsForImg.setLayoutParams(flParams);
                }
            }
            // First-charge text is centred; every other tip is start-aligned and vertically
            // centred.
            tvGiftTipsForContent.setGravity(isFirst ? Gravity.CENTER : Gravity.START | Gravity.CENTER_VERTICAL);
            tvGiftTipsForContent.setText(fromHtmlOfResImg(
                    getContext(),
                    content,
                    R.drawable.class));
            // Uses the same remove, clear and delayed refocus sequence as the lucky banner, so
            // each new tip gets one focus request 2 seconds after it is set.
            tvGiftTipsForContent.removeCallbacks(runRequestFocusByGiftTipsForContent);
            tvGiftTipsForContent.clearFocus();
            tvGiftTipsForContent.postDelayed(runRequestFocusByGiftTipsForContent, 2000);
        }

        // Fades the panel in when there is content and out when there is none; nothing animates if
        // it is already in that state.
        startAlphaAnim(vgGiftTipsForGiftInfo, isContentShow);
        if (BasicConfig.isDebug) {
            LogUtil.d(TAG, ANCHOR + "switchShowInfo -> content:" + content);
        }
    }

    /**
     * Posted with a delay by showOther and removed before each repost, so only the most recent
     * request runs.
     */
    private final Runnable runRequestFocusByGiftTipsForContent = () -> {
        if (tvGiftTipsForContent != null) {
            tvGiftTipsForContent.requestFocus();
        }
    };

    /**
     * The lucky banner's counterpart to runRequestFocusByGiftTipsForContent, posted by showLucky3.
     */
    private final Runnable marqueeLuckyV3Content = () -> {
        if (tvLuckyV3Content != null) {
            tvLuckyV3Content.requestFocus();
        }
    };

    /**
     * Opens a bottom sheet with full width and a height of 511 dp, showing the box picture, its
     * total price and the loaded contents in a grid. A null gift returns without showing anything.
     */
    private void showSurpriseBoxTipsDialog(GiftInfo giftInfo) {
        if (giftInfo == null) {
            return;
        }
        if (mSurpriseBoxTipsDialog == null) {
            mSurpriseBoxTipsDialog = Dialog.with(getContext())
                    .transparentBackground()
                    .defaultDimAmount()
                    .animOfBottomTranslate()
                    .createOfFree(
                            R.layout.dialog_surprise_box_info,
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            com.ellevik.ybcomponent.Utils.dp2Px(getContext(), 511));
        }
        // Every lookup below is null-checked, so an id missing from the dialog layout just skips
        // that part of the binding.
        ViewGroup dialLl = mSurpriseBoxTipsDialog.findViewById(R.id.surprise_box_ll_layout);
        ImageView dialIv = mSurpriseBoxTipsDialog.findViewById(R.id.surprise_box_iv_img);
        TextView dialTvTotalGold = mSurpriseBoxTipsDialog.findViewById(R.id.surprise_box_tv_total_gold);
        RecyclerView dialRvBoxList = mSurpriseBoxTipsDialog.findViewById(R.id.surprise_box_rv_list);

        View giftNumberLayout = mSurpriseBoxTipsDialog.findViewById(R.id.gift_number_layout);
        //底部数字
        TextView sendView = mSurpriseBoxTipsDialog.findViewById(R.id.btn_send);
        TextView goldText = mSurpriseBoxTipsDialog.findViewById(R.id.text_gold);
        TextView mGiftToAristocracy = mSurpriseBoxTipsDialog.findViewById(R.id.gift_to_aristocracy);
        //修改底部金币数字，判断礼物底部数字是否存在
        if (giftDialog.getGoldText() != null && goldText != null) {
            goldText.setOnClickListener(this);
            goldText.setText(giftDialog.getGoldText().getText());
        }
        //贵族详情
        if (mGiftToAristocracy != null) {
            mGiftToAristocracy.setOnClickListener(this);
        }

        int boxLevel = giftInfo.getBoxLevel();
        // The background is looked up by name suffix, so boxLevel 2 uses
        // shape_surprise_box_tips_bg_2. Any lookup error is printed, and a level of 0 or less
        // keeps the layout's own background.
        if (dialLl != null && boxLevel > 0) {
            try {
                dialLl.setBackground(getContext().getDrawable(ResUtil.getDrawableId(getContext(), "shape_surprise_box_tips_bg_" + boxLevel)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (dialIv != null) {
            ImageLoadUtils.loadImage(getContext(), giftInfo.getGiftUrl(), dialIv);
        }
        if (dialTvTotalGold != null) {
            dialTvTotalGold.setText(ObjUtils.parseString(giftInfo.getGoldPrice()));
        }
        if (dialRvBoxList != null) {
            // A new 3-column grid adapter is built on every show, using this gift's box level and
            // the contents held in mSurprisedGiftInfoList.
            dialRvBoxList.setLayoutManager(new GridLayoutManager(getContext(), 3));
            BaseRecyclerViewAdapter<SurprisedGiftInfo, SurpriseBoxInfoAdapter.SurpriseBoxInfoHolder> adapter = new SurpriseBoxInfoAdapter(boxLevel);
            adapter.addItemData(mSurprisedGiftInfoList);
            dialRvBoxList.setAdapter(adapter);
        }
        // Runs after the dialog exists, so updateSendNum writes the panel's current gift count
        // into the dialog's number text.
        updateSendNum(ObjUtils.parseString(giftDialog.giftNumber()));

        if (giftNumberLayout != null) {
            giftNumberLayout.setOnClickListener(this);
        }

        if (sendView != null) {
            sendView.setOnClickListener(this);
        }
        mSurpriseBoxTipsDialog.setCancelable(true);
        mSurpriseBoxTipsDialog.setCanceledOnTouchOutside(true);
        // Dismissing before show makes a dialog that is already open show again with the newly
        // bound content.
        if (mSurpriseBoxTipsDialog.isShowing()) {
            mSurpriseBoxTipsDialog.dismiss();
        }
        mSurpriseBoxTipsDialog.show();
    }

    /**
     * The surprise panel's tag holds the gift id whose contents were last requested. Selecting the
     * same box again skips the request and only fades the panel in.
     */
    private void showSurpriseInfo(@NonNull GiftInfo giftInfo) {
        //获取盲盒礼物
        if (vgGiftTipsForSurpriseInfo == null) {
            return;
        }
        final int giftId = giftInfo.getGiftId();
        final int boxLevel = giftInfo.getBoxLevel();
        final int tagId = ObjUtils.parseInt(vgGiftTipsForSurpriseInfo.getTag());
        if (BasicConfig.isDebug) {
            LogUtil.d(TAG, ANCHOR + "switchShowInfo -> id:%s, tagId:%s", giftId, tagId);
        }
        if (giftId != tagId) {
            vgGiftTipsForSurpriseInfo.setTag(giftId);
            //设置背景
            try {
                if (boxLevel > 0) {
                    // Background and arrow are chosen by name suffix on the box level, for example
                    // level 3 uses ic_gift_surprise_box_info_bg_3. A level of 0 or less leaves
                    // both unchanged.
                    vgGiftTipsForSurpriseInfo.setBackgroundResource(
                            ResUtil.getDrawableId(getContext(), "ic_gift_surprise_box_info_bg_" + boxLevel));
                    ivGiftTipsForSurpriseInfoArrow.setVisibility(VISIBLE);
                    ivGiftTipsForSurpriseInfoArrow.setImageResource(
                            ResUtil.getDrawableId(getContext(), "ic_gift_surprise_box_info_arrow_" + boxLevel));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            //添加loading
            ShapeImageView sivSurpriseInfoLoading = findViewById(R.id.siv_gift_surprise_info_loading);
            sivSurpriseInfoLoading.setVisibility(VISIBLE);
            // The callback drops the result when the tag no longer holds this giftId, so a late
            // reply for an earlier box cannot overwrite the current one. It checks again inside
            // post because the selection can change before the posted block runs.
            CoreManager.getCore(IGiftCore.class).requestInBoxGifts(giftId, inBoxGiftList -> {
                if (rvGiftTipsForSurpriseInfoList == null
                        || ObjUtils.parseInt(vgGiftTipsForSurpriseInfo.getTag()) != giftId) {
                    return;
                }
                mSurprisedGiftInfoList.clear();
                mSurprisedGiftInfoList.addAll(inBoxGiftList);

                // View.post runs the adapter update on the UI thread, whichever thread delivered
                // the callback.
                rvGiftTipsForSurpriseInfoList.post(() -> {
                    if (ObjUtils.parseInt(vgGiftTipsForSurpriseInfo.getTag()) != giftId) {
                        return;
                    }
                    sivSurpriseInfoLoading.setVisibility(GONE);
                    RecyclerView.Adapter adapter = rvGiftTipsForSurpriseInfoList.getAdapter();
                    if (adapter == null) {
                        return;
                    }
                    // The strip shows only the last element, so a list of 5 shows index 4. An
                    // empty list hides the loading image and leaves the adapter's previous items
                    // in place.
                    if (inBoxGiftList.size() > 0) {
                        ((BaseRecyclerViewAdapter) adapter).clearItemData();
                        ((BaseRecyclerViewAdapter) adapter).addItemData(inBoxGiftList.get(inBoxGiftList.size() - 1));
                        adapter.notifyDataSetChanged();
                    }
                    if (BasicConfig.isDebug) {
                        LogUtil.d(TAG, ANCHOR + "switchShowInfo -> id:%s, giftInfos:%s", giftId, Arrays.toString(inBoxGiftList.toArray()));
                    }
                });
            });
        }
        // Runs whether or not a request was made, so reselecting the same box still brings its
        // panel back.
        startAlphaAnim(vgGiftTipsForSurpriseInfo, true);
    }

    /**
     * Returns early when the view is already in the target visibility, so repeated calls do not
     * restart the fade. For a fade-in, alpha is set to 0 before the view becomes visible, so it
     * does not flash at full opacity first.
     */
    private void startAlphaAnim(View view, boolean isShow) {
        if (view == null) {
            return;
        }
        final int showVisibility = isShow ? VISIBLE : GONE;
        if (view.getVisibility() == showVisibility) {
            return;
        }
        view.setAlpha(isShow ? 0 : 1);
        view.setVisibility(showVisibility);
        ValueAnimator animator =
                ValueAnimator.ofFloat(isShow ? 0f : 1f, isShow ? 1f : 0f);
        animator.setInterpolator(new DecelerateInterpolator());
        // A 300 ms decelerating tween from 0 to 1 for showing, or from 1 to 0 for hiding.
        animator.setDuration(300);
        animator.addUpdateListener(animation ->
                view.setAlpha(ObjUtils.parseFloat(animation.getAnimatedValue())));
        animator.start();
    }

    /**
     * Does nothing if the box dialog has never been created.
     */
    public void dismissSurpriseBoxDialog() {
        if (mSurpriseBoxTipsDialog != null) {
            mSurpriseBoxTipsDialog.dismiss();
        }
    }

    /* 对外方法 */

    public void init() {
        // Shows the tip for the first gift of the current category after filtering. An empty
        // category leaves all three panels as they are.
        List<GiftInfo> giftInfos = getGiftInfos("initSurpriseInfo");
        if (giftInfos.size() > 0) {
            switchShowInfo(giftInfos.get(0));
        }
    }

    public void setGiftDialog(GiftDialog dialog) {
        // Must be called before init, switchShowInfo or any click handler, since they all
        // dereference giftDialog.
        giftDialog = dialog;
    }

    /**
     * A null argument falls back to the dialog's selected gift, and nothing happens if that is
     * also null. Lucky-v3 and multiple gifts are checked first, so a gift that is both multiple
     * and a box gets the lucky banner.
     */
    public void switchShowInfo(@Nullable GiftInfo giftInfo) {
        if (giftInfo == null) {
            giftInfo = giftDialog.getCurSelectedGiftInfo();
        }
        if (giftInfo == null) {
            return;
        }
        //当前提示选中信息的礼物id
        if (BasicConfig.isDebug) {
            LogUtil.d(TAG, ANCHOR + "switchShowInfo -> giftId:%s, giftName:%s, info:%s", giftInfo.getGiftId(), giftInfo.getGiftName(), giftInfo);
        }
        if (giftInfo.isLuckyV3() || giftInfo.isMultiple()) {
            // The other panels are hidden at once without a fade; only the chosen panel's own show
            // method animates.
            if (vgGiftTipsForGiftInfo != null) {
                vgGiftTipsForGiftInfo.setVisibility(View.GONE);
            }
            if (vgGiftTipsForSurpriseInfo != null) {
                vgGiftTipsForSurpriseInfo.setVisibility(View.GONE);
            }
            showLucky3(giftInfo);
        } else if (giftInfo.isBoxGift()) {
            if (vgLuckyV3Info != null) {
                vgLuckyV3Info.setVisibility(View.GONE);
            }
            if (vgGiftTipsForGiftInfo != null) {
                vgGiftTipsForGiftInfo.setVisibility(View.GONE);
            }
            showSurpriseInfo(giftInfo);
        } else {
            if (vgLuckyV3Info != null) {
                vgLuckyV3Info.setVisibility(View.GONE);
            }
            if (vgGiftTipsForSurpriseInfo != null) {
                vgGiftTipsForSurpriseInfo.setVisibility(View.GONE);
            }
            showOther(giftInfo);
        }
    }

    /**
     * update sendNum
     */
    public void updateSendNum(String giftNumber) {
        // Writes the count into the box dialog's number text, and does nothing before that dialog
        // has been created.
        if (mSurpriseBoxTipsDialog != null) {
            TextView sendText = mSurpriseBoxTipsDialog.findViewById(R.id.gift_number_text);
            if (sendText != null) {
                sendText.setText(giftNumber);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id. Taps on the box dialog's controls are passed to giftDialog so
        // they act like the panel's own send, number and recharge buttons.
        int id = v.getId();
        if (id == R.id.week_star_user_list) {
            // The gift dialog is dismissed before the weekly star page opens at selection 2.
            giftDialog.dismiss();
            long uid = CoreManager.getCore(IAuthCore.class).getCurrentUid();
            NewCommonWebActivity.startNewWebViewFromBottom(getContext(), BaseUrl.getWeeklyStar(uid, 2), false);
        } else if (id == R.id.gift_to_aristocracy) {
            AristocracyActivity.start(getContext());
        } else if (id == R.id.text_gold) {
            giftDialog.performRechargeClick();
        } else if (id == R.id.btn_send) {
            giftDialog.performSendClick(v);
        } else if (id == R.id.gift_number_layout) {
            giftDialog.performGiftNumClick(v);
        }
    }

    /**
     * Builds one <img> tag per name for use with fromHtmlOfResImg. For example, ("a", "b") gives
     * two tags with sources a and b, and a null or empty argument gives "".
     */
    public static String createResImgString(String... imgNames) {
        if (imgNames == null || imgNames.length == 0) {
            return "";
        }
        StringBuilder html = new StringBuilder();
        for (String name : imgNames) {
            html.append("<img style='margin:0 auto' src='").append(name).append("'/>");
        }
        return html.toString();
    }

    /**
     * Each img source is first checked as a public static field of res, for example R.drawable,
     * through reflection; an unknown name throws and is caught. The drawable is then resolved by
     * name, and any failure returns null for that image.
     */
    public static Spanned fromHtmlOfResImg(@NonNull Context context,
                                           @NonNull String html,
                                           @NonNull Class<?> res) {
        return Html.fromHtml(html, source -> {
            try {
                if (res.getField(source).get(null) == null) {
                    return null;
                }
                Drawable drawable = context.getDrawable(ResUtil.getDrawableId(context, source));
                if (drawable == null) {
                    return null;
                }
                // Bounds are set to the drawable's intrinsic size so the image span gets a
                // non-zero size in the text.
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                return drawable;
            } catch (Exception e) {
                return null;
            }
        }, null);

    }
}
