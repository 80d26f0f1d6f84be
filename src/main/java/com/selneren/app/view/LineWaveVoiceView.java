/*
 * Draws mirrored vertical bars to the left and right of centred text, starting just outside the
 * text's half width. While recording, each bar's height follows the absolute sine of the uptime
 * plus a per-bar offset, and onDraw schedules its own redraw 60 ms later. stopRecord clears the
 * flag, so the loop ends at the next draw and the bars flatten to a half height of 1dp.
 */
package com.selneren.app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/**
 * A recording indicator: a text (e.g. the elapsed time) in the middle and a row of bars on each
 * side that wave while recording and lie flat otherwise.
 */
public class LineWaveVoiceView extends View {
    /**
     * Bars on each side, so 16 are drawn in total.
     */
    private static final int BARS = 8;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private String text = "";
    private boolean recording;

    public LineWaveVoiceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        linePaint.setColor(Color.parseColor("#FF7D9F"));
        linePaint.setStrokeWidth(2 * density);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        textPaint.setColor(Color.parseColor("#666666"));
        textPaint.setTextSize(14 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setText(String text) {
        // Null becomes an empty string, so measureText and drawText always get text.
        this.text = text == null ? "" : text;
        invalidate();
    }

    public void startRecord() {
        recording = true;
        invalidate();
    }

    public void stopRecord() {
        recording = false;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The bars start 8dp beyond the text edge. Example: text 40px wide at density 2 puts the
        // first bar 36px from the centre, then one every 12px.
        float textHalf = textPaint.measureText(text) / 2f + 8 * density;
        float gap = 6 * density;
        double phase = SystemClock.uptimeMillis() / 120.0;
        for (int i = 0; i < BARS; i++) {
            // The half height ranges from 30% to 90% of half the view height. Neighbouring bars
            // are 0.7 rad out of phase, and the phase moves 1 rad every 120 ms.
            float half = recording
                    ? (float) (cy * (0.3 + 0.6 * Math.abs(Math.sin(phase + i * 0.7))))
                    : density;
            float x = textHalf + gap * i;
            canvas.drawLine(cx - x, cy - half, cx - x, cy + half, linePaint);
            canvas.drawLine(cx + x, cy - half, cx + x, cy + half, linePaint);
        }
        // The ascent is negative, so shifting the baseline by minus half of (ascent + descent)
        // centres the glyphs vertically on cy.
        canvas.drawText(text, cx, cy - (textPaint.ascent() + textPaint.descent()) / 2f, textPaint);
        if (recording) {
            postInvalidateDelayed(60);
        }
    }
}
