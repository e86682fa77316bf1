/*
 * Binds notification rows into adapter_like_item views. Each row's brief is a JSON string, and
 * convert reads the sender nick, pictures, gift count, text and type from it. It then picks a
 * layout by msgClass: 2 shows the image_like view, 1 a comment or a reply, 3 a mention, and 4 a
 * gift with its count. The logged-in user's nick, cached once in the constructor, is highlighted
 * inside reply and mention text.
 */
package com.pelridor.selnerex.common.ui.find.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.netease.nim.uikit.common.util.sys.TimeUtil;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.ui.widget.SearchStyleSpan;
import com.pelridor.selnerex.common.utils.ImageLoadUtils;
import com.pelridor.xchat_core.find.bean.NoticeIMBean;
import com.pelridor.xchat_core.user.IUserCore;
import com.pelridor.xchat_core.user.bean.UserInfo;
import com.selnerex.base_core.coremanager.CoreManager;

import org.json.JSONException;
import org.json.JSONObject;

public class NoticeIMAdapter extends BaseQuickAdapter<NoticeIMBean.DataBean, BaseViewHolder> {

    private Context mContext;
    /**
     * Read once when the adapter is built; reply and mention rows call getNick on it, so a
     * logged-in user must be cached by then.
     */
    private UserInfo myUserInfo;

    public NoticeIMAdapter(Context context) {
        super(R.layout.adapter_like_item);
        mContext = context;
        myUserInfo = CoreManager.getCore(IUserCore.class).getCacheLoginUserInfo();
    }

