/*
 * Blurs a bitmap with RenderScript's intrinsic blur after scaling it down to 40%, and returns the
 * smaller blurred result as a new bitmap.
 */
package com.torvotia.style.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

public class BlurBitmapUtils {

    /**
     * A 1000x500 source is blurred and returned at 400x200, so the 15-pixel radius spans about 37
     * source pixels; a side of 1 pixel rounds to 0 and bitmap creation fails.
     */
    private static final float BITMAP_SCALE = 0.4f;

    /**
     * ScriptIntrinsicBlur only accepts radii above 0 and up to 25.
     */
    private static final float BLUR_RADIUS = 15f;

    public static Bitmap blur(Context context, Bitmap bitmap) {
        int width = Math.round(bitmap.getWidth() * BITMAP_SCALE);
        int height = Math.round(bitmap.getHeight() * BITMAP_SCALE);

        Bitmap inputBitmap = Bitmap.createScaledBitmap(bitmap, width, height, false);
        // The destination is a copy of the scaled input, so it has the same size and config.
        Bitmap outputBitmap = Bitmap.createBitmap(inputBitmap);

        //通过RenderScript 算法 进行模糊
        RenderScript rs = RenderScript.create(context);
        // U8_4 is four unsigned bytes per pixel, which matches ARGB_8888 bitmaps.
        ScriptIntrinsicBlur intrinsicBlur = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));

        Allocation inputAllocation = Allocation.createFromBitmap(rs, inputBitmap);
        Allocation outAllocation = Allocation.createFromBitmap(rs, outputBitmap);
        intrinsicBlur.setRadius(BLUR_RADIUS);
        intrinsicBlur.setInput(inputAllocation);
        intrinsicBlur.forEach(outAllocation);
        outAllocation.copyTo(outputBitmap);
        // Allocations, the script and the RenderScript context are released on every call, so each
        // blur builds its own context.
        inputAllocation.destroy();
        outAllocation.destroy();
        intrinsicBlur.destroy();
        rs.destroy();
        return outputBitmap;
    }

}
