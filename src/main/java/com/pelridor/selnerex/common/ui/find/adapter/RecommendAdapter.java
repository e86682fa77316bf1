/*
 * Binds a mixed feed list in which getItemType picks one of three layouts: voice group posts, a
 * popularity-star strip and a recommended-users strip. Post rows send comment, content and picture
 * taps, flag 1 or 0, plus like taps to a VoiceGroupLikeCallback, and post chat, room and topic
 * events through EventHelper. A star's look-for-it button asks PopularStarModel for that user's
 * room and opens it. The "more" button records the tapped user in curClickUserId, which
 * getCurClickUserId exposes, and isTopicCanClick gates taps on topic titles.
 */
package com.pelridor.selnerex.common.ui.find.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.model.makefriends.PopularStarModel;
import com.pelridor.selnerex.common.room.RoomConstant;
import com.pelridor.selnerex.common.ui.common.widget.dialog.DialogManager;
import com.pelridor.selnerex.common.ui.find.event.VoiceGroupP2pChatEvent;
import com.pelridor.selnerex.common.ui.find.widget.VoiceMorePopupWindow;
import com.pelridor.selnerex.common.ui.makefriends.PopularStarActivity;
import com.pelridor.selnerex.common.utils.PictureSelectorUtil;
import com.pelridor.selnerex.common.utils.UIHelper;
import com.pelridor.selnerex.common.utils.ImageLoadUtils;
import com.pelridor.selnerex.libcommon.net.rxnet.OkHttpManager;
import com.pelridor.xchat_core.bean.HerUserInfo;
import com.pelridor.xchat_core.bean.VoiceGroupTopic;
import com.pelridor.xchat_core.find.bean.PictureListInfo;
import com.pelridor.xchat_core.find.bean.RecommendModuleInfo;
import com.pelridor.xchat_core.find.bean.VoiceGroupInfo;
import com.pelridor.xchat_core.home.event.VoiceGroupEvent;
import com.pelridor.xchat_core.manager.AvRoomDataManager;
import com.pelridor.xchat_core.praise.IPraiseCore;
import com.pelridor.xchat_core.room.bean.RoomInfo;
import com.pelridor.xchat_core.user.bean.UserInfo;
import com.pelridor.xchat_core.user.bean.UserPhoto;
import com.selnerex.base_core.coremanager.CoreManager;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.pelridor.xchat_framework.util.util.SpanUtils;
import com.pelridor.xchat_framework.util.util.ToastUtil;
import com.pelridor.xchat_framework.util.util.TimeUtils;

