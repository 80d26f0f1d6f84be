/*
 * Mutable pair of long values, star_time and end_time. Each can be set on its own through a plain
 * setter.
 */
package com.selneren.app.bean.db;

public class GirlMsgRewardBean {

    private long star_time;
    private long end_time;

    public long getStar_time() {
        return star_time;
    }

    public void setStar_time(long star_time) {
        this.star_time = star_time;
    }

    public long getEnd_time() {
        return end_time;
    }

    public void setEnd_time(long end_time) {
        this.end_time = end_time;
    }
}
