package com.selneren.app.event;

/** A free gift offered during a video call, parsed from the server's msg_obj. */
public class VideoCallGiftEvent {

    private String title;
    private String content;
    private String gift_name;
    private String gift_icon;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getGift_name() {
        return gift_name;
    }

    public String getGift_icon() {
        return gift_icon;
    }
}
