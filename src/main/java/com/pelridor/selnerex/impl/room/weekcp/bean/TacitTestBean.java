/*
 * Data shape of a tacit test question set. It has outer first and second ints and a DataBean with
 * a long qid and a list of questions, each holding its text and a list of item strings. It only
 * stores what its setters receive.
 */
package com.pelridor.selnerex.impl.room.weekcp.bean;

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
         * Kept as long, the same type as TacitTextInfo's mQuestionId.
         */
        private long qid;
        private List<QuestionBean> question;

        public long getQid() {
            return qid;
        }

        /**
         * Returns the stored reference, which is null until setQuestion is called.
         */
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
            private List<String> items;
            private String question;

            /**
             * Returns the stored list itself; it is null until setItems is called.
             */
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
