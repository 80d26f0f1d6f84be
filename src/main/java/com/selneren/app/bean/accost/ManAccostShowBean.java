/*
 * Holds a user id, a time string and a remind flag. All three are fixed at construction since
 * there are no setters.
 */
package com.selneren.app.bean.accost;

public class ManAccostShowBean {

    private int userId;
    private String time;
    private boolean remind;

    public ManAccostShowBean(int userId, String time, boolean remind) {
        this.userId = userId;
        this.time = time;
        this.remind = remind;
    }

    public int getUserId() {
        return userId;
    }

    public String getTime() {
        return time;
    }

    public boolean isRemind() {
        return remind;
    }
}
