/*
 * Room entrance strip: a frame layout that, depending on the room type, shows either the week CP
 * view or the egg and gift-record entrances, and opens dialogs from their clicks. Its presenter
 * loads banners and passes the list in through initBannerData. A banner tap either opens the audio
 * dialog for skip type 4 or opens a web page. A separate timer path waits ten seconds and then
 * shows the audio dialog, but only when more than a day has passed since the show time last
 * recorded for the current user in shared preferences.
 */
package com.pelridor.selnerex.common.entrance;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selnerex.ui.mvp.MVPBaseFrameLayout;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.room.egg.PoundEggDialog;
import com.pelridor.selnerex.common.room.gift.IGiftModuleSvr;
import com.pelridor.selnerex.common.room.lover.weekcp.WeekCpView;
import com.pelridor.selnerex.common.ui.web.CommonWebViewActivity;
import com.pelridor.selnerex.common.ui.widget.dialog.OneAudioDialog;
import com.pelridor.selnerex.libcommon.utils.ListUtils;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.banner.BannerClickModel;
import com.pelridor.xchat_core.banner.BannerInfo;
import com.pelridor.xchat_core.user.IUserCore;
import com.pelridor.xchat_core.user.bean.UserInfo;
import com.selnerex.base_core.coremanager.CoreManager;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

public class RoomEntranceView extends MVPBaseFrameLayout<IEntranceView, RoomEntrancePresenter> implements IEntranceView {
    /**
     * Preference file name shared by startCountDown and showAudioDialog for the last-shown times.
     */
    public static final String INPUT_FILE = "input_file";
    /**
     * Used both as the fragment tag of the audio dialog and as the prefix of the per-user
     * preference key.
     */
    private final String ONE_AUDIO = "one_audio";

    @BindView(R.id.room_gift_record)
    ImageView mGiftRecord;

    @BindView(R.id.room_entrance_banner)
    Banner mEntranceBanner;
    @BindView(R.id.room_iv_egg)
    ImageView mIvEgg;
    @BindView(R.id.room_wcv_week_view)
    WeekCpView mWcvWeekView;
    private List<BannerInfo> mActionDialogInfoList;
    private BannerClickModel mBannerClickModel;
    private CountDownTimer mCountDownTimer;
    private SharedPreferences mSharedPreferences;
    private SharedPreferences.Editor mEditor;
    private OneAudioDialog mOneAudioDialog;
    /**
     * Banner skip type that opens the audio dialog instead of a web page.
     */
    public static final int NEW_USER_SKIP_TYPE = 4;

    @Override
    @NonNull
    protected RoomEntrancePresenter createPresenter() {
        return new RoomEntrancePresenter();
    }

    public RoomEntranceView(@NonNull Context context) {
        super(context);
    }

    public RoomEntranceView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RoomEntranceView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getContentViewId() {
        return R.layout.room_entrance_view;
    }

    @Override
    protected void findView() {
        ButterKnife.bind(this);
    }

    @Override
    protected void setView() {
    }

    @Override
    protected void setListener() {

    }

    @Override
    public void onCreate() {
        super.onCreate();
        // 情侣房无活动条幅和彩蛋入口
        if (mPresenter.isLoverRoom()) {
            mWcvWeekView.setVisibility(View.VISIBLE);
            mEntranceBanner.setVisibility(View.GONE);
            mIvEgg.setVisibility(View.GONE);
            mGiftRecord.setVisibility(View.GONE);
        } else {
            mWcvWeekView.setVisibility(View.GONE);
            mIvEgg.setVisibility(View.VISIBLE);
            // In other rooms the egg is always shown, and the gift record only outside personal
            // rooms. The banner's visibility is left as it was.
            if (mPresenter.isPersonalRoom()) {
                mGiftRecord.setVisibility(View.GONE);
            } else {
                mGiftRecord.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void playFullScreenCpMerrySvga() {

    }

    @Override
    public void initBannerData(List<BannerInfo> info) {
        // Only stores the list. Nothing here changes the banner's visibility.
        mActionDialogInfoList = info;
    }

    private void initBanner(List<BannerInfo> list) {
        // An empty list hides the banner but keeps its space, because it uses INVISIBLE and not
        // GONE.
        if (ListUtils.isListEmpty(list)) {
            mEntranceBanner.setVisibility(View.INVISIBLE);
        } else {
            List<String> pics = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                pics.add(list.get(i).getBannerPic());
            }
            mEntranceBanner.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.room_gift_record})
    public void onGiftRecordClicked() {
        // The dialog is not shown when the activity is gone, finishing or destroyed.
        if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed()) {
            return;
        }
        CoreManager.getCore(IGiftModuleSvr.class).showGiftRecordDialog(getActivity());
    }

    @OnClick({R.id.room_iv_egg})
    public void onEggClicked() {
        if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed()) {
            return;
        }
        PoundEggDialog.newOnlineUserListInstance().show(getActivity().getSupportFragmentManager(), null);
    }

