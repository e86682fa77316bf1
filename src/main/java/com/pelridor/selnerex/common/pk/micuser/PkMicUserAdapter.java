/*
 * Binds each member row of the room_list_item_online_user layout: gender icon, owner, admin and
 * on-mic badges, nickname and avatar. Each badge is decided at bind time by fetching the room
 * service from CoreManager and checking the member's account against it. The owner and mic checks
 * compare the account after parsing it to a long.
 */
package com.pelridor.selnerex.common.pk.micuser;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelridor.selnerex.api.room.IRoomService;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.utils.ImageLoadUtils;
import com.pelridor.xchat_core.newim.IMChatRoomMember;
import com.selnerex.base_core.coremanager.CoreManager;
import com.selnerex.base_core.util.LongParseUtil;

public class PkMicUserAdapter extends BaseQuickAdapter<IMChatRoomMember, BaseViewHolder> {

    public PkMicUserAdapter() {
        super(R.layout.room_list_item_online_user);
    }

    @Override
    protected void convert(BaseViewHolder helper, IMChatRoomMember item) {
        // For a null item the recycled row keeps whatever the previous item set.
        if (item != null) {
            ImageView sex = helper.getView(R.id.sex);
            // Gender 1 shows the male icon and 2 the female icon; any other value hides the icon.
            if (item.getGender() == 1) {
                sex.setVisibility(View.VISIBLE);
                sex.setImageResource(R.drawable.icon_man);
            } else if (item.getGender() == 2) {
                sex.setVisibility(View.VISIBLE);
                sex.setImageResource(R.drawable.icon_female);
            } else {
                sex.setVisibility(View.GONE);
            }
            ImageView propertyImage = helper.getView(R.id.room_owner_logo);
            ImageView adminImage = helper.getView(R.id.manager_logo);
            ImageView roomMicImage = helper.getView(R.id.room_mic);
            // The owner badge shows when the room's base uid equals the account parsed as a long.
            // For example, account "1024" matches uid 1024.
            if (CoreManager.getCore(IRoomService.class).getRoomSession().getBaseInfo().getUid() == LongParseUtil.parseLongSafe(item.getAccount())) {
                propertyImage.setVisibility(View.VISIBLE);
            } else {
                propertyImage.setVisibility(View.GONE);
            }

            // The admin check takes the account string unparsed.
            if (CoreManager.getCore(IRoomService.class).getRoomSession().getSettingInfo().isAdmin(item.getAccount())) {
                adminImage.setVisibility(View.VISIBLE);
            } else {
                adminImage.setVisibility(View.GONE);
            }

            // The mic badge shows when the chair controller finds a chair held by this uid.
            if (CoreManager.getCore(IRoomService.class).getRoomBasicMgr().getChairCtrl().checkChairByUid(LongParseUtil.parseLongSafe(item.getAccount()))) {
                roomMicImage.setVisibility(View.VISIBLE);
            } else {
                roomMicImage.setVisibility(View.GONE);
            }

            helper.setText(R.id.nick, item.getNick());
            ImageView avatar = (helper.getView(R.id.avatar));
            ImageLoadUtils.loadAvatar(mContext, item.getAvatar(), avatar);
            TextView textView = (TextView) helper.getView(R.id.nick);
            // The nickname colour is reset on every bind, so a recycled row cannot carry over
            // another colour.
            textView.setTextColor(ContextCompat.getColor(mContext, R.color.color_1A1A1A));
        }
    }
}
