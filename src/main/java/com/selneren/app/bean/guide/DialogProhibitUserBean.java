/*
 * Wraps a ProhibitDTO holding a message text and a button_text label. prohibit stays null if not
 * filled.
 */
package com.selneren.app.bean.guide;

public class DialogProhibitUserBean {

    private ProhibitDTO prohibit;

    public ProhibitDTO getProhibit() {
        return prohibit;
    }

    public static class ProhibitDTO {
        private String text;
        private String button_text;

        public String getText() {
            return text;
        }

        public String getButton_text() {
            return button_text;
        }
    }
}
