/*
 * Shows a bottom sheet of games for the current voice room, plus a second sheet where the user
 * whose uid matches the room uid sets the lucky-number price and range. init builds the main
 * dialog and appends two local entries (lucky number and dice) to the caller's list. It also wires
 * the adapter click handler, which routes each item first by id and then by game source. One
 * shared instance holds the config, dialogs and adapter, so init must run before show, and
 * onDestroy unregisters from DOM and clears that state. Each show of the main dialog posts an
 * event through DOM that returns to onResult, which copies the room's price and range into the
 * config and redraws the adapter.
 */
package com.pelridor.selnerex.common.room.avroom.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selnerex.base_core.coremanager.CoreEvent;
import com.selnerex.base_core.coremanager.CoreManager;
import com.selnerex.base_core.util.ToastUtil;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.callback.ClickGameListener;
import com.pelridor.selnerex.common.game.GameManager;
import com.pelridor.selnerex.common.game.RecentGameManager;
import com.pelridor.selnerex.common.game.SudGameUIManager;
import com.pelridor.selnerex.common.room.avroom.manager.AlloGameWorkManager;
import com.pelridor.selnerex.common.room.gift.RechargeGoldsDialog;
import com.pelridor.selnerex.common.ui.home.adpater.GameCenterAdapter;
import com.pelridor.selnerex.common.utils.ImageLoadUtils;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.bean.em.EventIDEm;
import com.pelridor.xchat_core.manager.AvRoomDataManager;
import com.pelridor.xchat_core.pay.IPayCore;
import com.pelridor.xchat_core.pay.IPayCoreClient;
import com.pelridor.xchat_core.pay.bean.WalletInfo;
import com.pelridor.xchat_core.room.IRoomCore;
import com.pelridor.xchat_core.room.bean.RoomInfo;
import com.pelridor.xchat_core.stat.IStatCore;
import com.pelridor.xchat_core.user.bean.GamePanelBean;
import com.pelridor.xchat_core.utils.SystemUtils;
import com.ellevik.ybcomponent.widget.dialog.Dialog;
import com.ellevik.ybcomponent.widget.dialog.DialogOption;
import com.ellevik.ybutils.utils.DOM;
import com.ellevik.ybutils.utils.ObjUtils;
import com.ellevik.ybutils.utils.Utils;
import com.ellevik.ybutils.utils.log.LogUtil;

import java.util.List;

@SuppressLint("NonConstantResourceId")
public class GameCenterFragmentDialog implements DOM.OnResultListener {

    private static final String TAG = "GameCenterFragmentDialogTAG";
    /**
     * Holder idiom: the single instance is built on the first create() call, so its fields
     * (config, dialogs, adapter) are shared by every caller until onDestroy clears them.
     */
    private static final class SingletonHolder {
        private static final GameCenterFragmentDialog instance = new GameCenterFragmentDialog();
    }
    /**
     * Returns the same instance on every call and resets nothing, so callers must call init to
     * bind a context, config and list before show.
     */
    public static GameCenterFragmentDialog create() {
        return SingletonHolder.instance;
    }

    private ViewGroup parentView;
    private RecyclerView recycler_center;
    private GameCenterAdapter centerAdapter;
    private ClickGameListener clickGameListener;
    /**
     * Built by init. While it is null, before the first init or after onDestroy, show and dismiss
     * do nothing and onResult ignores events.
     */
    private DialogOption mMainDialog;
    /**
     * Built on the first settings open and reused afterwards; showDialog returning false for a
     * null dialog is what triggers the build.
     */
    private DialogOption mLuckNumberSettingDialog;
    private RadioGroup rgSettingPrice, rgSettingRange;
    private long mRoomUid;
    /**
     * Price and range are kept as strings and matched against the string form of the resource
     * array entries, so they must be plain integer text.
     */
    private GameConfig mConfig;
    /**
     * Loaded from resource arrays in init. Entry i belongs to radio button i of the matching
     * group, so each array needs at least as many entries as the group has buttons.
     */
    private int[] mPrices, mRanges;
    /**
     * Set from the checked button's tag, so each button tag must parse to its own index into
     * mPrices or mRanges.
     */
    private int mCurrentPriceIndex, mCurrentRangeIndex;
    /**
     * Replaced by checkGold with the pay core's cached wallet and by onGetWalletInfo when the pay
     * core event delivers a new one.
     */
    private WalletInfo mWalletInfo;

