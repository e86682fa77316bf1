/*
 * Shows a couple ranking in which each entry pairs an inviting user with a receiving user.
 * setNewData splits the incoming list: the first three entries are drawn into the header view by
 * setupHeaderView and setupHeaderChildView, and only the rest become list rows, bound in convert.
 * Header and rows share the same placement rule, which decides the user put in the "boy" views,
 * and the same score formatting. setHeaderView must have run before setNewData, because header
 * binding looks views up on the stored headerView. Tapping an avatar opens the exclusive page
 * through UserHeadImgClickImpl.
 */
package com.pelridor.selnerex.common.ui.rankinglist;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.ui.cpexclusive.CpExclusivePageActivity;
import com.pelridor.selnerex.common.utils.ImageLoadUtils;
import com.pelridor.selnerex.common.utils.NumberFormatUtils;
import com.pelridor.selnerex.libcommon.utils.ListUtils;
import com.pelridor.xchat_core.bean.RankingInfo;
import com.pelridor.xchat_core.user.IUserCore;
import com.pelridor.xchat_core.user.bean.UserInfo;
import com.selnerex.base_core.coremanager.CoreManager;

import java.util.ArrayList;
import java.util.List;

/**
 * <p> CP排行榜 </p>
 *
 */
public class CpRankingListAdapter extends BaseQuickAdapter<RankingInfo.RankVo, BaseViewHolder> {
    /**
     * Number of top entries moved into the header; convert adds a literal 3 to the row rank for
     * the same reason, so the two values must stay equal.
     */
    private static final int HEADER_VIEW_DATA_COUNT = 3;

    /**
     * Used for image loading; resources and activity starts go through the base adapter's mContext
     * instead.
     */
    private Context context;
    private int rankingType;
    /**
     * Header layout kept by setHeaderView; every header lookup goes through it, so it is null
     * until setHeaderView has run.
     */
    private View headerView;

    public CpRankingListAdapter(int layoutResId, Context context, int rankingType) {
        super(layoutResId);
        this.context = context;
        this.rankingType = rankingType;
    }

