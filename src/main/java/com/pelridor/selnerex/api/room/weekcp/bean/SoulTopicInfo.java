/*
 * Holds soul topic titles, a SparseArray of question lists keyed by int, and a selected tab index;
 * both getSoulTabQuestions overloads pick a question list by position in that array.
 */
package com.pelridor.selnerex.api.room.weekcp.bean;

import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

public class SoulTopicInfo {
    private List<String> mSoulTittle = new ArrayList<>();
    private SparseArray<List<String>> mSoulTopicQuestions = new SparseArray<>();
    private int mQuestionTab;

    public int getQuestionTab() {
        return mQuestionTab;
    }

    /**
     * i is a position in ascending key order, not a key: with keys 3 and 7, i = 1 returns the list
     * for key 7 and i = 2 returns null; i must not be negative.
     */
    public List<String> getSoulTabQuestions(int i) {
        if (i >= mSoulTopicQuestions.size())
            return null;
        return mSoulTopicQuestions.valueAt(i);
    }


    public List<String> getSoulTittle() {
        return mSoulTittle;
    }

    public SparseArray<List<String>> getSoulTopicQuestions() {

        return mSoulTopicQuestions;
    }

    public void setQuestionTab(int questionTab) {
        mQuestionTab = questionTab;
    }

    public void setSoulTittle(List<String> soulTittle) {
        mSoulTittle = soulTittle;
    }

    public void setSoulTopicQuestions(SparseArray<List<String>> soulTopicQuestions) {
        mSoulTopicQuestions = soulTopicQuestions;
    }

    /**
     * Same lookup using mQuestionTab, which starts at 0, so with an empty array this returns null
     * until questions are set.
     */
    public List<String> getSoulTabQuestions() {
        if (mQuestionTab >= mSoulTopicQuestions.size())
            return null;
        return mSoulTopicQuestions.valueAt(mQuestionTab);
    }
}
