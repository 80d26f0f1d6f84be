/*
 * Links a reusable beauty panel to the CallBeautyManager singleton: bind seeds a BeautyPanel with
 * the manager's current config, routes panel changes through applyBeautyConfig, and hands over
 * persistPanelValues as the panel's second callback.
 */
package com.selneren.app.ui.face;

import android.widget.FrameLayout;

import com.fennonex.beauty.core.BeautyConfig;
import com.selneren.app.callhelper.AgoraCallProxy;
import com.selneren.app.callhelper.CallBeautyManager;
import com.selneren.app.callhelper.AgoraVideoHelper;

/** 复用美颜面板的粘合层：开关 + 参数双向绑定 CallBeautyManager 单例。 */
public final class FaceBeautyBinder {

    private FaceBeautyBinder() {
    }

    /**
     * A changed enabled flag only toggles the engine's beauty option and skips the five values in
     * that call; for example, panel true and manager false gives setBeautyOptions(engine, true).
     * When the flags are equal, skin, shape, lip, blush and filter are pushed to the manager.
     */
    private static void applyBeautyConfig(CallBeautyManager beauty, BeautyConfig config) {
        if (config.isEnabled() != beauty.isEnabled()) {
            AgoraVideoHelper.getInstance().setBeautyOptions(
                    AgoraCallProxy.getInstance().getRtcEngine(), config.isEnabled());
        } else {
            beauty.applyPanelValues(
                    config.getSkin(), config.getShape(), config.getLip(),
                    config.getBlush(), config.getFilter());
        }
    }

    public static void bind(FrameLayout panelRoot, boolean lockFace) {
        CallBeautyManager beauty = CallBeautyManager.getInstance();
        new BeautyPanel(
                panelRoot,
                beauty.getConfig(),
                false,
                lockFace,
                config -> applyBeautyConfig(beauty, config),
                beauty::persistPanelValues
        );
    }
}
