package com.fennonex.beauty.core;

import android.content.Context;

import java.io.IOException;

/** Rebuilds the packed models ahead of the first engine, so that engine does not wait for it. */
final class ModelPreloader {
    private ModelPreloader() {
    }

    static void warmUp(Context context) {
        for (String path : new String[] {SelfieSegmenter.MODEL_ASSET_PATH, AbpnRetouchEngine.ASSET_256,
                AbpnRetouchEngine.ASSET_96}) {
            try {
                ModelLoader.rebuildModel(context, path);
            } catch (IOException | RuntimeException ignored) {
                // A missing or broken patch is rebuilt, or reported, when the engine loads it.
            }
        }
    }
}
