/*
 * A list of ListDTO rows, each pairing an avatar and content text with a gift_img string. All
 * three are read-only.
 */
package com.selneren.app.bean.dynamic;

import java.util.List;

public class WallBean {

    private List<ListDTO> list;

    public List<ListDTO> getList() {
        return list;
    }

    public static class ListDTO {
        private String avatar;
        private String content;
        private String gift_img;

        public String getAvatar() {
            return avatar;
        }

        public String getContent() {
            return content;
        }

        public String getGift_img() {
            return gift_img;
        }
    }
}
