/*
 * Shows one voice-group post with its comment list and lets the user like, comment, reply, report
 * or delete. The start and startOpenKeyboard entry points pack the post, a keyboard flag, the list
 * index and a topic-click flag into intent extras. onCreate reads them back, builds the comment
 * adapter and asks the presenter for the first page. The presenter then calls back into the view
 * methods: insertHead draws the post header, setupSuccessView and setupFailView handle comment
 * pages, and other callbacks handle likes, comments and deletion. The fields info, replyUid and
 * operationType carry state between these callbacks, and changes to likes, comments or follow
 * status are announced to IVoiceGroupClient listeners elsewhere.
 */
package com.pelridor.selnerex.common.ui.voicegroup;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selnerex.ui.widget.AppToolBar;
import com.juxiao.library_ui.widget.NestedScrollSwipeRefreshLayout;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.base.activity.BaseMvpActivity;
import com.pelridor.selnerex.common.presenter.find.VoiceGroupDetailPresenter;
import com.pelridor.selnerex.common.room.avroom.other.ButtonItemFactory;
import com.pelridor.selnerex.common.ui.find.adapter.VoiceGroupDetailAdapter;
import com.pelridor.selnerex.common.ui.find.adapter.VoiceGroupPictureAdapter;
import com.pelridor.selnerex.common.ui.find.event.VoiceGroupDeletedEvent;
import com.pelridor.selnerex.common.ui.find.view.IVoiceGroupDetailView;
import com.pelridor.selnerex.common.ui.find.widget.VoiceMorePopupWindow;
import com.pelridor.selnerex.common.utils.PictureSelectorUtil;
import com.pelridor.selnerex.common.utils.UIHelper;
import com.pelridor.selnerex.common.utils.HttpUtil;
import com.pelridor.selnerex.common.utils.ImageLoadUtils;
import com.pelridor.selnerex.libcommon.base.factory.CreatePresenter;
import com.pelridor.selnerex.libcommon.utils.ListUtils;
import com.pelridor.selnerex.libcommon.widget.ButtonItem;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.bean.VoiceGroupTopic;
import com.pelridor.xchat_core.find.IVoiceGroupClient;
import com.pelridor.xchat_core.find.bean.PictureListInfo;
import com.pelridor.xchat_core.find.bean.VoiceGroupDetailInfo;
import com.pelridor.xchat_core.find.bean.VoiceGroupInfo;
import com.pelridor.xchat_core.home.event.VoiceGroupEvent;
import com.pelridor.xchat_core.manager.AvRoomDataManager;
import com.pelridor.xchat_core.praise.IPraiseClient;
import com.pelridor.xchat_core.praise.PraiseEvent;
import com.pelridor.xchat_core.user.IUserCore;
import com.pelridor.xchat_core.user.bean.UserInfo;
import com.pelridor.xchat_core.user.bean.UserPhoto;
import com.selnerex.base_core.coremanager.CoreEvent;
import com.selnerex.base_core.coremanager.CoreManager;
import com.pelridor.xchat_framework.util.util.SpanUtils;
import com.pelridor.xchat_framework.util.util.ToastUtil;
import com.pelridor.xchat_framework.util.util.TimeUtils;

import app.event.helper.EventHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@CreatePresenter(VoiceGroupDetailPresenter.class)
public class VoiceGroupDetailActivity extends BaseMvpActivity<IVoiceGroupDetailView, VoiceGroupDetailPresenter> implements IVoiceGroupDetailView {

