/*
 * Shows one ranking list for a tag and date type, either room charm or room contribution depending
 * on listType, plus a pinned row for the current user's own entry. In initiate the fragment
 * registers itself as a Consumer with RoomContributionWorkManager, and in onDestroy it removes
 * itself again. onResume and pull-to-refresh call queryData, which only asks the manager to load
 * data. Results come back through accept, which sends null to roomRankFail and anything else to
 * roomRankSuc. roomRankSuc drops results whose tag or date type differ from this fragment's own,
 * then fills the adapter and the pinned row.
 */
package com.pelridor.selnerex.common.ui.home.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Consumer;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.selnerex.base_core.coremanager.CoreManager;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.R2;
import com.pelridor.selnerex.common.base.fragment.BaseFragment;
import com.pelridor.selnerex.common.room.avroom.widget.HeadWearView;
import com.pelridor.selnerex.common.ui.home.adpater.DaikyWeekAdapter;
import com.pelridor.selnerex.common.ui.widget.label.AgeLevelNobleBadgeLabelView;
import com.pelridor.selnerex.common.utils.ImageLoadUtils;
import com.pelridor.selnerex.common.utils.LevelUtil;
import com.pelridor.selnerex.common.utils.UIHelper;
import com.pelridor.xchat_core.CustomLinearLayoutManager;
import com.pelridor.xchat_core.home.bean.ContributionBean;
import com.pelridor.xchat_core.home.bean.RankVoListBean;
import com.pelridor.xchat_core.manager.RoomContributionWorkManager;
import com.pelridor.xchat_core.medal.MedalDto;
import com.pelridor.xchat_core.user.IUserCore;
import com.ellevik.ybcomponent.widget.shape.ShapeImageView;
import com.ellevik.ybutils.utils.ObjUtils;
import com.ellevik.ybutils.utils.ResUtil;
import com.ellevik.ybutils.utils.log.LogUtil;

import app.analytics.AnalyticsTracker;

import java.util.Locale;
import java.util.Objects;

public class DailyAndWeeklyFragment extends BaseFragment implements Consumer<ContributionBean> {
    public static final String TAG = "DailyAndWeeklyFragment";
    /**
     * Starts as TAG but is overwritten in onInitArguments; if the bundle has no "tagId", getString
     * yields null, and roomRankSuc then drops every result because it needs a non-null tag equal
     * to this one.
     */
    private String tagId = TAG;
    /**
     * Sent to the manager queries and checked against each result's local date type.
     */
    private int dateType;
    /**
     * 1 selects the room contribution list and 2 the room charm list; any other value gets default
     * styling and queryData sends no request.
     */
    private int listType;
    @BindView(R2.id.smart_refresh)
    SmartRefreshLayout mSmartRefresh;
    @BindView(R2.id.tv_empty)
    TextView tvEmpty;
    @BindView(R2.id.mRecycler)
    RecyclerView mRecycler;
    @BindView(R2.id.me_contribute)
    LinearLayout meContribute;

    @BindView(R2.id.rank_list_tv_serial_number)
    TextView bottomSerialNumber;
    @BindView(R2.id.rank_list_siv_avatar)
    ShapeImageView bottomAvatar;
    @BindView(R2.id.rank_list_tv_name)
    TextView bottomName;
    @BindView(R2.id.rank_list_tv_gold_count)
    TextView bottomGold;

    @BindView(R2.id.user_headwear)
    HeadWearView mUserHeadWear;

    private DaikyWeekAdapter mAdapter;

