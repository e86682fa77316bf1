/*
 * Holds the state of one tacit test round: an int state, the question id, the questions, the
 * chosen answers and the answer result. setDataBeans first clears the questions, the answers and
 * the result, so a new question list starts a fresh round, while the id and state stay as they
 * were.
 */
package com.pelridor.selnerex.impl.room.weekcp.bean;

import java.util.ArrayList;
import java.util.List;

public class TacitTextInfo {
    private int mCurrentState;
    private long mQuestionId;
    /**
     * This object owns the list: setDataBeans copies into it rather than replacing it, so
     * getDataBeans always returns the same instance.
     */
    private List<com.pelridor.selnerex.api.room.weekcp.bean.TacitTestBean.DataBean.QuestionBean> mDataBeans = new ArrayList<com.pelridor.selnerex.api.room.weekcp.bean.TacitTestBean.DataBean.QuestionBean>();
    /**
     * Unlike mDataBeans, this reference is replaced by setQuestionAnswer with the caller's list,
     * so a later reset clears that caller's list in place.
     */
    private List<String> mQuestionAnswer = new ArrayList<String>();
    private com.pelridor.selnerex.api.room.weekcp.bean.TacitAnswerBean.DataBean mTacitAnswerBean;

    /**
     * Leaves mCurrentState and mQuestionId as they are.
     */
    private void reset() {
        this.mDataBeans.clear();
        this.mQuestionAnswer.clear();
        this.mTacitAnswerBean = null;
    }

    public int getCurrentState() {
        return this.mCurrentState;
    }

    public List<com.pelridor.selnerex.api.room.weekcp.bean.TacitTestBean.DataBean.QuestionBean> getDataBeans() {
        return this.mDataBeans;
    }

    public List<String> getQuestionAnswer() {
        return this.mQuestionAnswer;
    }

    public long getQuestionId() {
        return this.mQuestionId;
    }

    public com.pelridor.selnerex.api.room.weekcp.bean.TacitAnswerBean.DataBean getTacitAnswerBean() {
        return this.mTacitAnswerBean;
    }

    public void setCurrentState(int state) {
        this.mCurrentState = state;
    }

    /**
     * Passing null throws NullPointerException from addAll, but only after the old data has
     * already been cleared.
     */
    public void setDataBeans(List<com.pelridor.selnerex.api.room.weekcp.bean.TacitTestBean.DataBean.QuestionBean> dataBeans) {
        reset();
        this.mDataBeans.addAll(dataBeans);
    }

    public void setQuestionAnswer(List<String> answer) {
        this.mQuestionAnswer = answer;
    }

    public void setQuestionId(long questionId) {
        this.mQuestionId = questionId;
    }

    public void setTacitAnswerBean(com.pelridor.selnerex.api.room.weekcp.bean.TacitAnswerBean.DataBean answerBean) {
        this.mTacitAnswerBean = answerBean;
    }
}
