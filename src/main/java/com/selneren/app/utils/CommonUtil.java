package com.selneren.app.utils;

import android.widget.ImageView;

import com.opensource.svgaplayer.SVGAImageView;

public class CommonUtil {

    /**
     * "0" fills the view with the gift animation (cropping its edges); any other way fits it
     * whole inside the view.
     */
    public static void setGiftAnimationShowWay(String showWay, SVGAImageView view) {
        view.setScaleType("0".equals(showWay) ? ImageView.ScaleType.CENTER_CROP : ImageView.ScaleType.FIT_CENTER);
    }
}
