/*
 * Shows a 96dp floating room bubble over other screens while a room is minimized. It reacts to
 * global activity lifecycle callbacks: on resume it shows or hides itself from AvRoomDataManager's
 * minimize flag, parks itself near the bottom on the end side, and starts a spinning avatar plus a
 * wave Lottie. Touches drag it within the screen, snap it to the nearest side on release, and
 * treat a release within 150 ms of the press as a tap that reopens the room. Its position lives
 * only in the marginStart and topMargin of its MarginLayoutParams, which getCurrentX and
 * getCurrentY read back.
 */
package com.pelridor.selnerex.common.view;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selnerex.base_core.util.GlobalState;
import com.dalvenix.core.util.PrefsConfig;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.room.AVRoomActivity;
import com.pelridor.selnerex.common.room.RoomConstant;
import com.pelridor.selnerex.common.ui.lottie.SimpleLottieView;
import com.pelridor.selnerex.common.utils.ImageLoadUtils;
import com.pelridor.selnerex.common.utils.RoomUtil;
import com.pelridor.selnerex.libcommon.manager.global.interfaces.IGlobalViewLifecycle;
import com.pelridor.xchat_core.manager.AvRoomDataManager;
import com.pelridor.xchat_core.manager.RtcEngineManager;
import com.pelridor.xchat_core.room.bean.RoomInfo;
import com.pelridor.xchat_core.utils.SystemUtils;
import com.ellevik.ybcomponent.widget.shape.ShapeFrameLayout;
import com.ellevik.ybutils.utils.ObjUtils;
import com.ellevik.ybutils.utils.SysUtil;
import com.ellevik.ybutils.utils.Utils;
import com.ellevik.ybutils.utils.log.LogUtil;

public class RoomMinimizeView extends ShapeFrameLayout implements View.OnClickListener, View.OnTouchListener, IGlobalViewLifecycle {
    private ImageView avatarImage;
    /**
     * Offset between the finger's raw point and the current margins, recorded on ACTION_DOWN, so
     * the bubble keeps its grip point while dragging instead of jumping under the finger.
     */
    private int xDelta;
    private int yDelta;
    /**
     * Press timestamp; ACTION_UP compares against it to tell a tap (under 150 ms) from a drag.
     */
    private long mDownTimeMillis;
    private int mViewSize;
    /**
     * Screen size is read once at construction and used as the drag and snap bounds.
     */
    private int mHeightPixels;
    private int mWidthPixels;
    /**
     * Extra space reserved at the bottom and subtracted from the lowest allowed top margin; set
     * through setExtraHeight.
     */
    private int mExtraHeight = 0;
    private SimpleLottieView slvRoomMinimize;

    public RoomMinimizeView(@NonNull Context context) {
        this(context, null);
    }

    public RoomMinimizeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoomMinimizeView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(@NonNull Context context) {
        mViewSize = Utils.dp2Px(context, 96);
        mHeightPixels = SysUtil.getScreenTrueHeight(context);
        mWidthPixels = SysUtil.getScreenTrueWidth(context);

        LayoutInflater.from(context).inflate(R.layout.layout_minimize_room, this, true);
        // Starts hidden; only onResume makes it visible, and only while the room is minimized.
        setVisibility(GONE);
        // When built from code, gives the view square params; FrameLayout.LayoutParams is
        // margin-capable, which the MarginLayoutParams casts elsewhere depend on.
        if (getLayoutParams() == null) {
            setLayoutParams(new FrameLayout.LayoutParams(mViewSize, mViewSize));
        }
        slvRoomMinimize = findViewById(R.id.slv_room_minimize);
        avatarImage = findViewById(R.id.avatar_image);
        // 设置关闭房间按钮
        LinearLayout lineRoomClose = findViewById(R.id.line_room_close);
        if (lineRoomClose != null) {
            lineRoomClose.setOnClickListener(this);
        }
        ImageView imageRoomClose = findViewById(R.id.image_room_close);
        if (imageRoomClose != null) {
            imageRoomClose.setImageResource(R.drawable.ic_minimize_room_close);
        }
    }

