/*
 * Shows the agency of a pending join application and lets the user withdraw it. initiate reads the
 * application from the "info" argument, fills the name and number views, and keeps the application
 * ID. It needs the views found in onFindViews. The submit button opens a confirm dialog, and its
 * OK path calls withdrawApply with that ID.
 */
package com.pelridor.selnerex.common.ui.me.agency.fragment;

import android.widget.TextView;

import com.selnerex.base_core.coremanager.CoreManager;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.base.fragment.BaseFragment;
import com.pelridor.selnerex.common.ui.common.widget.dialog.DialogManager;
import com.pelridor.xchat_core.agency.IAgencyCore;
import com.pelridor.xchat_core.agency.bean.AgencyApplicationInfo;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.ellevik.ybutils.utils.ObjUtils;

import app.analytics.AnalyticsTracker;

public class WithdrawApplyFragment
    extends BaseFragment
{
    private TextView tvSubmit;
    private TextView tvAgencyName;
    private TextView tvAgencyId;
    private AgencyApplicationInfo info;
    /**
     * Stays 0 when the argument is missing, and 0 is then what withdrawApply receives.
     */
    private int laborUserApplicationId;
    private long uid;

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_withdraw_apply;
    }

    @Override
    public void onFindViews() {
        if (mView == null) return;

        tvSubmit = mView.findViewById(R.id.tv_submit);
        tvAgencyName = mView.findViewById(R.id.tv_agency_name);
        tvAgencyId = mView.findViewById(R.id.tv_agency_id);
    }

    @Override
    public void onSetListener() {
        // Read once here and reused by every analytics call on this page.
        uid = CoreManager.getCore(IAuthCore.class).getCurrentUid();
        // Each click first logs the agency number as a string, or null when no application was
        // passed, and then opens the confirm dialog.
        tvSubmit.setOnClickListener(v -> {
            // info comes from the arguments in initiate and may be null.
            AnalyticsTracker.getInstance().logAgencyEvent("WithdrawalButton_ApplicationPage",
                    uid, info == null ? null : ObjUtils.parseString(info.getLaborNo()),AnalyticsTracker.agencyUserType);
            getDialogManager().showOkCancleCancelBigTips(getString(R.string.withdraw_apply_content),
                    getString(R.string.withdraw_apply), getString(R.string.confirm), getString(R.string.cancel),
                    false, new DialogManager.OkCancelDialogListener() {
                        @Override
                        public void onCancel() {
                            AnalyticsTracker.getInstance().logAgencyEvent("CancelButton_WithdrawalPopup_ApplicationPage",
                                    uid, null,AnalyticsTracker.userIdType);
                        }

                        @Override
                        public void onOk() {
                            // The event is logged before the request is sent. No result of the
                            // request is handled in this fragment.
                            AnalyticsTracker.getInstance().logAgencyEvent("ConfirmButton_WithdrawalPopup_ApplicationPage",
                                    uid,null,AnalyticsTracker.userIdType);
                            CoreManager.getCore(IAgencyCore.class).withdrawApply(laborUserApplicationId);
                        }
                    });
        });
    }

    @Override
    public void initiate() {
        // Needs an arguments bundle holding a serializable AgencyApplicationInfo under the key
        // "info". A missing entry leaves both text views unchanged.
        info = (AgencyApplicationInfo) getArguments().getSerializable("info");
        if (info != null) {
            tvAgencyName.setText(getString(R.string.agency_name_, info.getName()));
            tvAgencyId.setText(getString(R.string.agency_name_, info.getLaborNo()));
            laborUserApplicationId = info.getLaborUserApplicationId();
        }
    }
}
