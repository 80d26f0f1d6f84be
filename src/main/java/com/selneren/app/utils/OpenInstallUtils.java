package com.selneren.app.utils;

import log.Logger;

/**
 * Install-attribution effect points. No attribution SDK is in this build, so a point is only
 * logged.
 */
public class OpenInstallUtils {

    public static void reportPoint(String point) {
        Logger.d("reportPoint", point);
    }
}
