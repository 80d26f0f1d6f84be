/*
 * Holds the process-wide state of one verification session in a lazily created singleton: the
 * server protocol, callbacks, custom UI classes, upload settings, tokens and flags. Callers hand
 * in the protocol through setAndroidClientProtocol, and most getters then walk nested fields of
 * it, returning null or a default when any level is missing. Some values are derived once and
 * cached, the near-far flag and the OSS expiry, with -1 meaning "not yet computed" until
 * setAndroidClientProtocol or release resets them. Errors leave the flow through exitFlowVerify,
 * which passes the code to the result callback on the main thread, and release clears per-session
 * callbacks and caches before the next run.
 */
package app.verify.flow;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alipay.zoloz.toyger.SgomInfoManager;
import com.alipay.zoloz.toyger.blob.FaceDataFrameInfo;
import com.dtf.face.api.IDTFragment;
import com.dtf.face.api.IDTLoadingFragment;
import com.dtf.face.api.IDTUIListener;
import com.dtf.face.config.AndroidClientConfig;
import com.dtf.face.config.AndroidDocConfig;
import com.dtf.face.config.Coll;
import com.dtf.face.config.CustomUIConfig;
import com.dtf.face.config.NavigatePage;
import com.dtf.face.config.OSSConfig;
import com.dtf.face.config.Protocol;
import com.dtf.face.config.ProtocolContent;
import com.dtf.face.config.SDKAction;
import com.dtf.face.config.SceneEnv;
import com.dtf.face.config.SolutionConfig;
import com.dtf.face.config.WishConfig;
import com.dtf.face.log.RecordService;
import com.dtf.face.network.model.NetworkEnv;
import com.dtf.face.utils.ClientConfigUtil;
import com.dtf.face.verify.IFlowCheck;
import com.dtf.face.verify.IOcrResultCallback;
import com.dtf.face.verify.IVerifyResultCallBack;

