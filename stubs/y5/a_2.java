// Stand-in for FloatingX (com.petterp.floatingx): y5.a_2 is the decompiled name under which the project uses the
// library's entry point: d(config) installs an app-wide floating window under the config's tag, a(tag) returns
// its controller (installed or not: an error otherwise), b(tag) the controller or null.
package y5;

import androidx.annotation.Nullable;

import com.petterp.floatingx.imp.FxAppControl;

import java.util.HashMap;
import java.util.Map;

public final class a_2 {
    private static final Map<String, FxAppControl> CONTROLS = new HashMap<>();

    private a_2() {
    }

    public static synchronized FxAppControl d(a6.a_2 config) {
        FxAppControl old = CONTROLS.get(config.tag);
        if (old != null) old.hide();
        FxAppControl control = new FxAppControl(config);
        CONTROLS.put(config.tag, control);
        return control;
    }

    public static synchronized FxAppControl a(String tag) {
        FxAppControl control = CONTROLS.get(tag);
        if (control == null) throw new IllegalStateException("no floating window installed as " + tag);
        return control;
    }

    @Nullable
    public static synchronized FxAppControl b(String tag) {
        return CONTROLS.get(tag);
    }
}
