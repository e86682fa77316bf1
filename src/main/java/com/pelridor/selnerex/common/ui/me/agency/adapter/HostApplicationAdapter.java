/*
 * Renders hosts in one of several host-management lists, where a single adapter-wide state picks
 * each row's buttons and the action code a tap sends. setClickPos stores that state and logs an
 * analytics event for it, but it does not notify the adapter. Rows already bound therefore keep
 * their old look until they are rebound. convert binds the avatar, nick and id, then installs
 * handlers that map state and button to an action code from 0 to 6, passed with the row position
 * to OnBtnClickListener. Finally it styles the two buttons per state and per host anchor status.
 */
package com.pelridor.selnerex.common.ui.me.agency.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.utils.interf.OnBtnClickListener;
import com.pelridor.xchat_core.agency.bean.HostSearchInfo;

import app.analytics.AnalyticsTracker;

public class HostApplicationAdapter extends BaseQuickAdapter<HostSearchInfo, BaseViewHolder> {
    private final Context mContext;
    private OnBtnClickListener listener;
    /**
     * This is the list state shared by every row. The click handlers read it when tapped, not when
     * bound, so a state change takes effect on taps even before rows are redrawn.
     */
    private int state;


    public HostApplicationAdapter(Context context) {
        super(R.layout.item_host_application);
        this.mContext = context;
    }

    /**
     * Maps list states 1 to 6 to one event name each, all tagged with the agency-leader type and
     * the given source. State 0 and any other value log nothing.
     */
    private void dataReport(int state, long from) {
        switch (state) {
            case 1:
                AnalyticsTracker.getInstance().logAgencyEvent("JoinAgencyApplyList_HostApply_HostManagePage", from, null, AnalyticsTracker.agencyLeaderType);
                break;
            case 2:
                AnalyticsTracker.getInstance().logAgencyEvent("LeaveAgencyApplyList_HostApply_HostManagePage", from, null, AnalyticsTracker.agencyLeaderType);
                break;
            case 3:
                AnalyticsTracker.getInstance().logAgencyEvent("InvitationList_HostApply_HostManagePage", from, null, AnalyticsTracker.agencyLeaderType);
                break;
            case 4:
                AnalyticsTracker.getInstance().logAgencyEvent("CooperationList_HostApply_HostManagePage", from, null, AnalyticsTracker.agencyLeaderType);
                break;
            case 5:
                AnalyticsTracker.getInstance().logAgencyEvent("RejectedList_HostApply_HostManagePage", from, null, AnalyticsTracker.agencyLeaderType);
                break;
            case 6:
                AnalyticsTracker.getInstance().logAgencyEvent("LeftList_HostApply_HostManagePage", from, null, AnalyticsTracker.agencyLeaderType);
                break;
            default:
                break;
        }
    }

    /**
     * Stores the list state rather than a row position and reports the switch to analytics. It
     * does not redraw anything.
     */
    public void setClickPos(int state, long from) {
        this.state = state;
        dataReport(state, from);
    }

    public void setOnBtnClickListener(OnBtnClickListener listener) {
        this.listener = listener;
    }

    /**
     * Uses the status directly as an index into the anchor_state array. For example, status 7
     * reads the array's eighth entry.
     */
    private String getAnchorStatus(int status) {
        return mContext.getResources().getStringArray(R.array.anchor_state)[status];
    }