    /**
     * Binds one podium place: the five ids name the two avatars, two nicknames and the score view
     * inside headerView for that place. A null entry resets the place to the default cover with
     * empty text and no click listeners, so a shorter list leaves no stale pair behind.
     */
    private void setupHeaderChildView(RankingInfo.RankVo headerUserInfo,
                                      int avatarBoyResId,
                                      int avatarResId,
                                      int nicknameBoyResId,
                                      int nicknameResId,
                                      int NumberResId) {
        ImageView avatarBoy = headerView.findViewById(avatarBoyResId);
        ImageView avatar = headerView.findViewById(avatarResId);
        TextView nicknameBoy = headerView.findViewById(nicknameBoyResId);
        TextView nickname = headerView.findViewById(nicknameResId);
        TextView number = headerView.findViewById(NumberResId);

        if (headerUserInfo != null) {
            RankingInfo.RankVo.InviteUserBean inviteUserBeans = headerUserInfo.getInviteUser();
            RankingInfo.RankVo.RecUserBean recUserBeans = headerUserInfo.getRecUser();

            if (inviteUserBeans != null && recUserBeans != null) {
                // Only gender values 1 and 2 are compared. Only type 1 (inviter 2, receiver 1)
                // changes the layout below; types 0, 2, 3 and any other combination all put the
                // inviter in the "boy" views.
                int genderType = 0;
                if (inviteUserBeans.getGenderX() == 1 && recUserBeans.getGenderX() == 2) {
                    genderType = 0;// 0 男女 1 女男
                } else if (inviteUserBeans.getGenderX() == 2 && recUserBeans.getGenderX() == 1) {
                    genderType = 1;// 0 男女 1 女男
                } else if (inviteUserBeans.getGenderX() == 1 && recUserBeans.getGenderX() == 1) {
                    genderType = 2;// 男男
                } else if (inviteUserBeans.getGenderX() == 2 && recUserBeans.getGenderX() == 2) {
                    genderType = 3;// 女女
                }

                Drawable drawableBoy;
                // setCompoundDrawables draws nothing for a drawable without bounds, so each icon
                // is sized to its intrinsic dimensions first.
                drawableBoy = mContext.getResources().getDrawable(R.drawable.user_info_boy);
                drawableBoy.setBounds(0, 0, drawableBoy.getIntrinsicWidth(),
                        drawableBoy.getIntrinsicHeight());
                Drawable drawableGirl;
                drawableGirl = mContext.getResources().getDrawable(R.drawable.user_info_girl);
                drawableGirl.setBounds(0, 0, drawableGirl.getIntrinsicWidth(),
                        drawableGirl.getIntrinsicHeight());
                // Example: inviter gender 2 and receiver gender 1 give type 1, so the receiver's
                // avatar, uid and nickname go to the "Boy" views and the inviter's go to the
                // others.
                if (genderType == 1) {
                    ImageLoadUtils.loadAvatar(context, recUserBeans.getAvatarX(), avatarBoy);
                    ImageLoadUtils.loadAvatar(context, inviteUserBeans.getAvatarX(), avatar);
                    avatarBoy.setOnClickListener(new UserHeadImgClickImpl(recUserBeans.getUidX()));
                    avatar.setOnClickListener(new UserHeadImgClickImpl(inviteUserBeans.getUidX()));
                    nicknameBoy.setText(recUserBeans.getNickX());
                    // Gender 1 gets the boy icon and 2 the girl icon; any other value passes null,
                    // which also clears an icon left from an earlier bind.
                    nicknameBoy.setCompoundDrawables(recUserBeans.getGenderX() == 1 ? drawableBoy
                            : recUserBeans.getGenderX() == 2 ? drawableGirl : null,
                            null, null, null);
                    nickname.setText(inviteUserBeans.getNickX());
                    nickname.setCompoundDrawables(inviteUserBeans.getGenderX() == 1 ? drawableBoy
                            : inviteUserBeans.getGenderX() == 2 ? drawableGirl : null,
                            null, null, null);
                } else {
                    ImageLoadUtils.loadAvatar(context, inviteUserBeans.getAvatarX(), avatarBoy);
                    ImageLoadUtils.loadAvatar(context, recUserBeans.getAvatarX(), avatar);
                    avatarBoy.setOnClickListener(new UserHeadImgClickImpl(inviteUserBeans.getUidX()));
                    avatar.setOnClickListener(new UserHeadImgClickImpl(recUserBeans.getUidX()));
                    nicknameBoy.setText(inviteUserBeans.getNickX());
                    nicknameBoy.setCompoundDrawables(inviteUserBeans.getGenderX() == 1 ? drawableBoy
                            : inviteUserBeans.getGenderX() == 2 ? drawableGirl : null,
                            null, null, null);
                    nickname.setText(recUserBeans.getNickX());
                    nickname.setCompoundDrawables(recUserBeans.getGenderX() == 1 ? drawableBoy
                            : recUserBeans.getGenderX() == 2 ? drawableGirl : null,
                            null, null, null);
                }

                // Score text: 0 shows "0", and -1 shows nothing (setupHeaderView forces -1 for
                // first place). Values from 10000 up are divided by 10000 before formatting and
                // get the 万 suffix, e.g. 25000 becomes 2.5. The rest are cut to a whole number by
                // the long cast.
                if (headerUserInfo.getDistance() == 0) {
                    number.setText("0");
                } else if (headerUserInfo.getDistance() == -1) {
                    number.setText("");
                } else if (headerUserInfo.getDistance() >= 10000) {
                    number.setText(NumberFormatUtils.formatDoubleDecimalPointWithMax2Digit((double) headerUserInfo.getDistance() / 10000) + "万");
                } else {
                    number.setText(String.valueOf((long) headerUserInfo.getDistance()));
                }
            }
        } else {
            // Listeners are dropped so that an empty place cannot open the page of a pair shown
            // there earlier.
            avatarBoy.setOnClickListener(null);
            avatar.setOnClickListener(null);
            ImageLoadUtils.loadImage(context, R.drawable.default_cover, avatarBoy);
            ImageLoadUtils.loadImage(context, R.drawable.default_cover, avatar);
            nicknameBoy.setText("");
            nicknameBoy.setCompoundDrawables(null, null, null, null);
            nickname.setText("");
            nickname.setCompoundDrawables(null, null, null, null);
            number.setText("");
        }
    }

    /**
     * Puts the love icon on the second and third scores, blanks the first-place score, then binds
     * the three podium places in order. Places beyond the list's length get a null entry and are
     * reset.
     */
    private void setupHeaderView(List<RankingInfo.RankVo> data) {
        TextView numberSecond = headerView.findViewById(R.id.number_second);
        TextView NumberThird = headerView.findViewById(R.id.number_third);

        Drawable iconLove = mContext.getResources().getDrawable(R.drawable.ranking_list_love);
        iconLove.setBounds(0, 0, iconLove.getIntrinsicWidth(),
                iconLove.getIntrinsicHeight());

        // First place gets no icon because its score is blanked below.
        numberSecond.setCompoundDrawables(iconLove, null, null, null);
        NumberThird.setCompoundDrawables(iconLove, null, null, null);

        // Setting -1 makes setupHeaderChildView show an empty score for first place. This changes
        // the RankVo object itself, so the list passed to setNewData holds the same -1.
        if (!ListUtils.isListEmpty(data) && data.get(0) != null) {
            data.get(0).setDistance(-1);
        }

        // The size checks yield null for places the list does not reach; for example, two entries
        // leave the third place reset.
        setupHeaderChildView(data != null && data.size() > 0 ? data.get(0) : null,
                R.id.avatar_first_boy,
                R.id.avatar_first,
                R.id.nickname_first_boy,
                R.id.nickname_first,
                R.id.number_first);
        setupHeaderChildView(data != null && data.size() > 1 ? data.get(1) : null,
                R.id.avatar_second_boy,
                R.id.avatar_second,
                R.id.nickname_second_boy,
                R.id.nickname_second,
                R.id.number_second);
        setupHeaderChildView(data != null && data.size() > 2 ? data.get(2) : null,
                R.id.avatar_third_boy,
                R.id.avatar_third,
                R.id.nickname_third_boy,
                R.id.nickname_third,
                R.id.number_third);
    }

