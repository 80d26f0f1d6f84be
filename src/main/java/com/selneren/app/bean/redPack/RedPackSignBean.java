package com.selneren.app.bean.redPack;

public class RedPackSignBean {

    private int result;

    public int getResult() {
        return result;
    }
}
