/*
 * Sends three POST requests through OkGo for the message screen and passes their results on. The
 * two lookups deliver their decoded data through the MessageCallback given at construction, while
 * the quick-chat request publishes its result on the default EventBus. Each method returns at
 * once, and results arrive later in the JsonCallback handlers; failures are only logged. The two
 * lookups are tagged with this presenter instance, which OkGo uses as a key for cancelling
 * requests.
 */
package com.selneren.app.ui.message.presenter;

import android.app.Activity;

import com.selneren.app.bean.home.RecListBean;
import com.selneren.app.bean.message.FllowHeartBean;
import com.selneren.app.callback.JsonCallback;
import com.selneren.app.callback.LzyResponse;
import com.selneren.app.eventbean.QuickChatBean;
import com.lzy.okgo.OkGo;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;

import listener.MessageCallback;

import log.Logger;

import com.lzy.okgo.cache.CacheMode;

import com.lzy.okgo.request.PostRequest;

public class MessagePresenter {

    /**
     * A weak reference does not stop the Activity from being garbage collected.
     */
    private WeakReference<Activity> activityRef;
    /**
     * May be null; every delivery checks it before use.
     */
    private MessageCallback callback;

    public MessagePresenter(Activity activity, MessageCallback callback) {
        activityRef = new WeakReference<>(activity);
        this.callback = callback;
    }

    public void getFllowInfo() {
        // NO_CACHE sends each call to the network, so the callback only ever receives a fresh
        // server result.
        PostRequest<LzyResponse<FllowHeartBean>> post = OkGo.<LzyResponse<FllowHeartBean>>post("https://api.app.example/message/v1_1_0/quick_call/info");

        post.cacheMode(CacheMode.NO_CACHE)
                .tag(this)
                .execute(new JsonCallback<LzyResponse<FllowHeartBean>>() {
                    @Override
                    public void onError(com.lzy.okgo.model.Response<LzyResponse<FllowHeartBean>> response) {
                        super.onError(response);
                        Logger.d(" onError -->> ");
                    }

                    @Override
                    public void onSuccess(com.lzy.okgo.model.Response<LzyResponse<FllowHeartBean>> response) {
                        // Data is forwarded only when the body has a non-null data field; a result
                        // without data ends here without any notice to the callback.
                        if (response != null && response.body().data != null) {
                            if (callback != null) callback.getFllowInfo(response.body().data);
                        }
                    }
                });
    }

    public void getOneAccostList() {
        Logger.d("  getOneAccostList -->> ");
        // Same flow as getFllowInfo, but with the recommendation list type and a log line on
        // success.
        PostRequest<LzyResponse<RecListBean>> post = OkGo.<LzyResponse<RecListBean>>post("https://api.app.example/message/v1_0_4/user/rec_list");
        post.cacheMode(CacheMode.NO_CACHE)
                .tag(this)
                .execute(new JsonCallback<LzyResponse<RecListBean>>() {
                    @Override
                    public void onError(com.lzy.okgo.model.Response<LzyResponse<RecListBean>> response) {
                        super.onError(response);
                        Logger.d(" onError -->> ");
                    }

                    @Override
                    public void onSuccess(com.lzy.okgo.model.Response<LzyResponse<RecListBean>> response) {
                        Logger.d(" onSuccess -->> ");
                        if (response != null && response.body().data != null) {
                            if (callback != null) callback.getOneAccostList(response.body().data);
                        }
                    }
                });
    }

    // 一键搭讪
    public void oneAccost(String id) {
        // The given id is sent as the chat_userids form field, and the result goes to EventBus
        // subscribers rather than to the callback.
        OkGo.<LzyResponse<QuickChatBean>>post("https://api.app.example/message/v1_0_4/chat/quick")
                .params("chat_userids", id)
                .execute(new JsonCallback<LzyResponse<QuickChatBean>>() {
                    @Override
                    public void onError(com.lzy.okgo.model.Response<LzyResponse<QuickChatBean>> response) {
                        super.onError(response);
                        Logger.d("  onError  = " + response.getException().getMessage());
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }

                    @Override
                    public void onSuccess(com.lzy.okgo.model.Response<LzyResponse<QuickChatBean>> response) {
                        // Logs whether the response carries data, which is the same condition that
                        // decides whether the post below happens.
                        Logger.i("chat_userids", response != null && response.body() != null && response.body().data != null);
                        if (response != null && response.body() != null && response.body().data != null) {
                            QuickChatBean bean = response.body().data;
                            Logger.i("data = " + bean.toString());
                            // Any subscriber registered for QuickChatBean on the default bus
                            // receives this bean, delivered on the thread its own subscription
                            // asks for.
                            EventBus.getDefault().post(bean);
                        }
                    }
                });
    }


}
