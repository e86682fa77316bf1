// Stand-in for FloatingX (com.petterp.floatingx): the library's entry point. install(helper) installs an app-wide
// floating window under the helper's tag, control(tag) returns its controller (installed or not: an error
// otherwise), controlOrNull(tag) the controller or null.
package com.petterp.floatingx;

import androidx.annotation.Nullable;

import com.petterp.floatingx.assist.helper.FxAppHelper;
import com.petterp.floatingx.imp.FxAppControl;

import java.util.HashMap;
import java.util.Map;

public final class FloatingX {
    private static final Map<String, FxAppControl> CONTROLS = new HashMap<>();

    private FloatingX() {
    }

    public static synchronized FxAppControl install(FxAppHelper config) {
        FxAppControl old = CONTROLS.get(config.tag);
        if (old != null) old.hide();
        FxAppControl control = new FxAppControl(config);
        CONTROLS.put(config.tag, control);
        return control;
    }

    public static synchronized FxAppControl control(String tag) {
        FxAppControl control = CONTROLS.get(tag);
        if (control == null) throw new IllegalStateException("no floating window installed as " + tag);
        return control;
    }

    @Nullable
    public static synchronized FxAppControl controlOrNull(String tag) {
        return CONTROLS.get(tag);
    }
}
