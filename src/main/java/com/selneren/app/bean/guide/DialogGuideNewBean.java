package com.selneren.app.bean.guide;

import java.util.List;

public class DialogGuideNewBean {

    private List<TaskListDTO> task_list;

    public List<TaskListDTO> getTask_list() {
        return task_list;
    }

    public static class TaskListDTO {
    }
}
