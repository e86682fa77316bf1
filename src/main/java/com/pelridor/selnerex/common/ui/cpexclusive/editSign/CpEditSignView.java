/*
 * Custom view for editing the CP title-plate text. It shows a live preview of the title plate and
 * checks a three-character limit, then hands valid text to CpSignPresenter for submission. setView
 * seeds the text and plate background from the cached login user. Closing, including after a
 * successful save, posts an OnEditClose event instead of dismissing anything directly.
 */
package com.pelridor.selnerex.common.ui.cpexclusive.editSign;

import android.content.Context;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selnerex.ui.mvp.MVPBaseLinearLayout;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.libcommon.widget.CpSignImageSpan;
import com.pelridor.xchat_core.cp.CpEditSignEvent;
import com.pelridor.xchat_core.user.IUserCore;
import com.pelridor.xchat_core.user.bean.UserInfo;
import com.selnerex.base_core.coremanager.CoreManager;
import com.pelridor.xchat_framework.util.util.ToastUtil;
import com.ellevik.ybutils.utils.log.LogUtil;

import app.event.helper.EventHelper;

public class CpEditSignView extends MVPBaseLinearLayout<ICpEditSignView, CpSignPresenter>
        implements ICpEditSignView {

    /**
     * Shared with CpEditSignDialogPresenter so both log under one tag.
     */
    public static final String TAG = "CpEditSignView";

    @BindView(R.id.room_cp_et_sign)
    EditText roomCpEtSign;
    @BindView(R.id.room_cp_tv_cp_des_content)
    TextView roomCpTvCpDesContent;

    /**
     * Current title text; it is updated on every edit even when too long, and it feeds both the
     * preview and the submit request.
     */
    private String sign = "";
    /**
     * Drawable resource for the plate background, set in setView; it stays 0 if no cached user
     * exists.
     */
    private int cpLevelSignBg;

    public CpEditSignView(@NonNull Context context) {
        super(context);
    }

    public CpEditSignView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CpEditSignView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void findView() {
        ButterKnife.bind(this);
    }

    @Override
    protected void setListener() {
        roomCpEtSign.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Typing "abcd" stores all four characters and shows the warning, but the preview
                // keeps its last valid text; the OK button re-checks the length.
                sign = s.toString();
                if (s.length() > 3) {
                    ToastUtil.showToast("称号牌名字只能在三个字以内哦");
                } else {
                    setCpSign();
                }
            }
        });
    }

    @Override
    protected void setView() {
        // Without a cached user, the text stays "" and no preview is drawn until the first edit.
        UserInfo userInfo = CoreManager.getCore(IUserCore.class).getCacheLoginUserInfo();
        if (userInfo != null) {
            sign = userInfo.getSign();
            // With no CP partner, level 1 is used, which gives the level-one background.
            int level = userInfo.getCpUser() != null ? userInfo.getCpUser().getCpGiftLevel() : 1;
            cpLevelSignBg = getCpLevelSignBg(level);
            setCpSign();
        }
    }

    @OnClick(R.id.room_cp_iv_ok)
    public void onRoomCpIvOkClicked() {
        // The limit counts UTF-16 chars, so a single emoji may take two of the three.
        if (sign.length() > 3) {
            ToastUtil.showToast("称号牌名字只能在三个字以内哦");
        } else {
            presenter.setCpSign(sign);
        }
    }

    @OnClick(R.id.iv_close)
    public void onIvCloseClicked() {
        LogUtil.d(TAG, "onIvCloseClicked send OnEditClose");
        // The dialog presenter receives this event and dismisses the dialog.
        EventHelper.post(new CpEditSignEvent.OnEditClose());
    }

    @Override
    public int getContentViewId() {
        return R.layout.room_view_cp_edit_sign;
    }

    @Override
    @NonNull
    protected CpSignPresenter createPresenter() {
        return new CpSignPresenter();
    }

    @Override
    public void editFailureSensitiveWord() {
        ToastUtil.showToast("内容含有敏感词，修改失败!");
        // Clearing the field fires afterTextChanged with "", which resets sign and redraws an
        // empty preview.
        roomCpEtSign.setText(null);
    }

    @Override
    public void setCpSignFailure(String message) {
        ToastUtil.showToast(message);
        roomCpEtSign.setText(null);
    }

    @Override
    public void setCpSignSucceed() {
        ToastUtil.showToast("设置成功，已佩戴");
        // Success reuses the close path, so the dialog dismisses after the toast.
        onIvCloseClicked();
    }

    private void setCpSign() {
        if (TextUtils.isEmpty(sign)) sign = "";
        SpannableStringBuilder spannable = new SpannableStringBuilder("");
        // The placeholder is 19 characters, and this has to match the 19 used in the setSpan range
        // below.
        spannable.append("cp_sign_placeholder");
        // 要让图片替代指定的文字就要用ImageSpan
        CpSignImageSpan span = new CpSignImageSpan(getContext(), cpLevelSignBg,
                sign, 13, 27, 0);
        // The builder starts empty, so the range is 0 to 19 and the image span replaces the whole
        // placeholder.
        spannable.setSpan(span, spannable.toString().length() - 19, spannable.toString().length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        roomCpTvCpDesContent.setText(spannable);
    }

    private int getCpLevelSignBg(int level) {
        // Only levels 2 and 3 have their own background; 1 and any other value fall back to the
        // level-one drawable.
        switch (level) {
            case 1:
            default:
                return R.drawable.cp_chenghaopai_one_bigger;
            case 2:
                return R.drawable.cp_chenghaopai_two_bigger;
            case 3:
                return R.drawable.cp_chenghaopai_three_bigger;
        }
    }
}
