/*
 * Binds the three result views of a TestResultDialogFragment by finding each required id in the
 * source view and casting it to its type, and clears them again on unbind.
 */
package com.pelridor.selnerex.common.room.lover.weekcp.tacit;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelridor.selnerex.common.R;

public class TestResultDialogFragment_ViewBinding implements Unbinder {
    /**
     * Held only until unbind; a null value afterwards marks the bindings as cleared.
     */
    private TestResultDialogFragment target;

    @UiThread
    public TestResultDialogFragment_ViewBinding(TestResultDialogFragment target, View source) {
        this.target = target;

        target.mTacitIndex = Utils.findRequiredViewAsType(source, R.id.room_lover_tacit_index, "field 'mTacitIndex'", TextView.class);
        target.mTacitAnswerCount = Utils.findRequiredViewAsType(source, R.id.room_lover_tacit_answer_count, "field 'mTacitAnswerCount'", TextView.class);
        target.mTacitListview = Utils.findRequiredViewAsType(source, R.id.room_lover_tacit_listview, "field 'mTacitListview'", ListView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        TestResultDialogFragment target = this.target;
        // A second unbind call throws rather than doing nothing, because the first call nulls
        // target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTacitIndex = null;
        target.mTacitAnswerCount = null;
        target.mTacitListview = null;
    }
}
