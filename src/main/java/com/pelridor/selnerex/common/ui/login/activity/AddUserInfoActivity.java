/*
 * Prefills the nickname and avatar from the cached login profile, if there is one, and starts with
 * the man radio checked. onClick opens a date picker for the birthday, records the gender choice,
 * or submits. submit checks the nickname and date, shows a progress dialog and fires the request
 * without waiting for it. The result comes back through the two IUserClient events: success closes
 * the screen, and failure dismisses the dialog and shows the error.
 */
package com.pelridor.selnerex.common.ui.login.activity;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.base.activity.BaseActivity;
import com.pelridor.selnerex.common.ui.widget.TitleBar;
import com.pelridor.selnerex.common.utils.ImageLoadUtils;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.user.IUserClient;
import com.pelridor.xchat_core.user.IUserCore;
import com.pelridor.xchat_core.user.bean.UserInfo;
import com.selnerex.base_core.coremanager.CoreEvent;
import com.selnerex.base_core.coremanager.CoreManager;

import java.util.Calendar;
import java.util.Locale;

/**
 * Completes a new account's profile: nickname, birthday and gender, sent through
 * IUserCore.requestCompleteUserInfo; the screen closes once the profile is saved.
 */
public class AddUserInfoActivity extends BaseActivity {
    TitleBar titleBar;
    ImageView civAvatar;
    ImageView civAvatarRightArrow;
    RelativeLayout rlChangeAvatar;
    EditText etNick;
    TextView tvBirth;
    RelativeLayout rlBirth;
    RadioButton rbMan;
    RadioButton rbFemale;
    TextView okBtn;
    LinearLayout rootView;

    /** The picked birthday in milliseconds, 0 while none is picked. */
    private long birth;
    /** 1 = man, 2 = woman. */
    private int gender = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_user_info);
        ButterKnife.bind(this);
        titleBar.setTitleTextView(R.string.add_user_info_login2);
        UserInfo info = CoreManager.getCore(IUserCore.class).getCacheLoginUserInfo();
        if (info != null) {
            etNick.setText(info.getNick());
            ImageLoadUtils.loadAvatar(this, info.getAvatar(), civAvatar);
        }
        // The avatar is changed in the profile editor; this screen has no picture picker.
        civAvatarRightArrow.setVisibility(View.GONE);
        // Checked so that it matches gender's default of 1. The radio state and the submitted
        // value therefore agree before any tap.
        rbMan.setChecked(true);
    }

    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.rl_birth) {
            Calendar c = Calendar.getInstance();
            // Reopens the picker on the previously picked date, or on today if none has been
            // picked yet.
            if (birth > 0) c.setTimeInMillis(birth);
            new DatePickerDialog(this, (picker, year, month, day) -> {
                Calendar picked = Calendar.getInstance();
                // clear() zeroes every time field. birth is therefore local midnight of the picked
                // day rather than the current time of day.
                picked.clear();
                picked.set(year, month, day);
                birth = picked.getTimeInMillis();
                // DatePicker months are 0-based. For example, 5 March 2000 arrives as month 2 and
                // is shown as 2000-03-05.
                tvBirth.setText(String.format(Locale.ENGLISH, "%d-%02d-%02d", year, month + 1, day));
            }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
        } else if (id == R.id.rb_man) {
            gender = 1;
        } else if (id == R.id.rb_female) {
            gender = 2;
        } else if (id == R.id.ok_btn) {
            submit();
        }
    }

    private void submit() {
        String nick = etNick.getText().toString().trim();
        if (TextUtils.isEmpty(nick)) {
            toast(R.string.add_user_info_nick_empty_login2);
            return;
        }
        // tvBirth is only filled by the picker callback that sets birth. Whenever this check
        // passes, the birthStr read below is the picked date.
        if (birth == 0) {
            toast(R.string.add_user_info_birth_empty_login2);
            return;
        }
        UserInfo info = new UserInfo();
        // The uid comes from the auth core, not the cached profile. The request therefore names
        // the session's account even when no cached UserInfo was found.
        info.setUid(CoreManager.getCore(IAuthCore.class).getCurrentUid());
        info.setNick(nick);
        info.setGender(gender);
        info.setBirth(birth);
        info.setBirthStr(tvBirth.getText().toString()); // the picked date as yyyy-MM-dd, sent as birth
        getDialogManager().showProgressDialog(this, getString(R.string.loading));
        // Nothing more happens here. The dialog stays up until one of the two IUserClient events
        // below dismisses it.
        CoreManager.getCore(IUserCore.class).requestCompleteUserInfo(info, null, null, nick);
    }

    @CoreEvent(coreClientClass = IUserClient.class)
    public void onCurrentUserInfoUpdate(UserInfo userInfo) {
        getDialogManager().dismissDialog();
        // Closes on any current-user update event; the received UserInfo is not checked.
        finish();
    }

    @CoreEvent(coreClientClass = IUserClient.class)
    public void onCurrentUserInfoUpdateFail(String error) {
        getDialogManager().dismissDialog();
        // The screen stays open with its fields intact, so the user can correct them and submit
        // again.
        toast(error);
    }
}
