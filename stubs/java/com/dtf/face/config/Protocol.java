/* Stand-in for the Aliyun face-verification SDK (not served by the Maven registry): verification protocol holder. */
package com.dtf.face.config;

public class Protocol {
    public ProtocolContent protocolContent;
}
