/*
 * A gift catalog: one shared image_host string next to a list of GiftBean entries, each with an
 * id, name, icon, show_image and an int coin value.
 */
package com.selneren.app.bean.gift;

import java.util.List;

public class GiftListBean {

    private String image_host;
    private List<GiftBean> list;

    public String getImage_host() {
        return image_host;
    }

    public List<GiftBean> getList() {
        return list;
    }

    /**
     * Read-only entry. coin is an int, so values come in whole coins only.
     */
    public static class GiftBean {
        private int id;
        private String name;
        private String icon;
        private String show_image;
        private int coin;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getIcon() {
            return icon;
        }

        public String getShow_image() {
            return show_image;
        }

        public int getCoin() {
            return coin;
        }
    }
}
