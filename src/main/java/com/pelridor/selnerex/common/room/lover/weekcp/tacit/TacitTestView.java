/*
 * Custom frame layout that shows the tacit questions one at a time, with the options in a grid.
 * setView resumes at the question whose index equals the number of answers already recorded. Each
 * answer is passed to the presenter and advances mQuestionTab. After the last answer, the question
 * layout is swapped for a looping wait animation and the answers are submitted. Timer updates from
 * the presenter can also advance the test by picking the first option automatically. The close
 * button asks for confirmation before exiting.
 */
package com.pelridor.selnerex.common.room.lover.weekcp.tacit;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.selnerex.ui.mvp.MVPBaseFrameLayout;
import com.opensource.svgaplayer.SVGAImageView;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.R2;
import com.pelridor.selnerex.common.ui.common.widget.dialog.DialogManager;
import com.pelridor.selnerex.common.utils.SvgaUtils;
import com.pelridor.xchat_core.room.weekcp.bean.TacitTestBean;
import com.ellevik.ybutils.utils.log.LogUtil;

import com.pelridor.selnerex.common.base.adapter.CommonAdapter;
import com.pelridor.selnerex.common.base.adapter.ViewHolder;
import app.event.helper.EventHelper;

import java.util.List;

public class TacitTestView extends MVPBaseFrameLayout<ITacitTestView, TacitTestPresenter>
        implements ITacitTestView {
    private String TAG = "TacitTestView";
    @BindView(R2.id.room_lover_tacit_question_count)
    TextView mTacitQuestionCount;
    @BindView(R2.id.room_lover_tacit_question_tittle)
    TextView mTacitQuestionTittle;
    @BindView(R2.id.room_lover_tacit_question_answer)
    GridView mTacitQuestionAnswer;
    @BindView(R2.id.room_lover_ask_question_time)
    TextView mAskQuestionTime;
    @BindView(R2.id.room_lover_question_layout)
    LinearLayout mQuestionLayout;
    @BindView(R2.id.room_lover_tacit_await)
    SVGAImageView mTacitAwait;
    @BindView(R2.id.room_lover_tacit_await_layout)
    LinearLayout mTacitAwaitLayout;
    @BindView(R2.id.room_lover_tacit_close)
    ImageView mTacitClose;
    /**
     * Holds the option texts of the question currently shown, taken from that question bean's
     * items. Both the grid and the click handler index into it.
     */
    private List<String> mTacitQuestions;
    private CommonAdapter<String> mTacitTestAdapter;
    /**
     * Zero-based index of the current question, which equals the count of answers recorded in this
     * view.
     */
    private int mQuestionTab;
    /**
     * Total number of questions, refreshed from the presenter on each updateQuestionView.
     */
    private int mQuestionCount;

    public TacitTestView(@NonNull Context context) {
        super(context);
        init();
    }

    public TacitTestView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TacitTestView(@NonNull Context context, @Nullable AttributeSet attrs,
                         int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // do nothing
    }

    @Override
    protected void findView() {
        ButterKnife.bind(this);
    }

    @Override
    public int getContentViewId() {
        return R.layout.common_lover_tacit_test_view;
    }

    @Override
    protected void setListener() {
        // do nothing
    }

    @Override
    protected void setView() {
        // The state is only logged. The question view is shown whatever its value.
        int state = mPresenter.getTacitCurrentState();
        LogUtil.d(TAG, "setView state: %s", state);
        showQuestionView();
    }

    @NonNull
    @Override
    protected TacitTestPresenter createPresenter() {
        return new TacitTestPresenter();
    }

    @OnItemClick(R2.id.room_lover_tacit_question_answer)
    public void onAskQuestionClicked(AdapterView<?> parent, View view, int position, long id) {
        // Ignores clicks before any options are loaded, and ignores positions outside the current
        // option list.
        if (mTacitQuestions == null || position >= mTacitQuestions.size()) {
            return;
        }
        next(position);
    }

    private void next(int position) {
        // Once every question is answered, further clicks and timer ticks do nothing, which
        // prevents a second submit.
        if (mQuestionTab >= mQuestionCount || mTacitQuestions == null) {
            return;
        }
        String question = mTacitQuestions.get(position);
        LogUtil.d(TAG, "onAskQuestionClicked: %s", question);
        mPresenter.addAnswer(question);
        // The answer is recorded before the index moves on. With 3 questions and mQuestionTab at
        // 2, one click stores the answer, sets the index to 3, shows the wait view and submits.
        mQuestionTab++;
        setQuestionText();
        if (mQuestionTab >= mQuestionCount) {
            showAwaitView();
            mPresenter.submitAnswer();
        } else {
            nextQuestion();
        }
    }

    private void setAdapter() {
        // The first call creates the adapter over the current option list and attaches it to the
        // grid. Later calls swap in the next question's options.
        if (mTacitTestAdapter == null) {
            mTacitTestAdapter = new CommonAdapter<String>(getContext(),
                    R.layout.common_lover_soul_topic_item, mTacitQuestions) {
                @Override
                public void onUpdate(ViewHolder holder, String s, int position) {
                    TextView topicTV = (TextView) holder.getView(R.id.room_lover_soul_question);
                    topicTV.setText(s);
                }
            };
            mTacitQuestionAnswer.setAdapter(mTacitTestAdapter);
        } else {
            mTacitTestAdapter.replaceAll(mTacitQuestions);
        }
    }

    /**
     * current/total
     */
    private void setQuestionText() {
        // Shows the zero-based index as one-based. With mQuestionTab 0 and 5 questions, the text
        // is "1/5".
        mTacitQuestionCount.setText((mQuestionTab + 1) + "/" + mQuestionCount);
    }

    @Override
    public void updateTime(int time) {
        setTimerText(time);
    }

    private void setTimerText(int time) {
        // The presenter has already subtracted 15 from the raw time. A displayed 15 or 0 is a
        // multiple of 15, so option 0 is chosen for the user. A displayed 7 only updates the label
        // to "7S".
        if (time % 15 == 0) {
            next(0);
        }
        mAskQuestionTime.setText(time + "S");
    }

    private void nextQuestion() {
        updateQuestionView();
    }

    @OnClick(R2.id.room_lover_tacit_close)
    public void onCloseView() {
        DialogManager dialogManager = new DialogManager(getContext());
        dialogManager.setCanceledOnClickOutside(false);
        // Exits only when the user confirms. Cancel and outside taps do nothing, because outside
        // cancel is turned off.
        dialogManager.showOkCancelDialog(getResources().getString(R.string.room_lover_tacit_exit_text),
                getResources().getString(R.string.room_lover_tacit_exit),
                getResources().getString(R.string.cancel),
                new DialogManager.OkCancelDialogListener() {
                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onOk() {
                        // The presenter's exit request is sent before the dismiss event is posted.
                        mPresenter.exitTacit();
                        EventHelper.post(new TacitTestAction.OnDismissTacitTestView());
                    }
                });
    }

    private void showAwaitView() {
        // Hides the questions and the timer, and shows the wait layout with its looping animation.
        mQuestionLayout.setVisibility(GONE);
        mAskQuestionTime.setVisibility(GONE);
        mTacitAwaitLayout.setVisibility(VISIBLE);
        showAnswerAwaitSvga();
    }

    private void showAnswerAwaitSvga() {
        SvgaUtils.getInstance(getContext()).cyclePlayAssetsAnim(mTacitAwait, "room_lover_tacit_await.svga");
    }

    private void showQuestionView() {
        mQuestionLayout.setVisibility(VISIBLE);
        mAskQuestionTime.setVisibility(VISIBLE);
        mTacitAwaitLayout.setVisibility(GONE);
        // Resumes at the first unanswered question, based on how many answers the shared info
        // already holds.
        mQuestionTab = mPresenter.getCurrentQuestion();
        updateQuestionView();
    }

    private void updateQuestionView() {
        List<TacitTestBean.DataBean.QuestionBean> beans = mPresenter.getTacitQuestions();
        // The count is refreshed before the bounds check. If the index is past the end, or the
        // question bean is null, the previous options stay on screen.
        mQuestionCount = beans.size();
        if (mQuestionTab >= mQuestionCount) {
            return;
        }
        TacitTestBean.DataBean.QuestionBean bean = beans.get(mQuestionTab);
        if (bean == null) {
            return;
        }
        mTacitQuestions = bean.getItems();
        LogUtil.d(TAG, "updateQuestionView mTacitQuestions: %s, question: %s",
                mTacitQuestions, bean.getQuestion());
        mTacitQuestionTittle.setText(bean.getQuestion());
        setQuestionText();
        setAdapter();
    }

    @Override
    public void onDestroyView() {
        // Stops the wait animation when the view is destroyed.
        super.onDestroyView();
        SvgaUtils.closeSvga(mTacitAwait);
    }
}
