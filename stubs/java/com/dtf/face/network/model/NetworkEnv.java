/* Stand-in for the Aliyun face-verification SDK (not served by the Maven registry): network environment type. */
package com.dtf.face.network.model;

public class NetworkEnv {
}
