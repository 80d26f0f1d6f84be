/* Stand-in for OkGo (not served by the Maven registry): transfer progress handed to callbacks. */
package com.lzy.okgo.model;

public class Progress {

    public long currentSize;
    public long totalSize;
    public float fraction;
}
