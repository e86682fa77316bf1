/*
 * Binds host search results for an invite screen onto the item_host_rank layout, hiding the
 * income, radio and divider views it does not use. The host's anchor status chooses the action
 * button's look. Statuses 3, 4 and 5, and any status not listed, produce a tappable button that
 * sends code 1 with the row position. Statuses 2, 6 and 7 show a grey, non-clickable label.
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
import com.ellevik.ybutils.utils.log.LogUtil;

public class HostInviteAdapter extends BaseQuickAdapter<HostSearchInfo, BaseViewHolder> {
    private final Context mContext;
    private OnBtnClickListener listener;


    public HostInviteAdapter(Context context) {
        super(R.layout.item_host_rank);
        this.mContext = context;
    }


    public void setOnBtnClickListener(OnBtnClickListener listener) {
        this.listener = listener;
    }


    @Override
    protected void convert(BaseViewHolder holder, HostSearchInfo item) {
        LogUtil.d("HostInviteAdapter anchorStatus ==>" + item.getAnchorStatus());
        holder.setText(R.id.tv_host_id, mContext.getResources().getString(R.string.id_is, item.getSelnerexNo()));
        holder.setText(R.id.tv_host_name, item.getNick());
        // Passing false to setGone hides these views, which the same layout shows in the rank
        // list.
        holder.setGone(R.id.tv_income_num, false);
        holder.setGone(R.id.rb_change_to, false);
        holder.setGone(R.id.mView, false);
        // The effective-days view is hidden here and shown only as a rejection note for statuses 4
        // and 5. Resetting it on each bind stops recycled rows from keeping an old note.
        TextView tv_effective_days = holder.getView(R.id.tv_effective_days);
        tv_effective_days.setVisibility(View.GONE);
        ImageView imageView = holder.getView(R.id.avatar);
        Glide.with(mContext.getApplicationContext()).load(item.getAvatar()).centerCrop().into(imageView);

        TextView tv_expel_the_host = holder.getView(R.id.tv_expel_the_host);
        // Every status shows this button, so visibility is set once before the switch picks its
        // look.
        tv_expel_the_host.setVisibility(View.VISIBLE);

        switch (item.getAnchorStatus()) {
            case 2://已邀请
                tv_expel_the_host.setBackgroundResource(R.drawable.bg_un_confirm_grey);
                tv_expel_the_host.setText(mContext.getString(R.string.invited_send_msg));
                tv_expel_the_host.setClickable(false);
                break;
            // Status 3 sends the same code 1 as a first invite, so the code alone does not tell
            // the two apart.
            case 3:
                tv_expel_the_host.setBackgroundResource(R.drawable.bg_msg_number);
                tv_expel_the_host.setText(mContext.getString(R.string.invite_again));
                // setOnClickListener also makes the view clickable again. A recycled row that an
                // earlier bind made non-clickable therefore becomes tappable when it is rebound to
                // this status.
                tv_expel_the_host.setOnClickListener(v -> {
                    listener.onBtnClick(holder.getLayoutPosition(), 1);
                });
                break;
            case 4://被邀请用户拒绝加入
                // The days view doubles as a grey status note beside the re-invite button.
                tv_effective_days.setVisibility(View.VISIBLE);
                tv_effective_days.setText(mContext.getString(R.string.rejected));
                tv_effective_days.setTextColor(mContext.getResources().getColor(R.color.color_bbbbbb));
                tv_expel_the_host.setBackgroundResource(R.drawable.bg_msg_number);
                tv_expel_the_host.setText(mContext.getString(R.string.reinvite));
                tv_expel_the_host.setOnClickListener(v -> {
                    listener.onBtnClick(holder.getLayoutPosition(), 1);
                });
                break;
            // Status 5 differs from status 4 only in the note text, which marks the rejection as
            // made by the current user.
            case 5:
                tv_effective_days.setVisibility(View.VISIBLE);
                tv_effective_days.setText(mContext.getString(R.string.rejected_by_you));
                tv_effective_days.setTextColor(mContext.getResources().getColor(R.color.color_bbbbbb));
                tv_expel_the_host.setBackgroundResource(R.drawable.bg_msg_number);
                tv_expel_the_host.setText(mContext.getString(R.string.reinvite));
                tv_expel_the_host.setOnClickListener(v -> {
                    listener.onBtnClick(holder.getLayoutPosition(), 1);
                });
                break;
            case 6://主播已加入自己公会
                tv_expel_the_host.setBackgroundResource(R.drawable.bg_un_confirm_grey);
                tv_expel_the_host.setText(mContext.getString(R.string.joined));
                tv_expel_the_host.setClickable(false);
                break;
            case 7://主播已加入其他公会
                tv_expel_the_host.setBackgroundResource(R.drawable.bg_un_confirm_grey);
                tv_expel_the_host.setText(mContext.getString(R.string.joined_other_agency));
                tv_expel_the_host.setClickable(false);
                break;
            default://默认，邀请主播
                tv_expel_the_host.setBackgroundResource(R.drawable.bg_shape_main);
                tv_expel_the_host.setText(mContext.getString(R.string.invite_host));
                tv_expel_the_host.setOnClickListener(v -> {
                    listener.onBtnClick(holder.getLayoutPosition(), 1);
                });
                break;
        }
    }
}
