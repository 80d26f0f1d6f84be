package com.selneren.app.bean.me;

public class TaskDoneBean {
}
