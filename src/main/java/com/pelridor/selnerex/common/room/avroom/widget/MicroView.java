/*
 * Shows a room's mic seats as a vertical five-column grid whose seat widths come from the current
 * MicMode. The constructors build the adapter and layout manager once through init. Each
 * setMicMode call swaps the mode, posts a MicModeUpdateEvent when the mode differs, and runs init
 * again to push the new seat count and type into the existing adapter. While attached to a window,
 * the view listens on the event bus and starts or stops the wave animation of the speaking user's
 * seat. On detach it stops listening and releases the adapter.
 */
package com.pelridor.selnerex.common.room.avroom.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.room.avroom.adapter.MicroViewAdapter;
import com.pelridor.selnerex.common.room.avroom.event.MicModeUpdateEvent;
import com.pelridor.selnerex.common.ui.widget.WaveView;
import com.pelridor.xchat_core.manager.AvRoomDataManager;
import com.pelridor.xchat_core.manager.agora.LiveEvent;
import com.pelridor.xchat_core.room.bean.MicMode;
import com.ellevik.ybutils.utils.log.LogUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.event.helper.EventHelper;

/**
 * 房间麦位列表View
 */
public class MicroView extends RecyclerView {

    private static final String TAG = "MicroView";

    private MicroViewAdapter adapter;
    private GridLayoutManager layoutManager;
    /**
     * Starts as the normal mode so that the constructors' init can size the adapter before any
     * setMicMode call.
     */
    private MicMode micMode = MicMode.newNormal();

    public MicroView(Context context) {
        super(context);
        init(context);
    }

    public MicroView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MicroView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        //去除边界
        setOverScrollMode(OVER_SCROLL_NEVER);

        //更新配置
        if (adapter != null){
            // Only calls after construction reach this branch. The span lookup reads the micMode
            // field on every query, so only the adapter needs the new count and type, and
            // notifyDataSetChanged rebinds all seats.
            adapter.setItemCount(micMode.getMicCount());
            adapter.setCurrentModel(micMode.getMicType());
            adapter.notifyDataSetChanged();
            return;
        }
        // Turning off change animations stops items from cross-fading when they are rebound
        // through change notifications.
        ItemAnimator itemAnimator = getItemAnimator();
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        setClipChildren(getClipChildren());

        adapter = new MicroViewAdapter(context);
        adapter.setItemCount(micMode.getMicCount());
        adapter.setCurrentModel(micMode.getMicType());
        setAdapter(adapter);

        initLayoutManager(context);

        // Raises this view above its siblings in the parent's drawing order.
        bringToFront();
    }

    private void initLayoutManager(Context context){
        // The grid manager is built once; later calls reattach the same instance.
        if (layoutManager == null){
            layoutManager = new GridLayoutManager(context, 5);
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            // Widths are taken out of five spans per row. For example, a boss seat (3) next to a
            // manager seat (2) fills one row, and plain seats (1) then fit five to a row.
            GridLayoutManager.SpanSizeLookup spanSizeLookup = new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int pos) {
                    //位置是否为麦主专用的？占3格
                    if (micMode.isBossPos(pos)) {
                        return 3;
                    }
                    //位置是否为管理员？占2格
                    if (micMode.isManagerPos(pos)) {
                        return 2;
                    } else {
                        return 1;
                    }
                }
            };
            layoutManager.setSpanSizeLookup(spanSizeLookup);
        }
        setLayoutManager(layoutManager);
    }

    /**
     * 获取指定position下的子View
     */
    public View getItemChildAt(int position){
        // The position counts laid-out child views, not adapter positions; it returns null when
        // the position is at or past the child count.
        return getChildCount() > position
                ? getChildAt(position)
                : null;
    }

    public int getMicroCount() {
        return micMode.getMicCount();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Paired with the unregister in onDetachedFromWindow, so volume events reach the view only
        // while it is attached.
        EventHelper.register(this);
        LogUtil.d(TAG, "MicroView.window.onAttachedTo");
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventHelper.unregister(this);
        if (adapter != null) {
            adapter.release();
        }
        LogUtil.d(TAG, "MicroView.window.onDetachedFrom");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlayerSpeak(LiveEvent.OnSpeakerVolume speak) {
        // Events with a player id of zero or less are ignored.
        long micUid = speak.getPlayerId();
        if (micUid > 0) {
            int count = getChildCount();
            // The seat index is used directly as a child index, so an index outside the current
            // children is skipped.
            int micPosition = AvRoomDataManager.get().getMicPosition(micUid);
            if (micPosition < count && micPosition >= 0) {
                View view = getChildAt(micPosition);

                WaveView waveView = view.findViewById(R.id.waveview);

                // Seat views without a waveview are left unchanged.
                if (waveView != null) {
                    if (speak.hasSound()) {
                        waveView.start();
                    } else {
                        waveView.stop();
                    }
                }
            }
        }
    }

    ///////////////////////////////////////////////// Api function

    /**
     * 设置模式
     */
    public void setMicMode(MicMode micMode) {
        String log = "setMicMode -> eq:%s, micMode: %s, mode: %s";
        // The event is posted only when the new mode is not equal to the current one. The field is
        // replaced and init rerun whether or not it changed.
        if (micMode!=null && this.micMode!=null){
            boolean eq = micMode.equals(this.micMode);
            if (!eq) EventHelper.post(new MicModeUpdateEvent(micMode));
            LogUtil.d(TAG, log, eq, this.micMode, micMode);
        }
        this.micMode = micMode;
        init(getContext());
    }

    @Override
    public MicroViewAdapter getAdapter() {
        return adapter;
    }

}
