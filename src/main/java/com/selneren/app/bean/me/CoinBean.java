/*
 * Read-only pair of ints, total_coin and recharge_coin, each 0 when never filled.
 */
package com.selneren.app.bean.me;

public class CoinBean {

    private int total_coin;
    private int recharge_coin;

    public int getTotal_coin() {
        return total_coin;
    }

    public int getRecharge_coin() {
        return recharge_coin;
    }
}
