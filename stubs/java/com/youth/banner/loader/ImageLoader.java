package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/* Stand-in for youth banner 1.x (not served by the Maven registry): makes and fills a banner page's ImageView. */
public abstract class ImageLoader {

    public abstract void displayImage(Context context, Object path, ImageView imageView);

    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }
}
