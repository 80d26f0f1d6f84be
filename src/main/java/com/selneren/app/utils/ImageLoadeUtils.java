/*
 * Wraps Glide loads of a link or local path into an ImageView, each with a fixed look: plain,
 * rounded corners, circle, circle with a default avatar, or centre-cropped. Glide.with ties each
 * request to the lifecycle of the view or context passed in.
 */
package com.selneren.app.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.selneren.app.R;

/**
 * Glide loads of network links and local paths into image views.
 */
public class ImageLoadeUtils {

    public static void loadImage(String url, ImageView imageView) {
        // Glide.with(view) binds the load to the screen hosting the view, so the request stops
        // when that screen goes away.
        Glide.with(imageView).load(url).into(imageView);
    }

    public static void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * The radius is in dp.
     */
    public static void loadCornerImage(Context context, String url, int radius, ImageView imageView) {
        // CenterCrop runs before RoundedCorners, so the corners are cut from the already cropped
        // image. The dp radius becomes px, e.g. 8 dp at density 2 gives (int)(16 + 0.5) = 16 px.
        Glide.with(context).load(url).transform(new CenterCrop(), new RoundedCorners(ScreenUtils.dip2px(context, radius))).into(imageView);
    }

    /**
     * A round avatar, with the default avatar while loading and when the link fails.
     */
    public static void loadImageDefault(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).circleCrop().placeholder(R.mipmap.icon_man_avator_normal)
                .error(R.mipmap.icon_man_avator_normal).into(imageView);
    }

    public static void loadOvalImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).circleCrop().into(imageView);
    }

    public static void loadLocalityImage(String path, ImageView imageView) {
        Glide.with(imageView).load(path).into(imageView);
    }

    public static void loadLocalityImageCenterCrop(String path, ImageView imageView) {
        // The image fills the view, and any overflow is cut from the edges.
        Glide.with(imageView).load(path).centerCrop().into(imageView);
    }
}
