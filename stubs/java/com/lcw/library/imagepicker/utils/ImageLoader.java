package com.lcw.library.imagepicker.utils;

import android.widget.ImageView;

/* Stand-in for lcw ImagePicker (not served by the Maven registry): how the picker loads its pictures. */
public interface ImageLoader {
    void loadImage(ImageView imageView, String imagePath);

    void loadPreImage(ImageView imageView, String imagePath);

    void clearMemoryCache();
}
