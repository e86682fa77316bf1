/*
 * Models a tacit test question set as an outer wrapper with two ints and a DataBean. The DataBean
 * holds a long qid and a list of QuestionBeans, each a question text with its item strings.
 * TacitTextInfo takes lists of these QuestionBeans through setDataBeans.
 */
package com.pelridor.selnerex.api.room.weekcp.bean;

import java.util.List;

public class TacitTestBean {

    private DataBean data;
    private int first;
    private int second;

    public DataBean getData() {
        return data;
    }

    public int getFirst() {
        return first;
    }

    public int getSecond() {
        return second;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setFirst(int first) {
        this.first = first;
    }

    public void setSecond(int second) {
        this.second = second;
    }

    public static class DataBean {

        /**
         * A long, unlike the int ids in TacitAnswerBean; it stays 0 until setQid is called.
         */
        private long qid;
        private List<QuestionBean> question;

        public long getQid() {
            return qid;
        }

        public List<QuestionBean> getQuestion() {
            return question;
        }

        public void setQid(long qid) {
            this.qid = qid;
        }

        public void setQuestion(List<QuestionBean> question) {
            this.question = question;
        }

        public static class QuestionBean {

            private String question;
            /**
             * Null until setItems is called. The list is stored by reference and keeps the order
             * it was given in.
             */
            private List<String> items;

            public List<String> getItems() {
                return items;
            }

            public String getQuestion() {
                return question;
            }

            public void setItems(List<String> items) {
                this.items = items;
            }

            public void setQuestion(String question) {
                this.question = question;
            }
        }
    }
}
