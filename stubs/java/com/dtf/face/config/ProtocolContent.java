/* Stand-in for the Aliyun face-verification SDK (not served by the Maven registry): protocol content holder. */
package com.dtf.face.config;

public class ProtocolContent {
    public AndroidClientConfig androidClientConfig;
    public AndroidDocConfig docConfig;
    public SolutionConfig solutionConfig;
    public OSSConfig dtOSSConfig;
    public String token;
}