    @Override
    protected void convert(BaseViewHolder holder, HostSearchInfo item) {

        holder.setText(R.id.tv_host_id, mContext.getString(R.string.id_is, item.getSelnerexNo()));
        holder.setText(R.id.tv_host_name, item.getNick());
        ImageView imageView = holder.getView(R.id.avatar);
        Glide.with(mContext.getApplicationContext()).load(item.getAvatar()).centerCrop().into(imageView);

        TextView tv_income_regect = holder.getView(R.id.tv_income_regect);
        TextView tv_income_agree = holder.getView(R.id.tv_income_agree);
        // Agree sends code 0 in state 1 and code 1 in state 2. In every other state the button is
        // hidden or, in state 5, only shows a status text, so taps do nothing.
        tv_income_agree.setOnClickListener(v -> {
            if (state == 1) {//加入申请
                listener.onBtnClick(holder.getLayoutPosition(), 0);
            } else if (state == 2) {//退出申请
                listener.onBtnClick(holder.getLayoutPosition(), 1);
            }
        });
        // Reject sends codes 2 to 6 for states 1 to 5 in order, and nothing in states 0 and 6. For
        // example, a tap on row 3 while in state 4 calls onBtnClick(3, 5).
        tv_income_regect.setOnClickListener(v -> {
            if (state == 1) {//加入申请
                listener.onBtnClick(holder.getLayoutPosition(), 2);
            } else if (state == 2) {//退出申请
                listener.onBtnClick(holder.getLayoutPosition(), 3);
            } else if (state == 3) {//等待合作
                // In state 3 a status 2 row shows a flat status label instead of the invite-again
                // button, so the tap is ignored.
                if (item.getAnchorStatus() == 2) {
                    return;
                }
                listener.onBtnClick(holder.getLayoutPosition(), 4);
            } else if (state == 4) {//合作列表
                listener.onBtnClick(holder.getLayoutPosition(), 5);
            } else if (state == 5) {//拒绝合作
                // In state 5 a status 7 row shows only a status label, so no re-invite code is
                // sent.
                if (item.getAnchorStatus() == 7) {
                    return;
                }
                listener.onBtnClick(holder.getLayoutPosition(), 6);
            }
        });

        // Styling runs on every bind because rows are recycled. The branches for states 0 to 6
        // each set the visibility, padding, text size, background and colour of the views they
        // show, so a row reused from another state renders correctly.
        switch (state) {
            // State 0 is read-only: agree is hidden and reject becomes a flat grey label with no
            // padding or background.
            case 0:
                tv_income_agree.setVisibility(View.GONE);

                tv_income_regect.setPadding(0, 0, 0, 0);
                tv_income_regect.setTextSize(12);
                tv_income_regect.setBackground(null);
                tv_income_regect.setTextColor(mContext.getResources().getColor(R.color.color_bbbbbb));
                // Statuses are grouped here: 2 and 3 show invited; 4, 5 and 7 show rejected; 9 and
                // 10 show left. Any other status falls back to its anchor_state entry, so status 5
                // shows the rejected string, not its own array text.
                if (item.getAnchorStatus() == 2 || item.getAnchorStatus() == 3) {
                    tv_income_regect.setText(mContext.getString(R.string.invited));
                } else if (item.getAnchorStatus() == 4 || item.getAnchorStatus() == 5 || item.getAnchorStatus() == 7) {
                    tv_income_regect.setText(mContext.getString(R.string.rejected));
                } else if (item.getAnchorStatus() == 9 || item.getAnchorStatus() == 10) {
                    tv_income_regect.setText(mContext.getString(R.string.left));
                } else {
                    tv_income_regect.setText(getAnchorStatus(item.getAnchorStatus()));
                }
                break;
            // States 1 and 2 style both buttons identically. Only the action codes in the click
            // handlers differ.
            case 1:
                tv_income_agree.setVisibility(View.VISIBLE);
                tv_income_agree.setPadding(30, 16, 30, 16);
                tv_income_agree.setBackgroundResource(R.drawable.shape_f6f6f6_radius_5dp);
                tv_income_agree.setTextSize(14);
                tv_income_agree.setTextColor(mContext.getResources().getColor(R.color.colorMain));
                tv_income_agree.setText(mContext.getString(R.string.agree));

                tv_income_regect.setPadding(30, 16, 30, 16);
                tv_income_regect.setBackgroundResource(R.drawable.shape_f6f6f6_radius_5dp);
                tv_income_regect.setTextSize(14);
                tv_income_regect.setTextColor(mContext.getResources().getColor(R.color.colorError));
                tv_income_regect.setText(mContext.getString(R.string.reject));
                break;
            case 2:
                tv_income_agree.setVisibility(View.VISIBLE);
                tv_income_agree.setPadding(30, 16, 30, 16);
                tv_income_agree.setBackgroundResource(R.drawable.shape_f6f6f6_radius_5dp);
                tv_income_agree.setTextSize(14);
                tv_income_agree.setTextColor(mContext.getResources().getColor(R.color.colorMain));
                tv_income_agree.setText(mContext.getString(R.string.agree));

                tv_income_regect.setPadding(30, 16, 30, 16);
                tv_income_regect.setBackgroundResource(R.drawable.shape_f6f6f6_radius_5dp);
                tv_income_regect.setTextSize(14);
                tv_income_regect.setTextColor(mContext.getResources().getColor(R.color.colorError));
                tv_income_regect.setText(mContext.getString(R.string.reject));
                break;
            case 3:
                tv_income_agree.setVisibility(View.GONE);

                // Status 2 gets a flat label; every other status gets a tappable invite-again
                // button. This matches the guard in the reject handler.
                if (item.getAnchorStatus() == 2) {
                    tv_income_regect.setPadding(0, 0, 0, 0);
                    tv_income_regect.setTextSize(12);
                    tv_income_regect.setBackground(null);
                    tv_income_regect.setTextColor(mContext.getResources().getColor(R.color.color_bbbbbb));
                    tv_income_regect.setText(getAnchorStatus(item.getAnchorStatus()));
                } else {
                    tv_income_regect.setPadding(30, 16, 30, 16);
                    tv_income_regect.setBackgroundResource(R.drawable.shape_f6f6f6_radius_5dp);
                    tv_income_regect.setTextSize(14);
                    tv_income_regect.setTextColor(mContext.getResources().getColor(R.color.colorMain));
                    tv_income_regect.setText(mContext.getString(R.string.invite_again));
                }
                break;
            // Only the expel-styled reject button is shown, and it sends code 5.
            case 4:
                tv_income_agree.setVisibility(View.GONE);

                tv_income_regect.setPadding(30, 16, 30, 16);
                tv_income_regect.setBackgroundResource(R.drawable.shape_f6f6f6_radius_5dp);
                tv_income_regect.setTextSize(14);
                tv_income_regect.setTextColor(mContext.getResources().getColor(R.color.colorError));
                tv_income_regect.setText(mContext.getString(R.string.expel));
                break;
            case 5:
                // Status 7 rows show just a status label, and the reject handler likewise skips
                // code 6 for them.
                if (item.getAnchorStatus() == 7) {
                    //主播已加入其他公会,屏蔽重新邀请
                    tv_income_agree.setVisibility(View.GONE);

                    tv_income_regect.setPadding(0, 0, 0, 0);
                    tv_income_regect.setTextSize(12);
                    tv_income_regect.setBackground(null);
                    tv_income_regect.setTextColor(mContext.getResources().getColor(R.color.color_bbbbbb));
                    tv_income_regect.setText(getAnchorStatus(item.getAnchorStatus()));
                } else {
                    // Otherwise the agree view is reused as a flat status label beside the
                    // re-invite button. It has no click action in this state.
                    tv_income_agree.setVisibility(View.VISIBLE);
                    tv_income_agree.setPadding(0, 0, 0, 0);
                    tv_income_agree.setTextSize(12);
                    tv_income_agree.setBackground(null);
                    tv_income_agree.setTextColor(mContext.getResources().getColor(R.color.color_bbbbbb));
                    tv_income_agree.setText(getAnchorStatus(item.getAnchorStatus()));

                    tv_income_regect.setPadding(30, 16, 30, 16);
                    tv_income_regect.setBackgroundResource(R.drawable.shape_f6f6f6_radius_5dp);
                    tv_income_regect.setTextSize(14);
                    tv_income_regect.setTextColor(mContext.getResources().getColor(R.color.colorMain));
                    tv_income_regect.setText(mContext.getString(R.string.reinvite));
                }
                break;
            // State 6 is read-only: only the status label shows, and taps send nothing.
            case 6:
                tv_income_agree.setVisibility(View.GONE);

                tv_income_regect.setPadding(0, 0, 0, 0);
                tv_income_regect.setTextSize(12);
                tv_income_regect.setBackground(null);
                tv_income_regect.setTextColor(mContext.getResources().getColor(R.color.color_bbbbbb));
                tv_income_regect.setText(getAnchorStatus(item.getAnchorStatus()));
                break;
            default:
                break;
        }
    }
}
