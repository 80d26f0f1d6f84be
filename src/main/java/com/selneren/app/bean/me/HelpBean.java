/*
 * A list of question and answer string pairs, held in nested ListBean entries.
 */
package com.selneren.app.bean.me;

import java.util.List;

public class HelpBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * Static nested entry; both strings are null when absent.
     */
    public static class ListBean {

        private String question;
        private String answer;

        public String getQuestion() {
            return question;
        }

        public String getAnswer() {
            return answer;
        }
    }
}