    private RechargeGoldsDialog mRechargeGoldsDialog;

    /**
     * set RadioGroup default button
     * @param key key
     * @param values arrays
     */
    private void checkDefButton(RadioGroup radioGroup, String key, int[] values) {
        // Checks button i when the parsed key equals values[i] and unchecks every other button.
        // For values {0, 10, 50} and key "50", only the third button ends up checked. A key
        // matching no value leaves none checked. A missing entry or a non-RadioButton child
        // throws, which is caught and leaves the buttons already visited as set.
        if (radioGroup == null) return;
        try {
            for (int i = 0; i < radioGroup.getChildCount(); i++) {
                RadioButton rb = (RadioButton) radioGroup.getChildAt(i);
                rb.setChecked(ObjUtils.parseInt(key) == values[i]);
            }
        }catch (Exception e) { e.printStackTrace(); }
    }

    /**
     * check gold is enough
     * @param context context
     * @return boolean
     */
    private boolean checkGold(@NonNull Context context){
        // Reads the cached wallet, then asks the pay core for a fresh one; this check still uses
        // the value read just before that request.
        mWalletInfo = CoreManager.getCore(IPayCore.class).getCurrentWalletInfo();
        CoreManager.getCore(IPayCore.class).getWalletInfoOfSelf();
        // Returns false without opening recharge when the wallet, the config or its price is
        // missing, so the click handler just stops.
        if (mWalletInfo == null || mConfig == null
                || TextUtils.isEmpty(mConfig.getLuckNumberPrice())) {
            return false;
        }
        LogUtil.i(TAG, "RechargeGoldsDialog show ==> checkgold:%s, lucknumber:%s",
                mWalletInfo.getGoldNum(), mConfig.getLuckNumberPrice());
        // Example: 30 gold against price "50" gives 30 >= 50, false, so recharge opens. Price "0"
        // passes for any gold count that is not negative.
        boolean isEnough = mWalletInfo.getGoldNum() >= ObjUtils.parseInt(mConfig.getLuckNumberPrice());
        if (!isEnough) {
            showRecharge(context);
        }
        return isEnough;
    }

    /**
     * create dialog
     * @param context context
     * @param layout layout resId
     * @param height dialog height
     * @return {@link DialogOption}
     */
    private DialogOption createDialog(@NonNull Context context, int layout, int height) {
        // Anchors the dialog at the bottom at full width with the given height; it closes on back
        // press or a touch outside.
        DialogOption option = Dialog.with(context).transparentDimAmount().transparentBackground()
                .animOfBottomTranslate().setGravity(Gravity.BOTTOM)
                .createOfFree(layout, WindowManager.LayoutParams.MATCH_PARENT, height);
        option.setCanceledOnTouchOutside(true);
        option.setCancelable(true);
        return option;
    }

    /**
     * Recording click events
     * @param item {@link GamePanelBean.GamesDTO}
     */
    private void recordGame(GamePanelBean.GamesDTO item) {
        // Called before the id switch, so any item with a non-empty game number is counted and
        // added to recent games, even when the gold check then stops the lucky-number game.
        CoreManager.getCore(IStatCore.class).eventStatisticsOfClick(IStatCore.ClickEventId.GAME_OPEN, item.getGameNo());
        RecentGameManager.getInstance().put(item.toHomeGame());
    }

