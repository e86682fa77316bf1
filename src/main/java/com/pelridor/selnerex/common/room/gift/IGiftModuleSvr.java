/*
 * Declares a service contract extending ICore with four methods: one builds a View from a Context
 * and a BaseViewStub, two return screen Points, and one shows a dialog for a Context.
 */
package com.pelridor.selnerex.common.room.gift;

import android.content.Context;
import android.graphics.Point;
import android.view.View;

import com.selnerex.base_core.coremanager.ICore;
import com.selnerex.ui.widget.BaseViewStub;

public interface IGiftModuleSvr extends ICore {

    View CreateGiftView(Context context, BaseViewStub viewStub);

    Point getChairPoint(int ChairNum);

    Point getRoomOwnerPoint();

    void showGiftRecordDialog(Context context);
}
