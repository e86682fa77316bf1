/*
 * Connects the tacit test view to the tacit test info that the room core's week manager holds,
 * fetching that info again on each call. The view reads the questions, the current state and the
 * number of answers recorded. It appends each chosen answer, and at the end submits them as one
 * comma-joined string. Timer events arrive through an EventBus subscription on the main thread.
 * These either dismiss the test when time runs out or pass a shifted countdown to the view.
 */
package com.pelridor.selnerex.common.room.lover.weekcp.tacit;

import com.pelridor.selnerex.common.room.lover.BaseWeekPresenter;
import com.pelridor.xchat_core.room.IRoomCore;
import com.pelridor.xchat_core.room.weekcp.bean.TacitTestBean;
import com.pelridor.xchat_core.room.weekcp.tacit.TacitTestEvent;
import com.selnerex.base_core.coremanager.CoreManager;
import com.pelridor.xchat_framework.util.util.ToastUtil;
import com.selnerex.base_core.util.StringUtils2;
import com.ellevik.ybutils.utils.log.LogUtil;

import app.event.helper.EventHelper;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TacitTestPresenter extends BaseWeekPresenter<ITacitTestView> {
    private String TAG = "TacitTestPresenter";

    public List<TacitTestBean.DataBean.QuestionBean> getTacitQuestions() {
        return CoreManager.getCore(IRoomCore.class).getWeekManager().getTacitTextInfo().getDataBeans();
    }

    public int getTacitCurrentState() {
        return CoreManager.getCore(IRoomCore.class).getWeekManager().getTacitTextInfo().getCurrentState();
    }

    /**
     * The number of answers recorded so far is also the index of the next unanswered question,
     * which TacitTestView uses to resume mid-test.
     */
    public int getCurrentQuestion() {
        return CoreManager.getCore(IRoomCore.class).getWeekManager().getTacitTextInfo().getQuestionAnswer().size();
    }

    public void addAnswer(String question) {
        LogUtil.d(TAG, "addAnswer question: %s", question);
        CoreManager.getCore(IRoomCore.class).getWeekManager().getTacitTextInfo().getQuestionAnswer().add(question);
    }

    /**
     * The answers are joined in the order they were added. For example, ["A","B","C"] becomes
     * "A,B,C". The state is set to 2 before the collect request is sent.
     */
    public void submitAnswer() {
        String answerStr = StringUtils2.join(
                CoreManager.getCore(IRoomCore.class).getWeekManager().getTacitTextInfo().getQuestionAnswer().toArray(), ",");
        LogUtil.d(TAG, "submitAnswer answerStr: %s", answerStr);
        CoreManager.getCore(IRoomCore.class).getWeekManager().getTacitTextInfo().setCurrentState(2);
        CoreManager.getCore(IRoomCore.class).getWeekManager().getTacitTestCtrl().doTacitAnswerCollect(getCpPlayerId(), answerStr);
    }

    /**
     * Sends an empty answer string for the partner and leaves the stored state and answers
     * unchanged.
     */
    public void exitTacit() {
        CoreManager.getCore(IRoomCore.class).getWeekManager().getTacitTestCtrl().doTacitAnswerCollect(getCpPlayerId(), "");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTacitTestTimeChange(TacitTestEvent.OnTacitTestTimeChange change) {
        // Timer ticks that arrive while no view is attached are dropped.
        if (getView() == null) {
            return;
        }
        int time = change.getTime();
        LogUtil.d(TAG, "onTacitTestTimeChange time: %d", time);
        if (time <= 0) {
            // 自动关闭等待答案View
            EventHelper.post(new TacitTestAction.OnDismissTacitTestView());
            ToastUtil.show("对方已退出考验");
        } else {
            // The subtraction changes the local time before the comparison. A raw 40 gives 25 to
            // the view, while a raw 10 gives -5, so the view is not updated.
            if ((time -= 15) >= 0) {
                getView().updateTime(time);
            }
        }
    }
}
