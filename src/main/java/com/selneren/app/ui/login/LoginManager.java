package com.selneren.app.ui.login;

/**
 * Holds what the user enters around sign-in, such as the invitation code.
 */
public class LoginManager {

    private static final LoginManager INSTANCE = new LoginManager();

    private String invitationCode;

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public void setInvitationCode(String invitationCode) {
        this.invitationCode = invitationCode;
    }
}
