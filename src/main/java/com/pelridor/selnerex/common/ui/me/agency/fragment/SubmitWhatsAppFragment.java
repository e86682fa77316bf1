/*
 * Collects a WhatsApp number and applies to join the agency whose ID comes from the fragment
 * arguments. newInstance stores that ID in the bundle and initiate reads it back, so the fragment
 * must be created through newInstance. The submit button opens a success dialog, and applyToJoin
 * is called only when that dialog is confirmed. A text watcher and a touch listener manage the
 * button style and a clear icon inside the field.
 */
package com.pelridor.selnerex.common.ui.me.agency.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.selnerex.base_core.coremanager.CoreManager;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.base.fragment.BaseFragment;
import com.pelridor.xchat_core.agency.IAgencyCore;
import com.pelridor.xchat_core.agency.bean.AgencyInfo;
import com.pelridor.xchat_core.auth.IAuthCore;

import app.analytics.AnalyticsTracker;

public class SubmitWhatsAppFragment
    extends BaseFragment
{
    /**
     * Bundle key shared by newInstance and initiate.
     */
    private static final String KEY_LABOR_ID = "laborId";
    private TextView tvSubmit;
    private EditText editWhatsapp;
    private String laborId;
    private long uid;

    public static SubmitWhatsAppFragment newInstance(AgencyInfo info) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_LABOR_ID, info.getLaborId());
        SubmitWhatsAppFragment fragment = new SubmitWhatsAppFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_submit_whatsapp;
    }

    @Override
    public void onFindViews() {
        if (mView == null) return;

        tvSubmit = mView.findViewById(R.id.tv_submit);
        editWhatsapp = mView.findViewById(R.id.edit_enter_whatsapp);

    }

    @Override
    public void onSetListener() {
        // Read once here and reused by every analytics call on this page.
        uid = CoreManager.getCore(IAuthCore.class).getCurrentUid();
        //提交WhatsApp号码
        tvSubmit.setOnClickListener(v -> {
            String whatsAppNum = editWhatsapp.getText().toString().trim();
            // The input is trimmed first, so blank or whitespace-only entries are ignored without
            // any feedback.
            if (TextUtils.isEmpty(whatsAppNum)) {
                return;
            }
            getDialogManager().showOkBigTips(getResources().getString(R.string.submitted_successfully),
                    getResources().getString(R.string.submitted_content),
                    false,() -> {
                        AnalyticsTracker.getInstance().logAgencyEvent("ConfirmButton_SubmitPopup_SubmitInformationPage",
                                uid,null,AnalyticsTracker.userIdType);
                        // The application is sent only from the dialog's confirm callback, using
                        // the number captured when submit was clicked.
                        CoreManager.getCore(IAgencyCore.class).applyToJoin(laborId, whatsAppNum);
                    });
            // Logged on every non-empty submit, whether or not the dialog is confirmed later.
            AnalyticsTracker.getInstance().logAgencyEvent("SubmitButton_SubmitInformation_HostApplyPage",
                    uid,null,AnalyticsTracker.userIdType);
        });

        editWhatsapp.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {

            }

            @Override
            public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
                Drawable drawableEnd = getResources().getDrawable(R.drawable.ic_create_room_tag_del);
                // setCompoundDrawablesRelative draws with the drawable's current bounds, so
                // without this call the icon would have zero size.
                drawableEnd.setBounds(0, 0, drawableEnd.getMinimumWidth(), drawableEnd.getMinimumHeight());
                // An empty field, such as after clearing it, greys
                // the button and hides the clear icon. Any other text enables the button style
                // and shows the icon.
                if (s.length() == 0) {
                    tvSubmit.setBackgroundResource(R.drawable.bg_un_confirm_grey);
                    editWhatsapp.setCompoundDrawablesRelative(null, null, null, null);
                } else {
                    tvSubmit.setBackgroundResource(R.drawable.shape_def_btn);
                    editWhatsapp.setCompoundDrawablesRelative(null, null, drawableEnd, null);
                }
            }

            @Override
            public void afterTextChanged(final Editable s) {

            }

        });
        // 点击右侧删除图标时清空输入
        editWhatsapp.setOnTouchListener((v, event) -> {
            // Index 2 is the right-side drawable, where the end icon appears in left-to-right
            // layouts. Null means the field is empty and the icon is hidden.
            Drawable drawableRight = editWhatsapp.getCompoundDrawables()[2];
            if (drawableRight == null) {
                return false;
            }
            if (event.getAction() != MotionEvent.ACTION_UP) {
                return false;
            }
            // A release counts as a tap on the icon when it lands in the rightmost strip, as wide
            // as the icon, just inside the right padding. For example, with width 600, right
            // padding 20 and a 48-pixel icon, any x above 532 clears the field.
            if (event.getX() > editWhatsapp.getWidth()
                    - editWhatsapp.getPaddingRight() - drawableRight.getIntrinsicWidth()) {
                editWhatsapp.setText("");
            }
            // Returning false lets the EditText still handle the touch itself, such as moving
            // focus and the cursor.
            return false;
        });
    }

    @Override
    public void initiate() {
        getArguments();
        // Throws if the fragment was created without an arguments bundle.
        laborId = getArguments().getString(KEY_LABOR_ID);
    }
}
