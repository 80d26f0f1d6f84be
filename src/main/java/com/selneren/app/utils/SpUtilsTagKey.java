package com.selneren.app.utils;

import app.network.AppPrefs;

public class SpUtilsTagKey {

    /**
     * The resource address (resource_url of /setting/init, kept in AppPrefs.CACHED_TOKEN) that
     * uploaded object names are joined to.
     */
    public static String getOssPhotoPath() {
        return AppPrefs.CACHED_TOKEN;
    }
}
