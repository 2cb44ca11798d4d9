/*
 * Builds a SpannableStringBuilder in which each tag's characters are covered by a CenterImageSpan
 * holding a bitmap chip drawn by tagDrawable. Each chip is followed by a space, then comes the
 * plain content, and the result is set as the text. Chips are sized from the view's text size at
 * the time of the call, so a later setTextSize leaves existing chips unchanged.
 */
package com.torvotia.style.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.List;

/**
 * TextView that shows a row of rounded tag chips before its text content.
 */
public class TagTextView extends AppCompatTextView {

    private static final int TAG_COLOR = 0xffff6a2b;
    private static final int TAG_BG_COLOR = 0x1aff6a2b;

    public TagTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows each tag as a chip, separated by spaces, followed by the content.
     */
    public void setMultiTagAndContent(List<String> tags, String content) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        for (String tag : tags) {
            int start = builder.length();
            builder.append(tag);
            // The tag text stays in the string under the image. EXCLUSIVE_EXCLUSIVE keeps the span
            // from growing over the space appended next.
            builder.setSpan(new CenterImageSpan(tagDrawable(tag)), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(" ");
        }
        builder.append(content);
        setText(builder);
    }

    /**
     * Draws one chip: the tag text in a slightly smaller size on a rounded, lightly tinted
     * background.
     */
    private BitmapDrawable tagDrawable(String tag) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(getTextSize() * 0.8f);
        Paint.FontMetrics fm = paint.getFontMetrics();
        // The padding is 0.4 of the text size. The width adds it on both sides, and the height
        // adds it once in total. For example, at 40px text the chip font is 32px and the padding
        // is 16px, so the width is the text width plus 32.
        float padding = getTextSize() * 0.4f;
        int width = (int) (paint.measureText(tag) + padding * 2);
        int height = (int) (fm.descent - fm.ascent + padding);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        paint.setColor(TAG_BG_COLOR);
        // The corner radius is a quarter of the chip height.
        canvas.drawRoundRect(new RectF(0, 0, width, height), height / 4f, height / 4f, paint);
        paint.setColor(TAG_COLOR);
        // The baseline (height - ascent - descent) / 2 centres the glyph box, because ascent is
        // negative. With ascent -30, descent 8 and height 54, the baseline is 38, leaving 8px
        // above and below.
        canvas.drawText(tag, padding, (height - fm.ascent - fm.descent) / 2, paint);
        BitmapDrawable drawable = new BitmapDrawable(getResources(), bitmap);
        drawable.setBounds(0, 0, width, height);
        return drawable;
    }
}
