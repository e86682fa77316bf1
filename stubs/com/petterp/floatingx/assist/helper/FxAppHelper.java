// Stand-in for FloatingX (com.petterp.floatingx) assist.helper.FxAppHelper: the config of the library's app-wide
// floating window, made through its builder (FxAppHelper.builder()). setEnabled (the window may show at all),
// setKeepPlace (it keeps its last place between shows) and useDefaults (a call the caller makes without arguments;
// the stand-in keeps no setting for it) are plain descriptive names, not the library's.
package com.petterp.floatingx.assist.helper;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.view.View;

import androidx.annotation.LayoutRes;

import com.petterp.floatingx.assist.FxDisplayMode;
import com.petterp.floatingx.assist.FxGravity;
import com.petterp.floatingx.assist.FxScopeType;
import com.petterp.floatingx.imp.FxAppControl;
import com.petterp.floatingx.listener.IFxViewLifecycle;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public final class FxAppHelper {
    public static Builder builder() {
        return new Builder();
    }

    /** Asked to get the overlay permission (from the activity on top) before the window can show. */
    public interface PermissionAsk {
        void requestPermission(Activity activity, FxAppControl.PermissionControl controller);
    }

    public final Application application;
    public final FxScopeType scope;
    public final FxDisplayMode displayMode;
    @LayoutRes
    public final int layoutId;
    public final FxGravity gravity;
    public final float offsetX;
    public final float offsetY;
    public final boolean edgeAdsorption;
    public final float edgeOffset;
    public final boolean enabled;
    public final float marginTop;
    public final float marginLeft;
    public final float marginBottom;
    public final float marginRight;
    public final boolean keepPlace;
    public final Set<Class<?>> blackList;
    public final View.OnClickListener onClickListener;
    public final IFxViewLifecycle lifecycle;
    public final boolean log;
    public final String tag;
    public final PermissionAsk permissionAsk;

    private FxAppHelper(Builder b) {
        application = (Application) b.context.getApplicationContext();
        scope = b.scope;
        displayMode = b.displayMode;
        layoutId = b.layoutId;
        gravity = b.gravity;
        offsetX = b.offsetX;
        offsetY = b.offsetY;
        edgeAdsorption = b.edgeAdsorption;
        edgeOffset = b.edgeOffset;
        enabled = b.enabled;
        marginTop = b.marginTop;
        marginLeft = b.marginLeft;
        marginBottom = b.marginBottom;
        marginRight = b.marginRight;
        keepPlace = b.keepPlace;
        blackList = new HashSet<>(b.blackList);
        onClickListener = b.onClickListener;
        lifecycle = b.lifecycle;
        log = b.log;
        tag = b.tag;
        permissionAsk = b.permissionAsk;
    }

    public static final class Builder {
        private Context context;
        private FxScopeType scope = FxScopeType.SYSTEM;
        private FxDisplayMode displayMode = FxDisplayMode.Normal;
        private int layoutId;
        private FxGravity gravity = FxGravity.RIGHT_OR_TOP;
        private float offsetX;
        private float offsetY;
        private boolean edgeAdsorption = true;
        private float edgeOffset;
        private boolean enabled = true;
        private float marginTop;
        private float marginLeft;
        private float marginBottom;
        private float marginRight;
        private boolean keepPlace;
        private final Set<Class<?>> blackList = new HashSet<>();
        private View.OnClickListener onClickListener;
        private IFxViewLifecycle lifecycle;
        private boolean log;
        private String tag = "FloatingX";
        private PermissionAsk permissionAsk;

        private Builder() {
        }

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setScopeType(FxScopeType scope) {
            this.scope = scope;
            return this;
        }

        public Builder setDisplayMode(FxDisplayMode displayMode) {
            this.displayMode = displayMode;
            return this;
        }

        public Builder setLayout(@LayoutRes int layoutId) {
            this.layoutId = layoutId;
            return this;
        }

        /**
         * The gravity is stored, but this stub's FxAppControl never reads it when placing the
         * window, unlike FloatingX, where it picks the corner the window starts in.
         */
        public Builder setGravity(FxGravity gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder setOffsetXY(float x, float y) {
            offsetX = x;
            offsetY = y;
            return this;
        }

        public Builder setEnableEdgeAdsorption(boolean edgeAdsorption) {
            this.edgeAdsorption = edgeAdsorption;
            return this;
        }

        public Builder setEdgeOffset(float edgeOffset) {
            this.edgeOffset = edgeOffset;
            return this;
        }

        public Builder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public Builder setBorderMargin(float top, float left, float bottom, float right) {
            marginTop = top;
            marginLeft = left;
            marginBottom = bottom;
            marginRight = right;
            return this;
        }

        public Builder setKeepPlace(boolean keepPlace) {
            this.keepPlace = keepPlace;
            return this;
        }

        public Builder addInstallBlackClass(Class<?>... activities) {
            blackList.addAll(Arrays.asList(activities));
            return this;
        }

        public Builder useDefaults() {
            return this;
        }

        public Builder setOnClickListener(View.OnClickListener listener) {
            onClickListener = listener;
            return this;
        }

        public Builder setViewLifecycle(IFxViewLifecycle lifecycle) {
            this.lifecycle = lifecycle;
            return this;
        }

        public Builder setEnableLog(boolean log) {
            this.log = log;
            return this;
        }

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public Builder setPermissionInterceptor(PermissionAsk permissionAsk) {
            this.permissionAsk = permissionAsk;
            return this;
        }

        public FxAppHelper build() {
            if (context == null) throw new IllegalStateException("FloatingX needs a context (setContext)");
            return new FxAppHelper(this);
        }
    }
}
