/*
 * Holds two task lists, daily_task and newly_task, that share the DailyTaskDTO entry type with id,
 * title, reward and action texts and an int status. Only status has a setter, so a task's state
 * can be changed locally without reloading the lists; the rest is filled by reflection.
 */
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
        private int id;
        private String title;
        private String reward;
        private String action;
        private int status;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getReward() {
            return reward;
        }

        public String getAction() {
            return action;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
