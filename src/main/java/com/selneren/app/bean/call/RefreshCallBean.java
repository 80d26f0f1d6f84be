/*
 * Fieldless type whose class alone can serve as a signal.
 */
package com.selneren.app.bean.call;

public class RefreshCallBean {
}
