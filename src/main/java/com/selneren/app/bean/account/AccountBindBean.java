package com.selneren.app.bean.account;

public class AccountBindBean {
}
