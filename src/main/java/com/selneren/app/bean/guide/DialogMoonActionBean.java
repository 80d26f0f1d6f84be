package com.selneren.app.bean.guide;

public class DialogMoonActionBean {
}
