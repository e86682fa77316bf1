/*
 * Shows one event's details, its applicant list and a bottom button that enters the live room,
 * signs up or cancels a sign-up depending on the event's state. Callers pass an id through start,
 * or first store a BaseEvent in the static sBaseEvent so that onCreate can draw it before the
 * server detail arrives. onCreate reads the intent and closes on invalid parameters. It then
 * builds views and listeners and requests the detail and the applicants, whose results return
 * through the @CoreEvent methods into setData and the adapter. Room owners also get a more dialog
 * for editing and deleting.
 */
package com.pelridor.selnerex.common.event;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selnerex.base_core.coremanager.CoreEvent;
import com.selnerex.base_core.coremanager.CoreManager;
import com.selnerex.base_core.util.ToastUtil;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.base.activity.BaseActivity;
import com.pelridor.selnerex.common.ui.common.widget.dialog.DialogManager;
import com.pelridor.selnerex.common.ui.widget.TitleInterface;
import com.pelridor.selnerex.common.utils.UIHelper;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.event.BaseEvent;
import com.pelridor.xchat_core.event.DetailEvent;
import com.pelridor.xchat_core.event.EventRankVoList;
import com.pelridor.xchat_core.event.IEventCore;
import com.pelridor.xchat_core.event.IEventCoreClient;
import com.pelridor.xchat_core.home.IHomeCore;
import com.ellevik.ybutils.utils.DOM;
import com.ellevik.ybutils.utils.ObjUtils;
import com.ellevik.ybutils.utils.log.LogUtil;

public class EventDetailActivity extends BaseActivity {
    private static final String TAG = "EventDetailActivity";
    private static final String KEY_ID = "id";
    private static final String KEY_VISITOR = "is_visitor";
    private static final String KEY_FROM = "from";
    /**
     * 从房间跳转
     */
    public static final String FROM_ROOM = "from_room";
    /**
     * 从闪屏页跳转
     */
    public static final String FROM_SPLASH = "from_splash";

    /**
     * Shared by all instances. The static start methods store the event here before launching, so
     * onCreate can render it without waiting for the network; finish and onDestroy reset it to
     * null so a later page never shows an event left behind.
     */
    private static BaseEvent sBaseEvent;
    private View contentView;
    private DetailListAdapter adapter;
    private DetailHeader1 detailHeader1;
    private DetailHeader2 detailHeader2;
    private DetailHeader3 detailHeader3;
    private DetailHeader4 detailHeader4;
    private View signupContainer;
    private ImageView signupImageView;
    private TextView signupTextView;
    private ImageView emptyView;
    private RecyclerView recyclerView;

    private BaseEnterRoomFragment enterRoomFragment;
    private EventMoreDialog moreDialog;
    //游客在房间看[true] 主播在自己的房间看[false]
    private boolean isVisitor;
    /**
     * Stays 0 when the intent lacks the id extra; checkValidParams then depends on sBaseEvent
     * alone.
     */
    private long eventId;
    private String from;
    /**
     * Assigned only from a DetailEvent in setData and never cleared, so once full detail has
     * arrived it takes precedence in getBaseEvent and in the edit action.
     */
    private DetailEvent detailEvent;

    /**
     * Public static nested fragment, as the framework needs to recreate fragments; it only
     * supplies the entry type, log key and layout, while entering goes through the inherited
     * checkEnterRoom.
     */
    public static class EnterRoom extends BaseEnterRoomFragment {
        /**
         * Asked from IHomeCore once, when the class is first initialised, and shared by every
         * instance.
         */
        static int ENTER_ROOM_CODE = CoreManager.getCore(IHomeCore.class).generateEnterRoomType();

        @Override
        protected int getTypeEnterRoomFrom() {
            return ENTER_ROOM_CODE;
        }

        @Override
        protected String logEventKey() {
            return "EnterRoom_EventPage_Detail";
        }

        @Override
        public int getRootLayoutId() {
            return com.pelridor.selnerex.common.R.layout.ps_empty;
        }
    }

