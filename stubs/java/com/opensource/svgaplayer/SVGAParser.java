package com.opensource.svgaplayer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.Callable;

/* Stand-in for SVGAPlayer (not served by the Maven registry): it knows no SVGA format. It decodes a still image (PNG, JPEG, WebP)
   as a one-frame animation and reports any file it can't decode to onError; callbacks come on the main thread. */
public class SVGAParser {

    public static final Companion Companion = new Companion();
    private static final SVGAParser SHARED = new SVGAParser(null);
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private Context mContext;

    public SVGAParser(Context context) {
        mContext = context;
    }

    public void init(Context context) {
        mContext = context;
    }

    public void decodeFromAssets(String name, ParseCompletion callback) {
        decode(() -> mContext.getAssets().open(name), callback);
    }

    public void decodeFromURL(URL url, ParseCompletion callback) {
        decode(url::openStream, callback);
    }

    private void decode(Callable<InputStream> source, ParseCompletion callback) {
        new Thread(() -> {
            Bitmap frame = null;
            try (InputStream in = source.call()) {
                frame = BitmapFactory.decodeStream(in);
            } catch (Exception e) {
                // unreadable source: reported below as an error
            }
            Bitmap decoded = frame;
            MAIN.post(() -> {
                if (decoded == null) {
                    callback.onError();
                } else {
                    callback.onComplete(new SVGAVideoEntity(decoded));
                }
            });
        }).start();
    }

    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }

    public static final class Companion {
        public SVGAParser shareParser() {
            return SHARED;
        }
    }
}
