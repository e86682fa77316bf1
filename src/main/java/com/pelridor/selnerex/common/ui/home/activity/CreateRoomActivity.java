/*
 * Lets the signed-in user create a new room or edit the room they own: its name, announcement,
 * cover, country and member fee. onCreate reads the launch extras and takes the current room from
 * AvRoomDataManager. If that room belongs to someone else, it exits the room first. Either way it
 * then runs init, loadData and setListener in that order. Every edit goes through
 * refreshCheckCreate, which enables the create/save button. Pressing the button uploads a newly
 * picked cover first, or goes straight to confirm, which either saves the room or creates one.
 * After a room is created, a delayed enter-room check runs, and its callbacks (filtered by
 * TYPE_ENTER_ROOM_FROM_5) mark the account as having a room and open it.
 */
package com.pelridor.selnerex.common.ui.home.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.RequestManager;
import com.selnerex.base_core.coremanager.CoreEvent;
import com.selnerex.base_core.coremanager.CoreManager;
import com.selnerex.base_core.util.AssetBitmapLoader;
import com.luck.picture.lib.entity.LocalMedia;
import com.dalvenix.core.util.PrefsConfig;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.R2;
import com.pelridor.selnerex.common.base.activity.BaseMvpActivity;
import com.pelridor.selnerex.common.callback.MeOnResultCallbackListener;
import com.pelridor.selnerex.common.room.RoomConstant;
import com.pelridor.selnerex.common.room.dialog.RoomJoinSetDialog;
import com.pelridor.selnerex.common.ui.home.dialog.RoomLockPwdSetDialog;
import com.pelridor.selnerex.common.ui.home.event.CreateRoomEvent;
import com.pelridor.selnerex.common.ui.home.event.RefreshRoomEvent;
import com.pelridor.selnerex.common.ui.me.user.activity.CountryChooseActivity;
import com.pelridor.selnerex.common.ui.widget.CalTextLength;
import com.pelridor.selnerex.common.ui.widget.TitleBar;
import com.pelridor.selnerex.common.ui.widget.TitleInterface;
import com.pelridor.selnerex.common.ui.widget.edittext.ClearEditText;
import com.pelridor.selnerex.common.utils.AppUtils;
import com.pelridor.selnerex.common.utils.ImageLoadUtils;
import com.pelridor.selnerex.common.utils.KeyBoardUtils;
import com.pelridor.selnerex.common.utils.KeyboardUtil;
import com.pelridor.selnerex.common.utils.PictureSelectorUtil;
import com.pelridor.selnerex.common.utils.RoomUtil;
import com.pelridor.selnerex.libcommon.base.factory.CreatePresenter;
import com.pelridor.xchat_core.DemoCache;
import com.pelridor.xchat_core.auth.AccountInfo;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.file.service.OssService;
import com.pelridor.xchat_core.home.IHomeCore;
import com.pelridor.xchat_core.home.IHomeCoreClient;
import com.pelridor.xchat_core.manager.AvRoomDataManager;
import com.pelridor.xchat_core.room.bean.CountryInfoBean;
import com.pelridor.xchat_core.room.bean.RoomInfo;
import com.pelridor.xchat_core.room.bean.RoomLevel;
import com.pelridor.xchat_core.room.presenter.RoomSettingPresenter;
import com.pelridor.xchat_core.room.view.IRoomSettingView;
import com.pelridor.xchat_core.user.IUserClient;
import com.pelridor.xchat_core.user.IUserCore;
import com.pelridor.xchat_core.user.bean.UserAreaBean;
import com.pelridor.xchat_core.user.bean.UserInfo;
import com.pelridor.xchat_core.utils.SystemUtils;
import com.pelridor.xchat_framework.util.GlideRequestManagers;
import com.ellevik.ybcomponent.widget.shape.ShapeImageView;
import com.ellevik.ybutils.utils.ObjUtils;
import com.ellevik.ybutils.utils.SysUtil;
import com.ellevik.ybutils.utils.log.LogUtil;

import app.analytics.AnalyticsTracker;
import org.greenrobot.eventbus.EventBus;
import app.image.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.Objects;

@CreatePresenter(RoomSettingPresenter.class)
public class CreateRoomActivity extends BaseMvpActivity<IRoomSettingView, RoomSettingPresenter> implements IRoomSettingView {

    /**
     * Keys of the launch extras written by start and startAutoCreateRoom and read back in onCreate
     * and init.
     */
    public static final String KEY_FROM = "from";
    public static final String KEY_AUTO_CREATE_ROOM = "autoCreateRoom";
    public static final String KEY_TYPE = "type";
    public static final String KEY_ROOM_BG_ID = "roomBgId";
    public static final String KEY_STATUS = "status";
    public static final String KEY_SHOW_TYPE = "showType";
    /**
     * A value of the "from" extra that makes onCheckEnterSuc simply finish after creation instead
     * of opening the new room.
     */
    public static final String EXTRA_FROM_SHOP_FOR_ROOM_LOCK_FIRST_BUY = "from_shop_for_room_lock_first_buy";

    /**
     * Generated once when the class loads. onCheckEnterSuc and onCheckEnterFail ignore every
     * callback whose type differs, so only enter checks started by checkEnterRoom on this screen
     * are handled here.
     */
    private static final int TYPE_ENTER_ROOM_FROM_5 = CoreManager.getCore(IHomeCore.class).generateEnterRoomType();

