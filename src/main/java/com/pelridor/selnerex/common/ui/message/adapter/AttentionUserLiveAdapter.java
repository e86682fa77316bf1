/*
 * Lists followed users who are live. Each card shows the nickname with a gender icon, a flag for
 * the kind of room, an animated live indicator, and the avatar with a blurred, rounded copy of it
 * as background. Data comes from setAttentionInfoList. Tapping a card calls the adapter's own
 * onClick, which finds the entry from the position stored as the card's tag and enters the room
 * through RoomConstant.start with that user's uid.
 */
package com.pelridor.selnerex.common.ui.message.adapter;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.room.RoomConstant;
import com.pelridor.selnerex.common.utils.ImageLoadUtils;
import com.pelridor.xchat_core.user.bean.AttentionInfo;

import java.util.List;

/**
 * 类描述：关注用户直播中列表的adapter
 */

public class AttentionUserLiveAdapter extends RecyclerView.Adapter<AttentionUserLiveAdapter.AttentionUserLiveHolder> implements View.OnClickListener {

    /**
     * Activity whose resources supply the gender icons.
     */
    private Activity context;
    private List<AttentionInfo> attentionInfoList;

    public AttentionUserLiveAdapter(Activity context) {
        this.context = context;
    }

    @Override
    public AttentionUserLiveHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_attention_user_live, viewGroup, false);
        return new AttentionUserLiveHolder(view);
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty, giving zero cards.
        if (attentionInfoList == null) {
            return 0;
        }

        return attentionInfoList.size();
    }

    @Override
    public void onClick(View v) {
        // The tag is the Integer stored in onBindViewHolder, so it is the card's position at its
        // last bind; one listener instance, the adapter, serves every card.
        int index = (int) v.getTag();
        AttentionInfo attentionInfo = attentionInfoList.get(index);
        RoomConstant.start(v.getContext(), attentionInfo.getUid());
    }

    public void setAttentionInfoList(List<AttentionInfo> attentionInfoList) {
        this.attentionInfoList = attentionInfoList;
    }

    @Override
    public void onBindViewHolder(AttentionUserLiveHolder holder, final int position) {
        AttentionInfo attentionInfo = attentionInfoList.get(position);
        // Setting the animation background and starting it on every bind restarts the frame
        // animation on recycled cards. The cast below needs this resource to be an animation list.
        holder.liveAnimation.setBackgroundResource(R.drawable.attention_live_anim);
        AnimationDrawable animationDrawable = (AnimationDrawable) holder.liveAnimation.getBackground();
        animationDrawable.start();
        holder.nick.setText(attentionInfo.getNick());
        // Type 1 picks the auction flag and 2 the light-chat flag; any other value, including 0,
        // falls through to the home-party flag.
        if (attentionInfo.getType() == 1) {
            holder.flagImage.setImageResource(R.drawable.icon_attention_flag_auction);
        } else if (attentionInfo.getType() == 2) {
            holder.flagImage.setImageResource(R.drawable.icon_attention_flag_light_chat);
        } else {
            holder.flagImage.setImageResource(R.drawable.icon_attention_flag_homeparty);
        }
        // Stays null for any gender other than 1 or 2, so the call below clears an icon left over
        // from a recycled card.
        Drawable drawable = null;
        if (attentionInfo.getGender() == 1) {
            drawable = context.getResources().getDrawable(R.drawable.icon_man);
        } else if (attentionInfo.getGender() == 2) {
            drawable = context.getResources().getDrawable(R.drawable.icon_female);
        }
        holder.nick.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        // The position is stored for onClick, which reads it back from the tag instead of keeping
        // a per-card listener.
        holder.relativeLayout.setTag(position);
        holder.relativeLayout.setOnClickListener(this);
        // The same avatar URL feeds both the round avatar and the blurred, rounded background.
        ImageLoadUtils.loadAvatar(holder.imageBg.getContext(), attentionInfo.getAvatar(), holder.avatar, true);
        ImageLoadUtils.loadImageWithBlurTransformationAndCorner(holder.imageBg.getContext(), attentionInfo.getAvatar(), holder.imageBg);

    }

    public static class AttentionUserLiveHolder extends RecyclerView.ViewHolder {
        private ImageView avatar;
        private ImageView imageBg;
        private ImageView flagImage;

        private ImageView liveAnimation;
        private TextView nick;
        private RelativeLayout relativeLayout;

        public AttentionUserLiveHolder(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.avatar);
            imageBg = itemView.findViewById(R.id.image_bg);
            flagImage = itemView.findViewById(R.id.flag_logo);
            liveAnimation = itemView.findViewById(R.id.live_animation);
            nick = itemView.findViewById(R.id.nick);
            relativeLayout = itemView.findViewById(R.id.rly_home);
        }
    }

}
