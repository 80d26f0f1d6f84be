/* Stand-in for the Aliyun face-verification SDK (not served by the Maven registry): navigation page type. */
package com.dtf.face.config;

public class NavigatePage {
}
