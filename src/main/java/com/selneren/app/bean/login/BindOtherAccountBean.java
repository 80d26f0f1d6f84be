package com.selneren.app.bean.login;

public class BindOtherAccountBean {
}