    @BindView(R2.id.text_create)
    TextView mTextCreate;
    @BindView(R2.id.image_cover)
    ShapeImageView mImageCover;
    @BindView(R2.id.image_cover_small)
    ImageView mImageCoverSmall;
    @BindView(R2.id.edit_name)
    ClearEditText mEditName;
    @BindView(R2.id.edit_announcement)
    ClearEditText mEditAnnouncement;
    @BindView(R2.id.name_number)
    TextView mNameNumber;
    @BindView(R2.id.announcement_number)
    TextView mAnnouncementNumber;
    @BindView(R2.id.iv_memer_fee)
    TextView mTvMemerFee;
    @BindView(R2.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R2.id.ll_layout)
    LinearLayout llLayout;
    @BindView(R2.id.rl_membership_free)
    RelativeLayout rl_membership_free;
    @BindView(R2.id.rl_layout_country)
    RelativeLayout countryLayout;
    @BindView(R2.id.text_country_name)
    TextView countryText;
    @BindView(R2.id.image_country)
    ImageView countryImage;
    @BindView(R2.id.vg_main_layout)
    ViewGroup vgMainLayout;

    /**
     * Serves both as the InputFilter.LengthFilter size in updateView and as the CalTextLength
     * limit in the name watcher.
     */
    private final int maxNameLen = 24;
    /**
     * Read from resources in init. It must be set before updateView and setListener, because both
     * use it and the watcher captures it when it is created.
     */
    private int maxAnnouncementLen;

    private String mMyUid;
    /**
     * Local path of a cover picked in the album and not yet uploaded. When it is non-empty,
     * tapping create uploads it through photoPath before confirm runs.
     */
    private String mCropAvatarImagePath;
    private RoomInfo roomInfo;
    /**
     * 修改的标签id
     */
    private int tagId = 0;
    /**
     * 付费入会金额
     */
    private String free;
    /**
     * Cover URL currently in effect: the room's own avatar when editing, replaced by the uploaded
     * URL in photoPath. confirm falls back to the user's avatar when it is empty.
     */
    private String mAvatarPath;
    private String from;
    /**
     * Stays null until updateCountry receives a non-empty id. checkEnable treats any non-null
     * value as a chosen country, and it is sent with both create and save.
     */
    private String countryId;

    /**
     * Launches CountryChooseActivity. It is registered in onCreate, before the activity starts, as
     * the Activity Result API requires.
     */
    private ActivityResultLauncher<Intent> regist;
    /**
     * True only for launches through startAutoCreateRoom. In that case the next four fields are
     * read from the extras and later passed to changeRoomBg after creation.
     */
    private boolean isAutoCreateRoom;
    private int type;
    private String roomBgId;
    private int status;
    private String showType;
    /**
     * Cached login user, loaded in init and replaced by onRequestUserInfo. confirm refuses to
     * proceed while it is null.
     */
    private UserInfo userInfo;

    private int getAnnNumber() {
        return getResources().getInteger(R.integer.anno_number);
    }

    /**
     * Sets up the screen from roomInfo and userInfo. On an auto-create launch, confirm runs
     * immediately, before updateView fills the fields. At that point countryId is unset and the
     * cover falls back to the user's own avatar.
     */
    private void init() {
        userInfo = CoreManager.getCore(IUserCore.class).getCacheLoginUserInfo(true);
        if (isAutoCreateRoom) {
            confirm();
        }

        // Must come before updateView below, which uses it for the announcement filter and
        // counter.
        maxAnnouncementLen = getAnnNumber();
        from = getIntent().getStringExtra(KEY_FROM);
        SysUtil.setStatusBarHeightForSpace(findViewById(R.id.top_space));
        mTitleBar.setLeftResource(R.drawable.icon_back_black);
        mTitleBar.setTitleTextColor(R.color.color222222);
        mTitleBar.setTitleTypeBold(true);
        mTitleBar.setTitleInterface(new TitleInterface() {
            @Override
            public void ClickBack(View v) {
                AccountInfo account = DemoCache.readCurrentAccountInfo();
                if (account != null) {
                    AnalyticsTracker.getInstance().logUserEvent("ReturnButton_CreateRoomPage", false, null,
                            AnalyticsTracker.nameOnlyType, account.getUid(), account.getNick(),
                            account.getAreaName());
                }
                finish();
            }

            @Override
            public void ClickRight(View v) {

            }
        });
        updateView();
        if (roomInfo != null) {
            LogUtil.d("Createroomactivity -> roomInfo:" + roomInfo);
            // Seeds the fee from the room, so that checkEnable's isChangedFree starts out false
            // when editing.
            free = ObjUtils.parseString(roomInfo.getMemberFee());
        }
        // Applies the initial enabled state of the create/save button now that the fields are
        // filled.
        refreshCheckCreate();

        updateFreeUI();
    }

    /**
     * Chooses the title and button text from the cached account: no account or no room means
     * create mode, and then the member-fee row is hidden because there is no room to charge for
     * yet.
     */
    private void loadData() {
        AccountInfo account = DemoCache.readCurrentAccountInfo();
        if (account == null || !account.isHasRoom()) { //创建房间

            mTitleBar.setTitleTextView(R.string.create_room);
            mTextCreate.setText(getResources().getString(R.string.create));
            rl_membership_free.setVisibility(View.GONE);
        } else {
            mTitleBar.setTitleTextView(R.string.room_setting); //编辑房间
            mTextCreate.setText(getResources().getString(R.string.save));
        }
    }

    /**
     * Must run after init so that maxAnnouncementLen already holds the resource value when the
     * watcher captures it.
     */
    private void setListener() {
        mEditName.addTextChangedListener(createEditTextChangedListener(mEditName, mNameNumber, maxNameLen));
        mEditAnnouncement.addTextChangedListener(createEditTextChangedListener(mEditAnnouncement,
                mAnnouncementNumber, maxAnnouncementLen));
    }

