/*
 * Connects the topic dialog to the topic state held by the room core's week manager. It reads
 * titles, questions and the selected tab from that state, and asks its controller to fetch
 * questions or start a play. Event bus subscribers on the main thread close the view on a dismiss
 * action and push the title list to the view when a fetch succeeds. Each subscriber returns early
 * when no view is attached.
 */
package com.pelridor.selnerex.common.room.lover.weekcp.topic;

import com.selnerex.ui.mvp.BasePresenter;
import com.pelridor.selnerex.common.room.lover.weekcp.topic.view.SoulTopicAction;
import com.pelridor.xchat_core.room.IRoomCore;
import com.pelridor.xchat_core.room.weekcp.topic.SoulTopicEvent;
import com.selnerex.base_core.coremanager.CoreManager;

import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SoulTopicDialogPresenter extends BasePresenter<ISoulTopicDialogView> {

    public void requestSoulTopic() {
        CoreManager.getCore(IRoomCore.class).getWeekManager().getSoulTopicCtrl().requestAskQuestion();
    }

    public List<String> getQuestions() {
        return CoreManager.getCore(IRoomCore.class).getWeekManager().getSoulTopicInfo().getSoulTabQuestions();
    }

    /**
     * The tab index lives in the shared topic info rather than in this presenter, so it survives
     * this presenter and is restored on the next open.
     */
    public int getCurrentTab() {
        return CoreManager.getCore(IRoomCore.class).getWeekManager().getSoulTopicInfo().getQuestionTab();
    }

    public void setCurrentTab(int currentTab) {
        CoreManager.getCore(IRoomCore.class).getWeekManager().getSoulTopicInfo().setQuestionTab(currentTab);
    }

    public int getTabSize() {
        return CoreManager.getCore(IRoomCore.class).getWeekManager().getSoulTopicInfo().getSoulTopicQuestions().size();
    }

    public List<String> getData(int index) {
        return CoreManager.getCore(IRoomCore.class).getWeekManager().getSoulTopicInfo().getSoulTabQuestions(index);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDimissDialog(SoulTopicAction.OnSoulTopicDismiss dismiss) {
        if (null == getView()) {
            return;
        }
        getView().dismiss();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetAskQuestionSuccess(SoulTopicEvent.OnSoulTopicSuccess success) {
        if (null == getView()) {
            return;
        }
        getView().updateView(CoreManager.getCore(IRoomCore.class).getWeekManager().getSoulTopicInfo().getSoulTittle());
    }

    /**
     * Picks a random title, then a random question under it. With 4 titles and 3 questions under
     * the chosen one, nextInt gives a title index from 0 to 3 and a question index from 0 to 2.
     */
    public void requestRoomPlay() {
        Random random = new Random();
        List<String> tittle = CoreManager.getCore(IRoomCore.class).getWeekManager().getSoulTopicInfo().getSoulTittle();
        // With no titles there is nothing to pick, and nextInt would throw on a bound of zero.
        if (null == tittle || tittle.isEmpty()) {
            return;
        }
        int titleIndex = random.nextInt(tittle.size());
        List<String> data = getData(titleIndex);
        // A title with a missing or empty question list makes the random pick do nothing.
        if (null == data || data.isEmpty()) {
            return;
        }
        int index = random.nextInt(data.size());
        CoreManager.getCore(IRoomCore.class).getWeekManager().getSoulTopicCtrl().doRoomPlay(tittle.get(titleIndex), data.get(index));
    }
}
