/*
 * Holds an invite_code string and an expired int; with no setters, both keep their defaults (null,
 * 0) unless filled reflectively.
 */
package com.selneren.app.bean.invitationMan;

public class InvitationBindInfoBean {

    private String invite_code;
    private int expired;

    public String getInvite_code() {
        return invite_code;
    }

    public int getExpired() {
        return expired;
    }
}
