/*
 * Has no members at all, so an instance carries no data.
 */
package com.selneren.app.bean.message;

public class NoticeBean {
}
