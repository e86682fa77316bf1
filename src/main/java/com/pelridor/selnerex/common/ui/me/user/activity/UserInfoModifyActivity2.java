/*
 * Lets the signed-in user edit nickname, gender, birthday, bio, country, avatar and profile video,
 * either right after registration (the "isNew" intent extra) or later from the profile. init reads
 * the cached UserInfo and fills the form, and setClick routes the taps. Saving runs doSave, which
 * either uploads a local avatar through OssService and then calls save, or calls save directly.
 * save sends a partial UserInfo through IUserCore.requestUpdateUserInfo, and the result comes back
 * through the CoreEvent handlers, where a success also pushes the new profile into the current
 * voice room's member extension. The fields gender, birth, countryId, urlpath and avathPath carry
 * the edited values between these steps.
 */
package com.pelridor.selnerex.common.ui.me.user.activity;

import android.Manifest;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.analytics.AnalyticsTracker;
import app.image.ImageLoader;
import com.bumptech.glide.Glide;
import com.selnerex.base_core.coremanager.CoreEvent;
import com.selnerex.base_core.coremanager.CoreManager;
import com.selnerex.base_core.util.AssetBitmapLoader;
import com.selnerex.base_core.util.ToastUtil;
import com.gyf.immersionbar.ImmersionBar;
import com.luck.picture.lib.entity.LocalMedia;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.dalvenix.core.util.PrefsConfig;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.base.activity.BaseActivity;
import com.pelridor.selnerex.common.callback.MeOnResultCallbackListener;
import com.pelridor.selnerex.common.ovo.OvoPublishManager;
import com.pelridor.selnerex.common.ui.MainActivity;
import com.pelridor.selnerex.common.ui.common.widget.dialog.DialogManager;
import com.pelridor.selnerex.common.ui.me.callback.BirthDaysCallBack;
import com.pelridor.selnerex.common.ui.me.callback.GenderSelectCallBack;
import com.pelridor.selnerex.common.ui.me.user.event.RefreshProfileEventBean;
import com.pelridor.selnerex.common.ui.me.user.view.UserInfoModifyVideoView;
import com.pelridor.selnerex.common.ui.widget.TitleBar;
import com.pelridor.selnerex.common.ui.widget.edittext.ClearEditText;
import com.pelridor.selnerex.common.utils.AppUtils;
import com.pelridor.selnerex.common.utils.DateUtil;
import com.pelridor.selnerex.common.utils.ImageLoadUtils;
import com.pelridor.selnerex.common.utils.KeyboardUtil;
import com.pelridor.selnerex.common.utils.PictureSelectorUtil;
import com.pelridor.selnerex.common.utils.PopUpWheelUtil;
import com.pelridor.xchat_core.DemoCache;
import com.pelridor.xchat_core.auth.AccountInfo;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.http.ErrorCode;
import com.pelridor.xchat_core.file.service.OssService;
import com.pelridor.xchat_core.im.user.IIMUserCore;
import com.pelridor.xchat_core.manager.AvRoomDataManager;
import com.pelridor.xchat_core.room.bean.RoomInfo;
import com.pelridor.xchat_core.room.model.AvRoomModel;
import com.pelridor.xchat_core.stat.IStatCore;
import com.pelridor.xchat_core.user.IUserClient;
import com.pelridor.xchat_core.user.IUserCore;
import com.pelridor.xchat_core.user.bean.UserAreaBean;
import com.pelridor.xchat_core.user.bean.UserInfo;
import com.pelridor.xchat_core.utils.AgeUtils;
import com.pelridor.xchat_core.utils.IMUtil;
import com.ellevik.ybcomponent.widget.shape.ShapeImageView;
import com.ellevik.ybutils.utils.ObjUtils;
import com.ellevik.ybutils.utils.time.DateTime;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Implements the birthday picker callback (getBirthDay) and a gender callback whose resultGender
 * does nothing; gender changes arrive through the RadioGroup listener instead.
 */
