// Stand-in for FloatingX (com.petterp.floatingx) assist.FxGravity: where the floating window starts (RIGHT_OR_TOP, the top end corner).
package com.petterp.floatingx.assist;

public enum FxGravity {
    RIGHT_OR_TOP
}
