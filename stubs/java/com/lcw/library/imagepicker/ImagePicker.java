package com.lcw.library.imagepicker;

import android.app.Activity;
import android.content.Intent;

import com.lcw.library.imagepicker.utils.ImageLoader;

/* Stand-in for lcw ImagePicker (not served by the Maven registry): opens ImagePickerActivity, which returns the picked paths
   under "selectItems". Camera capture, type mixing and the original-size choice are not offered. */
public final class ImagePicker {

    static final String EXTRA_SELECT_IMAGES = "selectItems";
    private static final ImagePicker INSTANCE = new ImagePicker();
    String mTitle;
    boolean mShowImage = true;
    boolean mShowVideo;
    int mMaxCount = 1;
    ImageLoader mImageLoader;

    public static ImagePicker getInstance() {
        return INSTANCE;
    }

    public ImagePicker setTitle(String title) {
        mTitle = title;
        return this;
    }

    public ImagePicker showCamera(boolean showCamera) {
        return this;
    }

    public ImagePicker showImage(boolean showImage) {
        mShowImage = showImage;
        return this;
    }

    public ImagePicker showVideo(boolean showVideo) {
        mShowVideo = showVideo;
        return this;
    }

    public ImagePicker setSingleType(boolean singleType) {
        return this;
    }

    /** How many items to pick; below 1 counts as 1. */
    public ImagePicker setMaxCount(int maxCount) {
        mMaxCount = Math.max(1, maxCount);
        return this;
    }

    public ImagePicker setShowOriginal(boolean showOriginal) {
        return this;
    }

    public ImagePicker setImageLoader(ImageLoader imageLoader) {
        mImageLoader = imageLoader;
        return this;
    }

    public void start(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, ImagePickerActivity.class), requestCode);
    }
}
