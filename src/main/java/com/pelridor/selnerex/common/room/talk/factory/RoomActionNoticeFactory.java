/*
 * Builds the chat row for room action notices, whose wording depends on the attachment's second
 * code. bind picks the text through getContentBySecond1 or getContentBySecond2 and hides the row
 * when nothing results. It then shows either plain text or, when the attachment carries a url, the
 * text with a trailing arrow image that opens a web page when tapped. That page is built from the
 * url plus the current user id and current room uid. The web entry point is chosen from markers in
 * the resulting address and from the activity type.
 */
package com.pelridor.selnerex.common.room.talk.factory;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.selnerex.base_core.coremanager.CoreManager;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.model.NIMMessage;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.constant.BaseUrl;
import com.pelridor.selnerex.common.room.talk.adapter.AbsBaseViewHolder;
import com.pelridor.selnerex.common.room.talk.adapter.DefaultRoomViewHolder;
import com.pelridor.selnerex.common.ui.web.NewCommonWebActivity;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.im.custom.bean.RoomActionNoticeAttachment;
import com.pelridor.xchat_core.manager.AvRoomDataManager;
import com.pelridor.xchat_core.room.talk.message.RoomActionNoticeMessage;
import com.ellevik.ybutils.utils.ObjUtils;
import com.ellevik.ybutils.utils.ResUtil;
import com.ellevik.ybutils.utils.log.LogUtil;

/**
 * <p> 房间动作通知 </p>
 *
 */
public class RoomActionNoticeFactory
        implements AbsBaseViewHolder.ViewHolderFactory<RoomActionNoticeFactory.RoomActionNoticeHolder> {

    @NonNull
    @Override
    public RoomActionNoticeHolder create(@NonNull ViewGroup parent) {
        return new RoomActionNoticeHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.common_talk_room_action_notice_item, parent, false));
    }

    public static class RoomActionNoticeHolder extends DefaultRoomViewHolder<RoomActionNoticeMessage> {
        private final TextView tvContent;

        private RoomActionNoticeHolder(@NonNull View v) {
            super(v);
            tvContent = v.findViewById(R.id.room_talk_tv_content);
        }

        @Override
        public void bind(RoomActionNoticeMessage msg) {
            super.bind(msg);
            NIMMessage chatRoomMessage = msg.getChatRoomMessage();
            MsgAttachment msgAttachment = chatRoomMessage.getAttachment();
            // Any other attachment type returns before the view is touched, so the row keeps
            // whatever it showed before.
            if (!(chatRoomMessage.getAttachment() instanceof RoomActionNoticeAttachment))
                return;
            RoomActionNoticeAttachment att = (RoomActionNoticeAttachment) msgAttachment;
            if (att == null) return;
            int first = att.getFirst();
            int second = att.getSecond();
            String url = att.getUrl();
            LogUtil.d("RoomViewHolder", "%s, first=%s, second=%s, att=%s", ANCHOR, first, second, att);
            String content = null;
            // Only second codes 1 and 2 have text. Any other value leaves content null, which
            // hides the view below and returns.
            switch (second) {
                case 1:
                    content = getContentBySecond1(att);
                    break;
                case 2:
                    content = getContentBySecond2(att);
                    break;
            }

            tvContent.setVisibility(TextUtils.isEmpty(content) ? View.GONE : View.VISIBLE);
            if (content == null) return;
            // With a link, " %s" is appended to the content and handed to ResUtil.fromHtmlOfResImg
            // together with the drawable name ic_room_action_notice_arrow. If that call throws,
            // the error is only printed and the previous text stays.
            if (url != null && !TextUtils.isEmpty(url)) {
                try {
                    tvContent.setText(ResUtil.fromHtmlOfResImg(getContext(),
                            content + " %s", R.drawable.class, new String[]{"ic_room_action_notice_arrow"}));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                tvContent.setOnClickListener(v -> {
                    try {                       //当前用户id和当前所在房间id
                        Context ctx = getContext();
                        // The href is built at click time, so it uses the user and room current at
                        // the moment of the tap, not at bind.
                        String href = BaseUrl.getRoomActionNotice(url, CoreManager.getCore(IAuthCore.class).getCurrentUid(),
                                AvRoomDataManager.get().getCurrentRoomUid());

                        // The checks run in this order. A fristIndex marker opens the normal page.
                        // Next, firstRecharge addresses go to the normal page when they contain
                        // allo/firstRecharge and to the alpha-center entry otherwise. After that,
                        // a nonzero activity type goes to startNewWebViewFromBottom, and anything
                        // else opens the plain web view. A recharge address with a nonzero
                        // activity type therefore never reaches the bottom branch.
                        if (href.contains("fristIndex")) {
                            NewCommonWebActivity.startNewWebView(ctx, href, true);
                        } else if (href.contains("firstRecharge")) {
                            if (href.contains("allo/firstRecharge") == true) {
                                NewCommonWebActivity.startNewWebView(ctx, href, true);
                            } else {
                                NewCommonWebActivity.startNewWebViewFromAlphaCenter(ctx, href, true);
                            }
                        } else if (att.getActivityType() != 0) {
                            NewCommonWebActivity.startNewWebViewFromBottom(ctx, href, false);
                        } else {
                            NewCommonWebActivity.startNewWebView(ctx, href);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
            } else {
                tvContent.setText(content);
                // Clearing the listener stops a recycled holder from keeping the link of an
                // earlier notice.
                tvContent.setOnClickListener(null);
            }
        }

        /**
         * A nonempty replaceContent1 is returned as is. Otherwise each empty field falls back to a
         * fixed default before action_notice_content_1 is formatted. For example, an empty bidGold
         * and a winnerGold of 500 are formatted as 10 and 500.
         */
        private String getContentBySecond1(RoomActionNoticeAttachment att) {
            if (att == null) return null;
            String replaceContent1 = att.getReplaceContent1();
            if (!TextUtils.isEmpty(replaceContent1)) return replaceContent1;

            String bidGold = att.getBidGold();
            String winnerGoods = att.getWinnerGoods();
            String winnerGold = att.getWinnerGold();
            bidGold = TextUtils.isEmpty(bidGold) ? "10" : bidGold;
            winnerGoods = TextUtils.isEmpty(winnerGoods) ? "iPhone" : winnerGoods;
            winnerGold = TextUtils.isEmpty(winnerGold) ? "10000" : winnerGold;
            return getContext().getString(R.string.action_notice_content_1, bidGold, winnerGoods, winnerGold);
        }

        /**
         * A nonempty replaceContent2 is returned as is. Otherwise a discount that
         * ObjUtils.isNumber accepts gets a full-width percent sign, so 80 becomes 80％. Other
         * nonempty text is used unchanged, and a null or empty discount becomes 95％.
         */
        private String getContentBySecond2(RoomActionNoticeAttachment att) {
            if (att == null) return null;
            String replaceContent2 = att.getReplaceContent2();
            if (!TextUtils.isEmpty(replaceContent2)) return replaceContent2;

            String discount = att.getDiscount();
            discount = discount != null && !TextUtils.isEmpty(discount)
                    ? ObjUtils.isNumber(discount) ? discount + "％" : discount
                    : "95％";
            return getContext().getString(R.string.action_notice_content_2, discount);
        }

        /**
         * Strings and resources come from the item view's context, the one the row was inflated
         * with.
         */
        private Context getContext() {
            return itemView.getContext();
        }
    }
}
