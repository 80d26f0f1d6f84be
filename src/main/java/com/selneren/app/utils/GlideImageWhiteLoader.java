/*
 * Banner image loader that creates a plain ImageView for each slide and fills it with Glide,
 * center-cropped.
 */
package com.selneren.app.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.youth.banner.loader.ImageLoader;

public class GlideImageWhiteLoader extends ImageLoader {

    /**
     * path is cast to String, so banner items must be string URLs or paths; any other type throws
     * ClassCastException.
     */
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        //Glide 加载图片简单用法
        Glide.with(context).load((String) path).apply(new RequestOptions().centerCrop()).into(imageView);
    }

    @Override
    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }
}
