/*
 * Clips an image view to a rounded rectangle with corners of 8dp before anything is drawn. The
 * clip path is built lazily on the first draw from the view's width and height at that moment,
 * then reused on every later draw. Because the clip is applied ahead of the normal drawing, both
 * the background and the image are cut to the same rounded shape.
 */
package com.selneren.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.selneren.app.utils.DensityUtils;

public class HomeListAvator extends AppCompatImageView{

    /**
     * Corner radius in pixels. Field initializers run after the super constructor, so getContext()
     * is already usable here.
     */
    private float cornerSize = DensityUtils.dp2px(getContext(),8f);
    private Path path;

    public HomeListAvator(@NonNull Context context) {
        this(context, null);
    }

    public HomeListAvator(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public HomeListAvator(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void clipPath(Canvas canvas){
        if(path==null){
            // Each corner arc is drawn inside a square whose side is twice the corner radius, so
            // this value is a diameter. For example, 8dp at density 2 gives a 16px corner inside a
            // 32px square.
            float radius = cornerSize * 2;
            path = new Path();
            path.moveTo(0f,cornerSize);
            // The arcs go clockwise: -180 to -90 for top-left, -90 to 0 for top-right, 0 to 90 for
            // bottom-right and 90 to 180 for bottom-left, joined by straight edges.
            path.arcTo(new RectF(0f,0f,radius,radius), -180, 90);
            path.lineTo(getWidth()-cornerSize, 0f);
            path.arcTo(new RectF(getWidth()-radius,0, getWidth(),radius), -90f, 90f);
            path.lineTo(getWidth(),getHeight()-cornerSize);
            path.arcTo(new RectF(getWidth()-radius,getHeight()-radius, getWidth(),getHeight()), 0f, 90f);
            path.lineTo(cornerSize,getHeight());
            path.arcTo(new RectF(0f,getHeight()- radius,radius,getHeight()), 90f, 90f);
            path.close();
        }
        canvas.clipPath(path);
    }

    @Override
    public void draw(Canvas canvas) {
        clipPath(canvas);
        super.draw(canvas);
    }
}