    /**
     * The bundle keys here must match the ones read back in onInitArguments.
     */
    public static DailyAndWeeklyFragment newInstance(String tagId, int dateType, int listType) {
        Bundle bundle = new Bundle();
        bundle.putString("tagId", tagId);
        bundle.putInt("dateType", dateType);
        bundle.putInt("listType", listType);
        DailyAndWeeklyFragment fragment = new DailyAndWeeklyFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onInitArguments(Bundle bundle) {
        tagId = bundle.getString("tagId");
        dateType = bundle.getInt("dateType");
        listType = bundle.getInt("listType");
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_daily_week;
    }

    @Override
    public void onFindViews() {
        Context c = getContext();
        // Returning here leaves mAdapter null, so roomRankSuc ignores every result and onDestroy
        // skips the release.
        if (c == null) return;
        mSmartRefresh.setEnableRefresh(true);
        // The adapter gets the list type so its rows can be styled to match the pinned row styled
        // below.
        mAdapter = new DaikyWeekAdapter(listType);

        mRecycler.setLayoutManager(new CustomLinearLayoutManager(getContext()));
        mRecycler.setAdapter(mAdapter);
        // A null item is ignored; otherwise the uid string is parsed to a long to open that user's
        // profile and to log the event.
        mAdapter.setOnItemClickListener((adapter, view, item, posiion) -> {
            if (item == null) return;
            UIHelper.showUserInfoAct(getContext(), ObjUtils.parseLong(item.getUid()));
            AnalyticsTracker.getInstance().logAgencyEvent("UserData_ContributionRank", ObjUtils.parseLong(item.getUid()), null, AnalyticsTracker.userIdType);
        });
        // These three values style the pinned row: its background drawable, the gold count's text
        // colour and the gold count's leading icon, where 0 means no icon.
        int layoutRid, tvColor, iconRid;
        // 1: room contribution list, 2: room charm list
        switch (listType) {
            case 2:
                layoutRid = R.drawable.layer_rank_top_list_my_by_room_charm;
                tvColor = Color.parseColor("#AF078A");
                iconRid = R.drawable.ic_panel_rocket_diamond_icon;
                break;
            case 1:
                layoutRid = R.drawable.layer_rank_top_list_my_by_contribution;
                tvColor = Color.parseColor("#A05900");
                iconRid = R.drawable.ic_rank_gold;
                break;
            default:
                layoutRid = R.drawable.bg_room_dialog_bottom;
                tvColor = ResUtil.getColorInt(c, com.pelridor.selnerex.common.R.color.color_333333);
                iconRid = 0;
        }
        meContribute.setBackgroundResource(layoutRid);
        bottomGold.setTextColor(tvColor);
        // The icon goes on the start side, so it follows the layout direction.
        bottomGold.setCompoundDrawablesRelativeWithIntrinsicBounds(iconRid, 0, 0, 0);
    }

    @Override
    public void onSetListener() {
        // A pull-to-refresh only starts a query; the spinner is stopped in roomRankSuc or roomRankFail.
        mSmartRefresh.setOnRefreshListener(R -> queryData());
    }

    @Override
    public void initiate() {
        // Both the list and the pinned row stay hidden until the first result decides what is
        // shown.
        mRecycler.setVisibility(View.GONE);
        meContribute.setVisibility(View.GONE);
        // Paired with the removal in onDestroy so the manager does not keep calling this fragment
        // after it is gone.
        RoomContributionWorkManager.get().addOnDataChangedListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The data is queried again each time the fragment resumes, not just once.
        queryData();
    }

    /**
     * Only starts the request; the data arrives through the listener registered in initiate. For
     * listType values other than 1 or 2 nothing is sent, so a pull-to-refresh spinner is not
     * stopped.
     */
    public void queryData() {
        RoomContributionWorkManager wm = RoomContributionWorkManager.get();
        switch (listType) {
            case 2:
                wm.queryByRoomCharm(tagId, dateType);
                break;
            case 1:
                wm.queryByRoomContribution(tagId, dateType);
                break;
            default:
        }
    }

    /**
     * Fills the pinned "me" row from result.getMe(). The row shows no rank number because the
     * serial number view is hidden.
     */
    private void loadDataMe(RankVoListBean rankVo) {
        bottomSerialNumber.setVisibility(View.GONE);
        ImageLoadUtils.loadAvatar(mContext, rankVo.getAvatar(), bottomAvatar, false,
                CoreManager.getCore(IUserCore.class).hasUpdateGifPhoto());

        // The label view is looked up from mView on each call because it has no bound field.
        AgeLevelNobleBadgeLabelView view = mView.findViewById(R.id.common_label_view);
        view.setUserLevel(rankVo.getUserLevel())
                .setUserVipLevel(rankVo.getVipLevel())
                .setWealthLevel(rankVo.getWealthLevel())
                .setCharismaLevel(rankVo.getCharismaLevel())
                .setGenderAndAge(rankVo.getGender(), rankVo.getAge());
        MedalDto medalDto = rankVo.getMedalDto();
        // Earlier badges are removed before new ones are appended, so repeated loads do not stack
        // them.
        view.removeAppendedItem();
        if (medalDto != null) {
            view.setSingleLine(true);
            view.setUserBadge(medalDto.badgeId);
            view.appendItem(medalDto.getBadgeIds());
        }

        bottomName.setText(rankVo.getNick());
        LevelUtil.setColorName(bottomName, rankVo.getVipLevel(), com.pelridor.selnerex.common.R.color.color_333333);
        // A null total counts as 0; a string that is not a number makes parseLong throw, which
        // roomRankSuc catches by hiding this row and showing an error toast.
        Long totalGold = rankVo.getTotalNum() == null ? 0 : Long.parseLong(rankVo.getTotalNum());
        bottomGold.setText(ObjUtils.toNumberSize(getContext(), Locale.US, totalGold, 2, true));
        // The listener is replaced on every load, so it always opens the profile from the latest
        // result.
        bottomAvatar.setOnClickListener(v -> {
            UIHelper.showUserInfoAct(getContext(), ObjUtils.parseLong(rankVo.getUid()));
            AnalyticsTracker.getInstance().logAgencyEvent("MyData_ContributionRank", ObjUtils.parseLong(rankVo.getUid()), null, AnalyticsTracker.userIdType);
        });

        updateHeadWear(rankVo, mUserHeadWear);
    }

    private void updateHeadWear(RankVoListBean rankVo, HeadWearView headWearView) {
        String headwearUrl = rankVo.getHeadwearUrl(), headwearSvgaUrl = rankVo.getHeadwearSvgaUrl();
        // The headwear is hidden only when both the static URL and the SVGA URL are empty.
        // INVISIBLE keeps its layout space, and stop is called so nothing keeps playing.
        if (TextUtils.isEmpty(headwearUrl) && TextUtils.isEmpty(headwearSvgaUrl)) {
            headWearView.setVisibility(View.INVISIBLE);
            headWearView.stop(false);
        } else {
            headWearView.setVisibility(View.VISIBLE);
            headWearView.setHeadWearUrl(headwearUrl, headwearSvgaUrl);
            headWearView.playAuto();
        }
    }

    /**
     * Any list already loaded is kept; the recycler stays visible only if the adapter still holds
     * items. Any exception here is only printed.
     */
    public void roomRankFail(String message) {
        try {
            toast(message);
            if (mSmartRefresh.isRefreshing()) {
                mSmartRefresh.finishRefresh();
            }
            boolean hasData = mAdapter.getItemCount() != 0;
            mRecycler.setVisibility(hasData ? View.VISIBLE : View.GONE);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each branch stops the refresh spinner if one is running, including the failure path.
     */
    public void roomRankSuc(@NonNull ContributionBean result) {
        if (mAdapter == null) {
            return;
        }
        String tagId = result.getTagIdByLocal();
        int dateType = result.getDateTypeByLocal();
        LogUtil.d(TAG, "DailyAndWeekly.roomRank.suc -> bean[tagId:%s, dateType:%s], cur[tagId:%s, dateType:%s]",
                tagId, dateType, this.tagId, this.dateType);
        // Ignore results that belong to another tag or date type
        if (tagId == null || dateType == -1 ||
                !Objects.equals(this.tagId, tagId) ||
                this.dateType != dateType) {
            return;
        }
        // A null list becomes -1, so both a null list and an empty one take the empty branch
        // below.
        int rankVoSize = result.getRankVoList() != null ? result.getRankVoList().size() : -1;
        LogUtil.d(TAG, "DailyAndWeekly.roomRank.suc -> bean[tagId:%s, dateType:%s], "
                        + "cur[tagId:%s, dateType:%s], rankSize:%s",
                tagId, dateType, this.tagId, this.dateType, rankVoSize);
        // Empty result: clear and hide the list, hide the "me" row and show the empty text.
        if (rankVoSize <= 0) {
            try {
                mAdapter.clearItemData();
                mAdapter.notifyDataSetChanged();
                meContribute.setVisibility(View.GONE);
                mRecycler.setVisibility(View.GONE);
                tvEmpty.setVisibility(View.VISIBLE);
                if (mSmartRefresh.isRefreshing()) {
                    mSmartRefresh.finishRefresh();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }
        try {
            mAdapter.clearItemData();
            mAdapter.addItemData(result.getRankVoList());
            // A total gold string that cannot be parsed goes through ObjUtils.parseLong, not
            // Long.parseLong, so it does not reach the catch below from this line.
            mAdapter.setTotalGold(ObjUtils.parseLong(result.getTotalGold()));
            mAdapter.notifyDataSetChanged();

            boolean hasData = mAdapter.getItemCount() != 0;
            mRecycler.setVisibility(hasData ? View.VISIBLE : View.GONE);
            // The pinned row is shown exactly when the list is shown.
            meContribute.setVisibility(mRecycler.getVisibility());
            // INVISIBLE rather than GONE, so the empty text keeps its layout space when the list
            // has items.
            tvEmpty.setVisibility(mAdapter.getItemCount() == 0 ? View.VISIBLE : View.INVISIBLE);
            // Runs after the list is replaced, so if it throws the new items still show.
            loadDataMe(result.getMe());

            if (mSmartRefresh.isRefreshing()) {
                mSmartRefresh.finishRefresh();
            }
        } catch (Exception e) {
            e.printStackTrace();
            meContribute.setVisibility(View.GONE);
            if (mSmartRefresh.isRefreshing()) {
                mSmartRefresh.finishRefresh();
            }
            toast(R.string.error);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // mAdapter is null when onFindViews returned early because there was no context.
        if (mAdapter != null) {
            mAdapter.release();
        }
        RoomContributionWorkManager.get().removeOnDataChangedListener(this);
    }

    @Override
    public void accept(@Nullable ContributionBean result) {
        if (result == null) {
            roomRankFail(getString(R.string.error));
            return;
        }
        roomRankSuc(result);
    }
}