import app.facemodel.LanguageUtil;
import app.facemodel.ModelManager;
import app.facemodel.StreamUtil;
import app.facemodel.UiConfigStore;
import token.TokenProvider;
import ui.ActivityTracker;
import ui.DefaultUIListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class VerifyConfig {
    /**
     * Volatile so that the double-checked locking in getInstance never hands another thread a
     * half-built object.
     */
    public static volatile VerifyConfig instance;
    public List<byte[]> ocrBitmaps;
    public JSONObject customGuideConfig;
    public IDTUIListener uiCustomListener;
    public IOcrResultCallback ocrResultCallback;
    public IVerifyResultCallBack resultCallBack;
    public Class<? extends IDTFragment> uiCustomFragment;
    public Class<? extends IDTFragment> wishFragmentClz;
    public Class<? extends IDTFragment> elemeFragmentClz;
    public Class wishPresenterClz;
    public Class<? extends IDTLoadingFragment> uiCustomFaceloadingFragment;
    public IFlowCheck flowCheck;
    public CustomUIConfig customUIConfig;
    public NetworkEnv networkEnv;
    public String zimId;
    public String metaInfo;
    public String apdidDeviceToken;
    /**
     * Set the first time getContext finds no stored context, so the Z1045 exit fires at most once
     * per process; release does not reset it.
     */
    public AtomicBoolean contextFetched = new AtomicBoolean(false);
    /**
     * Starts as an empty string rather than null, so callers can use it before setFinalBucket is
     * called.
     */
    public String finalBucket = "";
    /**
     * Cached expiry from getOssExpires; -1 means not yet computed and is restored by
     * setAndroidClientProtocol and release.
     */
    public long ossExpiresAt = -1;
    public String previewTrace;
    public void setPreviewTrace(String previewTrace){this.previewTrace = previewTrace;}
    public String getPreviewTrace(){return previewTrace;}
    public void setApdidDeviceToken(String apdidDeviceToken) {
        this.apdidDeviceToken = apdidDeviceToken;
    }

    public String getApdidDeviceToken() {
        return apdidDeviceToken;
    }

    public void setFinalBucket(String finalBucket) {
        this.finalBucket = finalBucket;
    }
    
    public String getFinalBucket() {
        return finalBucket;
    }

    public String guardToken;
    public String mainBucketName;
    public String verifyKind;
    public String rareName;
    public String rareIdNumber;
    public OSSConfig ossConfig;
    public Protocol protocol;


    public boolean chameleonFrameEnable;
    public boolean useMsgBox;
    public boolean land;

    /**
     * Default used until setTimeoutFoInit receives a positive value.
     */
    public int timeoutForInit = 20;

    public int timeoutForVerify = 20;
    /**
     * SDK 使用的语言，默认为系统当前语言
     */
    public String customerLan = LanguageUtil.getSystemLanguageWithoutRegion();

    public List<byte[]> getOcrBitmaps() {
        return ocrBitmaps;
    }

    public void setOcrBitmaps(List<byte[]> ocrBitmaps) {
        this.ocrBitmaps = ocrBitmaps;
    }

    public int optionalImageCount;

    public boolean isUseMsgBox() {
        return useMsgBox;
    }

    public boolean isOkHttpOpt() {
        return okHttpOpt;
    }

    public void setOkHttpOpt(boolean okHttpOpt) {
        this.okHttpOpt = okHttpOpt;
    }

    public boolean okHttpOpt;

    public void setUseMsgBox(boolean useMsgBox) {
        this.useMsgBox = useMsgBox;
    }

    public int getOptionalImageCount() {
        return optionalImageCount;
    }

    public void setOptionalImageCount(int optionalImageCount) {
        this.optionalImageCount = optionalImageCount;
    }

    public boolean isNeedEncryption() {
        return needEncryption;
    }
    /**
     * Defaults to true; only initNeedEncryption, driven by the upload config, turns it off.
     */
    public boolean needEncryption = true;

    public boolean isClientOpenVideo() {
        return clientOpenVideo;
    }

    public boolean isChameleonFrameEnable() {
        return chameleonFrameEnable;
    }

    /**
     * Reads "suitableType" from the client config's suitable map and falls back to "0" when the
     * config, the map or the key is missing.
     */
    public String getSuitableType () {
        AndroidClientConfig clientConfig = getAndroidClientConfig();
        if (clientConfig != null && clientConfig.suitable != null) {
            if (clientConfig.suitable.containsKey("suitableType")) {
                return clientConfig.suitable.get("suitableType");
            }
        }
        return "0";
    }

    /**
     * Writes into the protocol's own suitable map, so the value is lost when a new protocol is
     * set; without a client config the call does nothing.
     */
    public void setSuitableType (String suitableType) {
        AndroidClientConfig clientConfig = getAndroidClientConfig();
        if (clientConfig != null) {
            clientConfig.suitable.put("suitableType", suitableType);
        }
    }

    public void setClientOpenVideo(boolean clientOpenVideo) {
        this.clientOpenVideo = clientOpenVideo;
    }

    public boolean isServerOpenVideo() {
        return serverOpenVideo;
    }

    public boolean clientOpenVideo = false;
    public boolean serverOpenVideo = false;

    /**
     * Server-sent messages keyed by result code, read first by getRetMessageSub and cleared by
     * release.
     */
    public Map<String ,String> codeMessages = new HashMap<>();


    public Context context;

    /**
     * Held weakly so the starting screen can still be garbage collected while this singleton lives
     * on.
     */
    public WeakReference<Context> startContextRef;

    public boolean enableImmersive = false;

    public DefaultUIListener baseDTUIListener = new DefaultUIListener();

    public WishConfig wishConfig;

    /**
     * Double-checked locking: the unsynchronized null test keeps later calls cheap, and the second
     * test inside the lock stops two threads from each creating an instance.
     */
    public static VerifyConfig getInstance() {
        if (instance == null) {
            synchronized (VerifyConfig.class) {
                if (instance == null) {
                    instance = new VerifyConfig();
                }
            }
        }
        return instance;
    }

    /**
     * Three states: -1 not yet decided, 1 near-far liveness on, 0 off; release puts it back to -1.
     */
    public int nearFarState = -1;

    /**
     * A null code is dropped; a null message is stored and later reads as "no server message".
     */
    public void addCodeMessage(String code, String message) {
        if(code != null) {
            codeMessages.put(code, message);
        }
    }

    public NetworkEnv getNetworkEnv() {
        return networkEnv;
    }

    /**
     * Decides once per session whether "NearFarLiveness" appears in the algorithm's
     * liveness_combination array and caches 1 or 0. If the client config or the algorithm object
     * is missing, the state stays -1 and the check runs again on the next call, so a protocol set
     * later is still seen.
     */
    public boolean isNeedNearFar () {
        if(nearFarState==-1){
            AndroidClientConfig androidClientConfig =VerifyConfig.getInstance().getAndroidClientConfig();
            if(androidClientConfig!=null){
                JSONObject algorithmObj = androidClientConfig.getAlgorithm();
                if(algorithmObj!=null){
                    JSONArray livenessArray = algorithmObj.getJSONArray("liveness_combination");
                    if(livenessArray !=null && livenessArray.contains("NearFarLiveness")){
                        nearFarState =1;
                    }else{
                        nearFarState =0;
                    }
                }

            }
        }
        return nearFarState ==1;

    }

    public void setEnableImmersive(boolean enableImmersive) {
        this.enableImmersive = enableImmersive;
    }

    public boolean isEnableImmersive() {
        return enableImmersive;
    }

    public void setNetworkEnv(NetworkEnv env) {
        this.networkEnv = env;
    }

    public void setZimId(String zimId) {
        this.zimId = zimId;
    }

    public String getZimId() {
        return zimId;
    }

    public VerifyConfig setMetaInfo(String metaInfo) {
        this.metaInfo = metaInfo;
        return this;
    }

    public void setLand(boolean land) {
        this.land = land;
    }

    public boolean isLand() {
        return land;
    }

    public AndroidDocConfig getAndroidDocConfig() {
        if (protocol != null && protocol.protocolContent != null) {
            return protocol.protocolContent.docConfig;
        }
        return null;
    }

    public AndroidClientConfig getAndroidClientConfig() {
        if (protocol != null && protocol.protocolContent != null) {
            return protocol.protocolContent.androidClientConfig;
        }
        return null;
    }

    public ProtocolContent getClientProtocolContent() {
        if (protocol != null) {
            return protocol.protocolContent;
        }
        return null;
    }

    /**
     * Prefers the solution config's navigation page and only falls back to the client config's
     * page when the first is absent or null.
     */
    public NavigatePage getClientNavigatePage() {
        NavigatePage navi = null;
        if (protocol != null && protocol.protocolContent != null) {
            SolutionConfig solutionConfig = protocol.protocolContent.solutionConfig;
            if (solutionConfig != null) {
                navi = solutionConfig.navi;
            }
            if (navi == null) {
                AndroidClientConfig androidClientConfig = protocol.protocolContent.androidClientConfig;
                if (androidClientConfig != null) {
                    navi = androidClientConfig.getNavi();
                }
            }

        }
        return navi;
    }


    public int getTimeoutFoInit() {
        return this.timeoutForInit;
    }

    /**
     * Zero and negative values are ignored, so the previous timeout, 20 by default, stays in
     * force.
     */
    public void setTimeoutFoInit(int timeoutFoInit) {
        if(timeoutFoInit >0){
            this.timeoutForInit = timeoutFoInit;
        }

    }

    public int getTimeoutForVerify() {
        return this.timeoutForVerify;
    }

    /**
     * Same rule as setTimeoutFoInit: only a positive value replaces the current one.
     */
    public void setTimeoutForVerify(int timeoutForVerify) {
        if(timeoutForVerify>0){
            this.timeoutForVerify = timeoutForVerify;
        }
    }

    public AndroidDocConfig getDocConfig() {
        if (protocol != null && protocol.protocolContent != null) {
            AndroidDocConfig docConfig = protocol.protocolContent.docConfig;
            if (docConfig != null) {
                return docConfig;
            }
        }
        return null;
    }

    public OSSConfig getDtOssConfig() {
        if (protocol != null && protocol.protocolContent != null) {
            return protocol.protocolContent.dtOSSConfig;
        }
        return null;
    }

    /**
     * Only acts when an upload config exists; otherwise needEncryption keeps its earlier value,
     * which is true unless a previous protocol turned it off.
     */
    public void initNeedEncryption() {
        AndroidClientConfig androidClientConfig = getAndroidClientConfig();
        if (androidClientConfig != null && androidClientConfig.getUpload() != null) {
            if (androidClientConfig.getUpload().encryptionDegrade) {
                // 加密降级 -> 无需加密
                needEncryption = false;
            } else {
                needEncryption = true;
            }
        }
    }

    /**
     * Replacing the protocol resets the cached OSS expiry so getOssExpires derives it again from
     * the new scene time. The token cached in FaceDataFrameInfo comes from the client config when
     * it has a non-empty token and from the protocol content otherwise. simpleFlagsDetect must run
     * after the protocol is assigned because it reads the client config through it.
     */
    public void setAndroidClientProtocol(Protocol protocol) {
        ossExpiresAt = -1;
        this.protocol = protocol;
        if(protocol!=null && protocol.protocolContent!=null){
            if(protocol.protocolContent.androidClientConfig!=null && !TextUtils.isEmpty(protocol.protocolContent.androidClientConfig.token)){
                FaceDataFrameInfo.info_cache = this.protocol.protocolContent.androidClientConfig.token;
            }else{
                FaceDataFrameInfo.info_cache = this.protocol.protocolContent.token;
            }

        }
        simpleFlagsDetect();
    }


    /**
     * Keeps only the application context, and only the first non-null one; later calls leave the
     * stored value alone and just return this for chaining.
     */
    public VerifyConfig setContext(Context context) {
        if (this.context == null && context != null) {
            this.context = context.getApplicationContext();
        }
        return this;
    }

    /**
     * Clears the callbacks, custom UI classes, guide config, cached flags and expiry for the next
     * session. Fields it does not touch, such as protocol, context, metaInfo, networkEnv and
     * ossConfig, keep their values. The weak start reference is cleared rather than set to null,
     * so getStartContext then returns null.
     */
    public void release() {
        flowCheck = null;
        ocrResultCallback = null;
        ocrBitmaps = null;
        resultCallBack = null;
        uiCustomListener = null;
        customUIConfig = null;
        customerLan = LanguageUtil.getSystemLanguageWithoutRegion();
        customGuideConfig = null;
        uiCustomFaceloadingFragment = null;
        uiCustomFragment = null;
        wishConfig = null;
        UiConfigStore.reset();
        codeMessages.clear();
        try {
            if (startContextRef != null) {
                startContextRef.clear();
            }
        } catch (Throwable e) {
        }
        ClientConfigUtil.reset();
        serverOpenVideo = false;
        enableImmersive = false;
        zimId = "";
        nearFarState = -1;
        ossExpiresAt = -1;
        previewTrace =null;
    }

    /**
     * When no context was stored, the top activity from ActivityTracker is tried; the first time
     * this fallback is needed the flow is also ended with Z1045, whether or not an activity was
     * found.
     */
    public Context getContext() {
        if (context == null) {
            setContext(ActivityTracker.getInstance().getTopActivity());
            if (!contextFetched.getAndSet(true)) {
                exitFlowVerify("Z1045", null);
            }
        }
        return context;
    }

    /**
     * The previous weak reference is cleared before being replaced, so a stale screen is never
     * returned.
     */
    public void setStartContext(Context context) {
        if(startContextRef!=null){
            startContextRef.clear();
        }
        startContextRef = new WeakReference<>(context);
    }
    public Context getStartContext() {
        return startContextRef!=null ? startContextRef.get() : null;
    }

    /**
     * Delegates the step decision to the registered flow check; without one every transition is
     * refused by returning false.
     */
    public boolean gotoNextFlow(Context context, String startFlow, String endFlow,
                                Map<String, Object> params) {
        if (flowCheck != null) {
            return flowCheck.gotoNextFlow(context, startFlow, endFlow, params);
        }
        return false;
    }

    public VerifyConfig setOcrResultCallback(IOcrResultCallback ocrResultCallback) {
        this.ocrResultCallback = ocrResultCallback;
        return this;
    }

    public IOcrResultCallback getOcrResultCallback() {
        return this.ocrResultCallback;
    }

    public VerifyConfig setFlowCheck(IFlowCheck flowCheck) {
        this.flowCheck = flowCheck;
        return this;
    }

    public VerifyConfig setServerOpenVideo(boolean serverOpenVideo) {
        this.serverOpenVideo = serverOpenVideo;
        return this;
    }

    /**
     * For Z1040 the local model files are removed first. The code is logged, and when file logging
     * is off the log is flushed at once so the record is not lost on exit. The callback always
     * runs on the main thread: from a background thread it is posted, and resultCallBack is read
     * when the task runs, so a release in between means nothing is sent.
     */
    public void exitFlowVerify(final String errCode, final String errMsg) {
        if ("Z1040".equals(errCode)) {
            ModelManager.cleanLocalModel(getInstance().getContext());
        }

        RecordService.getInstance().recordEvent(2,
                "sendErrorCode", "errCode", errCode);
        if (!RecordService.NEED_FILE_LOG) {
            RecordService.getInstance().flush(true);
        }
        if (Looper.getMainLooper() != Looper.myLooper()) {
            Handler mainHandler = new Handler(Looper.getMainLooper());
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (resultCallBack != null) {
                        resultCallBack.sendResAndExit(errCode, errMsg);
                    }
                }
            });
        } else {
            if (resultCallBack != null) {
                resultCallBack.sendResAndExit(errCode, errMsg);
            }
        }
    }

    /**
     * Convenience overload that logs "NULL" as the error message.
     */
    public boolean expiredCheck(String data, String actionName, long cost) {
        return expiredCheck(data, actionName, cost, null);
    }

    /**
     * 返回的 certifyId 与当前 zimId 不一致时返回 true
     */
    public boolean expiredCheck(String data, String actionName, long cost, String message) {
        // An empty or null certify id never counts as expired; otherwise the comparison ignores
        // case, so "ab12" and "AB12" match.
        if (!TextUtils.isEmpty(data)) {
            if (!data.equalsIgnoreCase(getZimId())) {
                RecordService.getInstance().recordEvent(4,
                        "expiredCertification", "certifyId", data,
                        "actionName", actionName,
                        "cost", String.valueOf(cost),
                        "errMsg", TextUtils.isEmpty(message) ? "NULL" : message);
                return true;
            }
        }
        return false;
    }

    /**
     * An explicitly set OSS config wins; otherwise the protocol's config is used and its bucket
     * name is copied into mainBucketName as a side effect, so getMainBucketName is only filled
     * after this or setAliyunOssConfig has run.
     */
    public OSSConfig getOSSConfig() {
        if (ossConfig != null) {
            return ossConfig;
        } else if (getDtOssConfig() != null) {
            OSSConfig dtOssConfig = getDtOssConfig();
            mainBucketName = dtOssConfig.BucketName;
            return dtOssConfig;
        }
        return null;
    }

    public String getMainBucketName() {
        return mainBucketName;
    }

    public OSSConfig getAliyunOssConfig() {
        return ossConfig;
    }

    /**
     * Records the bucket name before storing the config, so both stay in step.
     */
    public void setAliyunOssConfig(OSSConfig ossConfig) {
        mainBucketName = ossConfig.BucketName;
        this.ossConfig = ossConfig;
    }

    public String getServerRetMessageSub(String code) {
        String reason = codeMessages.get(code);
        if (reason != null) {
            return reason;
        }
        return null;
    }

    public void setElemeFragmentClz(Class<? extends IDTFragment> elemeFragmentClz) {
        this.elemeFragmentClz = elemeFragmentClz;
    }

    public Class<? extends IDTFragment> getElemeFragmentClz() {
        return elemeFragmentClz;
    }

    /**
     * Strips a "VerifyError|" prefix, so "VerifyError|A1" is looked up as "A1". A non-empty server
     * message wins; next the assets file dtf_code_config.json is searched for the code, then for
     * the code plus "-Android". A local hit is returned as the text, a full-width opening
     * parenthesis, the code and ")", for example "Busy（A1)". When nothing matches, an event is
     * logged and the earlier server value, null or empty, is returned; read or parse failures are
     * swallowed the same way.
     */
    public String getRetMessageSub(String code) {
        if (code.startsWith("VerifyError|")) {
            code = code.replace("VerifyError|", "");
        }
        String reason = getInstance().getServerRetMessageSub(code);
        // 服务端有下发文案，直接return
        if (!TextUtils.isEmpty(reason)) {
            return reason;
        }

        try {
            String msg = StreamUtil.input2String(context.getResources().getAssets().open(
                    "dtf_code_config.json"));
            JSONObject msgObject = JSON.parseObject(msg);
            // 本地配置
            if (msgObject.containsKey(code)) {
                String valueCode = msgObject.getString(code);
                reason = valueCode + "\uff08" + code + ")";
            }
            // 带有Android的情况
            else if (msgObject.containsKey(code + "-Android")) {
                String valueCode = msgObject.getString(code + "-Android");
                reason = valueCode + "\uff08" + code + ")";
            } else {
                RecordService.getInstance().recordEvent(4, "errConfigParseError", "msg", code + "'s reason is not exist.");
            }
        } catch (Throwable e) {
        }
        return reason;
    }

    /**
     * True only if some SDK action is named "ocr", compared without regard to case; a missing
     * config or an empty action list gives false.
     */
    public boolean isOcrEnabled() {
        AndroidClientConfig config = getAndroidClientConfig();
        if (config == null) {
            return false;
        }
        ArrayList<SDKAction> actionList = config.getSdkActionList();

        if (actionList != null && actionList.size() > 0) {
            for (SDKAction action : actionList) {
                if ("ocr".equalsIgnoreCase(action.actionName)) {
                    return true;
                }
            }

        }
        return false;
    }

    public IDTUIListener getBaseDTUIListener() {
        return baseDTUIListener;
    }

    public VerifyConfig setResultCallBack(
            IVerifyResultCallBack resultCallBack) {
        this.resultCallBack = resultCallBack;
        return this;
    }


    /**
     * A positive configured limit is raised to at least 10, so 4 becomes 10 and 25 stays 25; a
     * missing config or a value of zero or below gives 30.
     */
    public int getCaptureFrameLimit() {
        AndroidClientConfig androidClientConfig = getAndroidClientConfig();
        if (androidClientConfig != null) {
            Coll collect = androidClientConfig.getColl();
            if (collect != null) {
                int prepareNum = collect.getCaptureFrameLimit();
                if (prepareNum > 0) {
                    return Math.max(prepareNum, 10);
                }
            }
        }
        return 30;
    }

    public void setUiCustomListener(IDTUIListener uiCustomListener) {
        this.uiCustomListener = uiCustomListener;
    }

    public IDTUIListener getUiCustomListener() {
        return uiCustomListener;
    }

    /**
     * Installing a custom liveness fragment is logged with its class name; passing null clears it
     * without a log entry.
     */
    public void setUiCustomFragment(Class<? extends IDTFragment> uiCustomFragment) {
        this.uiCustomFragment = uiCustomFragment;
        if(this.uiCustomFragment!=null){
            RecordService.getInstance().recordEvent(2,"customContent","type","liveness","msg",uiCustomFragment.getName());
        }
    }



    public Class<? extends IDTFragment> getWishFragmentClz() {
        return wishFragmentClz;
    }

    public void setWishFragmentClz(Class<? extends IDTFragment> wishFragmentClz) {
        this.wishFragmentClz = wishFragmentClz;
    }

    public Class getWishPresenterClz() {
        return wishPresenterClz;
    }

    public void setWishPresenterClz(Class wishPresenterClz) {
        this.wishPresenterClz = wishPresenterClz;
    }

    public void setCustomUIConfig(CustomUIConfig customUIConfig) {
        this.customUIConfig = customUIConfig;
    }

    public CustomUIConfig getCustomUIConfig() {
        return customUIConfig;
    }

    /**
     * 配置SDK目标语言
     */
    public VerifyConfig setCustomerLan(String customerLan) {
        this.customerLan = customerLan;
        return this;
    }

    public JSONObject getJsonCustomGuideConfig() {
        return customGuideConfig;
    }

    /**
     * Merges into any earlier guide config instead of replacing it, so keys from later calls
     * overwrite those with the same name and other keys remain until release sets the field to
     * null.
     */
    public void setJsonCustomGuideConfig(JSONObject customGuideConfig) {
        if(this.customGuideConfig == null){
            this.customGuideConfig = new JSONObject();
        }
        this.customGuideConfig.putAll(customGuideConfig);
    }

    /**
     * 获取当前的语言配置，未设置时取系统当前语言
     *
     * @return
     */
    public String getCustomerLan() {
        // Refills from the system language when the field was set to null, so callers never get
        // null here.
        if (customerLan == null) {
            customerLan = LanguageUtil.getSystemLanguageWithoutRegion();
        }
        return customerLan;
    }

    public Class<? extends IDTLoadingFragment> getUiCustomFaceloadingFragment() {
        return uiCustomFaceloadingFragment;
    }

    /**
     * Same logging rule as setUiCustomFragment, under the "guide" type.
     */
    public VerifyConfig setUiCustomFaceloadingFragment(Class<? extends IDTLoadingFragment> uiCustomFaceloadingFragment) {
        this.uiCustomFaceloadingFragment = uiCustomFaceloadingFragment;
        if(this.uiCustomFaceloadingFragment!=null){
            RecordService.getInstance().recordEvent(2,"customContent","type","guide","msg",uiCustomFaceloadingFragment.getName());
        }
        return this;
    }

    public VerifyConfig setVerifyKind(String verifyKind) {
        this.verifyKind = verifyKind;
        return this;
    }

    /**
     * True only when the document config's collection op type is exactly "NFC"; any missing level
     * gives false.
     */
    public boolean isNFCMode() {
        if (protocol != null
                && protocol.protocolContent != null
                && protocol.protocolContent.docConfig != null
                && protocol.protocolContent.docConfig.getColl() != null) {
            return "NFC".equals(protocol.protocolContent.docConfig.getColl().opType);
        }
        return false;
    }

    /**
     * Video evidence is needed when either the client or the server has switched it on.
     */
    public boolean needVideoEvidence() {
        return clientOpenVideo||isServerOpenVideo();
    }

    public boolean isElemUI() {
        AndroidClientConfig config = getAndroidClientConfig();
        // The UI type must equal 993; without a client config this is false.
        return config != null && config.getUi() == 993;
    }

    /**
     * Each call asks TokenProvider again through updateGuardToken, so the result is the latest
     * non-empty token seen.
     */
    public String getGuardToken() {
        guardToken = updateGuardToken();
        return guardToken;
    }

    //是否强制使用oss
    public boolean isForceUseOss() {
        // Looks only at an explicitly set OSS config; the protocol's OSS config never forces OSS
        // use.
        if (ossConfig != null) {
            return ossConfig.useOSSAsPossible;
        }
        return false;
    }

    /**
     * Uses the server's sysTime divided by 1000 plus 15 minutes, so "120000" gives 120 + 900 =
     * 1020. A zero or unparsable time is logged and leaves -1, so the next call tries again; a
     * computed value is cached until the protocol changes or release runs.
     */
    public long getOssExpires() {
        if (ossExpiresAt != -1) return ossExpiresAt;

        AndroidClientConfig config = getAndroidClientConfig();
        if (config != null) {
            SceneEnv sceneEnv = config.getSceneEnv();
            if (sceneEnv != null) {
                try {
                    long timeStr = Long.parseLong(sceneEnv.sysTime);
                    if (timeStr != 0) {
                        // 服务端时间（秒）加 15 分钟
                        ossExpiresAt = timeStr / 1000 + 15 * 60;
                    } else {
                        RecordService.getInstance().recordEvent(3, "ossExpiresException", "errMsg", "sysTime is null");
                    }
                } catch (Throwable t) {
                    RecordService.getInstance().recordEvent(3, "ossExpiresException", "errMsg", RecordService.getStackTraceString(t));
                }

            }
        }
        return ossExpiresAt;
    }


    //更新token后返回metaInfo
    public String getMetaInfo() {
        // Refreshes the token and writes it into metaInfo before returning, so every read carries
        // the current token.
        updateToken();

        return metaInfo;
    }

    public String getRareName() {
        return rareName;
    }

    public void setRareName(String rareName) {
        this.rareName = rareName;
    }

    public String getRareIdNumber() {
        return rareIdNumber;
    }

    public void setRareIdNumber(String rareIdNumber) {
        this.rareIdNumber = rareIdNumber;
    }

    /**
     * 是否是人证核身verifyKind == EKYC
     */
    public boolean isEkyc() {
        return "EKYC".equals(verifyKind);
    }

    public void setChameleonFrameEnable(boolean chameleonFrameEnable) {
        this.chameleonFrameEnable = chameleonFrameEnable;
    }

    public WishConfig getWishConfig() {
        return wishConfig;
    }

    public void setWishConfig(WishConfig wishConfig) {
        if(wishConfig!=null){
            UiConfigStore.reset();
        }
        this.wishConfig = wishConfig;
    }



    /**
     * 根据 simpleFlags 配置设置是否采集首尾帧，未配置时默认开启
     */
    public void simpleFlagsDetect() {
        // With no client config, first and last frame capture stays on. It is turned off only when
        // simpleFlags holds "enable" set to false; a missing flag or key keeps it on.
        AndroidClientConfig clientConfig = getAndroidClientConfig();
        if(clientConfig==null){
            SgomInfoManager.setSimpleFlagsDetect(true);
            return;
        }
        JSONObject simFlags = clientConfig.getSimpleFlags();
        if (simFlags != null && simFlags.containsKey("enable")
                && !simFlags.getBooleanValue("enable")) {
            SgomInfoManager.setSimpleFlagsDetect(false);
        } else {
            SgomInfoManager.setSimpleFlagsDetect(true);
        }
    }

    /**
     * 获取GuardToken,存在就更新，不存在就保留
     */
    public String updateGuardToken(){
        // A null or empty device token leaves the previous guardToken in place instead of wiping
        // it.
        String tk = TokenProvider.getDeviceToken(zimId);
        if (tk != null && !tk.isEmpty()) {
            guardToken = tk;
        }

        return guardToken;
    }

    /**
     * 获取token并写入metaInfo
     * @return 返回的token
     */
    public String updateToken(){
        // The token source depends on verifyKind: EKYC sessions put TokenProvider.getToken under
        // "apdidToken", all others put the guard token under "guardToken". metaInfo is parsed,
        // updated and written back only when it is non-empty; a parse failure is swallowed and
        // metaInfo stays unchanged, while the token is still returned.
        if(!isEkyc()) {
            String token = getGuardToken();
            if (!TextUtils.isEmpty(metaInfo)) {
                try {
                    JSONObject json = JSON.parseObject(metaInfo);
                    json.put("guardToken", token);
                    metaInfo = json.toJSONString();
                } catch (Throwable error) {
                }
            }
            return token;
        }else{
            String apdidToken = TokenProvider.getToken(zimId);
            if (!TextUtils.isEmpty(metaInfo)) {
                try {
                    JSONObject json = JSON.parseObject(metaInfo);
                    json.put("apdidToken", apdidToken);
                    metaInfo = json.toJSONString();
                } catch (Throwable error) {
                }
            }
            return apdidToken;
        }
    }

    /**
     * Every call is logged with its type. The parsed config replaces customUIConfig only when it
     * is valid, so a bad one leaves the earlier config in force, and its error message is returned
     * for the caller to report.
     */
    public String buildCustomUIConfig(int type ,String config){
        RecordService.getInstance().recordEvent(2,"customContent","type","ui","paramType",String.valueOf(type));
        CustomUIConfig customUIConfig = UiConfigStore.setCustomConfig(type,config);
        if(customUIConfig.isValid()){
            this.customUIConfig = customUIConfig;
        }
        return customUIConfig.getErrMsg();
    }

}
