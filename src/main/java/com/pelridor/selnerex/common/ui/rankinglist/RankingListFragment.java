/*
 * Shows one ranking board, chosen by the rankingType argument, with a header, a list and, for
 * charm and tycoon boards, a panel with the signed-in user's own rank. onFindViews reads the
 * argument and inflates the header, and initiate needs that header because it picks the adapter
 * and attaches it. Refreshes go to the presenter with rankingType and dateType, started by a swipe
 * or by a tab event that matches this board; the presenter answers through setupSuccessView,
 * setLuckySuccessView or setupFailView. The fragment receives events from onFindViews until
 * onDestroyView.
 */
package com.pelridor.selnerex.common.ui.rankinglist;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalvenix.core.util.LimitClickUtils;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.base.fragment.BaseMvpFragment;
import com.pelridor.selnerex.common.presenter.rankinglist.IRankingListView;
import com.pelridor.selnerex.common.presenter.rankinglist.RankingListPresenter;
import com.pelridor.selnerex.common.ui.common.widget.CircleImageView;
import com.pelridor.selnerex.common.ui.find.activity.CreateRoomActivity;
import com.pelridor.selnerex.common.utils.ImageLoadUtils;
import com.pelridor.selnerex.common.utils.NumberFormatUtils;
import com.pelridor.selnerex.libcommon.base.factory.CreatePresenter;
import com.pelridor.xchat_core.bean.LuckyInfo;
import com.pelridor.xchat_core.bean.RankingInfo;
import com.pelridor.xchat_core.user.IUserCore;
import com.pelridor.xchat_core.user.bean.UserInfo;
import com.selnerex.base_core.coremanager.CoreManager;
import com.ellevik.ybutils.utils.log.LogUtil;

