/*
 * Read-only holder of an apply_host object and a cancel_info string, both null until filled.
 */
package com.selneren.app.bean.home;

public class VoicePopDetailBean {

    private ApplyHostBean apply_host;
    private String cancel_info;

    public ApplyHostBean getApply_host() {
        return apply_host;
    }

    public String getCancel_info() {
        return cancel_info;
    }

    /**
     * Static nested, so it can exist on its own; show reads 0 when never set.
     */
    public static class ApplyHostBean {
        private int show;

        public int getShow() {
            return show;
        }
    }
}