    /**
     * Builds one watcher per field. It logs how the field is being edited, updates the
     * "length/max" counter, re-evaluates the button, and cuts text that exceeds maxLen according
     * to CalTextLength.
     */
    private TextWatcher createEditTextChangedListener(EditText etEdit, TextView tvNum, int maxLen) {
        return new TextWatcher() {
            String currentText;
            String inputText;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Picks an analytics state label. If count is 0, nothing is being replaced, so it
                // is an insertion. If count is 1, one character is being replaced or removed. An
                // empty field overrides both. For larger counts nothing is logged unless the field
                // is empty.
                String type = null;
                if (count == 0) {
                    type = "填写";
                } else if (count == 1) {
                    type = "填写后删除";
                }
                if (s.length() == 0) {
                    type = "未填写";
                }
                if (type != null && userInfo != null) {
                    // The event name is chosen by comparing the watched field with mEditName by
                    // identity.
                    AnalyticsTracker.getInstance().logClickEvent(etEdit == mEditName ? "RoomName_CreateRoomPage" :
                                    "Announcement_CreateRoomPage",
                            userInfo.getUid(), userInfo.getDefUser(), type, AnalyticsTracker.userNameStateType);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the whole field text rather than the changed slice, so currentText and
                // inputText always hold the full current value.
                inputText = etEdit.getText() != null ? etEdit.getText().toString() : null;
                currentText = inputText;
                tvNum.setText(CalTextLength.handleText(inputText) + "/" + maxLen);
                refreshCheckCreate();
            }

            @Override
            public void afterTextChanged(Editable s) {
                // After a clear, nothing is truncated. getLimitText returning an empty value also
                // leaves the text untouched.
                if (TextUtils.isEmpty(currentText)) {
                    return;
                }
                final String calStr = CalTextLength.getLimitText(currentText, maxLen);
                if (TextUtils.isEmpty(calStr)) {
                    return;
                }
                // Replacing the text fires this watcher again. The cycle stops once getLimitText
                // returns the text unchanged. The cursor is moved to the end so typing continues
                // after the cut.
                if (!calStr.equals(inputText)) {
                    etEdit.setText(calStr);
                    etEdit.setSelection(calStr.length());
                }
            }
        };
    }

