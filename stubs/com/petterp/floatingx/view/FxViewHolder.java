// Stand-in for FloatingX (com.petterp.floatingx) view.FxViewHolder: finds views in the floating window's layout.
package com.petterp.floatingx.view;

import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;

public class FxViewHolder {
    private final View root;

    public FxViewHolder(View root) {
        this.root = root;
    }

    @Nullable
    public View getViewOrNull(@IdRes int id) {
        return root.findViewById(id);
    }
}