    /**
     * set RadioGroup select state
     * @param rgView {@link RadioGroup}
     * @param enable boolean
     */
    private void setEnableRadioGroup(RadioGroup rgView, boolean enable) {
        // Sets both selected and enabled on the group and on each child; the confirm handler uses
        // this to lock the choices while its request runs.
        if (rgView == null) return;
        try {
            rgView.setSelected(enable);
            rgView.setEnabled(enable);
            for (int i = 0; i < rgView.getChildCount(); i++) {
                View view = rgView.getChildAt(i);
                view.setSelected(enable);
                view.setEnabled(enable);
            }
        }catch (Exception e) { e.printStackTrace(); }
    }

    /**
     * show dialog
     * @param dialog {@link DialogOption}
     * @return boolean
     */
    private boolean showDialog(DialogOption dialog) {
        // Returns false only when the dialog has not been built. Dismissing a dialog that is
        // already showing before show makes it appear again from the start.
        if (dialog == null) return false;
        if (dialog.isShowing()) dialog.dismiss();
        dialog.show();
        return true;
    }

    /**
     * show game luck number setting
     * @param context context
     */
    @SuppressLint("NonConstantResourceId")
    private void showLuckNumberSettingDialog(@NonNull Context context) {
        // Reuse path: re-shows the dialog and rechecks the buttons from the current config.
        // Checking a button fires the group listeners added at build time, which keep both indexes
        // in step.
        if (showDialog(mLuckNumberSettingDialog)) {
            if (mConfig == null) return;
            checkDefButton(rgSettingPrice, mConfig.getLuckNumberPrice(), mPrices);
            checkDefButton(rgSettingRange, mConfig.getLuckNumberRange(), mRanges);
            return;
        }
        // In a right-to-left layout the range label is written high-to-low. An entry of 100 reads
        // "0-100" left-to-right and "100-0" right-to-left.
        boolean isCurRl = SystemUtils.isRtlLayout();
        mLuckNumberSettingDialog = createDialog(context, R.layout.dialog_game_luck_setting,
                Utils.dp2Px(context, 318));
        rgSettingPrice = mLuckNumberSettingDialog.findViewById(R.id.game_luck_setting_rg_price);
        rgSettingRange = mLuckNumberSettingDialog.findViewById(R.id.game_luck_setting_rg_range);
        TextView tvConfirm = mLuckNumberSettingDialog.findViewById(R.id.text_confirm);
        ImageView pbLoading = mLuckNumberSettingDialog.findViewById(R.id.pb_loading);
        // The loading image stays hidden until confirm is pressed.
        if (pbLoading != null) pbLoading.setVisibility(View.GONE);
        //init rgSettingPrice
        if (rgSettingPrice != null) {
            for (int i = 0; i < rgSettingPrice.getChildCount(); i++) {
                try {
                    RadioButton rb = (RadioButton) rgSettingPrice.getChildAt(i);
                    // Button 0 always reads as free and is never checked here. Buttons from index
                    // 1 are labeled with their price, and the one whose text equals the config
                    // price is checked and its tag stored.
                    if (i == 0) {
                        rb.setText(R.string.free);
                    }else {
                        rb.setText(ObjUtils.parseString(Integer.valueOf(mPrices[i])));
                        boolean isEnable = ObjUtils.parseString(mPrices[i]).equals(mConfig.getLuckNumberPrice());
                        rb.setChecked(isEnable);
                        rb.setSelected(isEnable);
                        if (isEnable) mCurrentPriceIndex = ObjUtils.parseInt(rb.getTag());
                    }
                }catch (Exception e) { e.printStackTrace(); }
            }
            // A user tap moves the price index to the tapped button's tag; a null button (no
            // check) is ignored.
            rgSettingPrice.setOnCheckedChangeListener((group, checkedId) -> {
                RadioButton rb = group.findViewById(checkedId);
                if (rb == null) return;
                mCurrentPriceIndex = ObjUtils.parseInt(rb.getTag());
            });
        }
        //init rgSettingRange
        if (rgSettingRange != null) {
            for (int i = 0; i < rgSettingRange.getChildCount(); i++) {
                try {
                    RadioButton rb = (RadioButton) rgSettingRange.getChildAt(i);
                    // Every range button, including index 0, gets a label and can be checked from
                    // the config.
                    rb.setText(String.format("%s-%s", isCurRl ? mRanges[i] : 0, isCurRl ? 0 : mRanges[i]));
                    boolean isEnable = ObjUtils.parseString(mRanges[i]).equals(mConfig.getLuckNumberRange());
                    rb.setChecked(isEnable);
                    rb.setSelected(isEnable);
                    if (isEnable) mCurrentRangeIndex = ObjUtils.parseInt(rb.getTag());
                }catch (Exception e) { e.printStackTrace(); }
            }
            rgSettingRange.setOnCheckedChangeListener((group, checkedId) -> {
                RadioButton rb = group.findViewById(checkedId);
                if (rb == null) return;
                mCurrentRangeIndex = ObjUtils.parseInt(rb.getTag());
            });
        }
        //confirm btn update lucky config
        if (tvConfirm != null) {
            tvConfirm.setOnClickListener(v -> {
                try {
                    // Both indexes start from the buttons checked for the current config and
                    // follow later button changes.
                    int price = mPrices[mCurrentPriceIndex], range = mRanges[mCurrentRangeIndex];
                    if (pbLoading != null) {
                        ImageLoadUtils.loading(context, pbLoading);
                        pbLoading.setVisibility(View.VISIBLE);
                    }
                    // Disabling confirm and both groups prevents a second request or a change of
                    // choice until the callback re-enables them.
                    v.setEnabled(false);
                    setEnableRadioGroup(rgSettingPrice, false);
                    setEnableRadioGroup(rgSettingRange, false);
                    CoreManager.getCore(IRoomCore.class).setGameLuckyNum(mRoomUid, price, range, (result) -> {
                        // The result is posted to the confirm view's thread because the following
                        // steps touch views.
                        tvConfirm.post(() -> {
                            try {
                                //update config and ui
                                if (result) {
                                    // Only a successful result writes the chosen values into the
                                    // config and redraws the adapter. Either result re-enables the
                                    // controls and closes the dialog.
                                    mConfig.setLuckNumberPrice(ObjUtils.parseString(price))
                                            .setLuckNumberRange(ObjUtils.parseString(range));
                                    updateGameConfig(mConfig);
                                    updateGameConfigUI();
                                }
                                //toast
                                toast(context, result ? R.string.success : R.string.error);
                                if (pbLoading != null) pbLoading.setVisibility(View.GONE);
                                v.setEnabled(true);
                                setEnableRadioGroup(rgSettingPrice, true);
                                setEnableRadioGroup(rgSettingRange, true);
                                mLuckNumberSettingDialog.dismiss();
                                LogUtil.d(TAG, "showLuckNumberSettingDialog -> Price:%s, Range:%s", price, range);
                            }catch (Exception e) { e.printStackTrace(); }
                        });
                    });
                }catch (Exception e) {
                    e.printStackTrace();
                    // Shown when reading the values or starting the request throws; the callback
                    // path is never reached.
                    toast(context, R.string.error);
                }
            });
        }
        mLuckNumberSettingDialog.show();
    }