    private void initAvatarLayout() {
        setFocusable(true);
        setClickable(true);
        setFocusableInTouchMode(true);
        setOnTouchListener(this);
        MarginLayoutParams lParams = (MarginLayoutParams) getLayoutParams();
        // measure(0, 0) passes UNSPECIFIED specs so the natural size is known before any layout
        // pass.
        measure(0, 0);
        // Example: height 2400, measured 264, nav bar 120, extra 0 gives 2016; at density 2.75 the
        // 84dp lift is 231, so the top margin becomes 1785.
        int maxHeight = mHeightPixels - getMeasuredHeight() - SysUtil.getNavigationBarHeight() - mExtraHeight;
        int y = maxHeight - Utils.dp2Px(getContext(), 84);
        // Both branches put the bubble on the right edge: LTR uses a start margin of width minus
        // view width, and under RTL a start margin of 0 is the right edge.
        lParams.setMarginStart(!SystemUtils.isRtlLayout() ? (mWidthPixels - getMeasuredWidth()) : 0);
        lParams.topMargin = y;
        setLayoutParams(lParams);
    }

    private void showRoomAvatar(@Nullable Context context, @Nullable RoomInfo roomInfo) {
        if (context == null || roomInfo == null) {
            return;
        }
        if (avatarImage != null) {
            ImageLoadUtils.loadStaticImage(context, roomInfo.getAvatar(), avatarImage);
            // Spins the avatar about its own center every 5 seconds at constant speed, without
            // end; each onResume starts a new animation in place of the old one.
            Animation rotateAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            rotateAnimation.setFillAfter(true);
            rotateAnimation.setDuration(5000);
            rotateAnimation.setRepeatCount(Animation.INFINITE);
            rotateAnimation.setInterpolator(new LinearInterpolator());
            avatarImage.startAnimation(rotateAnimation);
        }
        if (slvRoomMinimize != null) {
            com.pelridor.selnerex.libcommon.utils.Utils.setLottieAnimation(slvRoomMinimize, "lottie_room_minimize_by_wave.json");
        }
    }

    public int getCurrentX() {
        MarginLayoutParams layoutParams = (MarginLayoutParams) getLayoutParams();
        return layoutParams.getMarginStart();
    }

    public int getCurrentY() {
        MarginLayoutParams layoutParams = (MarginLayoutParams) getLayoutParams();
        return layoutParams.topMargin;
    }

    @Override
    public int getHeightByView() {
        return mViewSize;
    }

