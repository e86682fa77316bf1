/*
 * Shows a paged three-column grid of games for one menu type, fed by a GameViewModel's LiveData.
 * onCreate reads the enter type and menu type from the arguments, onFindViews builds the grid and
 * requests page 1, and onSetListener wires pull-to-refresh, the adapter's load-more and item
 * clicks. Each request sets isLoading, and the LiveData observer clears it and merges the page
 * into listData, the same list the adapter displays. Pull-to-refresh restarts at page 1 and also
 * refreshes a BaseGameFragment parent.
 */
package com.pelridor.selnerex.common.ui.home.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.pelridor.selnerex.common.BaseApp;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.base.activity.BaseMvpActivity;
import com.pelridor.selnerex.common.room.vmodel.GameViewModel;
import com.pelridor.selnerex.common.ui.home.adpater.RecommendAdapter2;
import com.pelridor.xchat_core.game.HomeGame;
import com.pelridor.xchat_core.game.HomeGameList;
import com.ellevik.ybcomponent.Utils;
import com.ellevik.ybutils.utils.log.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class GameChildFragment extends BaseGameFragment {

    private static final int GAME_PAGE_SIZE = 30;
    private static final String KEY_ROOM_ENTER_TYPE = "room_type";
    private static final String KEY_MENU_TYPE = "menu_type";
    private static final String TAG = "GameChildFragment";

    private View tvEmpty;
    private RecommendAdapter2 adapter;
    /**
     * The same instance is handed to the adapter and indexed by the span lookup and click handler,
     * so it is changed in place (clear/addAll) and never replaced.
     */
    private List<MultiItemEntity> listData;
    private SmartRefreshLayout refreshLayout;
    private int typeEnterRoomFrom;
    private int menuType;
    private RecyclerView recyclerView;
    /**
     * One-based page number, rolled back when a later page comes back null or empty.
     */
    private int gamePage = 1;
    private boolean hasMoreGame = true;
    private boolean isLoading = false;
    private GameViewModel gameViewModel;

    public GameChildFragment() {
        this.listData = new ArrayList<>();
    }

    /**
     * Values go into the arguments bundle so they survive fragment recreation; onCreate reads them
     * back.
     */
    public static GameChildFragment newInstance(int typeEnterRoomFrom, int menuType) {
        GameChildFragment fragment = new GameChildFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_ROOM_ENTER_TYPE, typeEnterRoomFrom);
        bundle.putInt(KEY_MENU_TYPE, menuType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    int getTypeEnterRoomFrom() {
        return typeEnterRoomFrom;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments both fields keep their default of 0.
        if (bundle != null) {
            typeEnterRoomFrom = bundle.getInt(KEY_ROOM_ENTER_TYPE);
            menuType = bundle.getInt(KEY_MENU_TYPE);
        }
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_game_child;
    }

    @Override
    public void onFindViews() {
        super.onFindViews();
        tvEmpty = mView.findViewById(R.id.empty_text);
        refreshLayout = mView.findViewById(R.id.refresh_layout);
        refreshLayout.setEnableRefresh(true);
        // The refresh layout's own load-more stays off; paging runs through the adapter's
        // load-more listener instead, which is why onLoadMore below is empty.
        refreshLayout.setEnableLoadMore(false);
        adapter = new RecommendAdapter2(listData);
        adapter.setEnableLoadMore(true);
        recyclerView = mView.findViewById(R.id.rv_room_list);
        recyclerView.setBackground(null);
        int padding = Utils.dp2Px(getContext(), 8);
        recyclerView.setPadding(padding, recyclerView.getPaddingTop(), padding,
                recyclerView.getPaddingBottom());
        adapter.setOnLoadMoreListener(this::loadMoreData, recyclerView);
        View footerView = LayoutInflater.from(mContext).inflate(R.layout.recycler_foot_view, null,
                false);
        adapter.addFooterView(footerView);

        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        // A HomeGame takes one of the three columns; any other entity, and any position outside
        // listData such as the footer, fills the whole row. With 30 games, position 30 is the
        // footer and spans 3.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (position >= 0 && position < listData.size()) {
                    MultiItemEntity entity = listData.get(position);
                    if (entity instanceof HomeGame) {
                        return 1;
                    }
                    LogUtil.e(getLogTag(), "setSpanSizeLookup invalid entity: " + entity);
                    return layoutManager.getSpanCount();
                } else {
                    return layoutManager.getSpanCount();
                }
            }
        });

        int space = Utils.dp2Px(getContext(), 1);
        // Spacing for a three-column grid: outer columns get the wider gap on their inner side
        RecyclerView.ItemDecoration itemDecoration = new RecyclerView.ItemDecoration() {

            @Override
            public void getItemOffsets(@NonNull Rect outRect,
                                       @NonNull android.view.View view,
                                       @NonNull RecyclerView parent,
                                       @NonNull RecyclerView.State state) {
                // Columns come from the raw adapter position modulo 3, which matches the grid only
                // while every item spans one column. Position 4 gives column 1 and row 1: 2dp on
                // each side and a 4dp top gap; column 0 gets a 4dp right gap, column 2 a 4dp left
                // gap.
                int position = parent.getChildAdapterPosition(view);
                int column = position % 3;
                int row = position / 3;

                if (column == 0) {
                    outRect.right = space * 4;
                } else if (column == 2) {
                    outRect.left = space * 4;
                } else {
                    outRect.left = space * 2;
                    outRect.right = space * 2;
                }
                // Positions 0 to 2 form the first row and get no top gap.
                if (row < 1) {
                    outRect.top = 0;
                } else {
                    outRect.top = space * 4;
                }
                outRect.bottom = space;
            }
        };
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        // Requests the first page as soon as the views exist.
        getGameData();
    }

    @Override
    public void initiate() {

    }

    @Override
    public void onSetListener() {
        super.onSetListener();
        // The host activity receives the list for scroll handling only if it is a BaseMvpActivity.
        if (getActivity() instanceof BaseMvpActivity) {
            ((BaseMvpActivity) getActivity()).onScrollStateChanged(recyclerView);
        }
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshData();
            }
        });

        adapter.setOnItemClickListener((adapter, view, position) -> {
            // The range check ignores taps on positions past the games, such as the footer.
            if (position >= 0 && position < listData.size()) {
                MultiItemEntity entity = listData.get(position);
                if (entity instanceof HomeGame) {
                    onGameClick((HomeGame) entity);
                } else {
                    LogUtil.e(TAG, "invalid item..." + entity);
                }
            }
        });
    }

    /**
     * Creates the view model once, directly through the factory, and registers a single observer
     * with the fragment as lifecycle owner.
     */
    private void checkInitGameViewModel() {
        if (gameViewModel != null) {
            return;
        }
        gameViewModel = ViewModelProvider.AndroidViewModelFactory.getInstance(BaseApp.gContext)
                .create(GameViewModel.class);
        // Every emission for this menu type ends the pending request before the page is merged.
        gameViewModel.getGameListLiveData(menuType).observe(this, data -> {
            isLoading = false;
            handleGameData(data);
        });
    }

    private void getGameData() {
        checkInitGameViewModel();
        // Set before the request so loadMoreData and refreshData skip while a reply is pending.
        isLoading = true;
        gameViewModel.getGameList(menuType, gamePage, GAME_PAGE_SIZE);
    }

    private void loadMoreData() {
        // With page 2 loaded and more available, this asks for page 3.
        if (!isLoading && hasMoreGame) {
            gamePage++;
            getGameData();
        }
    }

    private void handleGameData(HomeGameList gameList) {
        if (adapter == null) {
            return;
        }

        // Stops the refresh, load-more and adapter spinners on every reply, including failures.
        finishLoading();

        // A null reply leaves the list as it is and steps back from a later page, so the next
        // load-more asks for the same page again; page 1 stays 1.
        if (gameList == null) {
            if (gamePage > 1) {
                gamePage--;
            }
            updateListVisibility();
            return;
        }

        List<HomeGame> listData = gameList.getList();
        hasMoreGame = gameList.isHasMore();
        // Load-more stays off once the reply reports no further pages.
        adapter.setEnableLoadMore(hasMoreGame);

        // An empty page also steps the page back, but leaves the list and its visibility
        // unchanged.
        if (Util.nullOrEmpty(listData)) {
            if (gamePage > 1) {
                gamePage--;
            }
            return;
        }

        // Page 1 replaces the whole list; later pages are appended.
        if (gamePage == 1) {
            this.listData.clear();
        }

        Util.removeSame(this.listData, listData);
        this.listData.addAll(listData);
        adapter.notifyDataSetChanged();
        updateListVisibility();
    }

    private void finishLoading() {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        adapter.loadMoreComplete();
    }

    /**
     * The empty text shows only while listData has no items, and the grid shows otherwise.
     */
    private void updateListVisibility() {
        if (recyclerView == null) {
            return;
        }
        RecommendAdapter2 adapter = this.adapter;
        if (adapter == null) {
            return;
        }
        boolean show = !listData.isEmpty();
        tvEmpty.setVisibility(show ? View.GONE : View.VISIBLE);
        recyclerView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void updateLockStatus(boolean lockSuccess) {
        super.updateLockStatus(lockSuccess);
        // The adapter is redrawn only when the helper reports a change for the current room.
        if (RoomListFragmentHelper.updateLockStatus(roomInfoBean, adapter.getData(), lockSuccess)) {
            adapter.notifyDataSetChanged();
        }
    }

    private void refreshData() {
        // A refresh during a pending request is dropped; that request's reply still calls
        // finishLoading, which ends the refresh spinner.
        if (isLoading) {
            return;
        }

        // Resets paging and allows load-more again until the new reply says otherwise.
        gamePage = 1;
        hasMoreGame = true;
        getGameData();
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof BaseGameFragment) {
            ((BaseGameFragment) parentFragment).refresh();
        }
    }

    /**
     * Appends the enter type so logs from different tabs can be told apart.
     */
    private String getLogTag() {
        return TAG + typeEnterRoomFrom;
    }
}
