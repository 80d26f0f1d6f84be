/*
 * Holds a score, a warning_score and a list of entries, each with a create_time text, a reason and
 * its own score. Every field has only a getter, so all of them are filled by reflection, for
 * example by Gson.
 */
package com.selneren.app.bean.safe;

import java.util.List;

public class SafeCenterBean {

    private List<ListBean> list;
    private int warning_score;
    private int score;

    public List<ListBean> getList() {
        return list;
    }

    public int getWarning_score() {
        return warning_score;
    }

    public int getScore() {
        return score;
    }

    public static class ListBean {
        private String create_time;
        private String reason;
        private int score;

        public String getCreate_time() {
            return create_time;
        }

        public String getReason() {
            return reason;
        }

        public int getScore() {
            return score;
        }
    }
}
