/*
 * Holds a sign-in answer: an int result and a reward text, both read-only.
 */
package com.selneren.app.bean.redPack;

public class RedPackSignBean {

    private int result;
    private String reward;

    public int getResult() {
        return result;
    }

    public String getReward() {
        return reward;
    }
}
