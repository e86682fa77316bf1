/*
 * Shows one user's profile details and in-use badges. initiate reads the user id and refreshData
 * requests the profile and badge list from IUserCore. Results come back through the CoreEvent
 * callbacks, which drop any uid other than the viewed one. An EventBus subscription, registered in
 * onStart and removed in onDestroy, lets a profile refresh event update the bio and request the
 * profile again. Room-entry check results are handled only when they carry this class's own
 * generated enter-room type.
 */
package com.pelridor.selnerex.common.ui.me.user.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.selnerex.base_core.coremanager.CoreEvent;
import com.selnerex.base_core.coremanager.CoreManager;
import com.selnerex.base_core.util.AssetBitmapLoader;
import com.selnerex.base_core.util.ToastUtil;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.base.fragment.BaseFragment;
import com.pelridor.selnerex.common.ui.home.view.BadgeImageUtil;
import com.pelridor.selnerex.common.ui.me.user.event.RefreshProfileEventBean;
import com.pelridor.selnerex.common.view.LinearGradientFontSpan;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.home.IHomeCore;
import com.pelridor.xchat_core.home.IHomeCoreClient;
import com.pelridor.xchat_core.room.bean.RoomInfo;
import com.pelridor.xchat_core.user.IUserClient;
import com.pelridor.xchat_core.user.IUserCore;
import com.pelridor.xchat_core.user.bean.Badge;
import com.pelridor.xchat_core.user.bean.UserInfo;
import com.pelridor.xchat_core.user.bean.UserProfileBean;
import com.pelridor.xchat_core.utils.SystemUtils;
import com.ellevik.ybutils.utils.ObjUtils;
import com.ellevik.ybutils.utils.SysUtil;
import com.ellevik.ybutils.utils.log.LogUtil;

import java.util.Collections;
import java.util.List;

import app.analytics.AnalyticsTracker;

import org.greenrobot.eventbus.EventBus;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

public class DatumPageFragment extends BaseFragment{

    /**
     * Cached user record, set by refreshData and replaced by refresh events; onGetUserProfile
     * reads the pretty-number flag, area and bio from it.
     */
    private UserInfo userInfo;
    /**
     * Id of the profile shown; every core and event callback below compares its uid against this
     * and ignores other users.
     */
    private long userId;

    private TextView tvUserName;
    private TextView tvUserId;
    private TextView tvLevel;
    private TextView tvGender;
    private TextView tvJoinDays;
    private TextView mTextAge;
    private TextView mTextLocation;
    /**
     * 用户国家 icon
     */
    private ImageView mImageCountry;
    private TextView mTextSign;

    private ImageView mImageBadgeFirst;
    private ImageView mImageBadgeSecond;
    private ImageView mImageBadgeThree;

    private LinearLayout mImageList;
    /**
     * Empty-state text, shown when the in-use badge list is null or holds no non-null entries.
     */
    private TextView mTextNoNow;


    /**
     * Generated once when the class loads; the room-entry callbacks compare their id with it so
     * they handle only results tagged with this type.
     */
    private static final int TYPE_ENTER_ROOM_FROM_6 = CoreManager.getCore(IHomeCore.class).generateEnterRoomType();

    @Override
    public void onAttach(@NotNull Context context) {
        super.onAttach(context);
    }

    @Override
    public void onFindViews() {
        tvUserName = mView.findViewById(R.id.tv_user_name_text);
        tvUserId = mView.findViewById(R.id.tv_user_id_text);
        tvLevel = mView.findViewById(R.id.tv_level_text);
        tvGender = mView.findViewById(R.id.tv_gender_text);
        tvJoinDays = mView.findViewById(R.id.tv_join_days_text);
        mTextAge = mView.findViewById(R.id.tv_age_text);
        mTextLocation = mView.findViewById(R.id.tv_country_text);
        mImageCountry = mView.findViewById(R.id.image_country);
        mTextSign = mView.findViewById(R.id.tv_bio_text);
        mImageBadgeFirst = mView.findViewById(R.id.image_badge_first);
        mImageBadgeSecond = mView.findViewById(R.id.image_badge_second);
        mImageBadgeThree = mView.findViewById(R.id.image_badge_three);
        mImageList = mView.findViewById(R.id.ll_image_list);
        mTextNoNow = mView.findViewById(R.id.tv_no_now);
    }

