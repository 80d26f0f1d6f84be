/*
 * Popup content with a title, an image string and a url string, all read-only.
 */
package com.selneren.app.bean.guide;

public class DialogMoonActionBean {

    private String title;
    private String image;
    private String url;

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public String getUrl() {
        return url;
    }
}
