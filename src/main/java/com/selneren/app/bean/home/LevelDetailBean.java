/*
 * The outer class has no fields and only holds the nested DescDTO type: a title with a list of
 * ListDTO icon and name pairs.
 */
package com.selneren.app.bean.home;

import java.util.List;

public class LevelDetailBean {

    public static class DescDTO {
        private String title;
        private List<ListDTO> list;

        public String getTitle() {
            return title;
        }

        public List<ListDTO> getList() {
            return list;
        }

        public static class ListDTO {
            private String icon;
            private String name;

            public String getIcon() {
                return icon;
            }

            public String getName() {
                return name;
            }
        }
    }
}
