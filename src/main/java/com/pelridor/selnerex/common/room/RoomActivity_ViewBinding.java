/*
 * Binds the views of RoomActivity's layout to its fields and wires its three input handlers, and
 * unbind undoes both. The constructor looks up each id under a root view, fails if a required view
 * is missing or of the wrong type, and stores the view in a field of the target. It also keeps its
 * own references to the three views that carry listeners. unbind clears the target's fields and
 * detaches those listeners, and it may run only once per instance: a second call throws.
 */
package com.pelridor.selnerex.common.room;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selnerex.ui.widget.BaseViewStub;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.room.bottom.RoomBottomView;
import com.pelridor.selnerex.common.room.chair.RoomChairView;
import com.pelridor.selnerex.common.room.function.RoomFunctionView;
import com.pelridor.selnerex.common.room.lover.RoomMoodView;
import com.pelridor.selnerex.common.top.RoomTopView;
import com.pelridor.selnerex.common.top.lover.LoverTopView;

public class RoomActivity_ViewBinding implements Unbinder {
    private RoomActivity target;
    /**
     * These views hold listeners, so unbind can detach them. Each anonymous listener captures the
     * target activity, so a view left with its listener would keep the activity reachable.
     */
    private View rlInputLayoutView;
    private View sendMsgView;
    private View quickCloseView;

    @UiThread
    public RoomActivity_ViewBinding(RoomActivity target) {
        // The window's decor view is the search root, so every id is looked up across the whole
        // window. The activity's content must already be inflated, or the first required lookup
        // throws.
        this(target, target.getWindow().getDecorView());
    }

    @SuppressLint("ClickableViewAccessibility")
    @UiThread
    public RoomActivity_ViewBinding(final RoomActivity target, View source) {
        this.target = target;

        // Each required lookup throws IllegalStateException when the id is absent, naming the
        // field from its description string. A layout missing any of these ids therefore fails
        // here rather than later through a null field.
        target.mThemeView = Utils.findRequiredViewAsType(source, R.id.room_theme_view, "field 'mThemeView'", ImageView.class);
        target.mEtInputEdit = Utils.findRequiredViewAsType(source, R.id.room_et_input_edit, "field 'mEtInputEdit'", EditText.class);
        // Looked up once as a plain View and then cast, because this one view both fills
        // mRlInputLayout and receives the touch listener.
        View view = Utils.findRequiredView(source, R.id.room_rl_input_layout, "field 'mRlInputLayout' and method 'onInputLayoutClicked'");
        target.mRlInputLayout = Utils.castView(view, R.id.room_rl_input_layout, "field 'mRlInputLayout'", RelativeLayout.class);
        rlInputLayoutView = view;
        // This is a touch listener, not a click listener, so it runs for every MotionEvent of a
        // gesture (down, each move, up). The boolean from onInputLayoutClicked decides whether the
        // layout consumes the event; true keeps the touch from reaching the view's own handling,
        // such as clicks.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return target.onInputLayoutClicked();
            }
        });
        target.mRoomRbvBottomView = Utils.findRequiredViewAsType(source, R.id.room_rbv_bottom_view, "field 'mRoomRbvBottomView'", RoomBottomView.class);
        target.mRoomChairView = Utils.findRequiredViewAsType(source, R.id.room_rcv_chair_view, "field 'mRoomChairView'", RoomChairView.class);
        target.mEntranceView = Utils.findRequiredViewAsType(source, R.id.room_bvs_entrance, "field 'mEntranceView'", BaseViewStub.class);
        target.mTopView = Utils.findRequiredViewAsType(source, R.id.room_rtv_top_view, "field 'mTopView'", RoomTopView.class);
        target.mLoverView = Utils.findRequiredViewAsType(source, R.id.room_ltv_lover_view, "field 'mLoverView'", LoverTopView.class);
        target.mRfvFunction = Utils.findRequiredViewAsType(source, R.id.room_rfv_function, "field 'mRfvFunction'", RoomFunctionView.class);
        target.mRmvMood = Utils.findRequiredViewAsType(source, R.id.room_rmv_mood_view, "field 'mRmvMood'", RoomMoodView.class);
        target.mBvsPkView = Utils.findRequiredViewAsType(source, R.id.room_bvs_pk, "field 'mBvsPkView'", BaseViewStub.class);
        target.mGiftStubView = Utils.findRequiredViewAsType(source, R.id.room_bvs_gift, "field 'mGiftStubView'", BaseViewStub.class);
        target.mIvComeLevel = Utils.findRequiredViewAsType(source, R.id.room_iv_come_level, "field 'mIvComeLevel'", ImageView.class);
        target.mTvMsgName = Utils.findRequiredViewAsType(source, R.id.room_tv_msg_name, "field 'mTvMsgName'", TextView.class);
        target.mTvMsgCar = Utils.findRequiredViewAsType(source, R.id.room_tv_msg_car, "field 'mTvMsgCar'", TextView.class);
        target.mLlComeMsg = Utils.findRequiredViewAsType(source, R.id.room_ll_come_msg, "field 'mLlComeMsg'", LinearLayout.class);
        target.mClQuickMsgView = Utils.findRequiredViewAsType(source, R.id.room_cl_quick_msg, "field 'mClQuickMsgView'", ConstraintLayout.class);
        target.mRvQuickRecycler = Utils.findRequiredViewAsType(source, R.id.room_rv_quick_msg, "field 'mRvQuickRecycler'", RecyclerView.class);
        // No type is given here, so any View passes.
        target.mNotIntoBg = Utils.findRequiredView(source, R.id.room_not_into_bg, "field 'mNotIntoBg'");
        // The send and quick-close buttons get no field on the target, so only this binding holds
        // them, for unbinding. DebouncingOnClickListener drops a repeat click that arrives before
        // it re-enables itself, so a quick double tap calls the handler once.
        view = Utils.findRequiredView(source, R.id.room_iv_input_send, "method 'onSendMsgClicked'");
        sendMsgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSendMsgClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.room_iv_quick_close, "method 'onQuickMsgClicked'");
        quickCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onQuickMsgClicked();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        RoomActivity target = this.target;
        // target is cleared just below, so any second call hits this check and throws, and fields
        // and listeners are released only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mThemeView = null;
        target.mEtInputEdit = null;
        target.mRlInputLayout = null;
        target.mRoomRbvBottomView = null;
        target.mRoomChairView = null;
        target.mEntranceView = null;
        target.mTopView = null;
        target.mLoverView = null;
        target.mRfvFunction = null;
        target.mRmvMood = null;
        target.mBvsPkView = null;
        target.mGiftStubView = null;
        target.mIvComeLevel = null;
        target.mTvMsgName = null;
        target.mTvMsgCar = null;
        target.mLlComeMsg = null;
        target.mClQuickMsgView = null;
        target.mRvQuickRecycler = null;
        target.mNotIntoBg = null;

        // Removing the listeners drops the anonymous classes that hold the activity. Nulling the
        // fields alone would not do that, because the views would still reference the listeners.
        rlInputLayoutView.setOnTouchListener(null);
        rlInputLayoutView = null;
        sendMsgView.setOnClickListener(null);
        sendMsgView = null;
        quickCloseView.setOnClickListener(null);
        quickCloseView = null;
    }
}