    private void bannerClick(int position) {
        // position must be a valid index into the stored list. A null list means no banners have
        // arrived yet, so the tap is ignored.
        if (mActionDialogInfoList == null) {
            return;
        }
        BannerInfo bannerUrlBean = mActionDialogInfoList.get(position);
        if (bannerUrlBean != null) {
            if (mBannerClickModel == null) {
                mBannerClickModel = new BannerClickModel();
            }
            // Every non-null banner tap is reported with the room_activity source before any
            // navigation.
            mBannerClickModel.bannerStat(bannerUrlBean.getBannerId(), "room_activity");
            if (bannerUrlBean.getSkipType() == NEW_USER_SKIP_TYPE) {
                // A tap while the audio dialog is already showing does nothing, so repeated taps
                // don't stack dialogs.
                if (mOneAudioDialog != null && mOneAudioDialog.getDialog() != null && mOneAudioDialog.getDialog().isShowing()) {
                    return;
                }
                if (getActivity().getSupportFragmentManager() == null) {
                    return;
                }
                mOneAudioDialog = new OneAudioDialog();
                mOneAudioDialog.show(getActivity().getSupportFragmentManager(), "");
                return;
            }
            // Other skip types open the skip URI in the web view only when it is non-empty.
            if (!TextUtils.isEmpty(bannerUrlBean.getSkipUri())) {
                CommonWebViewActivity.start(getContext(), bannerUrlBean.getSkipUri());
            }
        }
    }

    private boolean isNewUser() {
        UserInfo userInfo = CoreManager.getCore(IUserCore.class).getCacheLoginUserInfo();
        if (userInfo == null) {
            return false;
        }
        long currentTime = System.currentTimeMillis();
        // 60*60*24*7 = 604800, times 1000L gives 604,800,000 ms (seven days) as a long. A user
        // created less than that long ago counts as new, and with no cached user the result is
        // false.
        return currentTime - userInfo.getCreateTime() < 60 * 60 * 24 * 7 * 1000L;
    }

    private boolean isNewbieGift(List<BannerInfo> bannerInfos) {
        // Returns true as soon as any banner has skip type 4. An empty list gives false.
        for (int i = 0; i < bannerInfos.size(); i++) {
            if (bannerInfos.get(i).getSkipType() == NEW_USER_SKIP_TYPE) {
                return true;
            }
        }

        return false;
    }

    private void startCountDown() {
        final long currentId = CoreManager.getCore(IAuthCore.class).getCurrentUid();
        long lastShowTime = getActivity().getSharedPreferences(INPUT_FILE, Context.MODE_PRIVATE).getLong(ONE_AUDIO + currentId, 0);
        // 86,400,000 ms is one day. With no stored time the default 0 makes the difference huge,
        // so a user's first check always starts the timer. Last shown 23 hours ago gives
        // 82,800,000, which is not greater, so nothing runs.
        if (System.currentTimeMillis() - lastShowTime > 1000 * 60 * 60 * 24) {//1/day
            // Ten seconds in total with one-second ticks. Only onFinish acts.
            mCountDownTimer = new CountDownTimer(10 * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {

                }

                @Override
                public void onFinish() {
                    if (getActivity() == null || getActivity().getSupportFragmentManager() == null) {
                        return;
                    }
                    // Looking the dialog up by tag first reuses an instance the fragment manager
                    // already holds instead of creating a second one. A fragment with that tag
                    // that is not a OneAudioDialog leaves everything unchanged.
                    Fragment jumpDialog = getActivity().getSupportFragmentManager().findFragmentByTag(ONE_AUDIO);
                    if (jumpDialog == null) {
                        mOneAudioDialog = new OneAudioDialog();
                        showAudioDialog(currentId);
                    } else {
                        if (jumpDialog instanceof OneAudioDialog) {
                            mOneAudioDialog = (OneAudioDialog) jumpDialog;
                            showAudioDialog(currentId);
                        }
                    }
                }
            }.start();
        }
    }

    private void showAudioDialog(long currentId) {
        // The preferences and editor are fetched once and reused for later shows.
        if (mSharedPreferences == null || mEditor == null) {
            mSharedPreferences = getActivity().getSharedPreferences(INPUT_FILE, Context.MODE_PRIVATE);
            mEditor = mSharedPreferences.edit();
        }
        mOneAudioDialog.show(getActivity().getSupportFragmentManager(), ONE_AUDIO);
        // Writes the show time under the same per-user key that startCountDown reads, for example
        // one_audio42 for uid 42. apply saves asynchronously.
        mEditor.putLong(ONE_AUDIO + currentId, System.currentTimeMillis());
        mEditor.apply();
    }
}