    /**
     * recharge dialog
     * @param context context
     */
    private void showRecharge(Context context) {
        LogUtil.i(TAG, "RechargeGoldsDialog show ==>" + mRechargeGoldsDialog);

        // The first call creates the recharge dialog through its static factory. Later calls
        // re-show the same dialog and refresh its gold until onDestroy drops it.
        if (mRechargeGoldsDialog == null) {
            mRechargeGoldsDialog = RechargeGoldsDialog.showDialog(context, 0, 0);
        } else {
            if (mRechargeGoldsDialog.isShowing()) {
                mRechargeGoldsDialog.dismiss();
            }
            mRechargeGoldsDialog.show();
            mRechargeGoldsDialog.updateGold();
        }
    }

    /**
     * toast res id
     * @param context context
     * @param resId res string id
     */
    private void toast(@NonNull Context context, @StringRes int resId) {
        ToastUtil.showLongRes(context, resId);
    }

    /**
     * update game config ui data
     */
    private void updateGameConfigUI() {
        // A price of "0" marks the games as free. The adapter shows the price string and redraws
        // every row.
        if (mConfig == null || centerAdapter == null) return;
        String price = mConfig.getLuckNumberPrice();
        centerAdapter.setFree("0".equals(price));
        centerAdapter.setPrice(price);
        centerAdapter.notifyDataSetChanged();
    }

