// Stand-in for FloatingX (com.petterp.floatingx) listener.IFxViewLifecycle: the floating window's view lifecycle:
// the view was made, added to the screen, taken off it.
package com.petterp.floatingx.listener;

import android.view.View;

public interface IFxViewLifecycle {
    void initView(View view);

    void attach();

    void detached();
}