import app.event.helper.EventHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RecommendAdapter extends BaseMultiItemQuickAdapter<VoiceGroupInfo, BaseViewHolder> {

    /**
     * Item type values returned by VoiceGroupInfo.getItemType; the constructor registers one
     * layout for each.
     */
    public static final int VOICE_GROUP_ITEM = 0;       //语音群item
    public static final int POPULARITY_STAR_ITEM = 1;   //人气之星item
    public static final int RECOMMEND_MODULE_ITEM = 2;   //推荐用户item

    private final int RC_PHOTO_PREVIEW = 2;
    /**
     * Comment and content taps call this without a null check, so it must be set before a post row
     * can be tapped; like taps go through ClickImpl, which checks for null.
     */
    private VoiceGroupLikeCallback voiceGroupLikeCallback;
    /**
     * Set to the post author's uid each time that row's more popup opens; it stays 0 until the
     * first tap.
     */
    private long curClickUserId;
    /**
     * Read at tap time, not bind time, so changing it affects topic spans already shown.
     */
    private boolean isTopicCanClick = true;
    private PopularStarModel popularStarModel;

    public RecommendAdapter(List<VoiceGroupInfo> data) {
        super(data);
        popularStarModel = new PopularStarModel();
        addItemType(VOICE_GROUP_ITEM, R.layout.adapter_voice_group_item); //语音群item

        addItemType(POPULARITY_STAR_ITEM, R.layout.adapter_popularity_star);//人气之星item

        addItemType(RECOMMEND_MODULE_ITEM, R.layout.adapter_recommend_module);//推荐用户item

    }

    public interface VoiceGroupLikeCallback {

        /**
         * The flag is 1 for a tap on the comment count and 0 for a tap on the content text or the
         * picture grid; position is the holder's adapter position when tapped.
         */
        void commentClick(VoiceGroupInfo voiceGroupInfo, int flag, int position);

        void likeClick(int id);

    }

    public long getCurClickUserId() {
        return curClickUserId;
    }

    public boolean isTopicCanClick() {
        return isTopicCanClick;
    }

    public void setTopicCanClick(boolean topicCanClick) {
        isTopicCanClick = topicCanClick;
    }

    @Override
    protected void convert(BaseViewHolder helper, VoiceGroupInfo item) {
        // Any unrecognised type is bound with the voice group item logic.
        switch (item.getItemType()) {
            case VOICE_GROUP_ITEM:
                setVoiceGroupItemData(helper, item);        //语音群itemdata
                break;
            case POPULARITY_STAR_ITEM:
                setPopularityStarItemData(helper, item);    //处理人气之星数据
                break;
            case RECOMMEND_MODULE_ITEM:
                setRecommendModuleItemData(helper, item);//处理推荐用户item数据
                break;
            default:
                setVoiceGroupItemData(helper, item);
                break;
        }
    }

    private void openPopularStarActivity(View view) {
        mContext.startActivity(new Intent(mContext, PopularStarActivity.class));
    }

    private void onLookForItClick(List<UserInfo> userInfoList, int i, View view) {
        UserInfo userInfo = userInfoList.get(i);
        lookForIt(userInfo);
    }

    private void onCommentClick(VoiceGroupInfo item, BaseViewHolder helper, View v) {
        // getAdapterPosition is read at tap time, so it reflects moves since the row was bound.
        voiceGroupLikeCallback.commentClick(item, 1, helper.getAdapterPosition());
    }

    private void onContentClick(VoiceGroupInfo item, BaseViewHolder helper, View v) {
        voiceGroupLikeCallback.commentClick(item, 0, helper.getAdapterPosition());
    }

    /**
     * A progress dialog stays up until the room lookup answers; the row itself is not changed.
     */
    private void lookForIt(UserInfo userInfo) {
        DialogManager dialogManager = new DialogManager(mContext);
        dialogManager.showProgressDialog(mContext, mContext.getResources().getString(R.string.waiting_text), true);
        popularStarModel.getUserRoomInfo(userInfo.getUid(), new OkHttpManager.MyCallBack<ServiceResult<RoomInfo>>() {
            @Override
            public void onError(Exception e) {
                dialogManager.dismissDialog();
                ToastUtil.showToast(mContext.getResources().getString(R.string.error));
            }

            @Override
            public void onResponse(ServiceResult<RoomInfo> response) {
                if (response != null && response.getData() != null) {
                    dialogManager.dismissDialog();
                    // Only a room uid above 0 opens the room; a null response, null data or a uid
                    // of 0 or less goes to onError, which dismisses the dialog and shows the error
                    // toast.
                    if (response.getData().getUid() > 0) {
                        HerUserInfo herUserInfo = new HerUserInfo(userInfo.getUid(), userInfo.getNick());
                        RoomConstant.start(mContext, response.getData().getUid(), herUserInfo);
                    } else {
                        onError(new Exception());
                    }
                } else {
                    onError(new Exception());
                }
            }
        });
    }

    /**
     * The picture list is unchecked, so each element must be a PictureListInfo or the casts throw
     * ClassCastException.
     */
    private void setPictureLayout(BaseViewHolder helper, VoiceGroupInfo item) {

        RecyclerView recyclerView = helper.getView(R.id.recycler_view);
        List picList = item.getPicList();
        if (picList != null && picList.size() > 0) {
            // Every picture becomes a UserPhoto whose pid is its index, and this full list is what
            // the preview opens, even beyond the first nine.
            ArrayList<UserPhoto> remoteServiceList = new ArrayList<>();
            for (int i = 0; i < picList.size(); i++) {
                //为了设置6中情况的布局
                ((PictureListInfo) picList.get(i)).setLayoutType(String.valueOf(item.getLayoutType()));
                ((PictureListInfo) picList.get(i)).setPicCount(picList.size());
                UserPhoto userPhoto = new UserPhoto();
                userPhoto.setPhotoUrl(((PictureListInfo) picList.get(i)).getUrl());
                userPhoto.setPid(i);
                remoteServiceList.add(userPhoto);
            }
            recyclerView.setVisibility(View.VISIBLE);
            VoiceGroupPictureAdapter pictureAdapter = new VoiceGroupPictureAdapter(R.layout.adapter_voice_group_picture_item);
            // The grid has 6 spans: one picture takes 3 (half width), two pictures take 3 each,
            // and three or more take 2 each, giving three per row. For example, 4 pictures fill
            // one row of three, then one cell on the next.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 6);
            recyclerView.setLayoutManager(gridLayoutManager);
            recyclerView.setAdapter(pictureAdapter);
            recyclerView.setNestedScrollingEnabled(false);
            //可能需要处理点击事件
            recyclerView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent event) {
                    // An ACTION_UP on the picture list counts as a content tap (flag 0); returning
                    // false leaves the event to the list, so item clicks still open the preview.
                    if (view.getId() != 0 && event.getAction() == MotionEvent.ACTION_UP) {
                        voiceGroupLikeCallback.commentClick(item, 0, helper.getAdapterPosition());
                    }
                    return false;
                }
            });
            // At most nine pictures are shown; subList is a view over picList, not a copy.
            if (picList.size() > 9) {
                pictureAdapter.setNewData(picList.subList(0, 9));
            } else {
                pictureAdapter.setNewData(picList);
            }
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if ((picList.size() == 1 && position == 0)) {
                        return 3;
                    } else if (picList.size() == 2 && position == 0) {
                        return 3;
                    } else if (picList.size() == 2 && position == 1) {
                        return 3;
                    }
                    return 2;
                }
            });

            pictureAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The tapped position indexes remoteServiceList, which starts in the same
                    // order as the shown pictures, so positions 0 to 8 map to the right URL.
                    PictureSelectorUtil.Companion.getInstance().addUrlToPreviewPic(mContext, photoUrls(remoteServiceList), position);
                }
            });
        } else {
            recyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * 处理人气之星数据
     *
     * @param helper 控件容器
     * @param item   item的实体
     */
    private void setPopularityStarItemData(BaseViewHolder helper, VoiceGroupInfo item) {

        TextView tvMore = helper.getView(R.id.tv_more);
        tvMore.setOnClickListener(RecommendAdapter.this::openPopularStarActivity);

        LinearLayout ll_container = helper.getView(R.id.ll_container);
        // Holders are recycled, so old child rows are cleared first; without this, each rebind
        // would append another set of users.
        ll_container.removeAllViews();
        List<UserInfo> userInfoList = item.getUserInfoList();
        if (userInfoList != null && userInfoList.size() > 0) {
            for (int i = 0; i < userInfoList.size(); i++) {

                View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_popularity_star_items, null);
                ll_container.addView(view);
                TextView tv_name = view.findViewById(R.id.tv_name);
                tv_name.setText((userInfoList.get(i)).getNick());

                // A final copy of the loop index is needed because the lambda can only capture
                // effectively final variables.
                int finalI = i;
                TextView tvLookForIt = view.findViewById(R.id.tv_look_for_it);
                tvLookForIt.setOnClickListener(v -> onLookForItClick(userInfoList, finalI, v));
                ImageView iv_user_head = view.findViewById(R.id.iv_user_head);
                ImageLoadUtils.loadCircleImage(mContext, (userInfoList.get(i)).getAvatar(),
                        iv_user_head, R.drawable.ic_no_avatar);
            }
        }
    }


    /**
     * 处理推荐用户item数据
     *
     * @param helper 控件容器
     * @param item   item的实体
     */
    private void setRecommendModuleItemData(BaseViewHolder helper, VoiceGroupInfo item) {
        View view;
        LinearLayout ll_container = helper.getView(R.id.ll_container);
        // Cleared for the same reason as the star strip: a recycled container still holds its
        // previous rows.
        ll_container.removeAllViews();
        List<RecommendModuleInfo> recommendModuleInfoList = item.getRecommendModuleInfoList();
        if (recommendModuleInfoList != null && recommendModuleInfoList.size() > 0) {
            for (int i = 0; i < recommendModuleInfoList.size(); i++) {
                view = LayoutInflater.from(mContext).inflate(R.layout.adapter_popularity_star_items, null);
                view.setTag(i);
                ll_container.addView(view);

                ImageView avatar = view.findViewById(R.id.iv_user_head);
                ImageLoadUtils.loadCircleImage(mContext, recommendModuleInfoList.get(i).getAvatar(), avatar, R.drawable.ic_no_avatar);

                TextView tv_name = view.findViewById(R.id.tv_name);
                tv_name.setText(recommendModuleInfoList.get(i).getNick());

                TextView tv_look_for_it = view.findViewById(R.id.tv_look_for_it);
                int finalI = i;
                // The tap sends the recommended user's uid to IPraiseCore.recommendFriends; the
                // index is captured so each button keeps its own user.
                tv_look_for_it.setOnClickListener(v -> CoreManager.getCore(IPraiseCore.class).recommendFriends(recommendModuleInfoList.get(finalI).getUid()));
            }
        }
    }

    /**
     * 语音群 item data
     *
     * @param helper   控件容器
     * @param itemData item实体
     */
    private void setVoiceGroupItemData(BaseViewHolder helper, VoiceGroupInfo itemData) {
        ImageView ivUserHead = helper.getView(R.id.iv_user_head);
        ImageLoadUtils.loadCircleImage(mContext, itemData.getAvatar(),
                ivUserHead, R.drawable.ic_no_avatar);
        ivUserHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIHelper.showUserInfoAct(mContext, itemData.getUid());
            }
        });

        ImageView voiceIvChat = helper.getView(R.id.voice_iv_chat);
        ImageView voiceGroupInRoom = helper.getView(R.id.voice_group_in_room);
        ImageView voiceIvMore = helper.getView(R.id.voice_iv_more);

        // For the user's own post all three action buttons are hidden and no listener is set, so
        // listeners from an earlier bind of this holder stay attached to the hidden views.
        if (AvRoomDataManager.get().isSelf(itemData.getUid())) {
            voiceIvChat.setVisibility(View.GONE);
            voiceIvMore.setVisibility(View.GONE);
            voiceGroupInRoom.setVisibility(View.GONE);
        } else {
            // A non-null room uid other than -1 shows the in-room button instead of the chat
            // button; a null uid is checked first, because unboxing null would throw.
            if(itemData.getRoomUid()!=null && itemData.getRoomUid() !=-1){
                voiceGroupInRoom.setVisibility(View.VISIBLE);
                voiceIvChat.setVisibility(View.GONE);
            } else{
                voiceGroupInRoom.setVisibility(View.GONE);
                voiceIvChat.setVisibility(View.VISIBLE);
            }
            voiceIvMore.setVisibility(View.VISIBLE);
            voiceIvChat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final long uid = itemData.getUid();
                    EventHelper.post(new VoiceGroupP2pChatEvent(uid));
                }
            });
            voiceIvMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Context context = voiceIvMore.getContext();
                    // Recorded before the popup opens so that code reacting to the popup can read
                    // the user through getCurClickUserId.
                    curClickUserId = itemData.getUid();
                    VoiceMorePopupWindow pop = new VoiceMorePopupWindow(context, itemData.getUid());
                    pop.setIsAttention(itemData.isFans());
                    pop.showOnAnchor(voiceIvMore, 0, 1);
                }
            });
            voiceGroupInRoom.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventHelper.post(new VoiceGroupEvent.CheckRoomAndOpenEvent(itemData.getUid(), itemData.getNick()));
                }
            });
        }

        helper.setText(R.id.tv_name, itemData.getNick());
        ImageView ivGender = helper.getView(R.id.iv_gender);
        // Gender 1 shows the man icon and 2 the girl icon; any other value hides the icon.
        if (itemData.getGender() == 1) {
            ivGender.setVisibility(View.VISIBLE);
            ivGender.setImageResource(R.drawable.room_user_man);
        } else if (itemData.getGender() == 2) {
            ivGender.setVisibility(View.VISIBLE);
            ivGender.setImageResource(R.drawable.room_user_girl);
        } else {
            ivGender.setVisibility(View.GONE);
        }

        helper.setText(R.id.tv_time, TimeUtils.formatTime(mContext, itemData.getCreateDate(), true, false));
        TextView tvContent = helper.getView(R.id.tv_content);

        // A topic prefix is added only when the topic id is above 0 and the title is non-empty;
        // otherwise the content is shown plain.
        if (itemData.getTopicId() != null && itemData.getTopicId() > 0 && !TextUtils.isEmpty(itemData.getTitle())) {
            List<HashMap<String, Object>> list = new ArrayList<>();

            list.add(SpanUtils.createClickItem(itemData.getTitle(), -9003521, new SpanUtils.SpanClickListener(new Object()) {

                @Override
                public void onClick() {
                    if (RecommendAdapter.this.isTopicCanClick) {
                        EventHelper.post(new VoiceGroupEvent.OpenTopicVoiceGroup(
                                new VoiceGroupTopic(itemData.getTopicId(), itemData.getTitle(),
                                        itemData.getDescription(), itemData.getPicUrl())));
                    }
                }
            }));
            // The clickable title span comes first, then a space, then the post text;
            // LinkMovementMethod is what lets a TextView deliver taps to a clickable span.
            tvContent.setText(SpanUtils.buildSpannable(list).append(" ").append(itemData.getContext()));
            tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            tvContent.setText(itemData.getContext());
        }

        RadioButton radioLike = helper.getView(R.id.rb_like);
        // Counts above 999 show as 999+: 1000 gives "999+", while 999 gives "999".
        if (itemData.getLikeNum() > 999) {
            radioLike.setText("999+");
        } else {
            radioLike.setText(String.valueOf(itemData.getLikeNum()));
        }


        // The post id is narrowed from long to int for the like callback, so an id above
        // Integer.MAX_VALUE would wrap.
        radioLike.setOnClickListener(new ClickImpl((int) itemData.getId()));
        radioLike.setChecked(itemData.isIsLike());

        TextView tvComment = helper.getView(R.id.tv_comment);
        // The comment button shows getPlayerNum, capped at 999+ in the same way as likes.
        if (itemData.getPlayerNum() > 999) {
            tvComment.setText("999+");
        } else {
            tvComment.setText(String.valueOf(itemData.getPlayerNum()));
        }
        tvComment.setOnClickListener(v -> {
            onCommentClick(itemData, helper, v);
        });
        tvContent.setOnClickListener(v -> {
            onContentClick(itemData, helper, v);
        });

        // A fresh picture adapter and grid layout manager are created on every bind, so a recycled
        // holder never keeps the previous post's pictures.
        setPictureLayout(helper, itemData);
    }

    public void setVoiceGroupLikeCallback(VoiceGroupLikeCallback voiceGroupLikeCallback) {
        this.voiceGroupLikeCallback = voiceGroupLikeCallback;
    }

    /**
     * Keeps the list order, so preview positions match the UserPhoto indexes.
     */
    private static List<String> photoUrls(List<UserPhoto> photos) {
        List<String> urls = new ArrayList<>();
        for (UserPhoto photo : photos) {
            urls.add(photo.getPhotoUrl());
        }
        return urls;
    }

    /**
     * Holds the post id as it was at bind time, so a tap reports the post this row showed when it
     * was bound.
     */
    private class ClickImpl implements View.OnClickListener {

        private int id;

        public ClickImpl(int id) {
            this.id = id;
        }

        @Override
        public void onClick(View view) {
            if (voiceGroupLikeCallback != null) {
                voiceGroupLikeCallback.likeClick(id);
            }
        }
    }
}
