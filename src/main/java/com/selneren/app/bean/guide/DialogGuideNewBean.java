/*
 * A task list for a guide popup. Each TaskListDTO has a title, a status int and an action string
 * naming what to do.
 */
package com.selneren.app.bean.guide;

import java.util.List;

public class DialogGuideNewBean {

    private List<TaskListDTO> task_list;

    public List<TaskListDTO> getTask_list() {
        return task_list;
    }

    public static class TaskListDTO {
        private String title;
        private int status;
        private String action;

        public String getTitle() {
            return title;
        }

        public int getStatus() {
            return status;
        }

        public String getAction() {
            return action;
        }
    }
}
