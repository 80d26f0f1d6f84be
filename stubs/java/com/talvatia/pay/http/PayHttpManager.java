/* Stand-in for the quick-pay SDK's gateway client (the SDK is not served): the order query is a form post
   to the pay gateway through OkHttp (to the host of system property api.base when set, path kept); the
   answer's "data" object (or the whole body) is read as AllQueryRes. Calls back on OkHttp's thread. */
package com.talvatia.pay.http;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talvatia.pay.http.model.AllQueryRes;
import com.talvatia.pay.lib.httplibrary.okhttp.HttpResult;
import com.talvatia.pay.sdk.FUPayParamModel;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class PayHttpManager {
    private static final String ALL_QUERY_URL = "https://pay.example/quickpay/allQuery";
    private static PayHttpManager instance;
    private final OkHttpClient client = new OkHttpClient();

    public static synchronized PayHttpManager getInstance() {
        if (instance == null) {
            instance = new PayHttpManager();
        }
        return instance;
    }

    public void doAllQuery(FUPayParamModel model, final HttpCallback<AllQueryRes> callback) {
        HttpUrl url = HttpUrl.get(ALL_QUERY_URL);
        String base = System.getProperty("api.base");
        if (base != null && !base.isEmpty()) {
            HttpUrl b = HttpUrl.get(base);
            url = url.newBuilder().scheme(b.scheme()).host(b.host()).port(b.port()).build();
        }
        FormBody body = new FormBody.Builder()
                .add("mchnt_cd", String.valueOf(model.mchntCd))
                .add("order_id", String.valueOf(model.orderId))
                .add("order_amt", String.valueOf(model.orderAmt))
                .build();
        client.newCall(new Request.Builder().url(url).post(body).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.callBack(new HttpResult<>());
            }

            @Override
            public void onResponse(Call call, Response response) {
                HttpResult<AllQueryRes> res = new HttpResult<>();
                try (Response r = response) {
                    if (r.isSuccessful()) {
                        JsonObject json = JsonParser.parseString(r.body().string()).getAsJsonObject();
                        JsonElement data = json.has("data") ? json.get("data") : json;
                        res.data = data.isJsonObject() ? new Gson().fromJson(data, AllQueryRes.class) : null;
                        res.success = true;
                    }
                } catch (Exception e) {
                    res.success = false;
                }
                callback.callBack(res);
            }
        });
    }
}
