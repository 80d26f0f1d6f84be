package com.selneren.app.callback;

import com.google.gson.Gson;
import com.lzy.okgo.model.Response;
import com.selneren.app.utils.ErrorCodeUtil;
import com.selneren.app.utils.ToastUtil;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import app.callback.BaseCallback;

/**
 * Turns the body into LzyResponse of the subclass's type with Gson. A code other than LzyResponse.SUCCESS
 * becomes a MyServerException for onError, which shows its text unless the callback was made with false.
 */
public abstract class JsonCallback<T> extends BaseCallback<T> {

    private final boolean showError;

    public JsonCallback() {
        this(true);
    }

    public JsonCallback(boolean showError) {
        this.showError = showError;
    }

    @Override
    public T convertResponse(okhttp3.Response response) throws Throwable {
        Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        T body = new Gson().fromJson(response.body().charStream(), type);
        LzyResponse<?> lzyResponse = (LzyResponse<?>) body;
        if (lzyResponse == null) {
            throw new IllegalStateException("empty response");
        }
        if (lzyResponse.code != LzyResponse.SUCCESS) {
            throw new MyServerException(lzyResponse.code, lzyResponse.msg, lzyResponse.data);
        }
        return body;
    }

    @Override
    public void onError(Response<T> response) {
        super.onError(response);
        String text = ErrorCodeUtil.getErrorContent(response.getException());
        if (showError && text != null && !text.isEmpty()) {
            ToastUtil.showToast(text);
        }
    }
}