import app.event.helper.EventHelper;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@CreatePresenter(RankingListPresenter.class)
public class RankingListFragment extends BaseMvpFragment<IRankingListView, RankingListPresenter>
        implements IRankingListView {

    /**
     * Bundle key under which newInstance stores the board type.
     */
    private static final String RANKING_TYPE = "rankingType";

    /**
     * Values shared with RankingListAdapter and carried in tab events; CHARM is also the fallback
     * when no argument is given.
     */
    public static final int RANKING_TYPE_CHARM = 0;
    public static final int RANKING_TYPE_TYCOON = 1;
    public static final int RANKING_TYPE_LUCKY = 2;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.ranking_list_my_ranking)
    TextView rankingListMyRanking;
    @BindView(R.id.ranking_list_my_avatar)
    CircleImageView rankingListMyAvatar;
    @BindView(R.id.ranking_list_her_avatar)
    CircleImageView rankingListHerAvatar;
    @BindView(R.id.ranking_list_my_ranking_is_on)
    TextView rankingListMyRankingIsOn;
    @BindView(R.id.ranking_list_my_ranking_receive_number)
    TextView rankingListMyRankingReceiveNumber;
    @BindView(R.id.ranking_list_my_ranking_distance)
    TextView rankingListMyRankingDistance;
    @BindView(R.id.ranking_list_my_ranking_distance_text)
    TextView rankingListMyRankingDistanceText;
    @BindView(R.id.ranking_list_my_group_cp)
    TextView rankingListMyGroupCp;
    @BindView(R.id.ranking_list_myself)
    ConstraintLayout rankingListMyself;

    private int rankingType = RANKING_TYPE_CHARM;

    /**
     * Declared as the raw base type so it can hold either the lucky or the regular adapter.
     */
    private BaseQuickAdapter adapter;
    private View headerView;
    /**
     * Starts at 0, the day board in setupSuccessView, until a matching tab event sets it.
     */
    private int dateType; // 日期的类型：日榜、周榜、总榜

    private LimitClickUtils mLimitClickUtils = new LimitClickUtils();

    /**
     * The board type travels in the arguments and is read back in onFindViews.
     */
    public static RankingListFragment newInstance(int rankingType) {
        Bundle arguments = new Bundle();
        arguments.putInt(RANKING_TYPE, rankingType);
        RankingListFragment fragment = new RankingListFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_ranking_list;
    }

    @Override
    public void onFindViews() {
        // Paired with the unregister in onDestroyView, so onTabClick only arrives while this
        // fragment's views exist.
        EventHelper.register(this);
        if (getArguments() != null) {
            rankingType = getArguments().getInt(RANKING_TYPE, RANKING_TYPE_CHARM);
        }
        refreshLayout = mView.findViewById(R.id.refresh_layout);
        recyclerView = mView.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The lucky board uses its own header layout; both are inflated without a parent.
        if (rankingType == RANKING_TYPE_LUCKY) {
            headerView = LayoutInflater.from(mContext).inflate(R.layout.layout_ranking_lucky_header, null);
        } else {
            headerView = LayoutInflater.from(mContext).inflate(R.layout.layout_ranking_list_header, null);
        }
    }

    @Override
    public void onSetListener() {
        refreshLayout.setColorSchemeColors(ContextCompat.getColor(mContext, R.color.common_theme_pink),
                ContextCompat.getColor(mContext, R.color.common_theme_blue));
        // A swipe reloads the current board with the last selected dateType.
        refreshLayout.setOnRefreshListener(this::refreshRankingData);
    }

    @Override
    public void initiate() {
        if (rankingType == RANKING_TYPE_LUCKY) {
            // The header from onFindViews must be attached before any setNewData, because
            // RankingListAdapter fills it on every call.
            adapter = new LuckyRankingListAdapter(R.layout.item_lucky_ranking_list, mContext, rankingType);
        } else {
            adapter = new RankingListAdapter(R.layout.item_ranking_list, mContext, rankingType);
        }
        adapter.setHeaderView(headerView);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventHelper.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTabClick(TabRadioGroupEvent.OnTabClick onTabClick) {
        // Each registered ranking fragment gets every tab event; only the one whose type matches
        // takes the tab position as its dateType and reloads.
        if (onTabClick.getRankingType() == rankingType) {
            dateType = onTabClick.getPosition();
            refreshRankingData();
        }
    }

    private void refreshRankingData() {
        getMvpPresenter().refreshData(rankingType, dateType);
    }

    @OnClick(R.id.ranking_list_my_group_cp)
    public void onGroupCpClicked() {
        // When LimitClickUtils reports a limited click for this key, the tap is only logged.
        if (mLimitClickUtils.isLimitClick("CreateRoomActivity")) {
            LogUtil.d(TAG, "onClick limit");
            return;
        }
        CreateRoomActivity.start(mContext, 2);
    }

    @Override
    public void setupSuccessView(RankingInfo rankingInfo) {
        // The own-rank panel shows for charm and tycoon results and is hidden again by
        // setLuckySuccessView.
        rankingListMyself.setVisibility(View.VISIBLE);
        refreshLayout.setRefreshing(false);
        // The list update is posted to the RecyclerView's queue, so it runs after this method has
        // filled the own-rank panel.
        recyclerView.post(() -> setRankingData(rankingInfo));

        // A missing Me is replaced by a fresh object so the getters below can run.
        RankingInfo.Me me = rankingInfo.getMe();
        if (me == null) {
            me = new RankingInfo.Me();
        }

        // If no login user is cached, the avatar view keeps what it showed before.
        final UserInfo userInfo = CoreManager.getCore(IUserCore.class).getCacheLoginUserInfo();
        if (userInfo != null) {
            ImageLoadUtils.loadAvatar(mContext, userInfo.getAvatar(), rankingListMyAvatar);
        }

        String consume = ""; // 日期类型对应的文字
        // A dateType outside 0 to 2 leaves the prefix empty.
        switch (dateType) {
            case 0: // 日榜
                consume = getString(R.string.ranking_list_day);
                break;
            case 1: // 周榜
                consume = getString(R.string.ranking_list_week);
                break;
            case 2: // 总榜
                consume = getString(R.string.ranking_list_all);
                break;
        }

        // 排名
        if (me.getSeqNo() <= 0) {
            rankingListMyRankingIsOn.setText(R.string.ranking_list_no_seq);
            rankingListMyRanking.setVisibility(View.GONE);
            rankingListMyRankingDistance.setVisibility(View.GONE);
            rankingListMyRankingDistanceText.setVisibility(View.GONE);
        } else {
            rankingListMyRanking.setVisibility(View.VISIBLE);
            rankingListMyRankingDistance.setVisibility(View.VISIBLE);
            rankingListMyRankingDistanceText.setVisibility(View.VISIBLE);
            // 排名数字
            rankingListMyRanking.setText(String.valueOf(me.getSeqNo()));

            if (dateType == 2) { // 总榜
                // The all-time board uses a fixed prefix rather than the resource string held in
                // consume.
                rankingListMyRankingIsOn.setText("总榜" + getString(R.string.ranking_list_have_seq));
            } else {
                rankingListMyRankingIsOn.setText(consume + getString(R.string.ranking_list_have_seq));
            }
        }

        // Charm shows received totals and every other type shows given totals; a total of 0 shows
        // the matching none text without the date prefix.
        if (rankingType == RANKING_TYPE_CHARM) { // 魅力值排行榜
            if (me.getTotalNum() == 0) {
                rankingListMyRankingReceiveNumber.setText(getString(R.string.ranking_list_no_miao_gold));
            } else {
                rankingListMyRankingReceiveNumber.setText(consume +
                        String.format(getString(R.string.ranking_list_have_seq_desc), me.getTotalNum()));
            }
        } else {
            if (me.getTotalNum() == 0) {
                rankingListMyRankingReceiveNumber.setText(getString(R.string.ranking_list_no_give_miao_gold));
            } else {
                rankingListMyRankingReceiveNumber.setText(consume +
                        String.format(getString(R.string.ranking_list_tycoon_seq_desc), me.getTotalNum()));
            }
        }


        // First place has no gap to show. For a rank of 0 or less the gap text is still set below,
        // but those views stay GONE from the branch above.
        if (me.getSeqNo() == 1) {
            rankingListMyRankingDistance.setVisibility(View.GONE);
            rankingListMyRankingDistanceText.setVisibility(View.GONE);
        } else {
            // 差距
            if (me.getDistance() == 0) {
                rankingListMyRankingDistance.setText("0");
            } else if (me.getDistance() == -1) {
                rankingListMyRankingDistance.setText("");
            } else {
                if (me.getDistance() >= 10000) {
                    rankingListMyRankingDistance.setText(NumberFormatUtils.formatDoubleDecimalPointWithMax2Digit(me.getDistance() / 10000) + "万");
                } else {
                    rankingListMyRankingDistance.setText(String.valueOf((long) me.getDistance()));
                }
            }
        }
    }

    @Override
    public void setupFailView(String error) {
        toast(error);
        refreshLayout.setRefreshing(false);
        // Null data empties the list and, for RankingListAdapter, resets all three header slots.
        adapter.setNewData(null);
    }

    private void setRankingData(RankingInfo rankingInfo) {
        adapter.setNewData(rankingInfo.getRankVoList());
    }

    @Override
    public void setLuckySuccessView(LuckyInfo luckyInfo) {
        // The lucky board has no own-rank panel.
        rankingListMyself.setVisibility(View.GONE);
        refreshLayout.setRefreshing(false);
        recyclerView.post(() -> setLuckyData(luckyInfo));
    }

    private void setLuckyData(LuckyInfo luckyInfo) {
        adapter.setNewData(luckyInfo.getList());
    }

}
