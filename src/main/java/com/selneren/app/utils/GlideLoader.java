/*
 * Adapts the image picker's ImageLoader to ImageLoadeUtils: previews load the local image as it
 * is, and thumbnails load it center-cropped.
 */
package com.selneren.app.utils;

import android.widget.ImageView;

import com.lcw.library.imagepicker.utils.ImageLoader;

public class GlideLoader implements ImageLoader {

    @Override
    public void loadPreImage(ImageView imageView, String imagePath) {
        ImageLoadeUtils.loadLocalityImage(imagePath, imageView);
    }

    @Override
    public void loadImage(ImageView imageView, String imagePath) {
        ImageLoadeUtils.loadLocalityImageCenterCrop(imagePath, imageView);
    }

    @Override
    public void clearMemoryCache() {

    }
}
