/*
 * Lists popup settings. Each ShowListDTO holds a type string, a show int and a trigger_num int,
 * all read-only.
 */
package com.selneren.app.bean.guide;

import java.util.List;

public class AllDialogBean {

    private List<ShowListDTO> show_list;

    public List<ShowListDTO> getShow_list() {
        return show_list;
    }

    public static class ShowListDTO {
        private int show;
        private int trigger_num;
        private String type;

        public int getShow() {
            return show;
        }

        public int getTrigger_num() {
            return trigger_num;
        }

        public String getType() {
            return type;
        }
    }
}
