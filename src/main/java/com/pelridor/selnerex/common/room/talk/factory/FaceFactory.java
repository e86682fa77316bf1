/*
 * Builds the chat-room list rows for sticker (face) messages. bind passes the message's
 * ChatRoomMessage to setMsgFace. setMsgFace reads the FaceAttachment, may show the sender's round
 * avatar, and then adds one vertical column for each usable FaceReceiveInfo. Each column holds the
 * nickname, a badge TextView from getIconView, and a strip with one image per result index.
 * getIconView takes badge data from the message's sender extension, or, when there is none, from
 * the cached logged-in user and saved preferences. Clicks rely on view tags set during binding.
 */
package com.pelridor.selnerex.common.room.talk.factory;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.netease.nim.uikit.common.util.string.StringUtil;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessageExtension;
import com.pelridor.selnerex.common.BaseApp;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.room.talk.adapter.AbsBaseViewHolder;
import com.pelridor.selnerex.common.room.user.UserInfoDialogManager;
import com.pelridor.selnerex.common.ui.widget.magicindicator.buildins.UIUtil;
import com.pelridor.selnerex.common.utils.ImageLoadUtils;
import com.pelridor.selnerex.common.view.UrlImageSpan;
import com.pelridor.selnerex.libcommon.utils.DisplayUtil;
import com.pelridor.selnerex.libcommon.utils.SpUtils;
import com.pelridor.selnerex.libcommon.widget.CpSignImageSpan;
import com.pelridor.xchat_core.im.custom.bean.FaceAttachment;
import com.pelridor.xchat_core.manager.AvRoomDataManager;
import com.pelridor.xchat_core.room.bean.RoomInfo;
import com.pelridor.xchat_core.room.face.FaceInfo;
import com.pelridor.xchat_core.room.face.FaceReceiveInfo;
import com.pelridor.xchat_core.room.face.IFaceCore;
import com.pelridor.xchat_core.room.talk.RoomTalkEvent;
import com.pelridor.xchat_core.room.talk.message.FaceMessage;
import com.pelridor.xchat_core.user.IUserCore;
import com.pelridor.xchat_core.user.bean.UserInfo;
import com.selnerex.base_core.coremanager.CoreManager;
import com.ellevik.ybutils.utils.log.LogUtil;

import app.event.helper.EventHelper;

import java.util.List;

import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

/**
 * 文件描述：贴纸的显示
 */
