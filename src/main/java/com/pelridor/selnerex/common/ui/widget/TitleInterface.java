package com.pelridor.selnerex.common.ui.widget;

import android.view.View;

/**
 * Told when the back button or the right-hand button of a {@link TitleBar} is tapped.
 */
public interface TitleInterface {

    void ClickBack(View view);

    void ClickRight(View view);
}