    /**
     * Dismiss dialog
     */
    public void dismiss() {
        if (mMainDialog != null && mMainDialog.isShowing()) mMainDialog.dismiss();
    }

    /**
     * 必须优先使用该方法对dialog进行初始化
     * @param context context
     * @param config {@link GameConfig}
     * @param list {@link List<GamePanelBean.GamesDTO>}
     * @return {@link GameCenterFragmentDialog}
     */
    public GameCenterFragmentDialog init(@NonNull Context context, @NonNull GameConfig config,
                                         @NonNull List<GamePanelBean.GamesDTO> list){
        // Registering here lets the show event posted below come back to onResult; onDestroy
        // removes the registration.
        DOM.getInstance().registerResult(this);
        this.mConfig = config;
        RoomInfo roomInfo = AvRoomDataManager.get().getCurrentRoomInfo();
        // With no current room the uid is 0, and the lucky-number and dice requests are sent with
        // that uid.
        mRoomUid = roomInfo != null ? roomInfo.getUid() : 0;
        mWalletInfo = CoreManager.getCore(IPayCore.class).getCurrentWalletInfo();
        // Only this user can open the settings sheet (see the settings branch of the click
        // handler); the adapter also receives the flag.
        final boolean isAnchor = mRoomUid == CoreManager.getCore(IAuthCore.class).getCurrentUid();
        mPrices = context.getResources().getIntArray(R.array.gameSettingPrice);
        mRanges = context.getResources().getIntArray(R.array.gameSettingRange);
        mMainDialog = createDialog(context, R.layout.dialog_game_center, WindowManager.LayoutParams.WRAP_CONTENT);

        // The two local entries are appended to the passed list itself, with ids -1 and -2, which
        // the click switch routes to the lucky-number and dice requests.
        GamePanelBean.GamesDTO dto = new GamePanelBean.GamesDTO();
        dto.setGameName(context.getResources().getString(R.string.gameLuckyNumber));
        dto.setId(-1);
        dto.setGameNo("1");
        dto.setLocalIcon(R.drawable.ic_game_luck_number_icon);
        list.add(dto);

        GamePanelBean.GamesDTO dtoTwo = new GamePanelBean.GamesDTO();
        dtoTwo.setGameName(context.getResources().getString(R.string.gameDice));
        dtoTwo.setId(-2);
        dtoTwo.setGameNo("-2");
        dtoTwo.setLocalIcon(R.drawable.ic_game_dice_icon);
        list.add(dtoTwo);

        parentView = mMainDialog.findViewById(R.id.game_center_parent);
        recycler_center = mMainDialog.findViewById(R.id.recycler_center);
        // Four games per row.
        recycler_center.setLayoutManager(new GridLayoutManager(context, 4));

        // The adapter is built on the first init after creation or onDestroy; later init calls
        // keep it, and a new list reaches it only through updateList.
        if (centerAdapter == null) {
            centerAdapter = new GameCenterAdapter(list);
        }
        centerAdapter.setAnchor(isAnchor);
        // The price shown on open comes from the room data rather than the passed config; onResult
        // later syncs the config from the same source.
        String price = AvRoomDataManager.get().getLuckNumberPrice();
        centerAdapter.setFree("0".equals(price));
        centerAdapter.setPrice(price);
        recycler_center.setAdapter(centerAdapter);
        // Positions index the list captured by this init call, after the two local entries were
        // appended.
        centerAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.layout_game_item) {
                LogUtil.d("click", "GameCenter.item -> pos:%s, size:%s", position, list.size());
                // The bounds check drops clicks whose position is past the end of the list.
                if (list.size() > position) {
                    GamePanelBean.GamesDTO item = list.get(position);
                    LogUtil.d("click", "GameCenter.item -> " + item);
                    if (item == null) return;
                    String gameNo = item.getGameNo();
                    // Items without a game number are ignored and not recorded.
                    if (gameNo == null || TextUtils.isEmpty(gameNo)) return;
                    recordGame(item);
                    switch (item.getId()) {
                        case -1:
                            // Not enough gold leaves the sheet open; checkGold has already opened
                            // recharge if a wallet and price were available.
                            if (!checkGold(context)) return;
                            // The dialog is dismissed without waiting for this result. A later
                            // code of 2103 is posted to the main thread to open recharge.
                            CoreManager.getCore(IRoomCore.class).sendGameLuckyNum(mRoomUid, (r) -> {
                                if (r == 2103) {
                                    new Handler(Looper.getMainLooper()).post(() -> {
                                        showRecharge(context);
                                    });
                                }
                            });
                            dismiss();
                            break;
                        case -2://骰子
                            // Dice sends its request with no gold check.
                            CoreManager.getCore(IRoomCore.class).sendGameDice(mRoomUid);
                            dismiss();
                            break;
                        case -3:
                        case -4:
                            // Ids -3 and -4 hand the game number to DOM listeners under the
                            // start-game event instead of opening anything here.
                            DOM.getInstance().setResult(EventIDEm.START_GAME.getEventId(), gameNo);
                            dismiss();
                            break;
                        default:
                            LogUtil.d("click", "other");
                            // A source that matches no case only closes the sheet.
                            switch (item.getGameFrom()) {
                                case "1":
                                    SudGameUIManager sudGameUIManager = SudGameUIManager.getInstance();
                                    // Room owners and admins get the game menu; other users go
                                    // straight to the game room.
                                    if (AvRoomDataManager.get().isRoomOwner() || AvRoomDataManager.get().isRoomAdmin()) {
                                        sudGameUIManager.showSudMenuDialog(item);
                                    } else {
                                        sudGameUIManager.jumpToGameRoom(item, false);
                                    }
                                    break;
                                case "4":
                                case "0":
                                    // The clicked row is marked by game id and redrawn. When the
                                    // game dialog reports that loading finished, the mark is reset
                                    // to 0 and all rows are redrawn.
                                    centerAdapter.setGameId(item.getId());
                                    centerAdapter.notifyItemChanged(position);
                                    GameH5FragmentDialog dialog = GameManager.getInstance().openGameDialog(item);
                                    if (dialog == null) break;
                                    dialog.setOnLoadGameFinish((loadGameFinish) -> {
                                        if (!loadGameFinish) return;
                                        centerAdapter.setGameId(0);
                                        centerAdapter.notifyDataSetChanged();
                                    });
                                    break;
                                case "2":
                                    AlloGameWorkManager.getInstance().loadGame(item);
                                    break;
                                case "3":
                                    AlloGameWorkManager.getInstance().loadThirdH5Game(item);
                                    break;
                            }
                            dismiss();
                            break;
                    }
                }
            } else if (view.getId() == R.id.game_center_tv_luck_setting_btn) {
                LogUtil.d("click", "setting");
                // For other users the settings button does nothing.
                if (isAnchor) showLuckNumberSettingDialog(context);
            }
        });
        mMainDialog.setOnShowListener(dialog -> {
            // Fires on every show; because this instance is registered, onResult then refreshes
            // the config and rows.
            DOM.getInstance().setResult(123789577);
        });
        return this;
    }

    /**
     * 页面销毁
     */
    public void onDestroy() {
        // After this, show, dismiss and onResult do nothing until init runs again.
        DOM.getInstance().unRegisterResult(this);
        // The dialogs, views, adapter, config and room uid are cleared; the next init and
        // settings open rebuild them.
        mMainDialog = null;
        mLuckNumberSettingDialog = null;
        if (mRechargeGoldsDialog != null && mRechargeGoldsDialog.isShowing()) mRechargeGoldsDialog.dismiss();
        mRechargeGoldsDialog = null;
        parentView = null;
        recycler_center = null;
        rgSettingPrice = null;
        rgSettingRange = null;
        centerAdapter = null;
        mConfig = null;
        mRoomUid = 0;
    }

    @CoreEvent(coreClientClass = IPayCoreClient.class)
    public void onGetWalletInfo(WalletInfo walletInfo) {
        // Stores the wallet delivered through the pay core client event.
        mWalletInfo = walletInfo;
    }

    @Override
    public void onResult(int eventId, Object object) {
        //Main dialog shown, refresh game config ui
        if (eventId == 123789577 && mMainDialog != null) {
            AvRoomDataManager dataManager = AvRoomDataManager.get();
            // Copies the room's current price and range into the config; updateGameConfig then
            // sets the same object again.
            mConfig.setLuckNumberPrice(dataManager.getLuckNumberPrice())
                    .setLuckNumberRange(dataManager.getLuckNumberRange());
            updateGameConfig(mConfig);
            updateGameConfigUI();
            LogUtil.d(TAG, "123789577 -> config:" + mConfig);
        }
    }

    /**
     * set click item listener
     * @param listener {@link ClickGameListener}
     */
    public void setClickGameListener(ClickGameListener listener){
        clickGameListener = listener;
    }

    /**
     * show dialog
     */
    public void show() { if (mMainDialog == null) return; dismiss(); mMainDialog.show(); }

    /**
     * update game config
     * @param config {@link GameConfig}
     * @return {@link GameCenterFragmentDialog}
     */
    public GameCenterFragmentDialog updateGameConfig(@NonNull GameConfig config) {
        // Only swaps the reference and redraws nothing; the adapter updates on the next show
        // through onResult.
        this.mConfig = config;
        return this;
    }

    /**
     * update list data
     * @param list {@link List<GamePanelBean.GamesDTO>}
     * @return {@link GameCenterFragmentDialog}
     */
    public GameCenterFragmentDialog updateList(List<GamePanelBean.GamesDTO> list) {
        // Requires the adapter built by init; the click handler still reads the list captured when
        // init ran.
        centerAdapter.setNewData(list);
        return this;
    }

    /**
     * have price, range
     */
    public static class GameConfig {
        /**
         * The defaults are price "0", which updateGameConfigUI shows as free, and range "999".
         */
        private String luckNumberPrice = "0", luckNumberRange = "999";
        public static GameConfig create() {
            // Returns a new config on each call, unlike the outer create.
            return new GameConfig();
        }
        public String getLuckNumberPrice() {
            return luckNumberPrice;
        }

        public String getLuckNumberRange() {
            return luckNumberRange;
        }

        public GameConfig setLuckNumberPrice(String luckNumberPrice) {
            this.luckNumberPrice = luckNumberPrice;
            return this;
        }

        public GameConfig setLuckNumberRange(String luckNumberRange) {
            this.luckNumberRange = luckNumberRange;
            return this;
        }

        @NonNull
        @Override
        public String toString() {
            return "GameConfig{" +
                    "luckNumberPrice='" + luckNumberPrice + '\'' +
                    ", luckNumberRange='" + luckNumberRange + '\'' +
                    '}';
        }
    }
}