    /**
     * Extra for the post's position in the calling list; -1 means none, and then
     * deleteVoiceGroupSuccess posts no deletion event.
     */
    public static final String VOICE_GROUP_LIST_INDEX = "voice_group_list_index";
    public static final String OPERATION_TYPE_OPEN_KEYBOARD_KEY = "operation_type_open_keyboard";
    /**
     * Only this value makes setupSuccessView open the keyboard after a load; the default 0 leaves
     * it closed.
     */
    public static final int OPERATION_TYPE_OPEN_KEYBOARD_VALUE = 1;//开启键盘
    /**
     * Extra key for the flag that decides whether tapping the topic title posts an open-topic
     * event.
     */
    private static final String IS_TOPIC_CAN_CLICK = "isTopicCanClick";
    private final int RC_PHOTO_PREVIEW = 2;
    @BindView(R.id.app_tool_bar)
    AppToolBar appToolBar;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.btn_publish_comment)
    Button btnPublishComment;
    @BindView(R.id.swipe_refresh)
    NestedScrollSwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.fl)
    FrameLayout frameLayout;

    /**
     * Created in onCreate only when the extras carry a VoiceGroupInfo; the callbacks that use it
     * without a null check depend on that.
     */
    private VoiceGroupDetailAdapter groupDetailAdapter;
    /**
     * The post passed in by the caller; its id is what refresh, paging, commenting and deletion
     * events send.
     */
    private VoiceGroupInfo voiceGroupInfo;
    /**
     * Latest detail delivered through insertHead; it stays null until the first header load, so
     * the menu and follow handlers do nothing before then.
     */
    private VoiceGroupDetailInfo info;
    /**
     * Extra key under which the serialized VoiceGroupInfo travels, despite the name.
     */
    private static final String COMMENTID = "commentId";
    /**
     * Author uid recorded by initHeadData, so that onPraise can tell whether a follow concerns
     * this post's author.
     */
    private long curClickUserId;
    private int operationType = 0;//开启键盘的操作动作
    /**
     * Any value above 0 is sent as the comment target; 0 sends an empty target, which comments on
     * the post itself.
     */
    private long replyUid = 0;//将该动态回复给replyUid表示的用户
    private boolean isTopicCanClick = true;
    /**
     * Read from the extras with a default of -1.
     */
    private int index;

    /**
     * The two arguments are passed on unchanged as resource and category, with the advert label
     * added as the reason.
     */
    private void reportAdvert(String resource, String category) {
        getMvpPresenter().reportItems(resource, category, "广告");
    }

    /**
     * Uses index -1, so deleting the post from this screen notifies no list.
     */
    public static void start(Activity activity, VoiceGroupInfo voiceGroupInfo) {
        start(activity, voiceGroupInfo, -1);
    }

    public static void start(Context context, VoiceGroupInfo voiceGroupInfo, int index) {
        start(context, voiceGroupInfo, index, true);
    }

    /**
     * Operation type 0 means the keyboard stays closed after loading.
     */
    public static void start(Context context, VoiceGroupInfo voiceGroupInfo, int index, boolean isTopicCanClick) {
        startOpenKeyboard(context, voiceGroupInfo, 0, index, isTopicCanClick);
    }

    public static void startOpenKeyboard(Context context, VoiceGroupInfo voiceGroupInfo, int operationType, int index) {
        startOpenKeyboard(context, voiceGroupInfo, operationType, index, true);
    }

    /**
     * All four values go into one Bundle. onCreate reads them back with defaults of true for the
     * topic flag, -1 for the index and 0 for the operation type.
     */
    public static void startOpenKeyboard(Context context, VoiceGroupInfo voiceGroupInfo, int operationType, int index, boolean isTopicCanClick) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(COMMENTID, voiceGroupInfo);
        bundle.putInt(OPERATION_TYPE_OPEN_KEYBOARD_KEY, operationType);
        bundle.putInt(VOICE_GROUP_LIST_INDEX, index);
        bundle.putBoolean(IS_TOPIC_CAN_CLICK, isTopicCanClick);
        Intent intent = new Intent(context, VoiceGroupDetailActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Copies only the picture list and layout type, the two fields setPictureLayout reads from the
     * bean.
     */
    private VoiceGroupInfo convertBean(VoiceGroupDetailInfo info) {
        VoiceGroupInfo bean = new VoiceGroupInfo();
        bean.setPicList(info.getPicList());
        bean.setLayoutType(info.getLayoutType());
        return bean;
    }

    /**
     * Takes a View so it can serve directly as the comment-count click listener.
     */
    private void openCommentKeyboard(View v) {
        showSoftInputFromWindow(etContent);
    }

    /**
     * Binds a header view to the detail. It runs on a freshly inflated header and again on the
     * reused one after each like or follow change, so every listener is set anew each time.
     */
    private void initHeadData(View itemView, VoiceGroupDetailInfo info) {
        curClickUserId = info.getUid();
        // While replying to a commenter, tapping the header switches back to commenting on the
        // post.
        itemView.setOnClickListener(v -> {
            if (replyUid != 0)
                commentToLz();
        });
        ImageView ivUserHead = itemView.findViewById(R.id.iv_user_head);
        ImageLoadUtils.loadCircleImage(this, info.getAvatar(), ivUserHead, R.drawable.ic_no_avatar);
        ivUserHead.setOnClickListener(v -> UIHelper.showUserInfoAct(this, info.getUid()));
        ImageView mImgChatIv = itemView.findViewById(R.id.voice_iv_chat);
        ImageView mImgRoomIv = itemView.findViewById(R.id.voice_group_in_room);
        ImageView mImgMoreIv = itemView.findViewById(R.id.voice_iv_more);
        // On your own post, the chat, more and room entries are all hidden.
        if (AvRoomDataManager.get().isSelf(info.getUid())) {
            mImgChatIv.setVisibility(View.GONE);
            mImgMoreIv.setVisibility(View.GONE);
            mImgRoomIv.setVisibility(View.GONE);
        } else {
            // For other users exactly one entry shows: the room icon when roomUid is set and not
            // -1, otherwise the chat icon.
            if (info.getRoomUid() != null && info.getRoomUid() != -1) { //不为-1时显示房间入口
                mImgRoomIv.setVisibility(View.VISIBLE);
                mImgChatIv.setVisibility(View.GONE);
            } else {
                mImgRoomIv.setVisibility(View.GONE);
                mImgChatIv.setVisibility(View.VISIBLE);
            }

            mImgChatIv.setOnClickListener(v -> {
                long uid = info.getUid();
                HttpUtil.checkUserIsDisturb(this, uid);
            });
            mImgMoreIv.setOnClickListener(v -> {
                Context context = mImgMoreIv.getContext();
                // The popup's follow state comes from info.isFans(), which the follow and praise
                // handlers keep current.
                VoiceMorePopupWindow window = new VoiceMorePopupWindow(context, info.getUid());
                window.setIsAttention(info.isFans());
                window.showOnAnchor(mImgMoreIv, 0, 1);
            });
        }

        TextView tv_name = itemView.findViewById(R.id.tv_name);
        tv_name.setText(info.getNick());
        ImageView iv_gender = itemView.findViewById(R.id.iv_gender);
        // Gender 1 and 2 choose an icon; any other value leaves whatever image the view already
        // had.
        if (info.getGender() == 1) {
            iv_gender.setImageResource(R.drawable.icon_man);
        } else if (info.getGender() == 2) {
            iv_gender.setImageResource(R.drawable.icon_female);
        }
        TextView tv_time = itemView.findViewById(R.id.tv_time);
        tv_time.setText(TimeUtils.formatTime(this, info.getCreateDate(), true, false));

        TextView tv_content = itemView.findViewById(R.id.tv_content);
        // A topic title is prepended as a blue clickable span only when topicId is positive and
        // the title is non-empty. For example, title "Music" and text "hi" display as "Music hi".
        if (info.getTopicId() != null && info.getTopicId() > 0 && !TextUtils.isEmpty(info.getTitle())) {
            List<HashMap<String, Object>> arrays = new ArrayList<>();
            arrays.add(SpanUtils.createClickItem(info.getTitle(), 0xFF769DFF, new SpanUtils.SpanClickListener(new Object()) {
                @Override
                public void onClick() {
                    // When the extras turn the flag off, the span is still shown but tapping it
                    // does nothing.
                    if (isTopicCanClick) {
                        EventHelper.post(new VoiceGroupEvent.OpenTopicVoiceGroup(new VoiceGroupTopic(info.getTopicId(), info.getTitle(), info.getDescription(), info.getPicUrl())));
                    }
                }
            }));
            SpannableStringBuilder mSsb = SpanUtils.buildSpannable(arrays);
            tv_content.setText(mSsb.append(" ").append(info.getContext()));
            // Without LinkMovementMethod, clicks on the span would not reach its listener.
            tv_content.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            tv_content.setText(info.getContext());
        }
        // Removes any line limit from the layout so the full post text shows.
        tv_content.setMaxLines(Integer.MAX_VALUE);

        RadioButton rb_like = itemView.findViewById(R.id.rb_like);
        // The post id is passed to the presenter as an int.
        rb_like.setOnClickListener(v -> getMvpPresenter().voiceGroupLike((int) info.getId()));
        rb_like.setChecked(info.isIsLike());
        // Counts above 999 are capped: 1000 shows "999+" and 999 shows "999".
        if (info.getLikeNum() > 999) {
            rb_like.setText("999+");
        } else
            rb_like.setText(String.valueOf(info.getLikeNum()));
        TextView tv_comment = itemView.findViewById(R.id.tv_comment);
        // playerNum is shown as the comment count, with the same 999+ cap.
        if (info.getPlayerNum() > 999) {
            tv_comment.setText("999+");
        } else
            tv_comment.setText(String.valueOf(info.getPlayerNum()));
        tv_comment.setOnClickListener(this::openCommentKeyboard);

        setPictureLayout(itemView, convertBean(info));
    }

    private void initTitleBarNew() {
        // The right menu button opens the delete-or-report menu from showDetailReportOptionItems.
        appToolBar.setOnLeftImgBtnClickListener(this::finish);
        appToolBar.getTvTitle().setText("动态详情");
        appToolBar.setRightBtnImage(R.drawable.user_info_menu_black);
        appToolBar.setOnRightImgBtnClickListener(this::showDetailReportOptionItems);
        appToolBar.getTvTitle().getPaint().setFakeBoldText(true);
    }

    private void likeComment(int commentId) {
        getMvpPresenter().commentLike(commentId);
    }

    private void loadMoreComments() {
        // Requests the next page for the same post id; setupSuccessView receives it with isRefresh
        // false.
        getMvpPresenter().loadMoreData(String.valueOf(voiceGroupInfo.getId()));
    }

    private void onPlayerItemClick(BaseQuickAdapter adapter, View view, int position) {
        VoiceGroupDetailInfo.PlayerListBean info = ((VoiceGroupDetailAdapter) adapter).getItem(position);
        if (info == null)
            return;
        // Tapping your own comment does nothing; other comments open the report and reply menu.
        if (info.getUid() == CoreManager.getCore(IAuthCore.class).getCurrentUid())//自己不处理
            return;
        showItems(info);
    }

    /**
     * Checks run in order: a post is present, the text is non-empty, and the id is positive. The
     * target is the reply uid as text, for example 42 gives "42", while 0 gives "". The progress
     * dialog is closed in publishCommentSucceed or publishCommentFailure.
     */
    private void publishComment(View view) {
        if (voiceGroupInfo == null) {
            return;
        }
        String content = etContent.getText().toString();
        if (TextUtils.isEmpty(content)) {
            toast("评论内容不能为空!");
            return;
        }
        if (voiceGroupInfo.getId() <= 0) {
            toast(getString(R.string.data_exception));
            return;
        }
        String targetUid = replyUid > 0 ? String.valueOf(replyUid) : "";
        getDialogManager().showProgressDialog(this, getString(R.string.waiting_text), true);
        getMvpPresenter().sendComment(content, String.valueOf(voiceGroupInfo.getId()), targetUid);
    }

    private void refreshComments() {
        getMvpPresenter().refreshData(String.valueOf(voiceGroupInfo.getId()));
    }

    private void sendRefreshInform() {
        // Notifies every IVoiceGroupClient by method name, so other lists can reload after a
        // comment, like or follow change here.
        CoreManager.notifyClients(IVoiceGroupClient.class, "publishVoiceGroupRefreshList");
    }

    /**
     * Must run after the adapter exists. The load-more listener is bound to recyclerView so paging
     * fires when scrolling near the end.
     */
    private void setCallback() {
        groupDetailAdapter.setOnItemClickListener((adapter, view, position) -> onPlayerItemClick(adapter, view, position));
        btnPublishComment.setOnClickListener(this::publishComment);
        mSwipeRefreshLayout.setOnRefreshListener(this::refreshComments);
        groupDetailAdapter.setOnLoadMoreListener(this::loadMoreComments, recyclerView);
    }

    /**
     * Lays pictures out on a 6-span grid and shows at most 9. For the preview, every picture's URL
     * is collected, so tapping a cell opens a viewer over the full list.
     */
    private void setPictureLayout(View itemView, VoiceGroupInfo info) {
        RecyclerView pictureRecyclerView = itemView.findViewById(R.id.recycler_view);
        List<PictureListInfo> picList = info.getPicList();
        if (picList != null && picList.size() > 0) {
            final ArrayList<UserPhoto> remoteUrlList = new ArrayList<>();
            for (int i = 0; i < picList.size(); i++) {
                // Writes layout type and count into the shared PictureListInfo objects. picCount
                // is the full size even when only 9 are shown.
                picList.get(i).setLayoutType(String.valueOf(info.getLayoutType()));
                picList.get(i).setPicCount(picList.size());
                UserPhoto photo = new UserPhoto();
                photo.setPhotoUrl(picList.get(i).getUrl());
                // pid is the picture's index in the original list.
                photo.setPid(i);
                remoteUrlList.add(photo);
            }
            pictureRecyclerView.setVisibility(View.VISIBLE);
            BaseQuickAdapter<PictureListInfo, BaseViewHolder> pictureAdapter = new VoiceGroupPictureAdapter(R.layout.adapter_voice_group_picture_item);
            GridLayoutManager manager = new GridLayoutManager(this, 6);
            pictureRecyclerView.setLayoutManager(manager);
            pictureRecyclerView.setAdapter(pictureAdapter);
            // With 12 pictures, the grid shows the first 9, but the preview list holds all 12 in
            // the same order, so positions still match.
            if (picList.size() > 9) {
                pictureAdapter.setNewData(picList.subList(0, 9));
            } else {
                pictureAdapter.setNewData(picList);
            }
            manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // One or two pictures take 3 of 6 spans each, which is half width; with three
                    // or more, each takes 2 spans, three to a row.
                    if (picList.size() == 1 && position == 0) {
                        return 3;
                    } else if (picList.size() == 2 && position == 0) {
                        return 3;
                    } else if (picList.size() == 2 && position == 1) {
                        return 3;
                    } else {
                        return 2;
                    }
                }
            });
            pictureAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    List<String> urls = new ArrayList<>();
                    for (UserPhoto photo : remoteUrlList) {
                        urls.add(photo.getPhotoUrl());
                    }
                    // The tapped grid position opens the preview at that same URL index.
                    PictureSelectorUtil.Companion.getInstance().addUrlToPreviewPic(VoiceGroupDetailActivity.this, urls, position);
                }
            });
        } else {
            pictureRecyclerView.setVisibility(View.GONE);
        }
    }

    private void showDetailReportOptionItems() {
        // The menu needs the loaded detail to know the author; the post author sees Delete,
        // everyone else sees Report.
        if (info == null)
            return;

        ButtonItem buttonItem;
        UserInfo userInfo = CoreManager.getCore(IUserCore.class).getCacheLoginUserInfo();
        if (userInfo != null && userInfo.getUid() == info.getUid()) {
            buttonItem = new ButtonItem("删除", this::deleteVoiceGroup);
        } else {
            buttonItem = ButtonItemFactory.createReportItem(this, "举报", 1, info.getUid());
        }
        List<ButtonItem> buttonItems = new ArrayList<>();
        buttonItems.add(buttonItem);
        getDialogManager().showCommonPopupDialog(buttonItems, "取消", false);
    }

    /**
     * Builds a menu for another user's comment with Report first, then a reply labelled with their
     * nickname.
     */
    private void showItems(VoiceGroupDetailInfo.PlayerListBean playerListBean) {
        ButtonItem replyItem = new ButtonItem("回复 " + playerListBean.getNick(), () -> replyToPlayer(playerListBean));
        List<ButtonItem> buttonItems = new ArrayList<>();
        buttonItems.add(ButtonItemFactory.createReportItem(this, "举报", 1, playerListBean.getUid()));
        buttonItems.add(replyItem);
        getDialogManager().showCommonPopupDialog(buttonItems, "取消", false);
    }

    /**
     * Offers three report reasons, each passing the same userId and topicId on with its own label.
     */
    private void showReportItems(String userId, String topicId) {
        ButtonItem item1 = new ButtonItem("色情", () -> reportPornography(userId, topicId));
        ButtonItem item2 = new ButtonItem("不良信息", () -> reportBadInfo(userId, topicId));
        ButtonItem item3 = new ButtonItem("广告", () -> reportAdvert(userId, topicId));
        List<ButtonItem> buttonItems = new ArrayList<>();
        buttonItems.add(item1);
        buttonItems.add(item2);
        buttonItems.add(item3);
        if (getDialogManager() != null) {
            getDialogManager().showCommonPopupDialog(buttonItems, "取消");
        }
    }

    private void deleteVoiceGroup() {
        // Deletes by the loaded detail's id; on success the presenter's callback is
        // deleteVoiceGroupSuccess.
        getMvpPresenter().deleteVoiceGroupItem(String.valueOf(info.getId()));
    }

    private void replyToPlayer(VoiceGroupDetailInfo.PlayerListBean playerListBean) {
        etContent.setHint("回复 " + playerListBean.getNick());
        // The next publishComment sends this uid as the target, until commentToLz resets it to 0.
        replyUid = playerListBean.getUid();
        showSoftInputFromWindow(etContent);
    }

    private void reportPornography(String resource, String category) {
        getMvpPresenter().reportItems(resource, category, "色情");
    }

    private void reportBadInfo(String resource, String category) {
        getMvpPresenter().reportItems(resource, category, "不良信息");
    }

    /**
     * Resets the target to the post itself and clears the input. It runs after a successful
     * comment and when the header is tapped during a reply.
     */
    public void commentToLz() {
        replyUid = 0;
        etContent.setHint("请输入你的评论");
        etContent.setText("");
    }

    @Override
    public void deleteVoiceGroupSuccess() {
        ToastUtil.show("删除成功!");
        // The deletion event goes out only for a nonzero id opened with a list index, so the list
        // knows which row to drop.
        if (voiceGroupInfo.getId() != 0 && index != -1) {
            EventBus.getDefault().post(new VoiceGroupDeletedEvent(voiceGroupInfo.getId(), index));
        }
        finish();
    }

    @Override
    public void insertHead(int userActionType, VoiceGroupDetailInfo info) {
        if (info == null) {
            showNoData();
            return;
        }
        this.info = info;
        switch (userActionType) {
            case 1:
                LinearLayout headerLayout = groupDetailAdapter.getHeaderLayout();
                if (headerLayout == null) {
                    View headView = LayoutInflater.from(this).inflate(R.layout.adapter_voice_group_item, null);
                    initHeadData(headView, info);
                    groupDetailAdapter.addHeaderView(headView, 0);
                } else {
                    initHeadData(headerLayout.getChildAt(0), info);
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddToBlack(PraiseEvent.OnAddToBlack onAddToBlack) {
        refreshAdapterAttentionStatus(onAddToBlack.getUid(), false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAttentionCancel(PraiseEvent.OnAttentionCancel onAttentionCancel) {
        // Cancelling a follow of the author also clears the follow state.
        refreshAdapterAttentionStatus(onAttentionCancel.getUid(), false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAttentionSuccess(PraiseEvent.OnAttentionSuccess onAttentionSuccess) {
        // On a follow result, the event's own flag decides the stored follow state.
        refreshAdapterAttentionStatus(onAttentionSuccess.getUid(), onAttentionSuccess.isAttention());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before ButterKnife.bind, and binding must happen before the
        // toolbar and the bound views are used.
        setContentView(R.layout.activity_voice_group_detail);
        ButterKnife.bind(this);
        initTitleBarNew();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            voiceGroupInfo = (VoiceGroupInfo) bundle.getSerializable(COMMENTID);
            operationType = bundle.getInt(OPERATION_TYPE_OPEN_KEYBOARD_KEY);
            isTopicCanClick = bundle.getBoolean(IS_TOPIC_CAN_CLICK, true);
            index = bundle.getInt(VOICE_GROUP_LIST_INDEX, -1);

            // Without extras or a post, no adapter is built and nothing loads, though the event
            // registration below still happens.
            if (voiceGroupInfo != null) {
                groupDetailAdapter = new VoiceGroupDetailAdapter();
                groupDetailAdapter.setCommentLikeCallback(this::likeComment);
                recyclerView.setFocusable(false);
                recyclerView.setLayoutManager(new LinearLayoutManager(this));
                recyclerView.setAdapter(groupDetailAdapter);
                setCallback();
                onReloadData();
            }
        }
        // Paired with the unregister in onDestroy, so the event handlers stop once the screen is
        // gone.
        EventHelper.register(this);
    }

    @Override
    protected void onDestroy() {
        EventHelper.unregister(this);
        super.onDestroy();
    }

    @CoreEvent(coreClientClass = IPraiseClient.class)
    public void onPraise(long uid) {
        if (uid == curClickUserId && info != null) {
            info.setFans(true);
            insertHead(1, info);
            sendRefreshInform();
        }
    }

    @CoreEvent(coreClientClass = IPraiseClient.class)
    public void onPraiseFail(String msg) {
        toast(msg);
    }

    @Override
    public void onReloadData() {
        // Shows the loading state, then reloads the first page; this depends on voiceGroupInfo
        // being set.
        super.onReloadData();
        showLoading();
        getMvpPresenter().refreshData(String.valueOf(voiceGroupInfo.getId()));
    }

    @Override
    public void publishCommentFailure(String info) {
        getDialogManager().dismissDialog();
        toast(info);
    }

    @Override
    public void publishCommentSucceed() {
        commentToLz();
        getDialogManager().dismissDialog();
        getMvpPresenter().refreshData(String.valueOf(voiceGroupInfo.getId()));
        sendRefreshInform();
    }

    /**
     * Only the post author's follow state is stored; other uids are ignored.
     */
    public void refreshAdapterAttentionStatus(long userId, boolean status) {
        if (info != null && info.getUid() == userId) {
            info.setFans(status);
        }
    }

    @Override
    public void refreshAdapterLikeStatus(int commentId) {
        if (groupDetailAdapter != null) {
            List<VoiceGroupDetailInfo.PlayerListBean> data = groupDetailAdapter.getData();
            for (int i = 0; i < data.size(); i++) {
                VoiceGroupDetailInfo.PlayerListBean comment = data.get(i);
                if (comment.getId() == commentId) {
                    comment.setIsLike(!comment.isIsLike());
                    if (comment.isIsLike()) {
                        comment.setLikeNum(comment.getLikeNum() + 1);
                    } else {
                        if (comment.getLikeNum() < 0) {
                            comment.setLikeNum(0);
                        } else {
                            comment.setLikeNum(comment.getLikeNum() - 1);
                        }
                    }
                    data.set(i, comment);
                    // Redraws the whole list, header included, after a single comment changes.
                    groupDetailAdapter.notifyDataSetChanged();
                    sendRefreshInform();
                    break;
                }
            }
        }
    }

    @Override
    public void refreshHeadAdapterLikeStatus(int position) {
        if (info != null) {
            info.setIsLike(!info.isIsLike());
            if (info.isIsLike()) {
                info.setLikeNum(info.getLikeNum() + 1);
            } else {
                if (info.getLikeNum() < 0) {
                    info.setLikeNum(0);
                } else {
                    info.setLikeNum(info.getLikeNum() - 1);
                }
            }
            insertHead(1, info);
            sendRefreshInform();
        }
    }

    @Override
    public void setupFailView(boolean isRefresh) {
        if (isRefresh) {
            mSwipeRefreshLayout.setRefreshing(false);
            showNetworkErr();
        } else {
            groupDetailAdapter.loadMoreFail();
        }
    }

    @Override
    public void setupSuccessView(List<VoiceGroupDetailInfo.PlayerListBean> commentList, boolean isRefresh) {
        hideStatus();
        if (isRefresh) {
            mSwipeRefreshLayout.setRefreshing(false);
            if (ListUtils.isListEmpty(commentList)) {
                commentList = new ArrayList<>();
            }
            groupDetailAdapter.setNewData(commentList);
        } else {
            groupDetailAdapter.loadMoreComplete();
            if (!ListUtils.isListEmpty(commentList)) {
                groupDetailAdapter.addData(commentList);
            }
        }
        // A null list or one with fewer than 10 items counts as the last page. For example, 7
        // comments turns paging off.
        if (commentList == null || commentList.size() < 10) {
            groupDetailAdapter.setEnableLoadMore(false);
        }
        if (operationType == OPERATION_TYPE_OPEN_KEYBOARD_VALUE) {
            showSoftInputFromWindow(etContent);
            // Reset, so later refreshes and pages do not reopen the keyboard.
            operationType = 0;
        }
    }

    /**
     * Focus is taken at once, and the keyboard is requested from the Timer's thread after the
     * delay.
     */
    public void showSoftInputFromWindow(final EditText editText) {
        if (editText != null) {
            editText.setFocusable(true);
            editText.setFocusableInTouchMode(true);
            editText.requestFocus();

            // 延迟300毫秒后弹出软键盘
            Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    try {
                        InputMethodManager imm = (InputMethodManager) editText.getContext()
                                .getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (imm != null) {
                            imm.showSoftInput(editText, 0);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        // Cancels the timer after its single run, so its thread does not linger.
                        timer.cancel();
                    }
                }
            }, 300);
        }
    }
}
