package com.selneren.app.ui.identity.fragment;

/**
 * Manual ID-card review: the same form as the quick check, sent for review by staff.
 */
public class IdentityManMadeFragment extends IdentifyCardFragment {

    @Override
    protected int type() {
        return 2;
    }
}