    /**
     * Must be called before the activity is started; start(Context, BaseEvent, String) does this
     * for its callers.
     */
    public static void setBaseEvent(BaseEvent baseEvent) {
        sBaseEvent = baseEvent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event_detail);

        // Parsing must come before the validity check and before initViews, because initTitle and
        // the adapter read isVisitor.
        parseIntent();
        // Example: start(context, 0, true, null) with no stored event leaves eventId 0 and
        // sBaseEvent null, so the page closes before any view is touched.
        if (!checkValidParams()) {
            finish();
            return;
        }
        initViews();
        initListeners();
        initData();
    }

    @Override
    public void finish() {
        // Clearing here as well as in onDestroy drops the shared event as soon as the page starts
        // closing.
        sBaseEvent = null;
        super.finish();
    }

    @Override
    protected void onDestroy() {
        sBaseEvent = null;
        // adapter is still null when onCreate returned early on invalid parameters.
        if (adapter != null)
            adapter.release();
        super.onDestroy();
    }

    private void parseIntent() {
        Intent intent = getIntent();
        if (intent == null) return;
        // Passing the field as the default keeps false or 0 when an extra is missing.
        isVisitor = intent.getBooleanExtra(KEY_VISITOR, isVisitor);
        eventId = intent.getLongExtra(KEY_ID, eventId);
        from = intent.getStringExtra(KEY_FROM);
    }

    private boolean checkValidParams() {
        return eventId > 0 || sBaseEvent != null;
    }

    /**
     * Example: a stored event with id 42 and eventId 42 gives true; ids 42 and 7 give false, so an
     * event stored for another page is ignored.
     */
    private static boolean checkValidEvent(long id) {
        return sBaseEvent != null && sBaseEvent.getId() == id;
    }

    private void initViews() {
        contentView = findViewById(R.id.root);
        initTitle();
        detailHeader1 = new DetailHeader1(contentView);
        detailHeader2 = new DetailHeader2(contentView);
        detailHeader3 = new DetailHeader3(contentView);
        detailHeader4 = new DetailHeader4(contentView);

        recyclerView = findViewById(R.id.recyclerView);
        emptyView = findViewById(R.id.emptyBg);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        adapter = new DetailListAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setVisitor(isVisitor);

        signupContainer = findViewById(R.id.signup);
        signupImageView = findViewById(R.id.iv_signup);
        signupTextView = findViewById(R.id.tv_signup);
    }

    private void initTitle() {
        mTitleBar.setLeftResource(R.drawable.icon_back_black);
        mTitleBar.setRightResource(R.drawable.icon_black_more);
        // Only the room owner, with isVisitor false, gets the right-hand more button that leads to
        // edit and delete.
        mTitleBar.setShowRight(!isVisitor ? View.VISIBLE : View.GONE);
        mTitleBar.setTitleTypeBold(true);
        mTitleBar.setTitleInterface(new TitleInterface() {
            @Override
            public void ClickBack(View view) {
                finish();
            }

            @Override
            public void ClickRight(View view) {
                showMoreDialog();
            }
        });
    }

    private void initData() {
        // Draws the stored event right away when it matches the requested id; the fresh detail
        // from getEventDetail later replaces it through onGetEventDetailSuccess.
        if (checkValidEvent(eventId) && sBaseEvent != null) {
            setData(sBaseEvent);
        }
        CoreManager.getCore(IEventCore.class).getEventDetail(eventId);
        // getStartStatus is read at this point, so it comes from the stored event if one matched
        // and is otherwise 0; the list arrives in onGetApplicantSuccess or onGetApplicantFailed.
        CoreManager.getCore(IEventCore.class).getEventApplicant(eventId, getStartStatus(), 1, 50);
    }


    private void initListeners() {
        // 进入房间
        detailHeader2.setListener(roomId -> tryEnterRoom(roomId));

        // Null rows are ignored; the uid string is converted with ObjUtils.parseLong before the
        // profile is opened.
        adapter.setOnItemClickListener((parent, view, vo, position) -> {
            if (vo == null) return;
            UIHelper.showUserInfoAct(getContext(), ObjUtils.parseLong(vo.getUid()));
        });

        // Branch order: a live event enters its room, a registered one asks to cancel, an open one
        // signs up, and any other state does nothing.
        signupContainer.setOnClickListener(v -> {
            BaseEvent data = getBaseEvent();
            if (data == null) return;
            if (data.isLiving()) {
                // 进入房间
                String roomUid = data.getRoomUid();
                if (!TextUtils.isEmpty(roomUid)) {
                    try {
                        // A room uid that is not a number is swallowed by the catch, so the tap
                        // simply has no effect.
                        long rid = Long.parseLong(roomUid);
                        tryEnterRoom(rid);
                    } catch (Throwable ignored) {
                    }
                }
            } else if (data.isRegistered()) {
                // 取消预约
                onCancelRegister(data);
            } else if (data.canRegister()) {
                // 预约
                CoreManager.getCore(IEventCore.class).eventSignUpOrOut(data.getId(), 1, 3);
                // The request passes 1 to sign up. The local status is set to the same value and
                // the button redrawn straight away, without waiting for the server.
                data.setEnrollmentStatus(1);
                setSignupStatus(data);
            }
        });
    }

    /**
     * 取消预约
     */
    protected void onCancelRegister(BaseEvent data) {
        // Only visitors may cancel; the room owner gets the event_operate_fail_3 toast instead.
        if (!isVisitor) {
            ToastUtil.showLongDefault(getString(R.string.event_operate_fail_3));
            return;
        }
        getDialogManager().showOkCancelDialog(getString(R.string.event_unregister_desc), true,
                new DialogManager.OkCancelDialogListener() {
                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onOk() {
                        // Local state goes to 0 and the button is redrawn before the request,
                        // which passes 0 to cancel, mirroring the sign-up branch.
                        data.setEnrollmentStatus(0);
                        setSignupStatus(data);
                        CoreManager.getCore(IEventCore.class).eventSignUpOrOut(data.getId(), 0, 3);
                    }
                });
    }

    private void setSignupStatus(@NonNull BaseEvent data) {
        // Each call starts from the disabled background and a hidden icon; the branches below
        // switch them on, and a state matching none of them leaves the button disabled with its
        // previous text.
        signupContainer.setBackgroundResource(R.drawable.bg_button_submit_disable);
        signupImageView.setVisibility(View.GONE);

        // 审核相关状态 [仅房主可见]
        if (!isVisitor) {
            // These return early, so for an owner the review states win over the live, ended and
            // sign-up states.
            if (data.isReviewing()) {
                signupTextView.setText(R.string.under_review);
                return;
            } else if (data.isReviewOutDated()) {
                signupTextView.setText(R.string.review_expired);
                return;
            } else if (data.isReviewReject()) {
                signupTextView.setText(R.string.review_failed);
                return;
            }
        }
        if (data.isLiving()) {
            signupContainer.setBackgroundResource(R.drawable.bg_button_submit_enable);
            signupTextView.setText(R.string.enter);
            signupImageView.setVisibility(View.VISIBLE);
            // The cast on the next line requires anim_bar_graph to inflate to an
            // AnimationDrawable, whose playback is then started.
            signupImageView.setImageResource(R.drawable.anim_bar_graph);
            ((AnimationDrawable) signupImageView.getDrawable()).start();
        } else if (data.isEnd()) {
            signupTextView.setText(R.string.end);
        } else if (data.canRegister()) {
            // Checked before isRegistered, so an event reporting both shows the green sign-up
            // state.
            signupContainer.setBackgroundResource(R.drawable.bg_button_submit_green);
            signupTextView.setText(R.string.register);
            signupImageView.setVisibility(View.VISIBLE);
            signupImageView.setImageResource(R.drawable.ic_event_notification);
        } else if (data.isRegistered()) {
            signupTextView.setText(R.string.registered);
            signupImageView.setVisibility(View.VISIBLE);
            signupImageView.setImageResource(R.drawable.ic_event_notification);
        }
    }

    /**
     * Prefers the server detail. Otherwise it returns the stored event only if its id matches
     * eventId, else null, which every caller treats as nothing to act on.
     */
    private BaseEvent getBaseEvent() {
        if (detailEvent != null) return detailEvent;
        if (checkValidEvent(eventId)) return sBaseEvent;
        return null;
    }

    private int getStartStatus() {
        BaseEvent baseEvent = getBaseEvent();
        // Falls back to 0 when no event is known yet.
        return baseEvent != null ? baseEvent.getStartStatus() : 0;
    }

    private void showMoreDialog() {
        initMoreDialog();
        if (!moreDialog.isShowing()) {
            BaseEvent data = getBaseEvent();
            // Example: an event that has not started but is already approved hides Edit, as does
            // any started event; with no known event Edit is hidden too.
            if (data != null) {
                // 仅未开始且未审核通过时可编辑
                moreDialog.setEditViewVisibility(data.isNotStart() && !data.isReviewPass());
            } else {
                moreDialog.setEditViewVisibility(false);
            }
            moreDialog.show();
        }
    }

    private void initMoreDialog() {
        // Built lazily once and reused, so the listener below is attached a single time.
        if (moreDialog == null) {
            moreDialog = new EventMoreDialog(this);
            moreDialog.setListener(new EventMoreDialog.ActionClickListener() {
                @Override
                public void onDelete() {
                    moreDialog.dismiss();
                    BaseEvent data = getBaseEvent();
                    if (data != null) {
                        long id = data.getId();
                        // The progress dialog stays up until onDeleteEventResult dismisses it.
                        getDialogManager().showProgressDialog(EventDetailActivity.this, R.string.loading);
                        CoreManager.getCore(IEventCore.class).deleteEvent(id);
                    }
                }

                @Override
                public void onEdit() {
                    moreDialog.dismiss();
                    // Prefers the full detail and falls back to the stored event.
                    if (detailEvent != null) {
                        CreateOrEditActivity.start(EventDetailActivity.this, detailEvent);
                    } else {
                        CreateOrEditActivity.start(EventDetailActivity.this, sBaseEvent);
                    }
                }
            });
        }
    }

    private void initEnterRoom() {
        // The fragment is added to fragment_container only once and reused for later taps.
        if (enterRoomFragment != null) return;
        enterRoomFragment = new EnterRoom();
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fragment_container, enterRoomFragment)
                .commit();
    }

    private void tryEnterRoom(long id) {
        if (TextUtils.equals(FROM_ROOM, from)) {
            // 从房间进入 关闭活动页
            finish();
        } else {
            // 从其他页面进入直接进入房间
            initEnterRoom();
            // roomUid must be set before checkEnterRoom runs, which is called here with null.
            enterRoomFragment.roomUid = String.valueOf(id);
            enterRoomFragment.checkEnterRoom(null);
        }
    }

    private void setData(@NonNull BaseEvent baseEvent) {
        // detailEvent is only assigned here and never reset, so a later plain BaseEvent still
        // leaves the headers filled from the earlier detail.
        if (baseEvent instanceof DetailEvent)
            detailEvent = (DetailEvent) baseEvent;
        // Keeps the shared event current so getBaseEvent and the edit action see the newest data.
        sBaseEvent = baseEvent;
        if (detailEvent != null) {
            // 设置数据
            detailHeader1.setData(detailEvent);
            detailHeader2.setData(detailEvent);
            detailHeader3.setData(detailEvent);
            detailHeader4.setData(detailEvent);
        } else if (baseEvent != null) {
            // A plain event fills only the first and fourth headers; the second and third get data
            // only from a DetailEvent.
            detailHeader1.setData(baseEvent);
            detailHeader4.setData(sBaseEvent);
        } else {
            if (LogUtil.isDebug()) LogUtil.e(TAG, "illegal setData: " + baseEvent);
        }
        // The adapter and the button are updated after every branch, whichever header branch ran.
        adapter.attachEvent(baseEvent);
        setSignupStatus(baseEvent);
    }

    /**
     * The id, isVisitor and from travel as extras; the event object itself is not put in the
     * intent and must be handed over with setBaseEvent.
     */
    public static void start(Context context, long id, boolean isVisitor, String from) {
        if (context == null) return;
        Intent intent = new Intent();
        intent.putExtra(KEY_ID, id);
        intent.putExtra(KEY_VISITOR, isVisitor);
        intent.putExtra(KEY_FROM, from);
        intent.setClass(context, EventDetailActivity.class);
        context.startActivity(intent);
    }

    public static void start(Context context, BaseEvent data) {
        if (context == null || data == null) return;
        start(context, data, null);
    }

    public static void start(Context context, BaseEvent baseEvent, String from) {
        long currentUid = CoreManager.getCore(IAuthCore.class).getCurrentUid();
        // Example: room uid "1001" with current uid 1001 gives false, so the owner sees the review
        // states and the more button; any other uid, or a null room uid, makes the viewer a
        // visitor.
        boolean isVisitor = !TextUtils.equals(baseEvent.getRoomUid(), String.valueOf(currentUid));
        // Stored before startActivity so the new instance finds it in onCreate.
        setBaseEvent(baseEvent);
        start(context, baseEvent.getId(), isVisitor, from);
    }

    @CoreEvent(coreClientClass = IEventCoreClient.class)
    public void onGetEventDetailSuccess(DetailEvent detailEvent) {
        // Also closes the loading dialog opened in onResult for a refresh.
        getDialogManager().dismissDialog();
        if (detailEvent == null) return;
        setData(detailEvent);
    }

    @CoreEvent(coreClientClass = IEventCoreClient.class)
    public void onGetEventDetailFail(int errorNo, String message) {
        getDialogManager().dismissDialog();
        if (!TextUtils.isEmpty(message)) {
            ToastUtil.showLongDefault(message);
        } else {
            ToastUtil.showLongDefault(getString(R.string.error));
        }
    }

    @CoreEvent(coreClientClass = IEventCoreClient.class)
    public void onGetApplicantSuccess(EventRankVoList res) {
        // An empty or missing list leaves the adapter as it was; updateVisibility then picks the
        // placeholder from the adapter's count.
        if (res != null && res.getList() != null && !res.getList().isEmpty()) {
            adapter.setItemData(res.getList());
            adapter.notifyDataSetChanged();
            detailHeader4.setGold(res.getTotalGoldNum());
        }
        updateVisibility();
    }

    private void updateVisibility() {
        if (adapter != null &&
                adapter.getItemCount() > 0) {
            emptyView.setVisibility(View.GONE);
            // Clearing the drawable releases the placeholder image while it is hidden.
            emptyView.setImageDrawable(null);
        } else {
            emptyView.setVisibility(View.VISIBLE);
            emptyView.setImageResource(R.drawable.ic_event_no_register);
        }
    }

    @CoreEvent(coreClientClass = IEventCoreClient.class)
    public void onGetApplicantFailed(int errorNo, String message) {
        if (!TextUtils.isEmpty(message)) {
            ToastUtil.showLongDefault(message);
        } else {
            ToastUtil.showLongDefault(getString(R.string.error));
        }
        updateVisibility();
    }

    @CoreEvent(coreClientClass = IEventCoreClient.class)
    public void onDeleteEventResult(long id, int errNo, String msg) {
        getDialogManager().dismissDialog();
        // errNo 0 means success; the deleted id is published through DOM with flag 30063427 before
        // the page closes.
        if (errNo == 0) {
            ToastUtil.showLongDefault(getString(R.string.success));
            DOM.getInstance().setResult(30063427, id);
            finish();
        } else {
            if (!TextUtils.isEmpty(msg)) {
                ToastUtil.showLongDefault(msg);
            } else {
                ToastUtil.showLongDefault(getString(R.string.error));
            }
        }
    }

    @Override
    public void onResult(int flag, Object data) {
        super.onResult(flag, data);
        // Flag 30063426 reloads the detail under a loading dialog, which onGetEventDetailSuccess
        // or onGetEventDetailFail closes.
        if (flag == 30063426) {
            getDialogManager().showProgressDialog(this, R.string.loading);
            // 重新请求一遍接口 更新数据
            CoreManager.getCore(IEventCore.class).getEventDetail(eventId);
        }
    }
}