    @Override
    protected void convert(BaseViewHolder helper, NoticeIMBean.DataBean item) {

        try {
            // new JSONObject throws JSONException when the brief is not a JSON object, and each
            // getString or getInt below throws when its key is absent. Either case jumps to the
            // catch, so no view of the row is updated and a recycled row keeps what it showed
            // last.
            JSONObject ext = new JSONObject(item.getBrief());
            String fromNick = ext.getString("fromNick");
            // The giftId and replyNick values are discarded, but reading them still requires both
            // keys to be present in the brief.
            ext.getString("giftId");
            int giftNum = ext.getInt("giftNum");
            String giftPic = ext.getString("giftPic");
            String pic = ext.getString("pic");
            ext.getString("replyNick");
            String text = ext.getString("text");
            int type = ext.getInt("type");
            ImageView userAvatar = helper.getView(R.id.user_avatar);
            ImageLoadUtils.loadCircleImage(mContext, item.getFormUserAvatar(), userAvatar, R.drawable.default_cover);
            if (TextUtils.isEmpty(item.getBrief())) {
                return;
            }
            helper.setText(R.id.user_name, fromNick)
                  .setText(R.id.text_time, TimeUtil.getTimeShowString(item.getCreateTime(), true));

            if (!TextUtils.isEmpty(pic)) {
                helper.setVisible(R.id.image_product, true);
                ImageView imageProduct = helper.getView(R.id.image_product);
                ImageLoadUtils.loadImage(mContext, pic, imageProduct);
            } else {
                // In this library setGone(id, false) makes the view GONE, so it frees its space,
                // while setVisible(id, false) makes it INVISIBLE and keeps the space.
                helper.setGone(R.id.image_product, false);
            }

            // Like rows make the comment text INVISIBLE, remove both gift views and show
            // image_like.
            if (item.getMsgClass() == 2) {
                helper.setVisible(R.id.comment_content, false)
                      .setGone(R.id.image_gift, false)
                      .setGone(R.id.gift_num, false)
                      .setGone(R.id.image_like, true);
            } else if (item.getMsgClass() == 1) {
                // Type 1 shows the raw comment text and type 2 shows a reply line; any other type
                // leaves comment_content holding the text it last had.
                if (type == 1) {
                    helper.setText(R.id.comment_content, text)
                          .setGone(R.id.image_gift, false)
                          .setTextColor(R.id.comment_content, mContext.getResources().getColor(R.color.color_272727));

                } else if (type == 2) {
                    String replyedType = mContext.getResources().getString(R.string.replyed);
                    String textContent = replyedType + " " + myUserInfo.getNick() + ": " + text;
                    SpannableStringBuilder build = new SpannableStringBuilder(textContent);
                    // The spans start at a fixed offset of 8, so they cover the nick when the
                    // replyed string plus its space is 8 characters long; a 5-character nick gives
                    // the range 8 to 13.
                    int nickEndIndex = 8 + myUserInfo.getNick().length();
                    build.setSpan(
                            new SearchStyleSpan(0), 8, nickEndIndex,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    build.setSpan(
                            new ForegroundColorSpan(Color.parseColor("#121212")), 8, nickEndIndex,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    helper.setText(R.id.comment_content, build)
                          .setTextColor(R.id.comment_content, mContext.getResources().getColor(R.color.color_272727));
                }
                helper.setVisible(R.id.comment_content, true)
                      .setGone(R.id.image_gift, false)
                      .setGone(R.id.gift_num, false)
                      .setGone(R.id.image_like, false);
            } else if (item.getMsgClass() == 3) {
                String atName = "@" + myUserInfo.getNick();
                String mnetionYou = mContext.getResources().getString(R.string.mention_you);
                // The mention text is the mention_you string followed by the post text. Its first
                // 14 characters are drawn grey, and the current user's @nick is styled and
                // darkened if it is found.
                String metionText = mnetionYou + text;
                SpannableStringBuilder build = new SpannableStringBuilder(metionText);
                build.setSpan(
                        new ForegroundColorSpan(Color.parseColor("#939393")), 0, 14,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // atUsers is read only on this branch, so a missing key aborts mention rows alone.
                String atUsers = ext.getString("atUsers");
                if (!TextUtils.isEmpty(atUsers)) {
                    // The @nick must appear both in atUsers and in the shown text, and only its
                    // first occurrence (from indexOf) gets the spans. For the nick Ann, atName is
                    // @Ann with length 4, so a match at index 20 spans 20 to 24.
                    if (atUsers.contains(atName) && metionText.contains(atName)) {
                        int beginIndex = metionText.indexOf(atName);
                        int endIndex = beginIndex + atName.length();
                        build.setSpan(
                                new SearchStyleSpan(0), beginIndex, endIndex,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        build.setSpan(
                                new ForegroundColorSpan(Color.parseColor("#0F0F0F")), beginIndex, endIndex,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
                helper.setText(R.id.comment_content, build)
                      .setGone(R.id.image_gift, false)
                      .setTextColor(R.id.comment_content, mContext.getResources().getColor(R.color.color_272727))
                      .setVisible(R.id.comment_content, true)
                      .setGone(R.id.gift_num, false)
                      .setGone(R.id.image_like, false);
            } else if (item.getMsgClass() == 4) {
                // 赠送..
                String albumIndicator = mContext.getResources().getString(R.string.send_you) + " ";
                // When giftPic is empty the image is cleared, since the chain below makes
                // image_gift visible.
                if (!TextUtils.isEmpty(giftPic)) {
                    ImageView imageGift = helper.getView(R.id.image_gift);
                    ImageLoadUtils.loadImage(mContext, giftPic, imageGift);
                } else {
                    helper.setImageDrawable(R.id.image_gift, null);
                }

                // A giftNum of 3 shows " x 3" in gift_num, next to the send_you text and the gift
                // image.
                String sendGiftPic = " x " + giftNum;
                helper.setText(R.id.comment_content, albumIndicator)
                      .setGone(R.id.image_gift, true)
                      .setGone(R.id.gift_num, true)
                      .setTextColor(R.id.comment_content, mContext.getResources().getColor(R.color.color_272727))
                      .setGone(R.id.comment_content, true)
                      .setGone(R.id.image_like, false)
                      .setText(R.id.gift_num, sendGiftPic);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

}
