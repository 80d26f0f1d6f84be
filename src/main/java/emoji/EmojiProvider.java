/*
 * Supplies one category of 80 emoji, one per code point from U+1F600, built anew on each
 * getCategories call. Each emoji has no image resource. Instead it returns a drawable that paints
 * its own Unicode string as text, sized to and centered in the drawable's bounds.
 */
package emoji;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.vanniktech.emoji.emoji.Emoji;
import com.vanniktech.emoji.emoji.EmojiCategory;

/**
 * The app's emoji set for EmojiManager: the Unicode emoticons block (U+1F600 to U+1F64F), drawn
 * with the system font's glyphs, as the app ships no emoji art.
 */
public class EmojiProvider implements com.vanniktech.emoji.EmojiProvider {

    @Override
    public EmojiCategory[] getCategories() {
        // 0x50 gives 80 entries, ending at U+1F64F.
        Emoji[] emojis = new Emoji[0x50];
        for (int i = 0; i < emojis.length; i++) {
            emojis[i] = new GlyphEmoji(0x1F600 + i);
        }
        return new EmojiCategory[]{new EmojiCategory() {
            @Override
            public Emoji[] getEmojis() {
                return emojis;
            }

            @Override
            public int getIcon() {
                // The category's icon and name come from Android's built-in resources, not the
                // app's.
                return android.R.drawable.star_on;
            }

            @Override
            public int getCategoryName() {
                return android.R.string.untitled;
            }
        }};
    }

    private static class GlyphEmoji extends Emoji {

        GlyphEmoji(int codePoint) {
            // Passes no aliases, a resource id of 0 and a false flag; getDrawable below supplies
            // the image instead.
            super(codePoint, new String[0], 0, false);
        }

        @Override
        public Drawable getDrawable(Context context) {
            return new Drawable() {
                private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

                @Override
                public void draw(Canvas canvas) {
                    Rect bounds = getBounds();
                    // Text size is 85% of the bounds height, so a 40px box gets 34px glyphs.
                    paint.setTextSize(bounds.height() * 0.85f);
                    paint.setTextAlign(Paint.Align.CENTER);
                    // The align centers the text horizontally. Vertically, the baseline is moved
                    // by half of ascent plus descent: ascent -30 and descent 8 put it 11px below
                    // the center.
                    canvas.drawText(getUnicode(), bounds.exactCenterX(), bounds.exactCenterY() - (paint.ascent() + paint.descent()) / 2, paint);
                }

                @Override
                public void setAlpha(int alpha) {
                    paint.setAlpha(alpha);
                }

                @Override
                public void setColorFilter(ColorFilter colorFilter) {
                    paint.setColorFilter(colorFilter);
                }

                @Override
                public int getOpacity() {
                    // Text leaves parts of the bounds uncovered, so the drawable reports itself
                    // translucent.
                    return PixelFormat.TRANSLUCENT;
                }
            };
        }
    }
}
