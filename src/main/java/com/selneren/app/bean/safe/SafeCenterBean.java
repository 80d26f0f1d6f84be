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
    }
}