    @Override
    public int getWidthByView() {
        return mViewSize;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.line_room_close) {
            // Room state is reset in the exit callback, but the bubble is hidden at once, without
            // waiting for it.
            RoomUtil.exitRoom(flag -> {
                RtcEngineManager.get().initCurrentRoom(false);
                PrefsConfig.getDefault(getContext()).putInt("giftId", 0);
            });
            setVisibility(GONE);
        }
    }

    @Override
    public void onCreate(Activity activity) {

    }

    @Override
    public void onDestroy(Activity activity) {

    }

    @Override
    public void onPause(Activity activity) {

    }

    @Override
    public void onResume(Activity activity) {
        boolean isMinimize = AvRoomDataManager.get().isMinimize();
        // 如果在房间界面 则不显示悬浮窗
        if (activity instanceof AVRoomActivity) {
            return;
        }
        RoomInfo roomInfo = AvRoomDataManager.get().getCurrentRoomInfo();
        setVisibility(isMinimize ? VISIBLE : GONE);
        // Layout and avatar are refreshed even when the bubble was just set to GONE.
        initAvatarLayout();
        showRoomAvatar(getContext(), roomInfo);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        final Context context = getContext();
        final boolean isRtlLayout = SystemUtils.isRtlLayout();
        final int layoutWidth = getMeasuredWidth(), layoutHeight = getMeasuredHeight();
        int xDelta = (int) event.getRawX();
        final int yDelta = (int) event.getRawY();
        // Under RTL the raw x is mirrored so it counts from the right edge, the same frame as
        // marginStart.
        if (isRtlLayout) xDelta = mWidthPixels - xDelta;
        int iBNavigationBarHeight = SysUtil.getNavigationBarHeight();
        final int iBStatusBarHeight = SysUtil.getStatusBarHeight(),
                wLimit = mWidthPixels - layoutWidth,
                hLimit = mHeightPixels - layoutHeight - iBNavigationBarHeight - mExtraHeight;
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                mDownTimeMillis = System.currentTimeMillis();
                this.xDelta = xDelta - getCurrentX();
                this.yDelta = yDelta - getCurrentY();
                break;

            case MotionEvent.ACTION_UP:
                final long timeMillis = System.currentTimeMillis();
                // 调试模式下不能进入房间
                if (timeMillis - mDownTimeMillis < 150) {
                    if (!GlobalState.isDebugMode()) {
                        RoomInfo roomInfo = AvRoomDataManager.get().getCurrentRoomInfo();
                        if (roomInfo != null) {
                            RoomConstant.start(context, roomInfo.getUid(), roomInfo.getBackPic());
                        }
                    }
                } else {
                    final MarginLayoutParams lParams = (MarginLayoutParams) getLayoutParams();
                    int y = yDelta - this.yDelta;
                    // Clamps the top margin between the status bar height and hLimit so the bubble
                    // stays clear of the status and navigation bars.
                    y = y <= iBStatusBarHeight ? iBStatusBarHeight : y >= hLimit ? hLimit : y;
                    // 松手后吸附到最近的左右边缘
                    int x = xDelta >= (mWidthPixels / 2.f) ? wLimit : 0;

                    // Both animators mutate the same lParams and call this each frame; it pushes
                    // the params only on every second call, so one layout update follows each pair
                    // of x and y changes.
                    final Runnable onGoHomeRunnable = new Runnable() {
                        private int count = 0;

                        @Override
                        public void run() {
                            if (++count < 2) return;
                            setLayoutParams(lParams);
                            count = 0;
                        }
                    };

                    final ValueAnimator xValue = ValueAnimator.ofInt(lParams.getMarginStart(), x);
                    final ValueAnimator yValue = ValueAnimator.ofInt(lParams.topMargin, y);
                    xValue.setDuration(250);
                    yValue.setDuration(250);
                    xValue.addUpdateListener(animation -> {
                        lParams.setMarginStart(ObjUtils.parseInt(animation.getAnimatedValue()));
                        onGoHomeRunnable.run();
                    });
                    yValue.addUpdateListener(animation -> {
                        lParams.topMargin = ObjUtils.parseInt(animation.getAnimatedValue());
                        onGoHomeRunnable.run();
                    });
                    xValue.start();
                    yValue.start();

                    LogUtil.d("TAG", "ACTION UP -> xy:[%s|%s], disXY:[%s|%s], limitWH:[%s|%s], " +
                                    "statusBarHeight:%s, mWidthPixels:%s",
                            xDelta, yDelta, x, y,
                            wLimit, hLimit, iBStatusBarHeight, mWidthPixels);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) getLayoutParams();
                int x = xDelta - this.xDelta;
                int y = yDelta - this.yDelta;
                y = y <= iBStatusBarHeight ? iBStatusBarHeight : y >= hLimit ? hLimit : y;
                // Keeps the start margin within 0..wLimit while dragging; the top margin uses the
                // same bounds as on release.
                x = x <= 0 ? 0 : x >= wLimit ? wLimit : x;
                layoutParams.setMarginStart(x);
                layoutParams.topMargin = y;
                setLayoutParams(layoutParams);

                LogUtil.d("TAG", "ACTION -> xy:[%s|%s], disXY:[%s|%s], limitWH:[%s|%s], statusBarHeight:%s",
                        xDelta, yDelta, x, y, wLimit, hLimit, iBStatusBarHeight);
                break;
            default:
                break;
        }
        postInvalidate();
        // Consumes every event, so taps reach the room only through the ACTION_UP timing check.
        return true;
    }

    public void setExtraHeight(int height){
        // Takes effect at the next onResume layout or touch; the current position is not
        // recomputed.
        mExtraHeight = height;
    }
}
