/* Stand-in for the Aliyun face-verification SDK (not served by the Maven registry): client config holder. */
package com.dtf.face.config;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Map;

public class AndroidClientConfig {
    public Map<String, String> suitable;
    public String token;
    public JSONObject clientExtParams;
    public JSONObject algorithm;
    public JSONObject simpleFlags;
    public NavigatePage navi;
    public Upload upload;
    public ArrayList<SDKAction> sdkActionList;
    public Coll coll;
    public int ui;
    public SceneEnv sceneEnv;
    public boolean qualityConfig;

    public JSONObject getAlgorithm() {
        return algorithm;
    }

    public JSONObject getSimpleFlags() {
        return simpleFlags;
    }

    public NavigatePage getNavi() {
        return navi;
    }

    public Upload getUpload() {
        return upload;
    }

    public ArrayList<SDKAction> getSdkActionList() {
        return sdkActionList;
    }

    public Coll getColl() {
        return coll;
    }

    public int getUi() {
        return ui;
    }

    public SceneEnv getSceneEnv() {
        return sceneEnv;
    }

    public boolean enableQualityConfig() {
        return qualityConfig;
    }

    public static class Upload {
        public boolean encryptionDegrade;
    }
}
