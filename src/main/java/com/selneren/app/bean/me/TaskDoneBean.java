/*
 * Read-only title and reward, both Strings; reward needs parsing before any numeric use.
 */
package com.selneren.app.bean.me;

public class TaskDoneBean {

    private String title;
    private String reward;

    public String getTitle() {
        return title;
    }

    public String getReward() {
        return reward;
    }
}
