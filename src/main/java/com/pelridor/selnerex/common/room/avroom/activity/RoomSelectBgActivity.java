/*
 * Lets the user pick a room background, shows a preview of it, and then either returns the choice
 * to the calling screen or saves it to the current room. onCreate reads the backPic and update
 * extras, builds a horizontal list and asks the user core for the default background list and,
 * when the current room has an id, for its custom background; the answers come back through the
 * CoreEvent callbacks. Outside update mode, selecting an item returns it at once through
 * setResult; in update mode the Save button runs save(). save() either uploads the custom picture
 * and then changes the background, or changes it by id, and a successful change ends in
 * changedFinish. The shared loading dialog is shown before requests and dismissed in the result
 * callbacks and in onDestroy.
 */
package com.pelridor.selnerex.common.room.avroom.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.util.Consumer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics.AnalyticsTracker;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selnerex.base_core.coremanager.CoreEvent;
import com.selnerex.base_core.coremanager.CoreManager;
import com.gyf.immersionbar.ImmersionBar;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.base.activity.BaseActivity;
import com.pelridor.selnerex.common.room.avroom.adapter.RoomSelectBgAdapter;
import com.pelridor.selnerex.common.room.avroom.widget.MicroView;
import com.pelridor.selnerex.common.ui.common.widget.dialog.DialogManager;
import com.pelridor.selnerex.common.ui.home.event.RefreshRoomEvent;
import com.pelridor.selnerex.common.ui.me.bag.event.RefreshDataEventBean;
import com.pelridor.selnerex.common.ui.widget.TitleBar;
import com.pelridor.selnerex.common.utils.ImageLoadUtils;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.manager.AvRoomDataManager;
import com.pelridor.xchat_core.room.IRoomCore;
import com.pelridor.xchat_core.room.bean.MicMode;
import com.pelridor.xchat_core.room.bean.RoomBgInfo;
import com.pelridor.xchat_core.room.bean.RoomInfo;
import com.pelridor.xchat_core.user.IUserClient;
import com.pelridor.xchat_core.user.IUserCore;
import com.pelridor.xchat_core.user.bean.UserInfo;
import com.pelridor.xchat_framework.http_image.http.ErrorCallback;
import com.pelridor.xchat_framework.http_image.http.RequestError;
import com.pelridor.xchat_framework.http_image.http.ResponseCallback;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.ellevik.ybutils.utils.ObjUtils;
import com.ellevik.ybutils.utils.log.LogUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements Consumer<Boolean> so the activity itself can be passed as the callback of
 * updateRoomInfo; accept reports the outcome and closes the screen.
 */
public class RoomSelectBgActivity extends BaseActivity implements Consumer<Boolean> {

    @BindView(R.id.view)
    View view;
    @BindView(R.id.titlebar)
    TitleBar mTitleBar;
    @BindView(R.id.iv_current_bg)
    ImageView ivCurrentBg;
    @BindView(R.id.mv_micro)
    MicroView mvMicro;
    private TextView tvSave;

    private RecyclerView mRecyclerView;
    private RoomSelectBgAdapter mRoomSelectBgAdapter;

    /**
     * Drawable shown by loadImageBg whenever there is no picture URL to load.
     */
    private final int mDefaultBgResId = R.drawable.ic_default_room_bg;
    /**
     * Replaced in onCreate by the "backPic" extra, which is null if the caller did not put one.
     */
    private String backPic = "0";

    //是否是点击修改装扮
    private boolean isUpdate = false;

    //房间Id
    private String mRoomId;
    //当前选择的图片
    private String mCurrentPic;
    /**
     * URL of the room's custom background, set from the server in onGetRoomCustomizeBgSuc or by
     * the picker in onCustomizeImage; save compares mCurrentPic to it to choose between uploading
     * and changing by id.
     */
    private String mUploadCustomizePic;

    //是否从未修改
    private boolean asNotEqPic() {
        // True when nothing is selected or the selection equals the original backPic. Example:
        // with backPic "a", picking "a" gives true and Save stays disabled, while picking "b"
        // gives false and enables it.
        return TextUtils.isEmpty(mCurrentPic) || mCurrentPic.equals(backPic);
    }

    /**
     * Opens the screen in selection mode, where picking an item returns it to the caller instead
     * of saving it.
     */
    public static void start(Activity activity, String backPic) {
        start(activity, backPic, false);
    }

