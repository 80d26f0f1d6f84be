package app.facemodel;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dtf.face.config.CustomUIConfig;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The custom UI configs handed in by type. A config must be a JSON object; any other text gives a
 * config with an error message, and the stored one for that type stays.
 */
public class UiConfigStore {
    private static final Map<Integer, JSONObject> CONFIGS = new ConcurrentHashMap<Integer, JSONObject>();

    public static CustomUIConfig setCustomConfig(int type, String config) {
        CustomUIConfig result = new CustomUIConfig();
        try {
            JSONObject parsed = JSON.parseObject(config);
            if (parsed == null) {
                result.errMsg = "custom UI config is empty";
            } else {
                CONFIGS.put(type, parsed);
            }
        } catch (RuntimeException e) {
            result.errMsg = "custom UI config is not a JSON object: " + e.getMessage();
        }
        return result;
    }

    public static void reset() {
        CONFIGS.clear();
    }
}
