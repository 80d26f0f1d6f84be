/* Stand-in for the Aliyun face-verification SDK (not served by the Maven registry): solution config holder. */
package com.dtf.face.config;

public class SolutionConfig {
    public NavigatePage navi;
}
