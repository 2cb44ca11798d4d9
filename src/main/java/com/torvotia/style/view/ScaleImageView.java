/*
 * An ImageView that, once given a source size, measures itself to the offered width and a height
 * that keeps that aspect ratio.
 */
package com.torvotia.style.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ScaleImageView extends ImageView {

    private int initWidth;
    private int initHeight;

    public ScaleImageView(Context context) {
        this(context, null);
    }

    public ScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setInitSize(int width, int height) {
        this.initWidth = width;
        this.initHeight = height;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // When no positive size is set, ImageView measures as usual. A size set later applies from
        // the next measure pass.
        if (initWidth > 0 && initHeight > 0) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int height = MeasureSpec.getSize(heightMeasureSpec);
            float rate = ((float) initHeight) / ((float) initWidth);
            if (width > 0) {
                // For a 400x300 source and a width of 1080, rate is 0.75 and the height is 810. A
                // width of 0 keeps the spec's height, and the spec mode is never checked.
                height = (int) (width * rate);
            }
            setMeasuredDimension(width, height);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

}
