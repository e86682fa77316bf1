/*
 * Holds the soul topic titles, the question lists in a SparseArray and a selected tab index. That
 * index picks which list the no-argument getSoulTabQuestions returns.
 */
package com.pelridor.selnerex.impl.room.weekcp.bean;

import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

public class SoulTopicInfo {
    private List<String> mSoulTittle = new ArrayList<String>();
    private SparseArray<List<String>> mSoulTopicQuestions = new SparseArray<List<String>>();
    private int mQuestionTab;

    public int getQuestionTab() {
        return this.mQuestionTab;
    }

    public List<String> getSoulTabQuestions() {
        return getSoulTabQuestions(this.mQuestionTab);
    }

    /**
     * The index is a position, not a key: valueAt walks the entries in ascending key order, so
     * with keys 0 and 5, index 1 gives the list under key 5. Only an index at or past size is
     * turned into null.
     */
    public List<String> getSoulTabQuestions(int index) {
        return index >= this.mSoulTopicQuestions.size() ? null : this.mSoulTopicQuestions.valueAt(index);
    }

    public List<String> getSoulTittle() {
        return this.mSoulTittle;
    }

    public SparseArray<List<String>> getSoulTopicQuestions() {
        return this.mSoulTopicQuestions;
    }

    /**
     * The value is stored as given; an index at or past the question count shows up later as null
     * from getSoulTabQuestions.
     */
    public void setQuestionTab(int questionTab) {
        this.mQuestionTab = questionTab;
    }

    public void setSoulTittle(List<String> soulTittle) {
        this.mSoulTittle = soulTittle;
    }

    public void setSoulTopicQuestions(SparseArray<List<String>> soulTopicQuestions) {
        this.mSoulTopicQuestions = soulTopicQuestions;
    }
}
