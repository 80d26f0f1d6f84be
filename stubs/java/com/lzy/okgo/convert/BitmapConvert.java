/* Stand-in for OkGo (not served by the Maven registry): the response body decoded as a Bitmap,
   scaled down by a power of two to fit maxWidth x maxHeight when they are given. */
package com.lzy.okgo.convert;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import okhttp3.Response;

public class BitmapConvert implements Converter<Bitmap> {

    private final int maxWidth;
    private final int maxHeight;
    private final Bitmap.Config config;

    public BitmapConvert() {
        this(0, 0);
    }

    public BitmapConvert(int maxWidth, int maxHeight) {
        this(maxWidth, maxHeight, Bitmap.Config.ARGB_8888, ImageView.ScaleType.CENTER_INSIDE);
    }

    /**
     * The scaleType argument is ignored here, whereas OkGo uses it together with maxWidth and
     * maxHeight to work out the target size before choosing the sample size.
     */
    public BitmapConvert(int maxWidth, int maxHeight, Bitmap.Config config, ImageView.ScaleType scaleType) {
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
        this.config = config;
    }

    @Override
    public Bitmap convertResponse(Response response) throws Throwable {
        if (response.body() == null) return null;
        byte[] data = response.body().bytes();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = config;
        if (maxWidth > 0 || maxHeight > 0) {
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(data, 0, data.length, options);
            int sample = 1;
            while ((maxWidth > 0 && options.outWidth / (sample * 2) >= maxWidth)
                    || (maxHeight > 0 && options.outHeight / (sample * 2) >= maxHeight)) {
                sample *= 2;
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = sample;
        }
        return BitmapFactory.decodeByteArray(data, 0, data.length, options);
    }
}
