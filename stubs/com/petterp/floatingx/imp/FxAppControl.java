// Stand-in for FloatingX (com.petterp.floatingx) imp.FxAppControl: runs one app-wide floating window as a system
// overlay. show() adds the layout to the screen (asking for the overlay permission through the config's asker
// when the app lacks it), hide() takes it off; while shown it can be dragged (snapping to the nearest side when let
// go, if so set) and tapped, and it hides over the black-listed activities.
package com.petterp.floatingx.imp;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import com.petterp.floatingx.assist.helper.FxAppHelper;
import com.petterp.floatingx.view.FxViewHolder;

public class FxAppControl {
    public interface ViewUpdate {
        void update(FxViewHolder holder);
    }

    public interface PermissionResult {
        void onResult(boolean granted);
    }

    /** Asks the user for the overlay permission (system settings) and reports whether the app has it after. */
    public final class PermissionControl {
        private PermissionControl() {
        }

        /** autoShow: show the window once granted; canUseAppScope is kept for the caller's sake (no app scope). */
        public void requestPermission(Activity activity, boolean autoShow, boolean canUseAppScope, @Nullable PermissionResult result) {
            pendingResult = result;
            pendingAutoShow = autoShow;
            waitingForPermission = true;
            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + activity.getPackageName()));
            try {
                activity.startActivity(intent);
            } catch (RuntimeException e) {
                onPermissionChecked();
            }
        }
    }

    private final FxAppHelper config;
    private final WindowManager windowManager;
    private View view;
    private WindowManager.LayoutParams params;
    private boolean shown;
    private boolean added;
    private ViewUpdate pendingUpdate;
    private boolean waitingForPermission;
    private boolean pendingAutoShow;
    private PermissionResult pendingResult;

    public FxAppControl(FxAppHelper config) {
        this.config = config;
        this.windowManager = (WindowManager) config.application.getSystemService(android.content.Context.WINDOW_SERVICE);
        FxAppLifecycleProvider.follow(config.application, this::onTopActivityChanged);
    }

    public boolean isShow() {
        return shown;
    }

    /** Updates the window's views now, or as soon as they are made. */
    public void updateViewContent(ViewUpdate update) {
        if (view != null) update.update(new FxViewHolder(view));
        else pendingUpdate = update;
    }

    public void show() {
        if (!config.enabled) return;
        shown = true;
        if (!Settings.canDrawOverlays(config.application)) {
            Activity top = FxAppLifecycleProvider.getTopActivity();
            if (config.permissionAsk != null && top != null) {
                config.permissionAsk.requestPermission(top, new PermissionControl());
            } else {
                log("no overlay permission");
            }
            return;
        }
        attach();
    }

    public void hide() {
        shown = false;
        detach();
    }

    private void onTopActivityChanged() {
        if (waitingForPermission) onPermissionChecked();
        Activity top = FxAppLifecycleProvider.getTopActivity();
        if (view != null) {
            view.setVisibility(top != null && config.blackList.contains(top.getClass()) ? View.GONE : View.VISIBLE);
        }
    }

    private void onPermissionChecked() {
        waitingForPermission = false;
        boolean granted = Settings.canDrawOverlays(config.application);
        PermissionResult result = pendingResult;
        pendingResult = null;
        if (result != null) result.onResult(granted);
        if (granted && pendingAutoShow && shown) attach();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void attach() {
        if (added) return;
        if (view == null) {
            view = LayoutInflater.from(config.application).inflate(config.layoutId, null);
            if (config.lifecycle != null) config.lifecycle.initView(view);
            if (pendingUpdate != null) {
                pendingUpdate.update(new FxViewHolder(view));
                pendingUpdate = null;
            }
            view.setOnTouchListener(new Dragger());
        }
        if (params == null || !config.keepPlace) params = newParams();
        try {
            windowManager.addView(view, params);
        } catch (RuntimeException e) {
            log("cannot add the window: " + e);
            return;
        }
        added = true;
        onTopActivityChanged();
        if (config.lifecycle != null) config.lifecycle.attach();
    }

    private void detach() {
        if (!added) return;
        added = false;
        try {
            windowManager.removeView(view);
        } catch (RuntimeException e) {
            log("cannot remove the window: " + e);
        }
        if (config.lifecycle != null) config.lifecycle.detached();
    }

    private WindowManager.LayoutParams newParams() {
        WindowManager.LayoutParams p = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                PixelFormat.TRANSLUCENT);
        p.gravity = Gravity.TOP | Gravity.START;
        int screenWidth = config.application.getResources().getDisplayMetrics().widthPixels;
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // This stub always starts the window at the top end corner (offsets measured from the top
        // and right margins) whatever gravity the config holds, unlike FloatingX, which places the
        // window at the corner set with setGravity.
        p.x = Math.round(screenWidth - view.getMeasuredWidth() - config.marginRight - config.offsetX);
        p.y = Math.round(config.marginTop + config.offsetY);
        return p;
    }

    private void log(String message) {
        if (config.log) Log.d(config.tag, message);
    }

    /** Moves the window with the finger; a touch that does not move is a tap. */
    private final class Dragger implements View.OnTouchListener {
        private final int slop = ViewConfiguration.get(config.application).getScaledTouchSlop();
        private float downX;
        private float downY;
        private int startX;
        private int startY;
        private boolean dragging;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = event.getRawX();
                    downY = event.getRawY();
                    startX = params.x;
                    startY = params.y;
                    dragging = false;
                    return true;
                case MotionEvent.ACTION_MOVE:
                    float dx = event.getRawX() - downX;
                    float dy = event.getRawY() - downY;
                    if (!dragging && Math.hypot(dx, dy) > slop) dragging = true;
                    if (dragging) moveTo(Math.round(startX + dx), Math.round(startY + dy));
                    return true;
                case MotionEvent.ACTION_UP:
                    if (!dragging) {
                        if (config.onClickListener != null) config.onClickListener.onClick(v);
                    } else if (config.edgeAdsorption) {
                        int screenWidth = config.application.getResources().getDisplayMetrics().widthPixels;
                        boolean toLeft = params.x + v.getWidth() / 2 < screenWidth / 2;
                        moveTo(Math.round(toLeft ? config.marginLeft + config.edgeOffset
                                : screenWidth - v.getWidth() - config.marginRight - config.edgeOffset), params.y);
                    }
                    return true;
                default:
                    return false;
            }
        }

        private void moveTo(int x, int y) {
            int screenWidth = config.application.getResources().getDisplayMetrics().widthPixels;
            int screenHeight = config.application.getResources().getDisplayMetrics().heightPixels;
            params.x = Math.max(Math.round(config.marginLeft),
                    Math.min(x, screenWidth - view.getWidth() - Math.round(config.marginRight)));
            params.y = Math.max(Math.round(config.marginTop),
                    Math.min(y, screenHeight - view.getHeight() - Math.round(config.marginBottom)));
            if (added) windowManager.updateViewLayout(view, params);
        }
    }
}
