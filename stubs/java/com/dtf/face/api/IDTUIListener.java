/* Stand-in for the Aliyun face-verification SDK (not served by the Maven registry): UI extension type. */
package com.dtf.face.api;

public interface IDTUIListener {
}