public class UserInfoModifyActivity2 extends BaseActivity implements GenderSelectCallBack, BirthDaysCallBack {
    @BindView(R.id.edit_my_info_tv_ok_btn)
    TextView tvOkBtn;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.cet_user_name)
    ClearEditText cetUserName;
    @BindView(R.id.rg_gender)
    RadioGroup rgGender;
    @BindView(R.id.cet_bio)
    ClearEditText cetBio;
    @BindView(R.id.text_title)
    TitleBar mTitleBar;
    @BindView(R.id.text_birth)
    TextView mTextBirth;
    @BindView(R.id.iv_header)
    ShapeImageView sivAvatar;
    @BindView(R.id.llAvatarLayout)
    LinearLayout llAvatarLayout;
    @BindView(R.id.layout_country)
    RelativeLayout layout_country;
    @BindView(R.id.image_country)
    ImageView countrImage;
    @BindView(R.id.text_country)
    TextView countryText;
    @BindView(R.id.layout_gender_tip)
    View layout_gender_tip;
    @BindView(R.id.layout_sign)
    LinearLayout layout_sign;
    @BindView(R.id.fl_avatar)
    FrameLayout flAvatar;

    // 性别 0保密 1男 2女
    private int gender = 0;
    /**
     * Profile loaded in init from the cache by current uid and possibly null there, so most
     * readers go through getUserInfo, which fills it lazily.
     */
    private UserInfo userInfo;
    /**
     * Set from the intent extra "isNew" and switches the page to first-fill mode: a skip button
     * replaces back, country and bio are hidden, skip opens the main screen without saving, and a
     * successful update does not finish the activity because save has already opened the main
     * screen.
     */
    private boolean isNew = false;
    //用户国家/地区id
    private int countryId;
    /**
     * Nickname limit used both by the LengthFilter and by the counter text, which shows for
     * example "7/24".
     */
    private int userMaxLen = 24;
    /**
     * Current avatar source, either the remote URL from the profile or a local file path after a
     * picture is picked; doSave tells them apart by the "http" prefix.
     */
    private String urlpath;
    /**
     * Birthday as yyyy-MM-dd, set only by getBirthDay; while it is null, save leaves the birth out
     * of the request.
     */
    private String birth;

    /**
     * Remote URL returned by the avatar upload; it is sent as the avatar only when non-empty, and
     * it is checked again on success to set the "avatar" preference.
     */
    private String avathPath;
    //是否重新选择过图片
    private boolean isNewPic;
    /**
     * Chosen or loaded country, kept alongside countryId; save sends only countryId.
     */
    private UserAreaBean bean;
    @BindView(R.id.tv_input_len)
    TextView tvInputLen;
    @BindView(R.id.tv_update_gif_tips)
    TextView tvUpdateGifTips;
    /**
     * Launcher for CountryChooseActivity, registered in setListener during onCreate, because the
     * activity result API needs registration before the activity is started.
     */
    private ActivityResultLauncher<Intent> regist;
    /**
     * Profile video section built on the root layout and hidden in first-fill mode.
     */
    private UserInfoModifyVideoView videoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The order matters: views must be bound before init reads them, and setListener registers
        // the result launcher that the country row uses later.
        setContentView(R.layout.activity_edit_my_info);
        ButterKnife.bind(this);
        init();
        setListener();
    }

    //注册选择国家的回调和昵称输入监听
    private void setListener() {
        regist = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    // Only the exact result code compared here is handled; any other result,
                    // including a cancel, leaves the country unchanged.
                    if (result.getResultCode() == 900820) {
                        Intent data = result.getData();
                        if (data == null) {
                            return;
                        }
                        // The chosen country comes back as the "countryBean" extra and replaces
                        // both bean and countryId, which save sends as areaId.
                        bean = (UserAreaBean) data.getExtras().get("countryBean");
                        countrImage.setVisibility(View.VISIBLE);
                        countryText.setText(bean.getName());
                        countryId = bean.getId();
                        setCountryImage(countrImage, bean.getFlag(), bean.getTwoCode());
                    }
                });

        cetUserName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Updates the counter as the user types; for example, typing "Alex" shows "4/24".
                if (!TextUtils.isEmpty(charSequence.toString())) {
                    if (tvInputLen != null) {
                        tvInputLen.setText(charSequence.length() + "/" + userMaxLen);
                    }
                } else {
                    if (tvInputLen != null) {
                        tvInputLen.setText("0/" + userMaxLen);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * Prefers a bundled flag at the asset path "country/<twoCode>.png", falls back to the remote
     * flag URL, and hides the image when neither exists. An empty twoCode returns early and leaves
     * the image as it was.
     */
    private void setCountryImage(ImageView countrImage, String imageUrl, String twoCode) {
        if (TextUtils.isEmpty(twoCode)) {
            return;
        }
        Bitmap bitmap = AssetBitmapLoader
                .loadFromAssets(getContext(),
                        "country/" + twoCode + ".png");
        if (bitmap != null) {
            Glide.with(this).load(bitmap)
                    .into(countrImage);
        } else {
            if (TextUtils.isEmpty(imageUrl)) {
                countrImage.setVisibility(View.GONE);
            } else {
                Glide.with(this).load(imageUrl).into(countrImage);
            }
        }
    }

    /**
     * Builds the form in this order: reads the mode, loads the cached profile, styles the title
     * bar and sections for the mode, then fills the fields and sets up the shake and video
     * section.
     */
    private void init() {
        Intent intent = getIntent();
        if (intent != null) {
            isNew = intent.getBooleanExtra("isNew", isNew);
        }
        long currentUid = CoreManager.getCore(IAuthCore.class).getCurrentUid();
        userInfo = CoreManager.getCore(IUserCore.class).getCacheUserInfoByUid(currentUid);
        ImmersionBar.with(this)
                .statusBarView(view)
                .statusBarDarkFont(true)
                .init();
        mTitleBar.setLeftResource(R.drawable.icon_back_black);
        mTitleBar.setTitleTypeBold(true);
        mTitleBar.setRightTextView(R.string.skip);
        // Skip on the right shows only in first-fill mode and back on the left only otherwise;
        // INVISIBLE keeps their space in the bar.
        mTitleBar.setShowRight(isNew ? View.VISIBLE : View.INVISIBLE);
        mTitleBar.setRightTextColor(R.color.color_333333);
        mTitleBar.setShowLeft(!isNew ? View.VISIBLE : View.INVISIBLE);
        tvOkBtn.setText(getString(isNew ? R.string.modify_user_data_btn : R.string.save));
        llAvatarLayout.setBackgroundResource(isNew ? R.color.colorWhite : R.color.colorF6);
        layout_country.setVisibility(isNew ? View.GONE : View.VISIBLE);
        layout_sign.setVisibility(isNew ? View.GONE : View.VISIBLE);
        layout_gender_tip.setVisibility(isNew ? View.VISIBLE : View.GONE);
        cetUserName.setFilters(new InputFilter[]{new InputFilter.LengthFilter(userMaxLen)});
        // The listener is attached before updateUserInfoSet so that the rgGender.check calls made
        // while loading run switchGender and set the gender field to the stored value.
        rgGender.setOnCheckedChangeListener((group, checkedId) -> {
            switchGender(checkedId);
        });
        updateUserInfoSet();
        View vgEditMyInfoLayout = findView(R.id.vg_edit_my_info_layout);
        // Tapping the empty page area hides the keyboard for both text fields.
        vgEditMyInfoLayout.setOnClickListener(v -> {
            try {
                KeyboardUtil.closeKeyboard(cetUserName, UserInfoModifyActivity2.this);
                KeyboardUtil.closeKeyboard(cetBio, UserInfoModifyActivity2.this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        // Shake used by checkSetView: translationX runs through -20, 20, -20, 20 and back to 0
        // over 300 ms on whichever view failed the check.
        vaService.setDuration(300);
        vaService.addUpdateListener(animation -> {
            if (curCheckSetView == null) return;
            curCheckSetView.setTranslationX(ObjUtils.parseFloat(animation.getAnimatedValue()));
        });
        videoView = new UserInfoModifyVideoView(vgEditMyInfoLayout);
        videoView.setDialogManager(getDialogManager());
        setVideoView();
    }

    /**
     * In first-fill mode the video section is hidden; otherwise it gets the user's video, or null
     * when no profile was cached.
     */
    private void setVideoView() {
        if(isNew){
            videoView.setVisibility(View.GONE);
        }else {
            videoView.setVisibility(View.VISIBLE);
            if(userInfo!=null)
            {
                videoView.setData(userInfo.getUsersVideo());
            }else{
                videoView.setData(null);
            }
        }
    }

    private void addPictureConfig() {
        // The picker opens only through checkPermission with the camera and storage permissions.
        checkPermission(this::addPictureFromPhotoAlbum, R.string.ask_again,
                Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    private void addPictureFromPhotoAlbum() {
        boolean hasUpdateGif = CoreManager.getCore(IUserCore.class).hasUpdateGifPhoto();
        // Passes a count of 1 and whether GIFs are allowed to the selector; only the first item's
        // local path is used.
        PictureSelectorUtil.getInstance().selectorPic(UserInfoModifyActivity2.this, 1, hasUpdateGif, new MeOnResultCallbackListener() {
            @Override
            public void onResult(ArrayList<LocalMedia> result) {
                super.onResult(result);
                if (result.size() > 0) {
                    resultMediaRes(AppUtils.getPhotoLocalPath(result).get(0));
                }
            }
        });
    }

    /**
     * Applies a picked picture. A GIF is rejected with a toast when the account may not upload GIF
     * avatars. Otherwise the local path becomes urlpath, the preview updates, and isNewPic marks
     * the change so that leaving the page asks to save.
     */
    private void resultMediaRes(String path) {
        if (!TextUtils.isEmpty(path)) {
            //没有上传gif的权限，但是选择了gif图
            if (!CoreManager.getCore(IUserCore.class).hasUpdateGifPhoto() && ImageLoader.isGifUrl(path)) {
                toast(R.string.update_gif_tips_no_level);
                return;
            }
        }
        // An empty path still clears urlpath, so doSave's avatar check fails until another picture
        // is picked.
        urlpath = path;
        if (isAvatarUrlNotEmpty()) ImageLoadUtils.loadAvatar(this, urlpath, sivAvatar);
        isNewPic = true;
        UserInfo userInfo = getUserInfo();
        AnalyticsTracker.getInstance().logClickEvent("ChangeHeadPhoto_HeadPhotoPopup_EditMyDataPage",
                userInfo.getUid(),
                userInfo.getDefUser(),
                null,
                AnalyticsTracker.userPositionClickType);
    }

    @NonNull
    private UserInfo getUserInfo() {
        if (userInfo == null) {
            userInfo = CoreManager.getCore(IUserCore.class).getCacheLoginUserInfo();
            if (userInfo == null) {
                userInfo = new UserInfo();
            }
        }
        return userInfo;
    }

    // 更新界面上属性
    private void updateUserInfoSet() {
        // Does nothing when no profile is cached, which leaves the form blank.
        if (userInfo != null) {
            cetUserName.setText(userInfo.getNick());
            if (tvInputLen != null) {
                tvInputLen.setText(userInfo.getNick().length() + "/" + userMaxLen);
            }
            //生日时间加一天后显示
            long dayTimes = userInfo.getBirth() + 24 * 60 * 60 * 1000;
            // The compareDate result, called with the argument 18, picks dark text when it is
            // non-negative and red text otherwise.
            if (DateUtil.compareDate(dayTimes, System.currentTimeMillis(), 18) >= 0) {
                mTextBirth.setTextColor(getColor(R.color.color_222222));
            } else {
                mTextBirth.setTextColor(getColor(R.color.color_FF4D4D));
            }
            mTextBirth.setText(DateTime.parse(dayTimes, "yyyy-MM-dd"));
            setGender(userInfo.getGender());
            if (!TextUtils.isEmpty(userInfo.getUserDesc())) {
                cetBio.setText(userInfo.getUserDesc());
            } else {
                cetBio.setText("");
            }
            // urlpath starts as the remote avatar, so an unchanged avatar passes doSave's http
            // check and is saved without an upload.
            urlpath = userInfo.getAvatar();
            ImageLoadUtils.loadAvatar(this, urlpath, sivAvatar);
            // VIP levels 4 and 5 get their own GIF tip text, and every other level gets the third
            // text.
            int vipLevel = userInfo.getVipLevel();
            int tips;
            if (vipLevel == 4) {
                tips = R.string.update_gif_tips_4;
            } else if (vipLevel == 5) {
                tips = R.string.update_gif_tips_5;
            } else {
                tips = R.string.update_gif_tips_6;
            }
            if (tips > 0) {
                tvUpdateGifTips.setText(getString(tips));
            }
            // A country shows only when the profile has both an area object and a non-zero area
            // id; otherwise "not filled" is shown and countryId stays 0.
            if (userInfo.getArea() != null && userInfo.getAreaId() != 0) {
                countrImage.setVisibility(View.VISIBLE);
                countryText.setText(userInfo.getArea().getName());
                setCountryImage(countrImage, userInfo.getArea().getFlag(), userInfo.getArea().getTwoCode());
                countryId = ObjUtils.parseInt(userInfo.getArea().getId());
                bean = userInfo.getArea();
            } else {
                countrImage.setVisibility(View.GONE);
                countryText.setText(getString(R.string.not_fill));
            }
        }
    }

    /**
     * Maps the checked radio id to the stored gender code, and returns -1 for any other id,
     * including the -1 that RadioGroup reports when nothing is checked.
     */
    private int getGender(int checkedId) {
        if (checkedId == R.id.edit_my_info_rb_male) {
            return 1;
        } else if (checkedId == R.id.edit_my_info_rb_female) {
            return 2;
        } else if (checkedId == R.id.edit_my_info_rb_secret) {
            return 0;
        }
        return -1;
    }

    /**
     * Checks the radio for a stored code, and any value other than 1 or 2 selects secret. Each
     * call also logs an analytics click, including the call made while the form loads.
     */
    private void setGender(int gender) {
        UserInfo userInfo = getUserInfo();
        if (gender == 1) {
            rgGender.check(R.id.edit_my_info_rb_male);
            AnalyticsTracker.getInstance().logClickEvent("Male_EditMyDataPage",
                    userInfo.getUid(),
                    userInfo.getDefUser(),
                    null,
                    AnalyticsTracker.userPositionClickType);
        } else if (gender == 2) {
            rgGender.check(R.id.edit_my_info_rb_female);
            AnalyticsTracker.getInstance().logClickEvent("Female_EditMyDataPage",
                    userInfo.getUid(),
                    userInfo.getDefUser(),
                    null,
                    AnalyticsTracker.userPositionClickType);
        } else {
            rgGender.check(R.id.edit_my_info_rb_secret);
            AnalyticsTracker.getInstance().logClickEvent("Secret_EditMyDataPage",
                    userInfo.getUid(),
                    userInfo.getDefUser(),
                    null,
                    AnalyticsTracker.userPositionClickType);
        }
    }

    @OnClick({R.id.text_back,
            R.id.text_right,
            R.id.fl_avatar,
            R.id.text_birth,
            R.id.edit_my_info_tv_ok_btn,
            R.id.rl_country_layout})
    public void setClick(View view) {
        // Single handler for the six bound click targets.
        int id = view.getId();
        if (id == R.id.text_back) {
            onBackClick();
        } else if (id == R.id.text_right) {
            doSave(id);
        } else if (id == R.id.edit_my_info_tv_ok_btn) {
            // The tag is set only by the OK in the back-press dialog; with the tag the save runs
            // at once, and without it the user first confirms a save dialog. Once set, the tag
            // stays.
            if (tvOkBtn.getTag() != null) {
                doSave(id);
            } else {
                getDialogManager().showOkCancelDialog(getString(R.string.save_tip), true, new DialogManager.OkCancelDialogListener() {
                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onOk() {
                        doSave(id);
                    }
                });
            }
        } else if (id == R.id.fl_avatar) {
            addPictureConfig();
            UserInfo userInfo = getUserInfo();
            AnalyticsTracker.getInstance().logClickEvent("HeadPhoto_EditMyDataPage",
                    userInfo.getUid(),
                    userInfo.getDefUser(),
                    null,
                    AnalyticsTracker.userPositionClickType);
        } else if (id == R.id.text_birth) {
            // Seeds the date wheel from the displayed yyyy-MM-dd text; text that does not split
            // into three parts opens nothing.
            String birth = mTextBirth.getText().toString();
            String[] items = birth.split("-");
            if (items.length == 3) {
                try {
                    PopUpWheelUtil picker = PopUpWheelUtil.newInstance(
                            ObjUtils.parseInt(items[0]),
                            ObjUtils.parseInt(items[1]),
                            ObjUtils.parseInt(items[2]));
                    picker.setCallBack(this);
                    picker.show(getSupportFragmentManager());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        } else if (id == R.id.rl_country_layout) {
            // The country can be changed only while the profile's isUpdateArea flag is false;
            // otherwise a toast says it cannot be updated.
            if (userInfo != null && userInfo.isUpdateArea()) {
                toast(getString(R.string.location_not_update));
                return;
            }
            Intent intent = new Intent(UserInfoModifyActivity2.this, CountryChooseActivity.class);
            intent.putExtra("countryId", countryId);
            regist.launch(intent);

        }
    }


    /**
     * In first-fill mode the skip button records a stat event and opens the main screen without
     * saving. Otherwise the nickname must be non-empty, and an empty one shakes. A remote or empty
     * avatar goes through the avatar check and then save; a local path is uploaded first, and save
     * runs from the upload callback.
     */
    private void doSave(int id) {

        if (isNew && id == R.id.text_right) {
            CoreManager.getCore(IStatCore.class).eventStatisticsOfClick(97, null);
            gotoMain();
            return;
        }

        if (checkSetView(cetUserName)) {
            //如果不是网络地址那么是本地地址,需要上传oss
            if (isHttpAvatarUrl() || !isAvatarUrlNotEmpty()) {//如果url为空或者是http开头
                //检查内容是否填写完整
                if (checkSetView(sivAvatar)) {
                    save();
                }
            } else {
                showProgressDialog();
                photoPath(urlpath);
            }
        }


    }

    private void gotoMain() {
        // Passes on the "selectedTab" extra, or 0 when it is absent.
        MainActivity.start(UserInfoModifyActivity2.this, null, null, 0, "login"
                , getIntent().getIntExtra("selectedTab", 0));

    }


    /**
     * Logs the skip event, then finishes at once when nothing differs from the cached profile and
     * asks whether to save otherwise. If userInfo or either text is null, the back press does
     * nothing further.
     */
    private void onBackClick() {
        AccountInfo accountInfo = DemoCache.readCurrentAccountInfo();
        if (accountInfo != null) {
            AnalyticsTracker.getInstance().logUserEvent("SkipButton_FillinDataPage",
                    false,
                    null,
                    AnalyticsTracker.registerResultType,
                    accountInfo.getUid(),
                    accountInfo.getNick(),
                    accountInfo.getAreaName());
        }
        Editable editableName = cetUserName.getText();
        Editable editableSign = cetBio.getText();
        if (userInfo == null || editableName == null || editableSign == null) return;

        String name = editableName.toString().trim();
        CharSequence birth = mTextBirth.getText();
        //生日时间加一天后比较
        long dayTimes = userInfo.getBirth() + 24 * 60 * 60 * 1000;
        String birthStr = DateTime.parse(dayTimes, "yyyy-MM-dd");
        String sign = editableSign.toString().trim();
        // For example, a stored gender of 1 with male still checked compares equal, and a null
        // stored bio compares as an empty string.
        int gender = getGender(rgGender.getCheckedRadioButtonId());
        if (TextUtils.isEmpty(name)) {
            name = "";
        }
        if (TextUtils.isEmpty(birth)) {
            birth = "";
        }
        if (TextUtils.isEmpty(birthStr)) {
            birthStr = "";
        }
        if (TextUtils.isEmpty(sign)) {
            sign = "";
        }
        // A video edit reported by the video section also counts as a change.
        boolean videoChange = userInfo.getUsersVideo() != null ? userInfo.getUsersVideo().isChanged() : false;
        if (name.equals(userInfo.getNick())
                && birth.equals(birthStr)
                && gender == userInfo.getGender()
                && sign.equals(userInfo.getUserDesc() != null ? userInfo.getUserDesc() : "")
                && !isNewPic && !videoChange) {
            finish();
        } else {
            getDialogManager().showOkCancelDialog(getString(R.string.save_the_changes),
                    getString(R.string.confirm),
                    getString(R.string.cancel),
                    new DialogManager.OkCancelDialogListener() {
                        @Override
                        public void onCancel() {
                            //视频还原状态
                            if(userInfo.getUsersVideo()!=null) {
                                // Discarding resets the video's local state and changed flag
                                // before closing, so the cached video no longer reports a change.
                                userInfo.getUsersVideo().markLocalNormal();
                                userInfo.getUsersVideo().setChanged(false);
                            }
                            finish();
                        }

                        @Override
                        public void onOk() {
                            // The tag makes the simulated click on the OK button skip the second
                            // confirmation and go straight to doSave.
                            tvOkBtn.setTag("1");
                            tvOkBtn.callOnClick();
                        }
                    });
        }
    }

    /**
     * Submits the video first, then builds a UserInfo with only some fields: gender is left out
     * when 0, birth is added only when picked, bio only when non-empty, and avatar only after an
     * upload, while areaId and nick are always set. The outcome arrives through
     * onCurrentUserInfoUpdate or onCurrentUserInfoUpdateFail.
     */
    private void save() {
        //提交视频
        OvoPublishManager.get().uploadAndSubmit(userInfo.getUsersVideo());
        AccountInfo accountInfo = DemoCache.readCurrentAccountInfo();
        if (accountInfo != null) {
            AnalyticsTracker.getInstance().logUserEvent("SaveButton_FillinDataPage",
                    false,
                    null,
                    AnalyticsTracker.registerResultType,
                    accountInfo.getUid(),
                    accountInfo.getNick(),
                    accountInfo.getAreaName());
        }
        //向服务器提交信息
        UserInfo info = new UserInfo();
        info.setUid(CoreManager.getCore(IAuthCore.class).getCurrentUid());
        if (gender != 0)
            info.setGender(gender);
        if (!TextUtils.isEmpty(birth))
            info.setBirthStr(birth);
        info.setAreaId(countryId);
        Editable user = cetUserName.getText();
        // An empty nickname stops here and closes the progress dialog that the upload path may
        // have opened.
        if (user == null || TextUtils.isEmpty(user.toString())) {
            dismissDialog();
            return;
        }
        info.setNick(user.toString());
        if (!TextUtils.isEmpty(avathPath))
            info.setAvatar(avathPath);
        //判断签名是否为空，非空添加到参数中
        if (cetBio.getText() == null || TextUtils.isEmpty(cetBio.getText())) {
        } else {
            info.setUserDesc(cetBio.getText().toString());
        }
        showProgressDialog();
        CoreManager.getCore(IUserCore.class).requestUpdateUserInfo(info, false);
        // First-fill mode opens the main screen without waiting for the update result.
        if (isNew) {
            gotoMain();
        }
    }

    /**
     * Upload callback step: keeps the remote URL for save and for the later "avatar" preference.
     */
    public void onUploadPhoto(String url) {
        avathPath = url;
        save();
    }

    /**
     * Uploads a local image under a key built from the time, the image size and the file
     * extension; the file is decoded to read outWidth and outHeight. For example, "/x/a.jpg" at
     * time 1700 with a 200x300 image gives "avatar/1700200_300.jpg". A path with no dot, or an
     * empty path, only closes the progress dialog.
     */
    private void photoPath(String url) {
        if (!TextUtils.isEmpty(url)) {
            if (url.contains(".")) {
                int lastIndexPoint = url.lastIndexOf(".");
                String path = "avatar/" + System.currentTimeMillis();
                File file = new File(url);
                BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
                BitmapFactory.decodeFile(file.getAbsolutePath(), bitmapOptions);
                path = path + bitmapOptions.outWidth + "_" + bitmapOptions.outHeight;
                path += url.substring(lastIndexPoint);
                OssService.get().upImage(new OssService.OssUpCallback() {
                    @Override
                    public void inProgress(long progress, long zong) {

                    }

                    @Override
                    public void failureImg() {
                        // On failure the progress dialog closes, and the user can tap save again.
                        toast(R.string.network_error_reload);
                        dismissDialog();
                    }

                    @Override
                    public void successImg(String path) {
                        if (!TextUtils.isEmpty(path)) {
                            onUploadPhoto(path);
                        }
                    }
                }, path, url);
            } else {
                //错误图片
                dismissDialog();
            }
        } else {
            dismissDialog();
        }
    }

    private final ValueAnimator vaService = ValueAnimator.ofFloat(-20, 20, -20, 20, 0);
    private View curCheckSetView;//当前设置值的view

    /**
     * Remembers the view for the shake. An EditText with text passes, and so does an ImageView
     * while urlpath is non-empty; any other case starts the shake and returns false. A null view
     * passes.
     */
    private boolean checkSetView(View view) {
        curCheckSetView = view;
        if (curCheckSetView != null) {
            if (curCheckSetView instanceof EditText) {
                if (!TextUtils.isEmpty((((EditText) curCheckSetView).getText()) == null ? null : (((EditText) curCheckSetView).getText().toString()))) {
                    return true;
                }
            }
            if (curCheckSetView instanceof ImageView && isAvatarUrlNotEmpty()) {
                return true;
            }
            //检验出错
            vaService.start();
            return false;
        }
        return true;
    }

    /**
     * A local path does not start with "http", which is how doSave decides to upload.
     */
    private boolean isHttpAvatarUrl() {
        return isAvatarUrlNotEmpty() && urlpath.startsWith("http");
    }

    private boolean isAvatarUrlNotEmpty() {
        return !TextUtils.isEmpty(urlpath);
    }

    private void dismissDialog() {
        // Exceptions from the dialog manager are caught and printed, so hiding the progress never
        // breaks the save or result flow.
        try {
            getDialogManager().dismissDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showProgressDialog() {
        try {
            getDialogManager().showProgressDialog(this, R.string.loading);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @CoreEvent(coreClientClass = IUserClient.class)
    public void onCurrentUserInfoUpdate(UserInfo info) {
        long uid = CoreManager.getCore(IAuthCore.class).getCurrentUid();
        dismissDialog();
        if (!TextUtils.isEmpty(avathPath))
            PrefsConfig.getDefault(this).putBoolean("avatar", true);
        EventBus.getDefault().post(new RefreshProfileEventBean(info));
        int chatRoomMemberPosition = AvRoomDataManager.get().getMicPosition(info.getUid());
        RoomInfo localCurrentRoomInfo = AvRoomDataManager.get().getCurrentRoomInfo();
        // The member extension is rewritten only when the update belongs to the current user and
        // that user holds a mic position (>= 0) in a current room.
        if (uid == info.getUid() && chatRoomMemberPosition >= 0) {
            if (null != localCurrentRoomInfo) {
                Map map;
                ChatRoomMember chatRoomMember = AvRoomDataManager.get().getChatRoomMember(ObjUtils.parseString(uid));
                if (null != chatRoomMember && chatRoomMember.getExtension() != null) {
                    // The member's existing extension map is reused when present, so keys not
                    // written below keep their values.
                    map = chatRoomMember.getExtension();
                } else {
                    map = new HashMap<String, Object>();
                }
                // Several values are written under two keys, such as user_id and uid or user_nick
                // and nick.
                map.put("user_id", info.getUid());
                map.put("uid", info.getUid());
                map.put("headwearUrl", info.getHeadwearUrl());
                map.put("headwearSvgaUrl", info.getHeadwearSvgaUrl());
                map.put("charmLevel", info.getCharmLevel());
                map.put("userLevel", info.getUserLevel());
                map.put("user_level", info.getUserLevel());
                map.put("wealthLevel", info.getWealthLevel());
                map.put("charismaLevel", info.getCharismaLevel());
                map.put("user_nick", info.getNick());
                map.put("nick", info.getNick());
                map.put("avatar", info.getAvatar());
                // A bubbleId of 0 or less is stored as null.
                if (info.getBubbleId() > 0) {
                    map.put("bubbleId", info.getBubbleId());
                } else {
                    map.put("bubbleId", null);
                }

                map.put("user_car", info.getCarUrl());
                map.put("vipLevel", info.getVipLevel());
                map.put("user_nobleMedal_medalLevel", info.getVipLevel());
                map.put("room_id", localCurrentRoomInfo.getRoomId());
                map.put("roomNo", localCurrentRoomInfo.getRoomNo());
                map.put("gender", info.getGender());
                map.put("age", AgeUtils.getAgeFromBirthTime(info.getBirth()));
                map.put("user_medal_url", info.getLevelMedalPicUrl());
                map.put("user_noble_url", info.getNobleMedalPicUrl());

                // 同步缓存数据到服务器扩展字段
                map.put("user_car_name", info.getCarName());
                map.put("room_user_role", info.getRoomRole());
                map.put("customSign", info.getCustomSign());

                AvRoomModel roomMode = new AvRoomModel();
                // Room listeners are notified only from the extension update callback; the IM user
                // fields are refreshed right after the request is made.
                roomMode.updateRoomExtension(localCurrentRoomInfo.getRoomId(), map,
                        aBoolean -> AvRoomDataManager.get().notifyRoomUserExt(chatRoomMemberPosition, map));
                CoreManager.getCore(IIMUserCore.class).updateUserInfo(IMUtil.Companion.genUserInfoFieldMap(info));

            }
        }
        // Closes the editor only outside first-fill mode, because in that mode save has already
        // opened the main screen.
        if (!isNew) finish();
    }

    @CoreEvent(coreClientClass = IUserClient.class)
    public void onCurrentUserInfoUpdateFail(String error) {
        // Shows the server message, or a generic error when the message is empty.
        dismissDialog();
        if (!TextUtils.isEmpty(error)) {
            toast(error);
        } else {
            toast(R.string.error);
        }
    }

    @Override
    public void getBirthDay(String year, String month, String day, int tag) {
        StringBuilder builder = new StringBuilder()
                .append(year)
                .append("-")
                .append(month)
                .append("-")
                .append(day)
                .append(" 00:00:00");
        long time = DateTime.parse(builder.toString(), "yyyy-MM-dd HH:mm:ss");
        birth = DateTime.parse(time, "yyyy-MM-dd");
        if (DateUtil.compareDate(time, System.currentTimeMillis(), 18) >= 0) {
            mTextBirth.setTextColor(getColor(R.color.color_222222));
        } else {
            mTextBirth.setTextColor(getColor(R.color.color_FF4D4D));
        }
        mTextBirth.setText(birth);
        UserInfo userInfo = getUserInfo();
        AnalyticsTracker.getInstance().logClickEvent("okButton_ChoseDate_EditMyDataPage",
                userInfo.getUid(),
                userInfo.getDefUser(),
                null,
                AnalyticsTracker.userPositionClickType);
    }

    @Override
    public void resultGender(int tag) {
    }

    @Override
    public void onBackPressed() {
        onBackClick();
    }

    /**
     * Updates the gender field from the checked id. Outside first-fill mode a stored gender of 1
     * or 2 cannot change: a toast appears and the old button is checked again. That check
     * re-enters this method, sets gender back to the stored value, and then stops because the
     * values match. A stored gender of 0 can be changed.
     */
    private void switchGender(int checkedId) {
        if (checkedId == R.id.edit_my_info_rb_male) {
            gender = 1;
        } else if (checkedId == R.id.edit_my_info_rb_female) {
            gender = 2;
        } else if (checkedId == R.id.edit_my_info_rb_secret) {
            gender = 0;
        }

        // 用户性别已选择，不可更改
        int genderOld = getUserInfo().getGender();
        if (!isNew && gender != genderOld && genderOld != 0) {
            ToastUtil.showLongDefault(getString(R.string.can_not_modify_gender));
            if (genderOld == 1 && (checkedId == R.id.edit_my_info_rb_female || checkedId == R.id.edit_my_info_rb_secret)) {
                rgGender.check(R.id.edit_my_info_rb_male);
            } else if (genderOld == 2 && (checkedId == R.id.edit_my_info_rb_male || checkedId == R.id.edit_my_info_rb_secret)) {
                rgGender.check(R.id.edit_my_info_rb_female);
            }
        }
    }

    @CoreEvent(coreClientClass = IUserClient.class)
    public void onUserAvatarChanged(int code, String message) {
        // Only a review rejection is reported, with the server message or a default text; other
        // codes are ignored.
        if (code == ErrorCode.REVIEW_REJECTED) {
            if (!TextUtils.isEmpty(message)) {
                ToastUtil.showLongDefault(message);
            } else {
                ToastUtil.showLongDefault(getString(R.string.review_failed));
            }

        }
    }
}
