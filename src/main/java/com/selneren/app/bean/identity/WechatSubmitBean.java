package com.selneren.app.bean.identity;

public class WechatSubmitBean {
}