    /**
     * Keeps the header so that later setNewData calls can bind into it, then registers it with the
     * base adapter and returns the base adapter's result.
     */
    @Override
    public int setHeaderView(View header) {
        headerView = header;

        return super.setHeaderView(header);
    }

    /**
     * With more than three entries, the first three go to the header and the rest to the rows; for
     * example, 5 entries give header 0–2 and rows 3–4. With three or fewer, all entries go to the
     * header and the row list is empty, and a null list clears both. Both parts are new lists, so
     * adding to or removing from the caller's list later does not change the rows.
     */
    @Override
    public void setNewData(@Nullable List<RankingInfo.RankVo> data) {
        List<RankingInfo.RankVo> headerData = new ArrayList<>();
        List<RankingInfo.RankVo> bodyData = new ArrayList<>();
        if (data != null) {
            if (data.size() > HEADER_VIEW_DATA_COUNT) {
                headerData.addAll(data.subList(0, HEADER_VIEW_DATA_COUNT));
                bodyData.addAll(data.subList(HEADER_VIEW_DATA_COUNT, data.size()));
            } else {
                headerData.addAll(data);
            }
        }

        // The header is bound before the base adapter refreshes the rows, and this step needs
        // headerView to be set already.
        setupHeaderView(headerData);

        super.setNewData(bodyData);
    }

    @Override
    protected void convert(BaseViewHolder helper, RankingInfo.RankVo item) {
        if (item == null) {
            return;
        }
        // With exactly one header view, the last row's adapter position equals the data size, so
        // only that row hides its divider.
        if (helper.getAdapterPosition() == getData().size()) {
            helper.getView(R.id.line).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.line).setVisibility(View.VISIBLE);
        }

        TextView rankingNumber = helper.getView(R.id.ranking_number);
        // Ranks continue after the three header places: with one header, the first row has adapter
        // position 1 and shows 1 - 1 + 1 + 3 = 4.
        rankingNumber.setText(String.valueOf(helper.getAdapterPosition() - getHeaderLayoutCount() + 1 + 3));

        RankingInfo.RankVo.InviteUserBean inviteUserBeans = item.getInviteUser();
        RankingInfo.RankVo.RecUserBean recUserBeans = item.getRecUser();

