// Stand-in for FloatingX (com.petterp.floatingx): a6.a_2 is the decompiled name under which the project configures
// the library's app-wide floating window (FxAppHelper) through its builder (L.a()). The builder's setters keep the
// decompiled names the caller uses: t = context, w = scope, d = display mode, k = layout, j = gravity,
// l = offset x/y, f = snap to the nearest side when let go, e = distance kept from that side, i = window enabled,
// c = margins (top, left, bottom, right) the window keeps from the screen's edges, u = keep its last place
// between shows, p = activities it hides over, q = a call the caller makes without arguments (the stand-in keeps no
// setting for it), n = tap listener, o = view lifecycle, h = log, x = tag, v = asker for the overlay permission,
// r = build.
package a6;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.view.View;

import androidx.annotation.LayoutRes;

import com.petterp.floatingx.assist.FxDisplayMode;
import com.petterp.floatingx.assist.FxGravity;
import com.petterp.floatingx.assist.FxScopeType;
import com.petterp.floatingx.imp.FxAppControl;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public final class a_2 {
    public static final Factory L = new Factory();

    public static final class Factory {
        private Factory() {
        }

        public Builder a() {
            return new Builder();
        }
    }

    /** Asked to get the overlay permission (from the activity on top) before the window can show. */
    public interface PermissionAsk {
        void ask(Activity activity, FxAppControl.PermissionControl controller);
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
    public final e6.c_2 lifecycle;
    public final boolean log;
    public final String tag;
    public final PermissionAsk permissionAsk;

    private a_2(Builder b) {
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
        private e6.c_2 lifecycle;
        private boolean log;
        private String tag = "FloatingX";
        private PermissionAsk permissionAsk;

        private Builder() {
        }

        public Builder t(Context context) {
            this.context = context;
            return this;
        }

        public Builder w(FxScopeType scope) {
            this.scope = scope;
            return this;
        }

        public Builder d(FxDisplayMode displayMode) {
            this.displayMode = displayMode;
            return this;
        }

        public Builder k(@LayoutRes int layoutId) {
            this.layoutId = layoutId;
            return this;
        }

        public Builder j(FxGravity gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder l(float x, float y) {
            offsetX = x;
            offsetY = y;
            return this;
        }

        public Builder f(boolean edgeAdsorption) {
            this.edgeAdsorption = edgeAdsorption;
            return this;
        }

        public Builder e(float edgeOffset) {
            this.edgeOffset = edgeOffset;
            return this;
        }

        public Builder i(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public Builder c(float top, float left, float bottom, float right) {
            marginTop = top;
            marginLeft = left;
            marginBottom = bottom;
            marginRight = right;
            return this;
        }

        public Builder u(boolean keepPlace) {
            this.keepPlace = keepPlace;
            return this;
        }

        public Builder p(Class<?>... activities) {
            blackList.addAll(Arrays.asList(activities));
            return this;
        }

        public Builder q() {
            return this;
        }

        public Builder n(View.OnClickListener listener) {
            onClickListener = listener;
            return this;
        }

        public Builder o(e6.c_2 lifecycle) {
            this.lifecycle = lifecycle;
            return this;
        }

        public Builder h(boolean log) {
            this.log = log;
            return this;
        }

        public Builder x(String tag) {
            this.tag = tag;
            return this;
        }

        public Builder v(PermissionAsk permissionAsk) {
            this.permissionAsk = permissionAsk;
            return this;
        }

        public a_2 r() {
            if (context == null) throw new IllegalStateException("FloatingX needs a context (t)");
            return new a_2(this);
        }
    }
}