    @Override
    public void onSetListener() {
        // Copies the shown id text as plain text, even when it carries a gradient span. The toast
        // reports whether the copy succeeded, and the click is logged only once userInfo is
        // loaded.
        tvUserId.setOnClickListener(v -> {
            Context context = v.getContext();
            if (context.getSystemService(Context.CLIPBOARD_SERVICE) == null) {
                ToastUtil.showLong(context, context.getResources().getString(R.string.error));
            } else {
                //将内容放到系统剪贴板里。
                boolean copied = SysUtil.copyTextToClipboard(context, tvUserId.getText().toString());
                ToastUtil.showLong(context,
                        context.getResources().getString(copied ? R.string.copy : R.string.error));
                if (userInfo != null) {
                    AnalyticsTracker.getInstance().logClickEvent("CopyMyID_MyDataPage",userInfo.getUid(),userInfo.getDefUser(),null, AnalyticsTracker.userPositionClickType);
                }
            }
        });
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_datum_page;
    }

    @Override
    public void initiate() {
        Bundle bundle = getArguments();
        if(bundle == null){
            showNoData();
            return;
        }
        userId = bundle.getLong("userId", 0);
        refreshData();
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart can run many times while the fragment lives, so registration is guarded; the
        // matching unregister happens only in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * A null cached record shows the empty state and sends no request, so this fragment asks for
     * the profile and badges only after userInfo is set. The profile request passes the logged-in
     * uid together with the viewed uid.
     */
    public void refreshData(){
        userInfo = CoreManager.getCore(IUserCore.class).getCacheUserInfoByUid(userId,false);
        if(userInfo == null){
            showNoData();
            return;
        }
        CoreManager.getCore(IUserCore.class).getUserProfile(CoreManager.getCore(IAuthCore.class).getCurrentUid(),userId);
        CoreManager.getCore(IUserCore.class).getUseBadgeList(userId);
    }

    /**
     * Delivered on the main thread because it touches views. It sets the bio at once, using the
     * user_des placeholder for an empty description, then re-requests the profile, whose callback
     * sets the bio again with the not_fill placeholder if it is still empty.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshData(RefreshProfileEventBean refreshProfile) {
        if (refreshProfile.getInfo().getUid() != userId) return;
        userInfo = refreshProfile.getInfo();
        String desc = TextUtils.isEmpty(userInfo.getUserDesc()) ?
                getResources().getString(R.string.user_des) : userInfo.getUserDesc();
        mTextSign.setText(desc);
        CoreManager.getCore(IUserCore.class).getUserProfile(CoreManager.getCore(IAuthCore.class).getCurrentUid(),userId);

    }

    /**
     * 获取用户信息
     *
     * @param userProfileBean 用户信息
     * @param uid             the user the profile belongs to; profiles of other users are ignored
     */
    @CoreEvent(coreClientClass = IUserClient.class)
    public void onGetUserProfile(UserProfileBean userProfileBean, long uid) {
        if (uid != userId) {
            return;
        }
        LogUtil.i("onGetUserProfile ==> %s", userProfileBean.getMedalDto());
        long number = userProfileBean.getSelnerexNo();
        tvUserName.setText(userProfileBean.getNick());
        // A number of 0 or less leaves the id text as it was. A pretty number is drawn bold with a
        // gradient between the two colour constants; any other number is plain text in normal
        // weight.
        if (number > 0) {
            if (userInfo.isHasPrettySelnerexNo()) {
                tvUserId.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                CharSequence spanStr = LinearGradientFontSpan.getRadiusGradientSpan(ObjUtils.parseString(number), 0xFFF70FFF, 0xFF3C00FF);
                tvUserId.setText(spanStr);
            } else {
                tvUserId.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tvUserId.setText(ObjUtils.parseString(number));
            }
        }
        tvLevel.setText(ObjUtils.parseString(userProfileBean.getUserLevel()));
        try {
            // Gender 0 maps to secret, 1 to male and any other value to female, so 2 gives female.
            tvGender.setText(userProfileBean.getGender() == 0 ? R.string.secret : (userProfileBean.getGender() == 1 ? R.string.male : R.string.female));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Order follows layout direction: 12 join days reads "12 days" in left-to-right layouts
        // and "days 12" in right-to-left ones.
        tvJoinDays.setText(SystemUtils.isRtlLayout() ? getString(R.string.days) +" "+  userProfileBean.getJoinDays(): userProfileBean.getJoinDays() +" "+ getString(R.string.days));

        mTextAge.setText(ObjUtils.parseString(userProfileBean.getAge()));

        if (userProfileBean.getArea() != null && !TextUtils.isEmpty(userProfileBean.getArea().getName())) {
            try {
                mImageCountry.setVisibility(View.VISIBLE);
                // The name, country code and flag come from userInfo's area, with the Arabic name
                // in right-to-left layouts.
                mTextLocation.setText(SystemUtils.isRtlLayout() ? userInfo.getArea().getArName() : userInfo.getArea().getName());
                String code = userInfo.getArea().getTwoCode();
                if (!TextUtils.isEmpty(code)) {
                    // Prefers a bundled asset at country/<code>.png; if that bitmap is null, Glide
                    // loads the area's flag instead. An empty code leaves the icon visible with
                    // whatever image it already had.
                    Bitmap bitmap = AssetBitmapLoader.loadBitmap(mContext, "country/" + code + ".png");
                    if (bitmap != null) {
                        Glide.with(this).load(bitmap).into(mImageCountry);
                    } else {
                        Glide.with(this).load(userInfo.getArea().getFlag()).into(mImageCountry);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            mImageCountry.setVisibility(View.GONE);
            mTextLocation.setText(getString(R.string.not_fill));
        }

        String desc = TextUtils.isEmpty(userInfo.getUserDesc()) ?
                getResources().getString(R.string.not_fill) : userInfo.getUserDesc();
        mTextSign.setText(desc);
    }

    /**
     * 获取用户信息失败
     *
     * @param error 错误信息
     */
    @CoreEvent(coreClientClass = IUserClient.class)
    public void onGetUserProfileFail(String error) {
        toast(error);
    }

    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        super.onDestroy();
    }

    /**------------------获取用户使用中勋章--------------------------------*/


    /**
     * 获取用户使用中勋章失败
     *
     * @param error 错误信息
     */
    @CoreEvent(coreClientClass = IUserClient.class)
    public void onGetUseBadgeListFail(String error) {
        toast(error);
    }


    /**
     * 获取用户使用中勋章成功
     *
     * @param userBadgeList 使用中勋章列表
     * @param uid           the user the list belongs to; lists of other users are ignored
     */
    @CoreEvent(coreClientClass = IUserClient.class)
    public void onGetUseBadgeListSuc(List<Badge> userBadgeList, long uid) {
        if (uid != userId) {
            return;
        }
        // Null and all-null lists both show the empty state without touching the image list. For
        // example, [a, null, b] becomes [a, b] and is drawn, while [null] becomes empty. removeAll
        // changes the list object the caller passed in.
        if (userBadgeList == null) {
            mTextNoNow.setVisibility(View.VISIBLE);
            return;
        } else {
            userBadgeList.removeAll(Collections.singleton(null));
            if (userBadgeList.size() == 0) {
                mTextNoNow.setVisibility(View.VISIBLE);
                return;
            }
        }
        mTextNoNow.setVisibility(View.GONE);
        BadgeImageUtil.setBadgeView2(mImageList, userBadgeList, 27, 27);
    }

    @CoreEvent(coreClientClass = IHomeCoreClient.class)
    public void onCheckEnterFail(int id, int errno, String errmsg) {
        // Only failures tagged with this fragment's enter-room type are handled; the current
        // dialog is closed first, then the error code picks the follow-up.
        if (id != TYPE_ENTER_ROOM_FROM_6) {
            return;
        }
        try {
            getDialogManager().dismissDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Code 1202001 shows an OK dialog and closes the password dialog, 461 shows a password
        // error and leaves that dialog open, and 200051 shows the update dialog. Any other code
        // toasts userLoggedOut for 1500000 or a generic error otherwise, then closes the password
        // dialog.
        if (errno == 1202001) {
            try {
                getDialogManager().showOkDialog(getString(R.string.remove_room_check), true,() -> { });
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                getPwdInputDialogManager().dismissPwdDialog();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (errno == 461) {
            getPwdInputDialogManager().showPwdError();
        } else if (errno == 200051) {
            getDialogManager().showUpdateDialog();
        } else {
            toast(errno == 1500000
                    ? R.string.userLoggedOut
                    : R.string.error);
            getPwdInputDialogManager().dismissPwdDialog();
        }
    }

    @CoreEvent(coreClientClass = IHomeCoreClient.class)
    public void onCheckEnterSuc(int id, RoomInfo roomInfo) {
        if (id != TYPE_ENTER_ROOM_FROM_6) {
            return;
        }
        // A missing room or a room uid of 0 counts as a failure. It is passed on with errno 0,
        // which reaches the last branch of onCheckEnterFail: a generic error toast and a closed
        // password dialog.
        long roomUid = roomInfo == null ? 0 : roomInfo.getUid();
        if (roomUid == 0) {
            onCheckEnterFail(id, 0, getString(R.string.error));
        } else {
            // On success only the password and general dialogs are closed; each dismiss has its
            // own try, so a failure in one does not skip the other.
            try {
                getPwdInputDialogManager().dismissPwdDialog();
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                getDialogManager().dismissDialog();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
