/* Stand-in for the Aliyun face-verification SDK (not served by the Maven registry): OCR result callback type. */
package com.dtf.face.verify;

public interface IOcrResultCallback {
}
