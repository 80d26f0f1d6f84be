/* Stand-in for the Aliyun face-verification SDK (not served by the Maven registry): upload target (bucket, endpoint, backup) holder. */
package com.dtf.face.config;

public class OSSConfig {
    public String BucketName;
    public String OssEndPoint;
    public String backupBucketName;
    public String backupOssEndPoint;
    public String chameleonFileNamePrefix;
    public boolean useOSSAsPossible;
}
