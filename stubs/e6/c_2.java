// Stand-in for FloatingX (com.petterp.floatingx): e6.c_2 is the decompiled name under which the project implements
// the floating window's view lifecycle: the view was made, added to the screen, taken off it.
package e6;

import android.view.View;

public interface c_2 {
    void initView(View view);

    void attach();

    void detached();
}