    /**
     * Fills the form in one of three cases: editing an existing room, no user data at all, or
     * creating a room from the user's profile. It runs again whenever onRequestUserInfo delivers a
     * user.
     */
    private void updateView() {
        if (roomInfo != null) {
            mAvatarPath = roomInfo.getAvatar();
            updateCover(mAvatarPath);

            // Hard character limits apply only when editing. In create mode only the watcher's
            // CalTextLength cut applies.
            mEditName.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxNameLen)});
            mEditAnnouncement.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxAnnouncementLen)});

            String name = roomInfo.getTitle();
            String ann = roomInfo.getRoomNotice();
            if (!TextUtils.isEmpty(name)) {
                mEditName.setText(name);
                // The initial counter uses the plain character count, while the watcher later
                // shows CalTextLength.handleText of the text.
                mNameNumber.setText(name.length() + "/" + maxNameLen);

                try {
                    int charLen = name.toCharArray().length;
                    int len = name.length();
                    LogUtil.d("CreateRoomTAG", "updateView -> charLen:%s, len:%s, name:%s", charLen, len, name);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            if (TextUtils.isEmpty(ann)) {
                ann = "";
            }
            mEditAnnouncement.setText(ann);
            mAnnouncementNumber.setText(ann.length() + "/" + maxAnnouncementLen);

            // Keeps the room's tag so that confirm sends it unchanged.
            tagId = roomInfo.tagId;

            // Asks the presenter for country data with empty arguments. The reply arrives in
            // getCountryInfoSuc or getCountryInfoFail.
            getMvpPresenter().getCountryInfo("", "", "");

            LogUtil.d("CreateRoom -> roomInfo:" + roomInfo);
        } else if (userInfo == null) { //没有数据，直接finish
            toast(R.string.error);
            finish();
        } else {
            // Create mode. The name counter reflects the trimmed nickname, which confirm may use
            // when there is no name Editable. The progress dialog shown here is dismissed by the
            // country callbacks.
            String nick = userInfo.getNick();
            mNameNumber.setText(nick.trim().length() + "/" + maxNameLen);
            mAnnouncementNumber.setText("0" + "/" + maxAnnouncementLen);
            getDialogManager().showProgressDialog(this, R.string.loading);
            getMvpPresenter().getCountryInfo("", "", "");
        }
    }

    /**
     * Convenience overload. With roomBgId null, createRoomSuc skips the background change and goes
     * straight to checkEnterRoom.
     */
    public static void startAutoCreateRoom(Activity act, String from) {
        startAutoCreateRoom(act, from, 0, null, 0, null);
    }

    /**
     * Starts the screen in auto-create mode: the room is created on open, and the background
     * described by type, roomBgId, status and showType is applied once the room exists.
     */
    public static void startAutoCreateRoom(Activity act, String from, int type, String roomBgId, int status, String showType) {
        Intent intent = new Intent(act, CreateRoomActivity.class);
        intent.putExtra(KEY_FROM, from);
        intent.putExtra(KEY_AUTO_CREATE_ROOM, true);
        intent.putExtra(KEY_TYPE, type);
        intent.putExtra(KEY_ROOM_BG_ID, roomBgId);
        intent.putExtra(KEY_STATUS, status);
        intent.putExtra(KEY_SHOW_TYPE, showType);
        act.startActivity(intent);
    }

    /**
     * Opens the screen in normal mode without a transition animation.
     */
    public static void start(Activity activity, String from) {
        Intent intent = new Intent(activity, CreateRoomActivity.class);
        intent.putExtra(KEY_FROM, from);
        intent.putExtra(KEY_AUTO_CREATE_ROOM, false);
        activity.startActivity(intent);
        activity.overridePendingTransition(0, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Extras are read before super.onCreate, so isAutoCreateRoom, which onTranslucentActivity
        // returns, is set before the base class runs.
        Intent intent = getIntent();
        if (intent != null) {
            isAutoCreateRoom = intent.getBooleanExtra(KEY_AUTO_CREATE_ROOM, false);
            if (isAutoCreateRoom) {
                type = intent.getIntExtra(KEY_TYPE, 0);
                roomBgId = intent.getStringExtra(KEY_ROOM_BG_ID);
                status = intent.getIntExtra(KEY_STATUS, 0);
                showType = intent.getStringExtra(KEY_SHOW_TYPE);
            }
        }

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_room);
        ButterKnife.bind(this);
        mMyUid = ObjUtils.parseString(CoreManager.getCore(IAuthCore.class).getCurrentUid());

        // The room currently held by AvRoomDataManager. It counts as the user's own only when its
        // uid equals the parsed current uid.
        roomInfo = AvRoomDataManager.get().getCurrentRoomInfo();
        boolean isMyRoom = false;
        if (roomInfo != null) {
            isMyRoom = roomInfo.getUid() == ObjUtils.parseLong(mMyUid);
        }

        if (roomInfo != null) {
            LogUtil.d("CreateRoom", "CreateRoom -> myUid:%s, roomUid:%s, isMyRoom:%s, roomInfo:%s",
                    mMyUid, roomInfo.getUid(), isMyRoom, roomInfo);
        }

        // The user is inside someone else's room. They leave it first, and the saved room is
        // cleared so the screen sets itself up in create mode. Setup then runs inside the exit
        // callback instead of right away.
        if (roomInfo != null && !isMyRoom) { //在房间
            getDialogManager().showProgressDialog(this, R.string.loading);
            RoomUtil.exitRoom(result -> {
                try {
                    getDialogManager().dismissDialog();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                roomInfo = null;
                AvRoomDataManager.get().clearCurrentRoomInfo("CreateRoom.onCreate");
                init();
                loadData();
                setListener();
            });
        } else {
            init();
            loadData();
            setListener();
        }

        // Tapping the background or the form container closes the keyboards of both fields.
        View.OnClickListener onClickListener = v -> {
            try {
                KeyboardUtil.closeKeyboard(mEditName, this);
                KeyboardUtil.closeKeyboard(mEditAnnouncement, this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        };

        vgMainLayout.setOnClickListener(onClickListener);
        llLayout.setOnClickListener(onClickListener);

        regist = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            // Only a result carrying this exact code is handled. Its extras hold a UserAreaBean
            // under "countryBean", and a missing bean yields a null id, which makes updateCountry
            // show the placeholder.
            if (result.getResultCode() == 900820) { //返回结果
                Intent data = result.getData();
                if (data == null) {
                    return;
                }
                Bundle bundle = data.getExtras();
                UserAreaBean countryBean = bundle == null ? null : (UserAreaBean) bundle.get("countryBean");
                updateCountry(
                        countryBean == null ? null : ObjUtils.parseString(countryBean.getId()),
                        countryBean == null ? null : countryBean.getName(),
                        countryBean == null ? null : countryBean.getArName(),
                        countryBean == null ? null : countryBean.getFlag(),
                        countryBean == null ? null : countryBean.getTwoCode()
                );
                refreshCheckCreate();
            }

        });
        // In auto-create mode the form stays in the layout but is not shown.
        llLayout.setVisibility(isAutoCreateRoom ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * Sends the form. It saves when the current room is the user's own, creates a room when the
     * cached account has none, and otherwise shows an error. The progress dialog stays open until
     * a presenter callback closes it.
     */
    private void confirm() {
        LogUtil.d("CreateRoomTAG", "confirm -> roomInfo:%s, countryId:%s, userInfo:%s", roomInfo, countryId, userInfo);

        if (userInfo == null) {
            toast(R.string.error);
            return;
        }

        try {
            getDialogManager().showProgressDialog(this, R.string.loading);
        } catch (Exception e) {
            e.printStackTrace();
        }

        AccountInfo account = DemoCache.readCurrentAccountInfo();
        // Editing: logs the save with the room id and topic, then delegates to save.
        if (roomInfo != null && roomInfo.getUid() == ObjUtils.parseLong(mMyUid)) { // 编辑
            UserInfo userInfo = CoreManager.getCore(IUserCore.class).getCacheLoginUserInfo();
            if (userInfo != null) {
                AnalyticsTracker.RoomContext context = new AnalyticsTracker.RoomContext();
                context.setRoomId(ObjUtils.parseString(roomInfo.getRoomId()));
                context.setTopicId(roomInfo.getTagId());
                AnalyticsTracker.getInstance().logRoomActionEvent("SaveButton_ChangeRoomDataPage_RoomDataPage", userInfo.getUid(),
                        userInfo.getDefUser(), context, AnalyticsTracker.roomTopicStateType, null);
            }
            save();
        } else if (account != null && !account.isHasRoom()) { // 创建
            String tagIdStr = ObjUtils.parseString(tagId);
            Editable editName = mEditName.getText();
            Editable editAnnouncement = mEditAnnouncement.getText();
            // Uses the name field when it has an Editable, else the nickname. The cover is the
            // uploaded mAvatarPath, or the user's avatar when nothing was uploaded.
            String name = editName == null ? userInfo.getNick() : editName.toString();
            String ann = editAnnouncement == null ? null : editAnnouncement.toString();
            String avatar = !TextUtils.isEmpty(mAvatarPath) ? mAvatarPath : userInfo.getAvatar();
            getMvpPresenter().loadReopenRoom(tagIdStr,
                    countryId, avatar,
                    name.trim(), ann);
        } else {
            // Neither the user's own room nor a room-less account, so the dialog just opened is
            // closed and an error is shown.
            getDialogManager().dismissDialog();
            toast(R.string.error);
        }
    }

    /**
     * Decides whether the create/save button is enabled. Creating requires a non-empty name, a
     * picked cover and a chosen country. For example, the name "Abc" with no cover picked gives
     * false. Editing requires any one of: a changed title, announcement or cover URL, a set
     * country, or a changed fee.
     */
    private boolean checkEnable() {
        Editable editName = mEditName.getText();
        Editable editAnnouncement = mEditAnnouncement.getText();
        String name = editName == null ? null : editName.toString();
        String ann = editAnnouncement == null ? null : editAnnouncement.toString();
        boolean isSetCountry = countryId != null;
        boolean isChangedName, isChangedAnn, isChangedAvatar, isChangedFree, isChangedMicCount = false;
        if (roomInfo == null) { //创建
            isChangedName = !TextUtils.isEmpty(name);
            // The announcement is optional when creating, so this flag is fixed to true.
            isChangedAnn = true;
            isChangedAvatar = !TextUtils.isEmpty(mCropAvatarImagePath);
            isChangedFree = false;
        } else {
            // Compares against the stored room. A cover picked but not yet uploaded does not
            // count, because mAvatarPath only changes after photoPath's upload.
            isChangedName = !Objects.equals(roomInfo.getTitle(), name);
            isChangedAvatar = !Objects.equals(roomInfo.getAvatar(), mAvatarPath);
            isChangedAnn = !Objects.equals(roomInfo.getRoomNotice(), ann);
            isChangedFree = !Objects.equals(free, ObjUtils.parseString(roomInfo.getMemberFee()));
        }
        LogUtil.d("TAG", "checkEnable -> isChangedName:%s, isChangedAnn:%s, isChangedAvatar:%s, countryId != null:%s, isChangedFree:%s, isChangedMicCount:%s",
                isChangedName, isChangedAnn, isChangedAvatar, isSetCountry, isChangedFree, isChangedMicCount);
        return roomInfo == null ?
                isChangedName && isChangedAnn && isChangedAvatar && isSetCountry :
                isChangedName || isChangedAnn || isChangedAvatar || isSetCountry || isChangedFree;
    }

    /**
     * 刷新创建的按钮
     */
    private void refreshCheckCreate() {
        // Enabled, focusable and clickable are set together so that a disabled button also ignores
        // taps and focus.
        boolean isEnable = checkEnable();
        mTextCreate.setEnabled(isEnable);
        mTextCreate.setFocusable(isEnable);
        mTextCreate.setClickable(isEnable);
    }

    @Override
    public boolean onTranslucentActivity() {
        // Auto-create launches run as a translucent activity, since the form is hidden and the
        // user only waits for the result.
        return isAutoCreateRoom;
    }

    /**
     * Asks for camera and storage permissions, and opens the album only once they are granted.
     */
    private void addPictureConfig() {
        checkPermission(() -> addPictureFromPhotoAlbum(), R.string.ask_again,
                new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE});
    }

    private void addPictureFromPhotoAlbum() {
        boolean hasUpdateGifPhoto = CoreManager.getCore(IUserCore.class).hasUpdateGifPhoto();
        // Whether GIFs are offered depends on hasUpdateGifPhoto. Only the first returned path is
        // used.
        PictureSelectorUtil.getInstance().selectorPic(this, 1, hasUpdateGifPhoto, true, false, new MeOnResultCallbackListener() {
            @Override
            public void onResult(ArrayList<LocalMedia> result) {
                super.onResult(result);
                if (result.size() > 0) {
                    String path = AppUtils.getPhotoLocalPath(result).get(0);
                    resultMediaRes(path);
                }
            }
        });
    }

    /**
     * Accepts a picked image as the new cover. GIF covers need a room level of at least 4; for
     * example, level 3 shows the tip dialog and the pick is dropped. When creating, roomInfo is
     * null, so a GIF is always refused.
     */
    private void resultMediaRes(String path) {
        if (TextUtils.isEmpty(path)) {
            toast(R.string.error);
            return;
        }

        RoomLevel level = roomInfo == null ? null : roomInfo.getRoomLevelInfo();
        if (ImageLoader.isGifUrl(path) && (level == null || level.getLevel() < 4)) {
            getDialogManager().showOkDialog(getString(R.string.gifRoomAvatarTips), () -> {
                getDialogManager().dismissDialog();
                AnalyticsTracker.getInstance().logNameOnlyEvent("OK_DynamicCover_EditRoomDataPage",
                        CoreManager.getCore(IAuthCore.class).getCurrentUid());
            });
            return;
        }
        // The image is only kept locally here. It is uploaded when the user taps create.
        mCropAvatarImagePath = path;
        updateCover(path);
        refreshCheckCreate();
    }

    /**
     * Shows the cover. An empty path brings back the default drawable and hides the small overlay
     * image, and a room level above 0 is passed on to loadAvatar.
     */
    private void updateCover(String avatar) {
        RoomLevel level = roomInfo == null ? null : roomInfo.getRoomLevelInfo();
        if (TextUtils.isEmpty(avatar)) {
            mImageCover.setImageResource(R.drawable.ic_room_cover_def_icon);
            mImageCoverSmall.setVisibility(View.GONE);
        } else {
            mImageCoverSmall.setVisibility(View.VISIBLE);
            ImageLoadUtils.loadAvatar(this, avatar, mImageCover, false,
                    level != null && level.getLevel() > 0);
        }
        LogUtil.d("CreateRoomTAG", "updateCover -> path:%s, level:%s", avatar, level);
    }

    private void save() {
        final boolean isEnable = checkEnable();
        if (!isEnable && roomInfo == null || !Objects.equals(free, ObjUtils.parseString(roomInfo.getMemberFee()))) {
            updateRoomInfoSuccess(roomInfo);
            return;
        }
        if (roomInfo == null) {
            toast(R.string.error);
            return;
        }
        // Rooms at level 0 or below cannot save a GIF cover URL.
        RoomLevel roomLevel = roomInfo.getRoomLevelInfo();
        if (roomLevel != null && roomLevel.getLevel() <= 0 && ImageLoader.isGifUrl(mAvatarPath)) {
            toast(R.string.dynamic_cover_save_tips);
            return;
        }
        // The tag, room tag, password flag and background are sent back exactly as the room has
        // them, and a missing background becomes an empty string.
        int tagId = roomInfo.tagId;
        String roomTag = roomInfo.getRoomTag();
        String roomDesc = roomInfo.getTitle();
        int type = roomInfo.getPwdFlag();
        String backPic = roomInfo.getBackPic();
        if (backPic == null) {
            backPic = "";
        }
        // Changed title and notice are written into the shared roomInfo object before the request
        // is made. roomDesc takes the new title so the request carries it.
        Editable editName = mEditName.getText();
        if (editName != null) {
            String name = editName.toString();
            if (!name.equals(roomInfo.getTitle())) {
                roomInfo.setTitle(roomDesc = editName.toString());
            }
        }
        Editable editAnnouncement = mEditAnnouncement.getText();
        if (editAnnouncement != null) {
            String ann = editAnnouncement.toString();
            if (!ann.equals(roomInfo.getRoomNotice())) {
                roomInfo.setRoomNotice(editAnnouncement.toString());
            }
        }
        KeyBoardUtils.closeKeybord(mEditName, this);
        KeyBoardUtils.closeKeybord(mEditAnnouncement, this);
        // The request sends the edited room, its owner uid, the title, password flag, tags, the
        // current cover URL, the background and countryId. The reply arrives in
        // updateRoomInfoSuccess or updateRoomInfoFail.
        getMvpPresenter().updateRoomInfo(false, roomInfo, roomInfo.getUid(), roomDesc,
                type, null, roomTag, tagId,
                mAvatarPath, backPic, 0, 0, countryId);
        LogUtil.d("CreateRoomTAG", "save -> avatarPath:%s, roomInfo:%s", mAvatarPath, roomInfo);
    }

    private void notifyChangedBackgroundWall(String backgroundWall) {
    }

    /**
     * Waits one second, then asks the home core whether the user's own room can be entered. Only
     * replies tagged with TYPE_ENTER_ROOM_FROM_5 reach the handlers below.
     */
    private void checkEnterRoom() {
        getHandler().postDelayed(() -> {
            CoreManager.getCore(IHomeCore.class).checkEnterRoom(mMyUid, null, TYPE_ENTER_ROOM_FROM_5);
        }, 1000);
    }

    /**
     * Creation succeeded. An auto-create launch with a background id first changes the room
     * background, and onGetChangeBag or onGetChangeBagFail then runs checkEnterRoom. Any other
     * launch checks entry directly. The progress dialog stays open meanwhile.
     */
    @Override
    public void createRoomSuc() {
        AccountInfo account = DemoCache.readCurrentAccountInfo();
        if (account != null) {
            AnalyticsTracker.getInstance().logUserEvent("CreatePage_CreateRoomPage", true,
                    null, AnalyticsTracker.nameOnlyType, account.getUid(), account.getNick(), account.getAreaName());
        }
        if (isAutoCreateRoom && !TextUtils.isEmpty(roomBgId)) {
            CoreManager.getCore(IUserCore.class).changeRoomBg(type, roomBgId, status, showType);
        } else {
            checkEnterRoom();
        }
        LogUtil.d("TAG", "CreateRoom.createRoomSuc -> mMyUid:%s, isAutoCreateRoom:%s, roomBgId:%s", mMyUid, isAutoCreateRoom, roomBgId);
    }

    /**
     * Also reached from onCheckEnterFail. It logs a failed creation, closes the dialog and shows
     * the message.
     */
    @Override
    public void createRoomFail(String error) {
        AccountInfo account = DemoCache.readCurrentAccountInfo();
        if (account != null) {
            AnalyticsTracker.getInstance().logUserEvent("CreatePage_CreateRoomPage", false, null,
                    AnalyticsTracker.nameOnlyType, account.getUid(), account.getNick(), account.getAreaName());
        }

        try {
            getDialogManager().dismissDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
        toastError(error);
    }

    /**
     * Adopts the returned room only if it has a positive uid, otherwise keeps the local one. It
     * publishes the room to AvRoomDataManager and a RefreshRoomEvent, then closes the screen in
     * every case.
     */
    @Override
    public void updateRoomInfoSuccess(RoomInfo newRoomInfo) {
        if (newRoomInfo != null && newRoomInfo.getUid() > 0)
            roomInfo = newRoomInfo;
        if (roomInfo != null) {
            AvRoomDataManager.get().setCurrentRoomInfo("updateRoomInfoSuccess", roomInfo);
            EventBus.getDefault().post(new RefreshRoomEvent(roomInfo));
        }

        try {
            getDialogManager().dismissDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtil.d("TAG", "CreateRoom.updateRoomInfoSuccess -> oldRoomInfo:%s", roomInfo);
        LogUtil.d("TAG", "CreateRoom.updateRoomInfoSuccess -> newRoomInfo:%s", newRoomInfo);
        finish();
    }

    /**
     * Leaves the screen open so the user can retry.
     */
    @Override
    public void updateRoomInfoFail(String error) {
        try {
            getDialogManager().dismissDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
        toastError(error);
    }

    @Override
    public void getCountryInfoSuc(CountryInfoBean countryInfoBean) {
        try {
            getDialogManager().dismissDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Shows the country, and also decides whether the country row stays tappable.
        updateCountry(countryInfoBean);
    }

    @Override
    public void getCountryInfoFail(String error) {
        try {
            getDialogManager().dismissDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
        toastError(error);
    }

    /**
     * A background change, whether it succeeds or fails, is followed by the enter check, so room
     * creation continues in both cases.
     */
    @CoreEvent(coreClientClass = IUserClient.class)
    public void onGetChangeBag(int goodsType, String goodsId, int goodsStatus, String goodsShowType) {
        checkEnterRoom();
    }

    @CoreEvent(coreClientClass = IUserClient.class)
    public void onGetChangeBagFail(int goodsType, String goodsId, int goodsStatus, String goodsShowType, String error) {
        checkEnterRoom();
    }

    /**
     * Re-runs updateView with the new user. In create mode that shows another progress dialog and
     * requests country data again.
     */
    @CoreEvent(coreClientClass = IUserClient.class)
    void onRequestUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
        try {
            updateView();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @CoreEvent(coreClientClass = IHomeCoreClient.class)
    public void onCheckEnterSuc(int from, RoomInfo roomInfo) {
        if (from != TYPE_ENTER_ROOM_FROM_5) {
            return;
        }
        long uid = 0L;
        if (roomInfo != null) {
            uid = roomInfo.getUid();
        }
        if (uid == 0) {
            onCheckEnterFail(from, 0, getString(R.string.error));
            return;
        }

        try {
            getDialogManager().dismissDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Marks the cached account as having a room and stores the room. On the next open,
        // loadData and confirm then take the edit path.
        AccountInfo account = DemoCache.readCurrentAccountInfo();
        account.setHasRoom(true);
        DemoCache.saveCurrentAccountInfo(account);
        DemoCache.saveRoomInfo(roomInfo);
        EventBus.getDefault().post(new CreateRoomEvent());

        // 如果是购买出来的房间则完成就回去刚才的界面
        if (TextUtils.equals(this.from, EXTRA_FROM_SHOP_FOR_ROOM_LOCK_FIRST_BUY)) {
            finish();
            return;
        }

        try {
            getDialogManager().dismissDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Stores the room owner's uid under "uid" in the default prefs, then opens the room with
        // its background.
        PrefsConfig.getDefault(this).putLong("uid", roomInfo.getUid());
        RoomConstant.start(this, roomInfo.getUid(), roomInfo.getBackPic());
        finish();
    }

    @CoreEvent(coreClientClass = IHomeCoreClient.class)
    public void onCheckEnterFail(int from, int errorCode, String errorMsg) {
        if (from != TYPE_ENTER_ROOM_FROM_5) {
            return;
        }

        try {
            getDialogManager().dismissDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
        createRoomFail(getResources().getString(R.string.error));
    }

    @CoreEvent(coreClientClass = IUserClient.class)
    public void onConfigureMembershipFee(int fee, String message) {
        try {
            getDialogManager().dismissDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
        updateFreeUI();
        if (roomInfo != null) {
            roomInfo.setMemberFee(fee);
            AvRoomDataManager.get().setCurrentRoomInfo("CreateRoom.RoomJoinSet", roomInfo);
        }
    }

    @CoreEvent(coreClientClass = IUserClient.class)
    public void onConfigureMembershipFeeFail(String error) {
        toastError(error);
    }

    /**
     * Shows the current fee string. isTakeMic is only logged here.
     */
    private void updateFreeUI() {
        boolean isTakeMic = roomInfo != null && roomInfo.isTakeMic();
        mTvMemerFee.setText(ObjUtils.parseString(free));
        LogUtil.d("TAG", "CreateRoom.updateFreeUI -> free:%s, isTakeMic:%s, roomInfo:%s", free, isTakeMic, roomInfo);
    }

    /**
     * Falls back to the generic error text when the message is empty.
     */
    private void toastError(String error) {
        if (TextUtils.isEmpty(error)) {
            toast(R.string.error);
        } else {
            toast(error);
        }
    }

    /**
     * Uploads the picked cover, then calls confirm with the uploaded URL. A path without a dot has
     * no extension to name the file with, so the method only closes the dialog and returns.
     */
    private void photoPath(String filePath) {
        if (TextUtils.isEmpty(filePath) || filePath.indexOf(".") == -1) {
            getDialogManager().dismissDialog();
            return;
        }
        getDialogManager().showProgressDialog(this, R.string.loading);
        // The remote name joins the prefix, timestamp, width, height and extension. For example,
        // time 1000, a 720x720 image and ".jpg" give "room/1000720_720.jpg".
        final String pre = "room/" + System.currentTimeMillis();
        File file = new File(filePath);
        BitmapFactory.Options options = new BitmapFactory.Options();
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        int width = options.outWidth;
        int height = options.outHeight;
        String fileName = pre + width + "_" + height + filePath.substring(filePath.lastIndexOf("."));
        LogUtil.d("CreateRoomTAG", "photoPath -> path:%s", filePath);
        OssService.get().upImage(new OssService.OssUpCallback() {
            @Override
            public void successImg(String uploadImgUrl) {
                // An empty URL counts as a failure. The UI work is posted through the handler so
                // that it runs on the main thread.
                if (TextUtils.isEmpty(uploadImgUrl)) {

                    getHandler().post(() -> {
                        try {
                            getDialogManager().dismissDialog();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        toast(R.string.error);
                    });

                } else {
                    // Sets the uploaded URL as the cover, so confirm sends it instead of the
                    // user's avatar.
                    mAvatarPath = uploadImgUrl;
                    confirm();
                }
                LogUtil.d("CreateRoomTAG", "upImage -> successImg -> photoPath -> path:%s, imgUrl:%s, isNull:%s",
                        filePath, uploadImgUrl, TextUtils.isEmpty(uploadImgUrl));
            }

            @Override
            public void failureImg() {
                LogUtil.e("CreateRoomTAG", "upImage -> failureImg -> photoPath -> path:%s", filePath);
                getHandler().post(() -> {
                    try {
                        getDialogManager().dismissDialog();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    toast(R.string.error);
                });
            }

            @Override
            public void inProgress(long currentByte, long totalByte) {

            }
        }, fileName, filePath);
    }

    @OnClick({R2.id.text_back, R2.id.rela_room_cover, R2.id.text_create,
            R2.id.rl_membership_free, R2.id.rl_layout_country})
    public void setOnClick(View v) {

        int id = v.getId();
        if (id == R.id.text_back) {
            finish();
        } else if (id == R.id.rela_room_cover) {
            addPictureConfig();
        } else if (id == R.id.text_create) {
            // A newly picked cover is uploaded first, and confirm then runs from the upload
            // callback.
            if (!TextUtils.isEmpty(mCropAvatarImagePath)) {
                photoPath(mCropAvatarImagePath);
            } else {
                confirm();
            }
        } else if (id == R.id.rl_layout_country) {
            // The picker receives the current countryId. Its result comes back through regist.
            Intent intent = new Intent(this, CountryChooseActivity.class);
            String countryId = this.countryId;
            intent.putExtra("countryId", countryId);
            regist.launch(intent);
            if (userInfo != null) {
                AnalyticsTracker.getInstance().logNameOnlyEvent("ChooseCountry_CreateRoomPage", userInfo.getUid());
            }
        } else if (id == R.id.rl_membership_free) {
            final RoomJoinSetDialog dialog = new RoomJoinSetDialog(1, 0);
            // When a fee is chosen, the label updates, the fee is sent to the user core along with
            // the room's take-mic flag as 1 or 0, and the local room takes the fee at once.
            // onConfigureMembershipFee or its failure handler reports the server outcome.
            dialog.iSendAction = ((position, str) -> {
                free = str;
                updateFreeUI();
                try {
                    getDialogManager().showProgressDialog(this, R.string.loading);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                boolean isTakeMic = roomInfo != null && roomInfo.isTakeMic();
                CoreManager.getCore(IUserCore.class).configureMembershipFee(mMyUid, free, ObjUtils.parseString(isTakeMic ? 1 : 0));
                if (roomInfo != null) { //免费入会
                    roomInfo.setMemberFee(ObjUtils.parseInt(free));
                    AvRoomDataManager.get().setCurrentRoomInfo("CreateRoom.RoomJoinSet", roomInfo);
                }

                if (userInfo != null && roomInfo != null) {
                    AnalyticsTracker.getInstance().logRoomModerationEvent("MemberFee_SetPage_RoomDataPage", userInfo.getUid(),
                            new AnalyticsTracker.RoomContext(roomInfo.getRoomId(), 0), "成功",
                            AnalyticsTracker.roomTopicStateType);
                }
                refreshCheckCreate();
            });
            dialog.show(getSupportFragmentManager());

            // Logs that the fee dialog was opened. The callback above logs the same event with a
            // success state once a fee is set.
            if (userInfo != null && roomInfo != null) {
                AnalyticsTracker.getInstance().logRoomModerationEvent("MemberFee_SetPage_RoomDataPage", userInfo.getUid(),
                        new AnalyticsTracker.RoomContext(roomInfo.getRoomId(), 0), null,
                        AnalyticsTracker.roomTopicStateType);
            }
        }
    }

    private void setRoomLockPwd() {
        String pwd = "";
        if (roomInfo != null && roomInfo.getRoomPwd() != null) {
            pwd = roomInfo.getRoomPwd();
        }
        RoomLockPwdSetDialog roomLockPwdSetDialog = new RoomLockPwdSetDialog(pwd);
        roomLockPwdSetDialog.setOnConfirmListener(newPwd -> {
            roomInfo.setRoomPwd(newPwd);
        });
        roomLockPwdSetDialog.show(getSupportFragmentManager());
    }

    /**
     * Shows a server-provided country. The row stays tappable only when no country name came back,
     * so a named country cannot be changed here.
     */
    private void updateCountry(CountryInfoBean data) {
        updateCountry(data == null ? null : data.getId(), data == null ? null : data.getName(),
                data == null ? null : data.getArName(), data == null ? null : data.getFlag(),
                data == null ? null : data.getTwoCode());
        countryLayout.setClickable(data == null || TextUtils.isEmpty(data.getName()));
    }

    /**
     * An empty id shows the grey placeholder and leaves countryId as it was. Otherwise the id is
     * kept. Non-RTL layouts always show the plain name, and RTL layouts show the Arabic name,
     * falling back to the plain name when it is empty.
     */
    private void updateCountry(String id, String name, String arName, String flag, String twoCode) {
        if (TextUtils.isEmpty(id)) {
            countryImage.setVisibility(View.GONE);
            countryText.setText(R.string.country);
            countryText.setTextColor(getColor(R.color.color_999999));
            return;
        }
        countryId = id;
        if (!SystemUtils.isRtlLayout()) {
            arName = name;
        }

        if (TextUtils.isEmpty(arName)) {
            arName = name;
        }

        setCountryImage(countryImage, flag, twoCode);
        countryImage.setVisibility(View.VISIBLE);
        countryText.setText(arName);
        countryText.setTextColor(getColor(R.color.color222222));
    }

    /**
     * Prefers the bundled asset "country/<code>.png", then the flag URL, and hides the image when
     * neither exists. Without a country code, or without a Glide request manager, it leaves the
     * image untouched.
     */
    private void setCountryImage(ImageView imageView, String uri, String countryCode) {
        if (TextUtils.isEmpty(countryCode)) {
            return;
        }
        RequestManager load = GlideRequestManagers.getRequestManager(this);
        if (load == null) {
            return;
        }

        Bitmap bitmap = AssetBitmapLoader.loadBitmap(getContext(), "country/" + countryCode + ".png");
        if (bitmap != null) {
            load.load(bitmap).into(imageView);
        } else if (TextUtils.isEmpty(uri)) {
            imageView.setVisibility(View.GONE);
        } else {
            load.load(uri).into(imageView);
        }
    }
}
