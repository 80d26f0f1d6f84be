/*
 * Plays an SVGA animation loaded from a URL in a given image view. On the first parse failure it
 * tries once more through a second method, which skips the loop setting and ignores any error.
 */
package com.selneren.app.utils

import android.content.Context
import android.text.TextUtils

import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity

import java.net.URL

object SvgPlayUtils {

    /**
     * 播放特效动画
     */
    @JvmStatic
    fun playAnimation(dynamicUrl: String, svgImageView: SVGAImageView, showWay: String, context: Context?) {
        // With no context or an empty URL, the method returns before it changes the view.
        if (context == null) {
            return
        }
        if (TextUtils.isEmpty(dynamicUrl)) {
            return
        }
        // The show way is applied before parsing, so the view is already set up when the animation
        // arrives.
        CommonUtil.setGiftAnimationShowWay(showWay, svgImageView)

        // This guard makes the retry run at most once for each call.
        var replay = false
        val svgaParser = SVGAParser(context)
        svgaParser.decodeFromURL(URL(dynamicUrl), object : SVGAParser.ParseCompletion {

            override fun onError() {
                if (!replay) {
                    rePlayAnimation(dynamicUrl, svgImageView, context)
                }
                replay = true
            }

            override fun onComplete(videoItem: SVGAVideoEntity) {
                svgImageView.stopAnimation()
                // A successful first parse plays the animation once.
                svgImageView.loops = 1
                val drawable = SVGADrawable(videoItem)
                svgImageView.setImageDrawable(drawable)
                svgImageView.startAnimation()
            }
        })
    }

    /**
     * This decodes the URL again and plays the result with the view's current loop count. A
     * failure is ignored.
     */
    fun rePlayAnimation(dynamicUrl: String, svgImageView: SVGAImageView, context: Context?) {
        SVGAParser(context).decodeFromURL(URL(dynamicUrl), object : SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                svgImageView.stopAnimation()
                val drawable = SVGADrawable(videoItem)
                svgImageView.setImageDrawable(drawable)
                svgImageView.startAnimation()
            }

            override fun onError() {
            }
        })
    }

}
