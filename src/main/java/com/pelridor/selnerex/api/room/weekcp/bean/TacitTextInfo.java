/*
 * Holds one tacit test round: a copied question list, a list of answer strings, the result
 * DataBean, a question id and an int state. setDataBeans starts a new round by clearing the lists
 * and result before copying.
 */
package com.pelridor.selnerex.api.room.weekcp.bean;

import java.util.ArrayList;
import java.util.List;

public class TacitTextInfo {
    private int mCurrentState;
    private List<TacitTestBean.DataBean.QuestionBean> mDataBeans = new ArrayList<>();
    private List<String> mQuestionAnswer = new ArrayList<>();
    private TacitAnswerBean.DataBean mTacitAnswerBean;

    private long mQuestionId;


    /**
     * Clears both lists in place and drops the result, but keeps mCurrentState and mQuestionId.
     * Because mQuestionAnswer may be a list passed to setQuestionAnswer, clearing it also empties
     * that caller's list.
     */
    private void reset() {

        mDataBeans.clear();
        mQuestionAnswer.clear();
        mTacitAnswerBean = null;
    }

    public int getCurrentState() {
        return mCurrentState;
    }

    public List<TacitTestBean.DataBean.QuestionBean> getDataBeans() {
        return mDataBeans;
    }

    public List<String> getQuestionAnswer() {
        return mQuestionAnswer;
    }

    public long getQuestionId() {
        return mQuestionId;
    }

    public TacitAnswerBean.DataBean getTacitAnswerBean() {
        return mTacitAnswerBean;
    }

    public void setCurrentState(int currentState) {
        mCurrentState = currentState;
    }

    /**
     * dataBeans must not be null, or addAll throws. Passing back the list from getDataBeans leaves
     * it empty, since reset clears that same list before the copy.
     */
    public void setDataBeans(List<TacitTestBean.DataBean.QuestionBean> dataBeans) {
        reset();
        mDataBeans.addAll(dataBeans);
    }

    public void setQuestionAnswer(List<String> questionAnswer) {
        mQuestionAnswer = questionAnswer;
    }

    public void setQuestionId(long questionId) {
        mQuestionId = questionId;
    }

    public void setTacitAnswerBean(TacitAnswerBean.DataBean tacitAnswerBean) {
        mTacitAnswerBean = tacitAnswerBean;
    }
}
