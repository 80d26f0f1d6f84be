/* Stand-in for the Aliyun face-verification SDK (not served by the Maven registry): document (ID card) config holder. */
package com.dtf.face.config;

public class AndroidDocConfig {
    public Coll coll;

    public Coll getColl() {
        return coll;
    }
}
