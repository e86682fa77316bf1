/*
 * Binds an event's creator to a header view. setData loads the avatar and nickname, then fills the
 * label view with levels, gender, age and badge ids. It sets a click on the creator block that
 * opens the user-info screen for the creator's uid. A null context or creator ends the bind before
 * any view changes.
 */
package com.pelridor.selnerex.common.event;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.ui.widget.label.AgeLevelNobleBadgeLabelView;
import com.pelridor.selnerex.common.utils.AgeUtils;
import com.pelridor.selnerex.common.utils.ImageLoadUtils;
import com.pelridor.selnerex.common.utils.UIHelper;
import com.pelridor.xchat_core.event.DetailEvent;
import com.pelridor.xchat_core.user.bean.UserInfo;

/**
 * 组件 - Event - 用户信息
 */
public class DetailHeader3 extends BaseDetailHeader{
    private final View rootView;
    private final ImageView avatarView;
    private final TextView titleView;
    private final AgeLevelNobleBadgeLabelView labelView;

    public DetailHeader3(View view) {
        super(view);
        rootView = view.findViewById(R.id.creator_root);
        avatarView = view.findViewById(R.id.user_avatar);
        titleView = view.findViewById(R.id.user_name);
        labelView = view.findViewById(R.id.user_age_level_noble_badge_view);
    }

    /**
     * Each chained setter returns the label view, so the five calls apply to the same view in
     * order. Age is derived from the creator's birth time through AgeUtils rather than read as a
     * stored value.
     */
    private void setUserLabel(@NonNull UserInfo userInfo){
        labelView.setUserLevel(userInfo.getUserLevel())
                .setUserVipLevel(userInfo.getVipLevel())
                .setWealthLevel(userInfo.getWealthLevel())
                .setCharismaLevel(userInfo.getCharismaLevel())
                .setGenderAndAge(userInfo.getGender(), AgeUtils.getAgeFromBirthTime(userInfo.getBirth()));

        // Appended items are removed before the new badge ids are added. This keeps a rebind of
        // the same view from adding the current badges on top of the previous ones.
        labelView.removeAppendedItem();
        labelView.appendItem(userInfo.getBadgeIds());
    }

    public void setData(@NonNull DetailEvent event) {
        Context context = avatarView.getContext();
        UserInfo creator = event.getCreator();

        // When this returns, the old nickname, avatar, labels and click target stay in the view.
        if(context == null || creator == null)
            return;

        ImageLoadUtils.loadImage(context, creator.getAvatar(), avatarView);
        titleView.setText(creator.getNick());
        setUserLabel(creator);

        // The click reads the context from the clicked view at click time and uses the uid of the
        // creator captured at bind.
        rootView.setOnClickListener(v -> {
            UIHelper.showUserInfoAct(v.getContext(), creator.getUid());
        });
    }
}