    public static void start(Activity activity, String backPic, boolean update) {
        if (activity == null) {
            return;
        }

        Intent intent = new Intent(activity, RoomSelectBgActivity.class);
        intent.putExtra("update", update);
        intent.putExtra("backPic", backPic);
        // Request code 1008; onItemSelect also passes 1008 as the result code.
        activity.startActivityForResult(intent, 1008);
    }

    private UserInfo userInfo;

    /**
     * Loads the cached login user once and falls back to an empty UserInfo, so the analytics call
     * in onItemSelect never reads a null user. setClick and save read the field directly, so they
     * skip their events until this method has run.
     */
    private UserInfo getUserInfo() {
        if (userInfo == null) {
            userInfo = CoreManager.getCore(IUserCore.class).getCacheLoginUserInfo();
            if (userInfo == null) {
                userInfo = new UserInfo();
            }
        }
        return userInfo;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        backPic = intent.getStringExtra("backPic");
        isUpdate = intent.getBooleanExtra("update", false);

        LogUtil.d("RoomSelectBgActivityTAG", "RoomSelectBg -> backPic:%s, isUpdate:%s", backPic, isUpdate);

        setContentView(R.layout.activity_chat_room_select_bg);
        ButterKnife.bind(this);
        ImmersionBar.with(this).statusBarView(view).init();

        mTitleBar.setLeftResource(R.drawable.icon_back_white);
        mTitleBar.setRightTextView(R.string.save);
        // The title bar's right text is the Save button. It starts dimmed and disabled until
        // doLoadImg sees a changed selection, and it is shown only in update mode.
        tvSave = mTitleBar.tv_right;
        tvSave.setTextColor(getResources().getColor(R.color.colorWhite30));
        tvSave.setEnabled(false);
        tvSave.setTextSize(16);
        tvSave.setVisibility(isUpdate ? View.VISIBLE : View.GONE);
        tvSave.setOnClickListener(v -> {
            // The click runs only while doLoadImg has left the button enabled.
            if (v.isEnabled()) save(false);
        });

        mRecyclerView = findViewById(R.id.rv_chat_room_select_bg);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        layoutManager.setReverseLayout(false);
        layoutManager.setRecycleChildrenOnDetach(true);
        mRecyclerView.setLayoutManager(layoutManager);

        initAdapter();
        mvMicro.setMicMode(MicMode.newNormal());
        //请求房间背景列表默认
        CoreManager.getCore(IUserCore.class).getRoomDefaultBg(1, 100);
        //获得房间背景
        RoomInfo currentRoomInfo = AvRoomDataManager.get().getCurrentRoomInfo();
        if (currentRoomInfo != null) {
            // mRoomId stays null when there is no current room, which skips the custom background
            // request and triggers the early return below.
            mRoomId = ObjUtils.parseString(currentRoomInfo.getRoomId());
        }
        //获取自定义信息
        if (mRoomId != null) {
            // Its success and failure callbacks both dismiss the loading dialog shown at the end
            // of onCreate.
            CoreManager.getCore(IUserCore.class).getRoomCustomizeBg(mRoomId);
        }

        // Without a room id nothing can be saved, so in update mode the screen closes; either way
        // no loading dialog is shown.
        if (TextUtils.isEmpty(mRoomId)) {
            if (isUpdate) {
                toast(R.string.error);
                finish();
            }
            return;
        }
        try {
            // Shown only when a room id exists; it is dismissed by the custom background callbacks
            // or in onDestroy.
            getDialogManager().showProgressDialog(this, R.string.loading);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Makes sure a dialog still open when the screen goes away is dismissed.
            getDialogManager().dismissDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @CoreEvent(coreClientClass = IUserClient.class)
    public void onGetRoomBgListFail(String errStr) {
        toast(errStr);
    }

    @CoreEvent(coreClientClass = IUserClient.class)
    public void onGetRoomBgListSuc(List<RoomBgInfo> datas) {
        // The two fixed entries always come first and the server list follows, so three server
        // items give a five-item list.
        List<RoomBgInfo> resData = new ArrayList<>();
        resData.add(new RoomBgInfo(1)); //显示还未装扮
        resData.add(new RoomBgInfo("")); //更多装扮
        resData.addAll(datas);
        mRoomSelectBgAdapter.setNewData(resData);
    }

    @CoreEvent(coreClientClass = IUserClient.class)
    public void onGetRoomCustomizeBgSuc(String url) {
        LogUtil.d("RoomSelectBgTAG", "onGetRoomCustomizeBgSuc -> url:" + url);
        try {
            getDialogManager().dismissDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // An empty URL leaves the earlier custom picture and the adapter unchanged.
        if (TextUtils.isEmpty(url)) return;
        mUploadCustomizePic = url;
        // Posted through getHandler(). The preview switches to the custom picture only when it is
        // the background the screen was opened with.
        getHandler().post(() -> {
            mRoomSelectBgAdapter.notifyUpdateCustomizeBg(url);
            if (url.equals(backPic)) loadImageBg(url);
        });
    }

    @CoreEvent(coreClientClass = IUserClient.class)
    public void onGetRoomCustomizeBgFail(String err) {
        LogUtil.e("RoomSelectBgTAG", "onGetRoomCustomizeBgFail -> err:" + err);
        try {
            getDialogManager().dismissDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @CoreEvent(coreClientClass = IUserClient.class)
    public void onUploadRoomCustomizeBgSuc(String url) {
        LogUtil.d("RoomSelectBgTAG", "onUploadRoomCustomizeBgSuc -> url:" + url);
        // After the upload, the background is changed with a null id; onGetChangeBag or
        // onGetChangeBagFail then reports the result.
        CoreManager.getCore(IUserCore.class).changeRoomBg(-1, null, 1, null);
    }

    @CoreEvent(coreClientClass = IUserClient.class)
    public void onUploadRoomCustomizeBgFail(String err) {
        LogUtil.d("RoomSelectBgTAG", "onUploadRoomCustomizeBgFail -> err:" + err);
        toast(R.string.error);
        try {
            getDialogManager().dismissDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @CoreEvent(coreClientClass = IUserClient.class)
    public void onGetChangeBag(int goodType, String bgId, int status, String showType) {
        try {
            // If changedFinish throws, the dialog is dismissed and an error is shown, each in its
            // own try so that one failure does not skip the other.
            changedFinish();
        } catch (Exception e) {
            e.printStackTrace();
            try {
                getDialogManager().dismissDialog();
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            try {
                toast(R.string.error);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
        LogUtil.d("RoomSelectBgTAG", "onGetChangeBag -> goodsType:%s, id:%s, status:%s, showType:%s", goodType, bgId, status, showType);
    }

    @CoreEvent(coreClientClass = IUserClient.class)
    public void onGetChangeBagFail(int goodType, String bgId, int status, String showType, String err) {
        try {
            getDialogManager().dismissDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            toast(R.string.error);
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtil.d("RoomSelectBgTAG", "onGetChangeBagFail -> goodsType:%s, id:%s, status:%s, showType:%s, err:%s", goodType, bgId, status, showType, err);
    }

    /**
     * Writes mCurrentPic into both picture fields of the cached room info and posts a
     * RefreshRoomEvent before closing. finish is posted instead of called directly, so it runs
     * after the current callback returns.
     */
    private void changedFinish() {
        try {
            getDialogManager().dismissDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
        toast(R.string.use_suc);

        if (!TextUtils.isEmpty(mCurrentPic)) {
            RoomInfo curRoomInfo = AvRoomDataManager.get().getCurrentRoomInfo();
            if (curRoomInfo != null) {
                curRoomInfo.setBackPic(mCurrentPic);
                curRoomInfo.setBackPicUrl(mCurrentPic);
                EventBus.getDefault().post(new RefreshRoomEvent(curRoomInfo));
            }
        }
        getHandler().post(this::finish);
    }

    @OnClick({R.id.text_back})
    public void setClick(View view) {
        if (view.getId() == R.id.text_back) {
            // The field stays null until getUserInfo has run, and in that case the event is
            // skipped.
            if (userInfo != null) {
                AnalyticsTracker.getInstance().logNameOnlyEvent("Return_RoomThemePage", userInfo.getUid());
            }
            finish();
        }
    }

    private void initAdapter() {
        RoomSelectBgAdapter.OnItemAction itemAction = new RoomSelectBgAdapter.OnItemAction() {
            @Override
            public void onItemSelect(RoomBgInfo mRoomBgInfo) {
                String url = mRoomBgInfo.getPicUrl();
                // The id is kept for save, which passes it to changeRoomBg.
                roomBgId = mRoomBgInfo.getRoomBgId();
                doLoadImg(url);

                if (roomBgId != null) {
                    AnalyticsTracker.getInstance().logBackgroundEvent(
                            "DefaultBackground_RoomThemePage", CoreManager.getCore(IAuthCore.class).getCurrentUid(), roomBgId
                    );
                }

                LogUtil.d("RoomSelectBgTAG", "RoomSelectBg -> onItemSelect -> isUpdate:%s, roomBgId:%s, url:%s", isUpdate, roomBgId, url);
                // In update mode the screen stays open and only the Save button commits the
                // choice.
                if (isUpdate) return;

                AnalyticsTracker.getInstance().logClickEvent("RoomCover_CreateRoomPage",
                        getUserInfo().getUid(),
                        getUserInfo().getDefUser(),
                        "上传",
                        AnalyticsTracker.userNameStateType);
                Intent i = new Intent();
                // Returns the background id under "selectIndex" and its URL under "selectUrl".
                i.putExtra("selectIndex", roomBgId);
                i.putExtra("selectUrl", url);
                setResult(1008, i);
                finish();
            }

            private void doLoadImg(String url) {
                // Each selection recomputes the Save button state through asNotEqPic and then
                // refreshes the preview.
                mCurrentPic = url;
                boolean isEqPic = !asNotEqPic();
                tvSave.setTextColor(getResources().getColor(isEqPic ? R.color.colorWhite : R.color.colorWhite30));
                tvSave.setEnabled(isEqPic);
                loadImageBg(mCurrentPic);
            }

            @Override
            public void onCustomizeImage(String url) {
                // Remembering the URL makes save upload this picture instead of calling
                // changeRoomBg with roomBgId.
                mUploadCustomizePic = url;
                doLoadImg(url);
            }

            @Override
            public void onShowLoading(boolean show) {
                try {
                    DialogManager dm = getDialogManager();
                    // Without a dialog manager the request is ignored.
                    if (dm == null) return;
                    if (show) {
                        dm.showProgressDialog(getContext(), R.string.loading);
                    } else {
                        dm.dismissDialog();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        mRoomSelectBgAdapter = new RoomSelectBgAdapter(this);
        // Both the highlighted and the in-use markers start at the background the screen was
        // opened with.
        mRoomSelectBgAdapter.selectIndex
                = mRoomSelectBgAdapter.selectInUse
                = backPic;
        mRoomSelectBgAdapter.setItemAction(itemAction);
        mRecyclerView.setAdapter(mRoomSelectBgAdapter);
    }

    /**
     * Id of the last selected item; it stays null until an item is chosen.
     */
    private String roomBgId;

    //加载背景
    @SuppressLint("ResourceType")
    private void loadImageBg(String imgUrl) {
        // Ignores calls made before the views are bound.
        if (ivCurrentBg == null) return;
        if (TextUtils.isEmpty(imgUrl)) {
            ImageLoadUtils.loadImage(getContext(), mDefaultBgResId, ivCurrentBg);
        } else {
            ImageLoadUtils.loadImageAndDef(getContext(), imgUrl, ivCurrentBg);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Chooses the preview in this order: the room's backPic, then its backPicUrl, then the
        // current selection, then the original backPic. Example: if backPic is empty and
        // backPicUrl is "u", the preview loads "u".
        RoomInfo info = AvRoomDataManager.get().getCurrentRoomInfo();
        // With no current room, neither the preview nor the list selection is touched.
        if (info == null) return;
        String curBackUrl = info.getBackPic();
        if (TextUtils.isEmpty(curBackUrl)) curBackUrl = info.getBackPicUrl();
        String loadBackUrl = null;
        if (TextUtils.isEmpty(curBackUrl)) {
            loadBackUrl = TextUtils.isEmpty(mCurrentPic) ? backPic : mCurrentPic;
        } else {
            loadBackUrl = curBackUrl;
        }

        loadImageBg(loadBackUrl);

        String selectIndex = mRoomSelectBgAdapter == null
                ? null
                : mRoomSelectBgAdapter.selectIndex;
        // Moves the adapter's markers to the loaded picture only when they differ from it; an
        // empty picture or a missing adapter leaves the list as it is.
        if (!TextUtils.isEmpty(loadBackUrl) &&
                selectIndex != null &&
                !selectIndex.equals(loadBackUrl)
        ) {
            mRoomSelectBgAdapter.selectIndex
                    = mRoomSelectBgAdapter.selectInUse
                    = loadBackUrl;
            mRoomSelectBgAdapter.notifyDataSetChanged();
        }

        LogUtil.d("RoomSelectBgTAG", "RoomSelectBg -> onResume -> curBackUrl:%s, loadBackUrl:%s, selectIndex:%s", curBackUrl, loadBackUrl, selectIndex);
    }

    /**
     * Needs a non-empty selection and a room id, otherwise it shows an error and returns. Example:
     * after picking a custom image "u", mCurrentPic and mUploadCustomizePic are both "u", so the
     * image is uploaded; picking a list item instead calls changeRoomBg with its id.
     */
    private void save(boolean notModify) {
        LogUtil.d("RoomSelectBgTAG", "RoomSelectBg.save -> isUpdate:%s, mRoomId:%s, roomBgId:%s, mCurrentPic:%s, mUploadCustomizePic:%s", isUpdate, mRoomId, roomBgId, mCurrentPic, mUploadCustomizePic);
        if (TextUtils.isEmpty(mCurrentPic)) {
            toast(R.string.error);
            return;
        }
        if (TextUtils.isEmpty(mRoomId)) {
            toast(R.string.error);
            return;
        }
        try {
            getDialogManager().showProgressDialog(getContext(), R.string.loading);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Either branch finishes through the CoreEvent callbacks, which dismiss the dialog shown
        // above.
        if (mCurrentPic.equals(mUploadCustomizePic)) {
            CoreManager.getCore(IUserCore.class).uploadRoomCustomizeBg(mRoomId, mUploadCustomizePic);
        } else {
            CoreManager.getCore(IUserCore.class).changeRoomBg(-1, roomBgId, 1, null);
        }

        if (userInfo != null) {
            AnalyticsTracker.getInstance().logNameOnlyEvent("Save_RoomThemePage", userInfo.getUid());
        }
    }

    /**
     * Sends a room update that copies every field from the cached room info except the background,
     * which is replaced by backPic. call receives true only for a non-null successful response,
     * and false when the request fails, there is no current room, or the current uid is 0.
     */
    public void updateRoomInfo(String backPic, Consumer<Boolean> call) {
        RoomInfo info = AvRoomDataManager.get().getCurrentRoomInfo();
        long uid = CoreManager.getCore(IAuthCore.class).getCurrentUid();

        if (info == null || uid == 0) {
            if (call != null) {
                call.accept(false);
            }
            return;
        }

        ResponseCallback<ServiceResult<RoomInfo>> callSuc = new ResponseCallback<ServiceResult<RoomInfo>>() {
            @Override
            public void onResponse(ServiceResult<RoomInfo> response) {
                if (call != null) {
                    call.accept(response != null && response.isSuccess());
                }
            }
        };

        ErrorCallback callErr = new ErrorCallback() {
            @Override
            public void onErrorResponse(RequestError error) {
                if (call != null) {
                    call.accept(false);
                }
            }
        };

        CoreManager.getCore(IRoomCore.class).doUpdateRoomInfo(
                false,
                info.getUid(),
                info.getTitle(),
                info.getRoomNotice(),
                info.getPwdFlag(),
                info.getRoomPwd(),
                info.getRoomTag(),
                info.getTagId(),
                info.getAvatar(),
                uid,
                backPic,
                0,
                0,
                info.getAreaId(),
                callSuc, callErr
        );

    }

    @Override
    public void accept(Boolean isSuc) {
        // Without a bound Save button, the screen shows an error and closes at once.
        if (tvSave == null) {
            toast(R.string.error);
            finish();
            return;
        }
        // View.post runs the block on the UI thread. A success also posts
        // RefreshDataEventBean(true), and the screen closes in both cases.
        tvSave.post(() -> {
            try {
                getDialogManager().dismissDialog();
            } catch (Exception e) {
                e.printStackTrace();
            }
            toast(isSuc ? R.string.equip_suc : R.string.error);
            if (isSuc) EventBus.getDefault().post(new RefreshDataEventBean(true));
            finish();
        });
    }

}
