/*
 * Decodes a response body into a Bitmap with BitmapConvert, created with no size limits, a target
 * width and height, or those plus a bitmap config and scale type. Subclasses supply onSuccess to
 * receive the image.
 */
package app.callback;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.lzy.okgo.convert.BitmapConvert;

import okhttp3.Response;

public abstract class BitmapCallback extends BaseCallback<Bitmap> {

    private BitmapConvert converter;

    public BitmapCallback() {
        converter = new BitmapConvert();
    }

    public BitmapCallback(int width, int height) {
        converter = new BitmapConvert(width, height);
    }

    public BitmapCallback(int width, int height, Bitmap.Config config, ImageView.ScaleType scaleType) {
        converter = new BitmapConvert(width, height, config, scaleType);
    }

    @Override
    public Bitmap convertResponse(Response response) throws Throwable {
        Bitmap bitmap = converter.convertResponse(response);
        // The response is closed once the converter has produced the bitmap, so the body is
        // released before the result is returned.
        response.close();
        return bitmap;
    }
}
