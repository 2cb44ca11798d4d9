package com.torvotia.style.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Comment icon of the article detail page (its image comes from the layout's android:src); the
 * app sets no count on it, only a click.
 */
public class BadgeView extends AppCompatImageView {

    public BadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