public class FaceFactory implements AbsBaseViewHolder.ViewHolderFactory{
    @NonNull
    @Override
    public FaceViewHolder create(@NonNull ViewGroup parent) {
        // The row is inflated with attachToRoot false, so the list that owns the holder attaches
        // it.
        View convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.common_talk_face_item, parent, false);
        return new FaceViewHolder(convertView);
    }

    /**
     * The container and avatar views are looked up once in the constructor. Each bind rebuilds the
     * container's children from scratch.
     */
    public static class FaceViewHolder extends AbsBaseViewHolder<FaceMessage> {
        private LinearLayout mLlFaceContainer;
        private ImageView mIvPhoto;

        /**
         * Maps a couple level to the background drawable for the sign badge. Levels 1, 2 and 3
         * each get their own drawable. Any other value, including the default 0, falls back to the
         * level-one drawable.
         */
        private int getCpLevelSignBg(int cpLevel) {
            switch (cpLevel) {
                case 1:
                    return R.drawable.cp_chenghaopai_one;
                case 2:
                    return R.drawable.cp_chenghaopai_two;
                case 3:
                    return R.drawable.cp_chenghaopai_three;
                default:
                    return R.drawable.cp_chenghaopai_one;
            }

        }

        /**
         * Returns a new TextView whose text is a row of badge image spans. It returns null when
         * there is no label, no positive level or charm, no sign and no custom label. Every call
         * builds a fresh view, which setMsgFace relies on when a second column needs its own copy.
         */
        private TextView getIconView(ChatRoomMessage chatRoomMessage, Context context) {
            ChatRoomMessageExtension extension = chatRoomMessage.getChatRoomMessageExtension();
            int experLevel = 0;
            int charmLevel = 0;
            int cpLevel = 0;
            String is_new_user = "";
            String sign = null;
            String customLabel = null;
            if (extension == null) {
                // Without an extension, the badge data comes from the cached logged-in user. If
                // that user is null, every value keeps its default and the method returns null.
                UserInfo userInfo = CoreManager.getCore(IUserCore.class).getCacheLoginUserInfo();
                if (userInfo != null) {
                    is_new_user = userInfo.getUserLabel();
                    experLevel = userInfo.getExperLevel();
                    charmLevel = userInfo.getCharmLevel();
                    // A level of 0 on the user object is replaced by the value saved under the
                    // same key in preferences, which itself defaults to 0.
                    if (experLevel == 0) {
                        experLevel = (Integer) SpUtils.get(context, "experLevel", 0);
                    }
                    if (charmLevel == 0) {
                        charmLevel = (Integer) SpUtils.get(context, "charmLevel", 0);
                    }
                    // The sign is used only when the user has a couple partner. Otherwise it is
                    // set to empty, so setCpSign adds nothing.
                    if (userInfo.getCpUser() != null && userInfo.getSign() != null) {
                        sign = userInfo.getSign();
                    } else {
                        sign = "";
                    }
                    if (userInfo.getCpUser() != null) {
                        cpLevel = userInfo.getCpUser().getCpGiftLevel();
                    }

                    customLabel = userInfo.getCustomSign();
                }
            } else {
                // Level values are used only when they are Integers; a missing or other-typed level
                // leaves 0. Any other failing cast is caught, which keeps whatever was assigned
                // before the failure, and later fields stay at their defaults.
                try {
                    Object exper = chatRoomMessage.getChatRoomMessageExtension().getSenderExtension().get("experLevel");
                    if (exper instanceof Integer) {
                        experLevel = (Integer) exper;
                    }
                    Object charm = chatRoomMessage.getChatRoomMessageExtension().getSenderExtension().get("charmLevel");
                    if (charm instanceof Integer) {
                        charmLevel = (Integer) charm;
                    }
                    is_new_user = (String) chatRoomMessage.getChatRoomMessageExtension().getSenderExtension().get("is_new_user");
                    sign = (String) chatRoomMessage.getChatRoomMessageExtension().getSenderExtension().get("cp_sign");
                    Object o = chatRoomMessage.getChatRoomMessageExtension().getSenderExtension().get("cp_level");
                    if (o instanceof Integer) {
                        cpLevel = (int) o;
                    }
                    customLabel = (String) chatRoomMessage.getChatRoomMessageExtension().getSenderExtension().get("customSign");
                } catch (Exception ignored) {
                }
            }
            // cpLevel is not part of this check because it only picks the sign background and has
            // no effect without a sign.
            if (TextUtils.isEmpty(is_new_user) && experLevel <= 0 && charmLevel <= 0 && TextUtils.isEmpty(sign) && TextUtils.isEmpty(customLabel)) {
                return null;
            }
            TextView textView = new TextView(context);
            SpannableStringBuilder spannableString = new SpannableStringBuilder("");
            // These calls fix the badge order: label, experience level, charm level, couple sign,
            // custom label. Each badge is followed by a space.
            setNewLabel(spannableString, is_new_user, textView);
            setUserLevel(spannableString, experLevel);
            setUserCharm(spannableString, charmLevel);
            setCpSign(spannableString, sign, cpLevel);
            setCustomLabel(spannableString, customLabel, textView);
            LinearLayout.LayoutParams nameLp = new LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
            nameLp.gravity = Gravity.CENTER_VERTICAL;
            textView.setLayoutParams(nameLp);
            textView.setText(spannableString);
            return textView;
        }

        private void setCpSign(SpannableStringBuilder spannableString, String sign, int cpLevel) {
            LogUtil.d("setCpSign", "sign = "+ sign);
            if (!TextUtils.isEmpty(sign)) {
                //添加个人签名
                spannableString.append("cp_sign_placeholder");
                // 19 is the length of the placeholder just appended, so the span covers exactly
                // that text. For example, a builder holding "ab " reaches length 22, giving start
                // 3 and end 22.
                final int start = spannableString.toString().length() - 19;
                final int end = spannableString.toString().length();
                // The span draws the sign text on the background picked from the couple level.
                spannableString.setSpan(new CpSignImageSpan(BaseApp.gContext, getCpLevelSignBg(cpLevel), sign), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.append(" ");
            }
        }

        private void setCustomLabel(SpannableStringBuilder spannableString, String customLabel, TextView textView) {
            if (!TextUtils.isEmpty(customLabel)) {
                //添加自定义图片
                spannableString.append("custom_label_placeholder");
                // 24 is the length of the placeholder just appended, so the span starts where that
                // text begins.
                final int start = spannableString.toString().length() - 24;
                final int end = spannableString.toString().length();
                UrlImageSpan customSpan = new UrlImageSpan(BaseApp.gContext, customLabel, textView);
                // The custom image is fixed at 36 by 15 dp, converted to pixels for the current
                // screen.
                customSpan.setImgWidth(DisplayUtil.dip2px(BaseApp.gContext, 36));
                customSpan.setImgHeight(DisplayUtil.dip2px(BaseApp.gContext, 15));
                spannableString.setSpan(customSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.append(" ");
            }
        }

        /**
         * A value of exactly "new" shows the bundled new-user icon. Any other non-empty string is
         * handed to UrlImageSpan as the image source, together with the text view. An empty or
         * null value adds nothing.
         */
        private void setNewLabel(SpannableStringBuilder spannableString, String is_new_user, TextView textView) {
            if (!TextUtils.isEmpty(is_new_user) && is_new_user.equals("new")) {
                //添加new标识
                spannableString.append("label_placeholder");
                // 17 is the length of "label_placeholder", so the span covers just the appended
                // text.
                final int start = spannableString.toString().length() - 17;
                final int end = spannableString.toString().length();
                spannableString.setSpan(new UrlImageSpan(textView.getContext(), R.drawable.new_user_msg_icon)
                        , start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.append(" ");
            } else if (!TextUtils.isEmpty(is_new_user)) {
                //添加自定义标签图片
                spannableString.append("label_placeholder");
                // Same placeholder arithmetic as above, but the span loads its image from the
                // label string instead of a bundled drawable.
                final int start = spannableString.toString().length() - 17;
                final int end = spannableString.toString().length();
                UrlImageSpan urlImageSpan = new UrlImageSpan(textView.getContext(), is_new_user, textView);
                spannableString.setSpan(urlImageSpan
                        , start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.append(" ");
            }
        }

        private void setUserCharm(SpannableStringBuilder spannableString, int charmLevel) {
            // Unlike the helpers above, this one records start before appending, so no placeholder
            // length is needed.
            if (charmLevel > 0) {
                //添加魅力标识
                int start = spannableString.length();
                spannableString.append("level_placeholder");
                int end = spannableString.length();
                // The drawable is looked up by name at run time, so charm level 5 looks up
                // "charm5". Resources.getIdentifier returns 0 when no drawable has that name.
                int resId = BaseApp.gContext.getResources().getIdentifier("charm" + charmLevel,
                        "drawable", BaseApp.gContext.getPackageName());
                spannableString.setSpan(new UrlImageSpan(BaseApp.gContext, resId), start, end,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.append(" ");
            }
        }

        private void setUserLevel(SpannableStringBuilder spannableString, int experLevel) {
            if (experLevel > 0) {
                int start = spannableString.length();
                spannableString.append("level_placeholder");
                int end = spannableString.length();
                // The name is "lv" plus the level, so level 12 looks up "lv12"; a missing name
                // yields 0 as in setUserCharm.
                int resId = BaseApp.gContext.getResources().getIdentifier("lv" + experLevel, "drawable",
                        BaseApp.gContext.getPackageName());
                spannableString.setSpan(new UrlImageSpan(BaseApp.gContext, resId), start, end,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.append(" ");
            }
        }

        /**
         * Both listeners are attached once here. They read per-message data from view tags that
         * setMsgFace refreshes on every bind.
         */
        private FaceViewHolder(@NonNull View convertView) {
            super(convertView);
            mLlFaceContainer = convertView.findViewById(R.id.talk_ll_face_container);
            mIvPhoto = convertView.findViewById(R.id.room_talk_iv_photo);
            mLlFaceContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tag is the ChatRoomMessage stored by setMsgFace, so the event carries
                    // the message currently bound to this row.
                    ChatRoomMessage chatRoomMessage = (ChatRoomMessage) v.getTag();
                    EventHelper.post(new RoomTalkEvent.OnRoomMsgItemClicked(chatRoomMessage));
                }
            });
            mIvPhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // setMsgFace clears this tag whenever the avatar is hidden, so a click then
                    // does nothing.
                    if (v.getTag() == null) {
                        return;
                    }
                    String uid = (String) v.getTag();
                    if (!TextUtils.isEmpty(uid)) {
                        try {
                            // The account string is parsed as a long. A non-numeric account
                            // throws, and the exception is logged instead of opening the dialog.
                            UserInfoDialogManager.showDialogFragment(v.getContext(), Long.valueOf(uid));
                        } catch (Exception e) {
                            LogUtil.e("TalkViewHolder exception:", e);
                        }
                    }
                }
            });
        }

        @Override
        public void bind(FaceMessage message) {
            super.bind(message);
            setMsgFace(message.getChatRoomMessage());
        }


        private void setMsgFace(ChatRoomMessage chatRoomMessage) {
            Context context = mLlFaceContainer.getContext();
            // Built once before the loop. The first face column takes this view, and later columns
            // get fresh copies.
            TextView textView = getIconView(chatRoomMessage, context);
            // The attachment is cast without a check, so this holder only works for messages
            // carrying a FaceAttachment.
            FaceAttachment attachment = (FaceAttachment) chatRoomMessage.getAttachment();

            RoomInfo roomInfo = AvRoomDataManager.get().getCurrentRoomInfo();
            // The avatar is hidden and its tag cleared before the room check, so a reused holder
            // does not keep a previous message's avatar or click target.
            mIvPhoto.setVisibility(View.GONE);
            mIvPhoto.setTag(null);
            if (roomInfo != null) {
                String avatar = attachment.getAvatar();

                // The avatar is shown only in rooms whose tag type is 4, and only when the
                // attachment has a non-empty avatar. The tag then holds the sender account for the
                // click handler.
                if (roomInfo.getTagType() == 4
                        && !TextUtils.isEmpty(avatar)) {
                    mIvPhoto.setVisibility(View.VISIBLE);
                    ImageLoadUtils.loadCircleImage(mIvPhoto.getContext(), avatar, mIvPhoto, R.drawable.ic_no_avatar);
                    mIvPhoto.setTag(chatRoomMessage.getFromAccount());
                }
            }

            // Each bind adds new columns, so old ones are removed first; otherwise a reused row
            // would pile up faces from earlier messages.
            mLlFaceContainer.removeAllViews();
            mLlFaceContainer.setTag(chatRoomMessage);

            List<FaceReceiveInfo> faceReceiveInfos = attachment.getFaceReceiveInfos();

            for (int i = 0; i < faceReceiveInfos.size(); i++) {
                FaceReceiveInfo faceReceiveInfo = faceReceiveInfos.get(i);
                FaceInfo faceInfo = CoreManager.getCore(IFaceCore.class).findFaceInfoById(faceReceiveInfo.getFaceId());
                // An entry is skipped, with an error log, when it has no result indexes or the
                // face core does not know its face id. If every entry is skipped, the container
                // stays empty.
                if (faceReceiveInfo.getResultIndexes() == null || faceReceiveInfo.getResultIndexes().size() <= 0
                        || faceInfo == null) {
                    LogUtil.e("FaceFactory", "这不是运气表情，请不要发到公屏上");
                    continue;
                }

                LinearLayout linearLayout = new LinearLayout(context);
                linearLayout.setOrientation(LinearLayout.VERTICAL);

                LinearLayout.LayoutParams pLp = new LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
                pLp.gravity = Gravity.CENTER_VERTICAL;

                LinearLayout.LayoutParams cLp = new LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
                cLp.gravity = Gravity.CENTER_VERTICAL;

                mLlFaceContainer.addView(linearLayout);
                linearLayout.setLayoutParams(pLp);

                TextView nameView = new TextView(context);
                nameView.setTextColor(context.getResources().getColor(R.color.white));
                String nick = faceReceiveInfo.getNick();
                if (StringUtil.isEmpty(nick)) {
                    nick = "";
                }
                // A 5 dp margin, used only by the two special face layouts below.
                int smallMargin = UIUtil.dip2px(context, 5);
                SpannableStringBuilder spannableString = new SpannableStringBuilder(nick);
                nameView.setTextSize(13);
                nameView.setText(spannableString);
                nameView.setLayoutParams(cLp);
                linearLayout.addView(nameView);
                if (textView != null) {
                    // A view can have only one parent. Once the first column holds the badge view,
                    // each later column gets a new one from getIconView; with three entries, the
                    // badges are built three times.
                    if (textView.getParent() != null) {
                        textView = getIconView(chatRoomMessage, context);
                    }
                    linearLayout.addView(textView);
                }

                // One image per result index, in list order. getFacePath turns the face and index
                // into the image path to load.
                List<Integer> indexes = faceReceiveInfo.getResultIndexes();
                LinearLayout childLinearLayout = new LinearLayout(context);
                childLinearLayout.setOrientation(LinearLayout.HORIZONTAL);
                LinearLayout.LayoutParams layoutParams_child = new LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
                layoutParams_child.gravity = Gravity.CENTER_VERTICAL;
                // A 2 dp top margin separates the image strip from the name and badges above it.
                layoutParams_child.setMargins(0, UIUtil.dip2px(context, 2), 0, 0);
                childLinearLayout.setLayoutParams(layoutParams_child);
                childLinearLayout.setBackground(context.getResources().getDrawable(R.drawable.room_talk_content_bg_shape));
                for (Integer index : indexes) {
                    ImageView imageView = new ImageView(context);
                    imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(UIUtil.dip2px(context, 30),
                            UIUtil.dip2px(context, 30));
                    layoutParams.gravity = Gravity.CENTER_VERTICAL;
                    // Face 17 with more than one result uses smaller 22 dp cropped images with
                    // right, top and bottom margins. Face 23 keeps 30 dp, aligns images to the
                    // start and adds top and bottom margins. Every other face gets a plain 30 dp
                    // centred image.
                    if (faceInfo.getId() == 17 && indexes.size() > 1) {
                        layoutParams = new LinearLayout.LayoutParams(UIUtil.dip2px(context, 22),
                                UIUtil.dip2px(context, 22));
                        layoutParams.setMargins(0, smallMargin, smallMargin, smallMargin);
                        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    } else if (faceInfo.getId() ==23) {
                        imageView.setScaleType(ImageView.ScaleType.FIT_START);
                        layoutParams.setMargins(0, smallMargin, 0, smallMargin);
                    }
                    imageView.setLayoutParams(layoutParams);
                    ImageLoadUtils.loadImage(context, faceInfo.getFacePath(index), imageView);
                    childLinearLayout.addView(imageView);
                }
                linearLayout.addView(childLinearLayout);
            }
        }
    }
}
