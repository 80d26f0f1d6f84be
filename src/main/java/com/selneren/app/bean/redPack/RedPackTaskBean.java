package com.selneren.app.bean.redPack;

import java.util.List;

public class RedPackTaskBean {

    private List<DailyTaskDTO> daily_task;
    private List<DailyTaskDTO> newly_task;

    public List<DailyTaskDTO> getDaily_task() {
        return daily_task;
    }

    public List<DailyTaskDTO> getNewly_task() {
        return newly_task;
    }

    public static class DailyTaskDTO {
    }
}
