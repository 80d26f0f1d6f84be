/* Stand-in for the Aliyun face-verification SDK (not served by the Maven registry): SDK action holder. */
package com.dtf.face.config;

public class SDKAction {
    public String actionName;
}
