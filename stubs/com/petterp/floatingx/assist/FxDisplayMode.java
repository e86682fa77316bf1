// Stand-in for FloatingX (com.petterp.floatingx) assist.FxDisplayMode: how the floating window reacts to touch (Normal, it can be dragged and tapped).
package com.petterp.floatingx.assist;

public enum FxDisplayMode {
    Normal
}
