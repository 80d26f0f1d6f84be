package com.selneren.app.bean.message;

import android.os.Parcel;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.InstanceCreator;

import io.rong.imlib.model.MessageContent;

import java.nio.charset.StandardCharsets;

/**
 * Rong message content carried as the JSON of its fields; the (byte[]) constructor fills this
 * instance from that JSON.
 */
abstract class JsonMessageContent extends MessageContent {

    JsonMessageContent() {
    }

    JsonMessageContent(byte[] data) {
        new GsonBuilder().registerTypeAdapter(getClass(), (InstanceCreator<Object>) type -> this).create()
                .fromJson(new String(data, StandardCharsets.UTF_8), getClass());
    }

    @Override
    public byte[] encode() {
        return new Gson().toJson(this).getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByteArray(encode());
    }
}
