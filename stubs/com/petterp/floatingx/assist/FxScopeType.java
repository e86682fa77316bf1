// Stand-in for FloatingX (com.petterp.floatingx) assist.FxScopeType: where the floating window shows (SYSTEM, a system overlay over every app).
package com.petterp.floatingx.assist;

public enum FxScopeType {
    SYSTEM
}
