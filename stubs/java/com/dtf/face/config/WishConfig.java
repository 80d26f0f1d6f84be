/* Stand-in for the Aliyun face-verification SDK (not served by the Maven registry): wish (spoken check) config type. */
package com.dtf.face.config;

public class WishConfig {
}