        // If either user is missing, the row is reset so a recycled view shows nothing stale.
        if (inviteUserBeans != null && recUserBeans != null) {
            // Uses the same placement rule as the header: only type 1 moves the receiver into the
            // "boy" views.
            int genderType = 0;
            if (inviteUserBeans.getGenderX() == 1 && recUserBeans.getGenderX() == 2) {
                genderType = 0;// 0 男女 1 女男
            } else if (inviteUserBeans.getGenderX() == 2 && recUserBeans.getGenderX() == 1) {
                genderType = 1;// 0 男女 1 女男
            } else if (inviteUserBeans.getGenderX() == 1 && recUserBeans.getGenderX() == 1) {
                genderType = 2;// 男男
            } else if (inviteUserBeans.getGenderX() == 2 && recUserBeans.getGenderX() == 2) {
                genderType = 3;// 女女
            }

            ImageView avatarBoy = helper.getView(R.id.boy_avatar);
            ImageView avatar = helper.getView(R.id.avatar);

            ImageView boyGender = helper.getView(R.id.ranking_list_item_boy_gender);
            ImageView gender = helper.getView(R.id.ranking_list_item_gender);

            TextView nicknameBoy = helper.getView(R.id.nickname_boy);
            TextView nickname = helper.getView(R.id.nickname);

            if (genderType == 1) {
                ImageLoadUtils.loadAvatar(context, recUserBeans.getAvatarX(), avatarBoy);
                ImageLoadUtils.loadAvatar(context, inviteUserBeans.getAvatarX(), avatar);
                // Resource id 0 clears the gender image for values other than 1 and 2, so a
                // recycled row keeps no stale icon.
                boyGender.setImageResource(recUserBeans.getGenderX() == 1 ? R.drawable.user_info_boy
                        : recUserBeans.getGenderX() == 2 ? R.drawable.user_info_girl : 0);
                gender.setImageResource(inviteUserBeans.getGenderX() == 1 ? R.drawable.user_info_boy
                        : inviteUserBeans.getGenderX() == 2 ? R.drawable.user_info_girl : 0);
                avatarBoy.setOnClickListener(new UserHeadImgClickImpl(recUserBeans.getUidX()));
                avatar.setOnClickListener(new UserHeadImgClickImpl(inviteUserBeans.getUidX()));
                nicknameBoy.setText(recUserBeans.getNickX());
                nickname.setText(inviteUserBeans.getNickX());
            } else {
                ImageLoadUtils.loadAvatar(context, inviteUserBeans.getAvatarX(), avatarBoy);
                ImageLoadUtils.loadAvatar(context, recUserBeans.getAvatarX(), avatar);
                boyGender.setImageResource(inviteUserBeans.getGenderX() == 1 ? R.drawable.user_info_boy
                        : inviteUserBeans.getGenderX() == 2 ? R.drawable.user_info_girl : 0);
                gender.setImageResource(recUserBeans.getGenderX() == 1 ? R.drawable.user_info_boy
                        : recUserBeans.getGenderX() == 2 ? R.drawable.user_info_girl : 0);
                avatarBoy.setOnClickListener(new UserHeadImgClickImpl(inviteUserBeans.getUidX()));
                avatar.setOnClickListener(new UserHeadImgClickImpl(recUserBeans.getUidX()));
                nicknameBoy.setText(inviteUserBeans.getNickX());
                nickname.setText(recUserBeans.getNickX());
            }

            TextView number = helper.getView(R.id.number);
            // Uses the same score formatting as the header; for example, 9999 shows "9999" and
            // 10000 shows the formatted 1 followed by 万.
            if (item.getDistance() == 0) {
                number.setText("0");
            } else if (item.getDistance() == -1) {
                number.setText("");
            } else if (item.getDistance() >= 10000) {
                number.setText(NumberFormatUtils.formatDoubleDecimalPointWithMax2Digit((double) item.getDistance() / 10000) + "万");
            } else {
                number.setText(String.valueOf((long) item.getDistance()));
            }
        } else {
            // Clear stale listeners and text so an emptied row no longer opens the previous pair.
            ImageView avatarBoy = helper.getView(R.id.boy_avatar);
            ImageView avatar = helper.getView(R.id.avatar);
            ImageView boyGender = helper.getView(R.id.ranking_list_item_boy_gender);
            ImageView gender = helper.getView(R.id.ranking_list_item_gender);
            TextView nicknameBoy = helper.getView(R.id.nickname_boy);
            TextView nickname = helper.getView(R.id.nickname);
            TextView number = helper.getView(R.id.number);
            avatarBoy.setOnClickListener(null);
            avatar.setOnClickListener(null);
            ImageLoadUtils.loadImage(context, R.drawable.default_cover, avatarBoy);
            ImageLoadUtils.loadImage(context, R.drawable.default_cover, avatar);
            boyGender.setImageResource(0);
            gender.setImageResource(0);
            nicknameBoy.setText("");
            nickname.setText("");
            number.setText("");
        }
    }

    /**
     * Only delegates to the base adapter; all row binding happens in convert.
     */
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int positions) {
        super.onBindViewHolder(holder, positions);
    }

    /**
     * Click handler for one avatar, holding the uid of the user shown there when it was bound.
     */
    private class UserHeadImgClickImpl implements View.OnClickListener {
        private long userId;

        public UserHeadImgClickImpl(long userId) {
            this.userId = userId;
        }

        @Override
        public void onClick(View v) {
            // The tapped uid is compared with the logged-in user from the user core's cache.
            UserInfo info = CoreManager.getCore(IUserCore.class).getCacheLoginUserInfo();
            // Tapping your own avatar opens the page with the extra flag only when you have a CP
            // partner, and does nothing otherwise. Tapping your partner's avatar also passes the
            // flag, and anyone else opens the plain page.
            if (info.getUid() == this.userId) {
                if (info.getCpUser() != null) {
                    CpExclusivePageActivity.start(mContext, this.userId, true);
                }
            } else {
                if (info.getCpUser() != null && info.getCpUser().getUid() == this.userId) {
                    CpExclusivePageActivity.start(mContext, this.userId, true);
                } else {
                    CpExclusivePageActivity.start(mContext, this.userId);
                }
            }
        }
    }
}
