/*
 * Shows the game panel in a RecyclerView and routes each tapped game by its source string. Sources
 * "0" and "4" open one shared in-app H5 game dialog, "1" goes to the Sud menu or game room, and
 * "2" and "3" go to AlloGameWorkManager. Each launch is recorded as the current room game, as a
 * click statistic and at the front of RecentGameManager. showGameView must run before
 * openGameDialog, because it stores the FragmentManager that openGameDialog needs. The dialog sits
 * in a static field and is reused when the same game is opened again, and listeners added with
 * addOnResumeListener follow its resume state until clearFragment drops them. A pending game id
 * can be parked and later published through DOM.
 */
package com.pelridor.selnerex.common.game;

import android.app.Dialog;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Consumer;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selnerex.base_core.coremanager.CoreManager;
import com.pelridor.selnerex.common.room.avroom.fragment.GameH5FragmentDialog;
import com.pelridor.selnerex.common.room.avroom.manager.AlloGameWorkManager;
import com.pelridor.selnerex.common.ui.home.adpater.GamePanelAdapter;
import com.pelridor.xchat_core.Constants;
import com.pelridor.xchat_core.manager.AvRoomDataManager;
import com.pelridor.xchat_core.stat.IStatCore;
import com.pelridor.xchat_core.user.bean.GamePanelBean;
import com.ellevik.ybutils.utils.DOM;
import com.ellevik.ybutils.utils.handler.Handler;
import com.ellevik.ybutils.utils.handler.HandlerManage;
import com.ellevik.ybutils.utils.log.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class GameManager {

    /**
     * Passed to every show call of the game dialog.
     */
    private final Handler mHandler = HandlerManage.create();
    private static GameManager manager;

    private FragmentManager fragmentManager;
    /**
     * Static, so the open game dialog outlives any one panel; initGameDialog reuses it when the
     * game number matches and closeByGameDialog clears it.
     */
    private static GameH5FragmentDialog mCurrentGameDialog;
    /**
     * Only values above zero count as a waiting game; startPendingGame resets it to
     * Integer.MIN_VALUE after each call.
     */
    private int pendingGameId = 0;//需要加载的游戏
    private final List<Consumer<Boolean>> mOnResumeLis = new ArrayList<>();

    /**
     * Lazily creates the shared instance on the first call and returns that same object
     * afterwards.
     */
    public static GameManager getInstance() {
        if (manager == null) {
            manager = new GameManager();
        }
        return manager;
    }

    private boolean initGameDialog(@NonNull GamePanelBean.GamesDTO games) {
        // The dialog is reused only when its game id equals the tapped game's number: a dialog on
        // "12" tapped again with "12" reloads in place, while a tap on "15" replaces it with a
        // newly created dialog.
        String gameId = mCurrentGameDialog == null ? null : mCurrentGameDialog.getGameId();
        if (gameId != null && gameId.equals(games.getGameNo())) {
            mCurrentGameDialog.loadGame(games);
        } else {
            mCurrentGameDialog = GameH5FragmentDialog.create().loadGame(games);
        }

        // A null from create().loadGame leaves the static field null, and false tells callers not
        // to show anything.
        if (null == mCurrentGameDialog) return false;
        setCancelable(mCurrentGameDialog, true);
        return true;
    }

    /**
     * Set cancellation
     *
     * @param fragmentDialog GameH5FragmentDialog
     * @param cancelable     boolean
     */
    private void setCancelable(GameH5FragmentDialog fragmentDialog, boolean cancelable) {
        if (fragmentDialog == null) return;
        fragmentDialog.setCancelable(cancelable);
        Dialog dialog = fragmentDialog.getDialog();
        if (dialog == null) return;
        // When getDialog() returns null, only the fragment's own flag is set and these two dialog
        // calls are skipped.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
    }

    /**
     * Game click events
     *
     * @param games   GamePanelBean.GamesDTO
     * @param adapter GamePanelAdapter
     */
    private void gameEvent(@Nullable GamePanelBean.GamesDTO games
            , @NonNull GamePanelAdapter adapter
            , @NonNull FragmentManager fragmentManager) {
        if (null == games) return;
        String gameNo = games.getGameNo();
        // Sources "0" and "4" clear the adapter's loading state only when the dialog reports a
        // finished load; every other source clears it right after this switch.
        switch (games.getGameFrom()) {
            case "0"://自己游戏
            case "4":
                if (!initGameDialog(games)) break;
                // Only this path wires the dialog's resume callback to the listeners from
                // addOnResumeListener; openGameDialog does not.
                mCurrentGameDialog.setOnResumeListener(this::refreshResumeList);
                mCurrentGameDialog.show(fragmentManager, "Room_" + gameNo, mHandler);
                mCurrentGameDialog.setOnLoadGameFinish(isLoad -> {
                    if (!isLoad) return;
                    adapter.setLoading(false);
                    adapter.notifyDataSetChanged();
                });
                break;
            case "1":
                SudGameUIManager manager = SudGameUIManager.getInstance();
                AvRoomDataManager avRoomDataManager = AvRoomDataManager.get();
                // Room owners and admins get the Sud menu dialog; other users jump straight into
                // the game room.
                boolean isOwnerOrAdmin = avRoomDataManager.isRoomOwner() ||
                        avRoomDataManager.isRoomAdmin();
                if (isOwnerOrAdmin) {
                    manager.showSudMenuDialog(games);
                } else {
                    manager.jumpToGameRoom(games, false);
                }
                break;
            case "2"://允乐
                AlloGameWorkManager.getInstance().loadGame(games);
                break;
            case "3"://第三方h5
                AlloGameWorkManager.getInstance().loadThirdH5Game(games);
                break;
        }
        // Any source other than "0" or "4", including a value that matches no case above, clears
        // loading here.
        if (!"0".equals(games.getGameFrom()) && !"4".equals(games.getGameFrom())) {
            adapter.setLoading(false);
            adapter.notifyDataSetChanged();
        }
        // Runs for every non-null game, including when initGameDialog returned false and nothing
        // was shown.
        recordGame(games);
    }

    private void recordGame(@NonNull GamePanelBean.GamesDTO games) {
        //游戏点击 记录游戏
        Constants.CURRENT_ROOM_START_GAME_ID = games.getGameNo();
        CoreManager.getCore(IStatCore.class).eventStatisticsOfClick(
                9, games.getGameNo());
        //记录游戏（最近玩过的游戏）
        RecentGameManager.getInstance().put(games.toHomeGame());
    }

    /**
     * 获取游戏数据（需要处理可游戏集成到同一个List）
     *
     * @param gamePanelList List<GamePanelBean>
     * @return List<GamePanelBean.GamesDTO>
     */
    public List<GamePanelBean.GamesDTO> getGamePanelData(@NonNull List<GamePanelBean> gamePanelList) {
        // Flattens the games of all panels into one list in panel order, e.g. panels holding [a,
        // b] and [c] give [a, b, c].
        List<GamePanelBean.GamesDTO> gamesList = new ArrayList<>();
        for (GamePanelBean gamePanel : gamePanelList) gamesList.addAll(gamePanel.getGames());
        return gamesList;
    }

    /**
     * 显示游戏界面
     *
     * @param gamePanelList GamePanelBean 游戏数据
     * @param gameRecy      RecyclerView 游戏放置
     */
    public void showGameView(@NonNull List<GamePanelBean> gamePanelList
            , RecyclerView gameRecy
            , FragmentManager fragmentManager) {

        // Kept for openGameDialog, which returns null while this is still unset.
        this.fragmentManager = fragmentManager;
        GamePanelAdapter adapter = new GamePanelAdapter(gamePanelList);
        adapter.addListener((games, pos) -> {
            // The tapped item is marked loading before dispatch; gameEvent or the dialog's load
            // callback clears it again.
            adapter.setLoading(true);
            adapter.notifyItemChanged(pos);
            gameEvent(games, adapter, fragmentManager);
        });
        gameRecy.setAdapter(adapter);
        // An empty panel list hides the RecyclerView entirely.
        gameRecy.setVisibility(gamePanelList.size() == 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * 获取游戏正在开始
     *
     * @return boolean
     */
    public boolean isShowGamePlaying() {
        boolean result = false;

        // Any exception while querying the dialog is printed and the result stays false.
        try {
            result = mCurrentGameDialog != null && mCurrentGameDialog.isShowing();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Get the game fragmentize
     *
     * @return GameH5FragmentDialog
     */
    public GameH5FragmentDialog openGameDialog(GamePanelBean.GamesDTO games) {
        // 仅仅确保游戏是给定对象
        if (!initGameDialog(games) || mCurrentGameDialog == null) {
            return null;
        }
        // initGameDialog has already created or reloaded the dialog here, so a null
        // FragmentManager returns null with the dialog prepared but not shown.
        if (fragmentManager != null) {
            //打开游戏
            mCurrentGameDialog.show(fragmentManager, "Room_" + games.getGameNo(), mHandler);
            //游戏点击 记录游戏/记录游戏（统计）
            recordGame(games);
            //关闭其他游戏
            AlloGameWorkManager.getInstance().closeGame(false);
            // Unlike gameEvent, this path neither hooks the resume listeners nor updates an
            // adapter.
            return mCurrentGameDialog;
        } else {
            return null;
        }
    }

    /**
     * Add game on hold listener
     *
     * @param onResume Consumer Boolean
     */
    public void addOnResumeListener(Consumer<Boolean> onResume) {
        // Listeners pile up, duplicates included, until clearFragment empties the list.
        mOnResumeLis.add(onResume);
    }

    /**
     * refresh game on hold
     *
     * @param isOnResume boolean
     */
    private void refreshResumeList(boolean isOnResume) {
        // Listeners run in the order they were added; null entries are skipped.
        for (Consumer<Boolean> onResume : mOnResumeLis) {
            if (onResume == null) continue;
            onResume.accept(isOnResume);
        }
    }

    public void clearFragment() {
        // Order matters: the dialog closes first, listeners then get a final false, and only after
        // that is the list emptied, so each hears the close once.
        closeByGameDialog();
        // 通知游戏页面已关闭
        refreshResumeList(false);
        mOnResumeLis.clear();
    }

    public void closeByGameDialog() {
        if (mCurrentGameDialog != null) {
            mCurrentGameDialog.superDismiss();
        }
        // Cleared even when no dialog was open, so the next launch builds a new dialog instead of
        // reusing one.
        mCurrentGameDialog = null;
    }


    public void startPendingGame() {
        // Zero and negative ids mean no pending game; a positive id is published through DOM with
        // a fixed result code. The id is reset in every case, so a second call does nothing until
        // setPendingGameId runs again.
        if (pendingGameId > 0) {
            DOM.getInstance().setResult(
                    88324793,
                    pendingGameId);
        }

        //清空
        setPendingGameId("startPendingGame", Integer.MIN_VALUE);
    }

    public int getPendingGameId() {
        return pendingGameId;
    }


    /**
     * The tag only labels the debug log line so callers can be told apart; the value is stored as
     * given, with no range check.
     */
    public void setPendingGameId(String tag, int pendingGameId) {
        this.pendingGameId = pendingGameId;
        LogUtil.d("GameManager", "GameManager.setPendingGameId -> tag:%s, gameId:%s",
                tag, pendingGameId);
    }

}
