/*
 * Binds the views of a TacitTestView by id into its fields. It routes item clicks on the answer
 * grid to onAskQuestionClicked, and debounced clicks on the close image to onCloseView. The grid
 * and the close view are kept in their own fields so that unbind can detach both listeners after
 * the target's fields are nulled. After one unbind, any further unbind throws.
 */
package com.pelridor.selnerex.common.room.lover.weekcp.tacit;

import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.opensource.svgaplayer.SVGAImageView;
import com.pelridor.selnerex.common.R;

public class TacitTestView_ViewBinding implements Unbinder {
  private TacitTestView target;

  private View questionAnswerView;

  private View closeView;

  @UiThread
  public TacitTestView_ViewBinding(TacitTestView target) {
    // The view serves both as the object whose fields are filled and as the root searched for the
    // child ids.
    this(target, target);
  }

  @UiThread
  public TacitTestView_ViewBinding(TacitTestView target, View source) {
    this.target = target;

    View view;
    target.mTacitQuestionCount = Utils.findRequiredViewAsType(source, R.id.room_lover_tacit_question_count, "field 'mTacitQuestionCount'", TextView.class);
    target.mTacitQuestionTittle = Utils.findRequiredViewAsType(source, R.id.room_lover_tacit_question_tittle, "field 'mTacitQuestionTittle'", TextView.class);
    // A required lookup fails if the layout has no view with this id. The message names both the
    // field and the click method that depend on it.
    view = Utils.findRequiredView(source, R.id.room_lover_tacit_question_answer, "field 'mTacitQuestionAnswer' and method 'onAskQuestionClicked'");
    target.mTacitQuestionAnswer = Utils.castView(view, R.id.room_lover_tacit_question_answer, "field 'mTacitQuestionAnswer'", GridView.class);
    questionAnswerView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        target.onAskQuestionClicked(parent, itemView, position, id);
      }
    });
    target.mAskQuestionTime = Utils.findRequiredViewAsType(source, R.id.room_lover_ask_question_time, "field 'mAskQuestionTime'", TextView.class);
    target.mQuestionLayout = Utils.findRequiredViewAsType(source, R.id.room_lover_question_layout, "field 'mQuestionLayout'", LinearLayout.class);
    target.mTacitAwait = Utils.findRequiredViewAsType(source, R.id.room_lover_tacit_await, "field 'mTacitAwait'", SVGAImageView.class);
    target.mTacitAwaitLayout = Utils.findRequiredViewAsType(source, R.id.room_lover_tacit_await_layout, "field 'mTacitAwaitLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.room_lover_tacit_close, "field 'mTacitClose' and method 'onCloseView'");
    target.mTacitClose = Utils.castView(view, R.id.room_lover_tacit_close, "field 'mTacitClose'", ImageView.class);
    closeView = view;
    // The debounced listener ignores rapid repeat clicks, so one burst of taps opens only one
    // confirmation dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCloseView();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TacitTestView target = this.target;
    // A null target means the bindings were already cleared. Both listeners are detached here
    // through the kept views, because the target's fields are already null at that point.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTacitQuestionCount = null;
    target.mTacitQuestionTittle = null;
    target.mTacitQuestionAnswer = null;
    target.mAskQuestionTime = null;
    target.mQuestionLayout = null;
    target.mTacitAwait = null;
    target.mTacitAwaitLayout = null;
    target.mTacitClose = null;

    ((AdapterView<?>) questionAnswerView).setOnItemClickListener(null);
    questionAnswerView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
