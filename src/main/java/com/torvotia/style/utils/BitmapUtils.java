/*
 * Draws the activity's decor view into a new ARGB_8888 bitmap, optionally cutting off the top
 * band. It also wraps a bitmap as a drawable using the context's resources.
 */
package com.torvotia.style.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * 截屏与 Bitmap 转 Drawable。
 */
public class BitmapUtils {

    private BitmapUtils() {
    }

    /**
     * 当前窗口的截图，返回新建的 Bitmap (调用方负责回收)；窗口还没有尺寸时返回 null。
     *
     * @param withStatusBar false 时裁掉状态栏区域
     */
    public static Bitmap getScreenImage(Activity activity, boolean withStatusBar) {
        View view = activity.getWindow().getDecorView();
        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            return null;
        }
        int top = 0;
        if (!withStatusBar) {
            Rect frame = new Rect();
            view.getWindowVisibleDisplayFrame(frame);
            // frame.top is where the visible window area begins, which is the status bar height
            // when a status bar is shown.
            top = frame.top;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight() - top, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Moving the canvas up by top draws the cut band above the bitmap's edge. For example, a
        // 1080x2340 decor view with top 80 gives a 1080x2260 bitmap that starts just below that
        // band.
        canvas.translate(0, -top);
        view.draw(canvas);
        return bitmap;
    }

    public static Drawable bitmapToDrawable(Context context, Bitmap bitmap) {
        return new BitmapDrawable(context.getResources(), bitmap);
    }
}
