/*
 * Wraps Glide loading in preset styles. Each method builds RequestOptions, such as placeholder,
 * error and fallback images, disk caching, cropping or an extra transformation. It then attaches
 * them to a Glide request for a Context or Fragment and loads the model into an ImageView or a
 * custom target. Most presets cache both source and transformed results on disk, and some add a
 * 300 ms crossfade. The rounded-corner, blur and grayscale effects come from the
 * glide-transformations library, and each is chained after a CenterCrop.
 */
package com.torvotia.style.utils;

import android.content.Context;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.target.SimpleTarget;

import jp.wasabeef.glide.transformations.BlurTransformation;
import jp.wasabeef.glide.transformations.GrayscaleTransformation;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class ImageLoaderUtils {
    /**
     * Resource id 0 is Glide's unset value, so presets that use these constants show nothing while
     * loading, on failure or for a null model.
     */
    public static final int PlaceholderImage = 0;
    public static final int ErrorImage = 0;
    public static final int FallbackImage = 0;
    public static final int FadeTime = 300;


    /**
     * 加载普通图片
     *
     * @param context
     * @param object
     * @param imageView
     */
    public static void loadImage(Context context, String object, ImageView imageView) {
        // The placeholder shows while loading, the error image on failure and the fallback when
        // the URL is null; ALL keeps both the original data and the decoded, transformed result on
        // disk.
        RequestOptions options = new RequestOptions()
                .placeholder(PlaceholderImage)
                .error(ErrorImage)
                .fallback(FallbackImage)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        // With an Activity context the request follows that Activity's lifecycle, and the 300 ms
        // crossfade blends from the placeholder into the loaded image.
        Glide.with(context)
                .load(object)
                .apply(options)
                .transition(new DrawableTransitionOptions().crossFade(300))
                .into(imageView);
    }

    /**
     * 加载普通图片
     *
     * @param context
     * @param object
     * @param imageView
     */
    public static void loadImage(Context context, String object, int playHolder, ImageView imageView) {
        // Only center crop and disk caching are set here, so no placeholder, error or fallback
        // drawable appears for this preset.
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(context)
                .load(object)
                .apply(options)
                .transition(new DrawableTransitionOptions().crossFade(300))
                .into(imageView);
    }

    /**
     * 加载普通图片
     *
     * @param context
     * @param object
     * @param imageView
     */
    public static void loadImageSize(Context context, String object, int playHolder, ImageView imageView, int w, int h) {
        // override(w, h) decodes at exactly w×h pixels instead of the view's measured size, and
        // centerCrop fills that box; for example, a 1200x800 image with 300x300 is scaled to
        // 450x300 and its middle 300x300 is kept.
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(playHolder)
                .error(playHolder)
                .fallback(playHolder)
                .override(w, h)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(context)
                .load(object)
                .apply(options)
                .transition(new DrawableTransitionOptions().crossFade(300))
                .into(imageView);
    }

    /**
     * 加载普通图片 跳过内存缓存
     *
     * @param context
     * @param object
     * @param imageView
     */
    public static void loadImageSizekipMemoryCache(Context context, String object, ImageView imageView) {
        // Skipping the memory cache makes each call decode again from the disk cache or the source
        // instead of reusing a bitmap already in memory; with no transition set, the image appears
        // without fading.
        RequestOptions options = new RequestOptions()
                .placeholder(PlaceholderImage)
                .error(ErrorImage)
                .fallback(FallbackImage)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(context)
                .load(object)
                .apply(options)
                .into(imageView);

    }

    /**
     * 加载普通图片
     *
     * @param context
     * @param object
     * @param imageView
     */
    public static void loadCircleImage(Context context, String object, ImageView imageView) {
        // circleCrop crops the result to a circle inscribed in the output size; no crossfade is
        // applied.
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .circleCrop()
                .placeholder(PlaceholderImage)
                .error(ErrorImage)
                .fallback(FallbackImage)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(context)
                .load(object)
                .apply(options)
                .into(imageView);

    }

    /**
     * 加载头像图片
     *
     * @param context
     * @param object
     * @param imageView
     */
    public static void loadCircleImage(Context context, String object, int defaultPlayHolder, ImageView imageView) {
        // This is the same circular preset, with the caller's drawable used for loading, failure
        // and a null URL.
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .circleCrop()
                .placeholder(defaultPlayHolder)
                .error(defaultPlayHolder)
                .fallback(defaultPlayHolder)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(context)
                .load(object)
                .apply(options)
                .into(imageView);

    }

    /**
     * 加载圆角图片
     *
     * @param context
     * @param object
     * @param imageView
     */
    public static void loadRoundCircleImage(Context context, String object, int angle, ImageView imageView) {

        // CenterCrop runs before the rounding so the corners are cut on the final cropped shape;
        // angle is the corner radius in pixels, with margin 0 and all four corners rounded.
        MultiTransformation multi = new MultiTransformation<>(new CenterCrop(),
                new RoundedCornersTransformation(angle, 0, RoundedCornersTransformation.CornerType.ALL));

        RequestOptions options = new RequestOptions()
                .placeholder(PlaceholderImage)
                .error(ErrorImage)
                .fallback(FallbackImage)
                .transform(multi)
                .diskCacheStrategy(DiskCacheStrategy.ALL);

        Glide.with(context)
                .load(object)
                .apply(options)
                .transition(new DrawableTransitionOptions().crossFade(300))
                .into(imageView);

    }

    /**
     * 加载圆角图片
     *
     * @param context
     * @param object
     * @param imageView
     */
    public static void loadRoundCircleImage(Context context, String object, int angle, int defaultPlayHolder, ImageView imageView) {
        // A URL that StringUtils.isEmpty accepts returns before any Glide call, so no placeholder
        // is set and the view keeps its current drawable.
        if (StringUtils.isEmpty(object)) {
            return;
        }
        MultiTransformation multi = new MultiTransformation<>(new CenterCrop(),
                new RoundedCornersTransformation(angle, 0, RoundedCornersTransformation.CornerType.ALL));

        RequestOptions options = new RequestOptions()
                .placeholder(defaultPlayHolder)
                .error(defaultPlayHolder)
                .fallback(defaultPlayHolder)
                .transform(multi)
                .diskCacheStrategy(DiskCacheStrategy.ALL);

        Glide.with(context)
                .load(object)
                .apply(options)
                .transition(new DrawableTransitionOptions().crossFade(300))
                .into(imageView);

    }


    /**
     * 加载各种圆角图片
     *
     * @param context
     * @param object
     * @param imageView
     */
    public static void loadCustRoundCircleImage(Context context, String object, ImageView imageView, RoundedCornersTransformation.CornerType cornerType) {

        // The radius is fixed at 45 px and cornerType picks which corners are rounded, e.g. TOP
        // rounds only the top two; cropping comes from the CenterCrop inside the
        // MultiTransformation.
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(PlaceholderImage)
                .error(ErrorImage)
                .fallback(FallbackImage)
                .transform(new MultiTransformation<>(new CenterCrop(), new RoundedCornersTransformation(45, 0, cornerType)))
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(context)
                .load(object)
                .apply(options)
                .into(imageView);
    }

    /**
     * 加载模糊图片
     *
     * @param context
     * @param object
     * @param imageView
     */
    public static void loadBlurImage(Context context, Object object, ImageView imageView, int radius) {

        // The model is untyped, so a URL, File, Uri or resource id can be blurred; radius goes
        // straight to BlurTransformation, and larger values blur more strongly.
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(PlaceholderImage)
                .error(ErrorImage)
                .fallback(FallbackImage)
                .transform(new MultiTransformation<>(new CenterCrop(), new BlurTransformation(radius)))
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(context)
                .load(object)
                .apply(options)
                .into(imageView);

    }

    /**
     * 加载黑白图片
     *
     * @param context
     * @param object
     * @param imageView
     */
    public static void loadBlackImage(Context context, String object, ImageView imageView) {
        // Colour is removed after the center crop, and with ALL the greyed result is what gets
        // cached on disk.
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(PlaceholderImage)
                .error(ErrorImage)
                .fallback(FallbackImage)
                .transform(new MultiTransformation<>(new CenterCrop(), new GrayscaleTransformation()))
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(context)
                .load(object)
                .apply(options)
                .into(imageView);
    }

    /**
     * 加载图片
     *
     * @param context
     * @param object
     * @param imageView
     * @param options
     */
    public static void loadImage(Context context, Object object, ImageView imageView, RequestOptions options) {
        // The caller's options are used as given, so caching, cropping and placeholders depend
        // entirely on them; only the crossfade is added.
        Glide.with(context)
                .load(object)
                .apply(options)
                .transition(new DrawableTransitionOptions().crossFade(300))
                .into(imageView);
    }

    //加载图片
    public static void loadImage(Fragment fragment, Object object, ImageView imageView, RequestOptions options) {
        // Binding to the Fragment ties the load to its lifecycle, so Glide pauses the request when
        // the Fragment stops and clears it when the Fragment is destroyed.
        Glide.with(fragment)
                .load(object)
                .apply(options)
                .transition(new DrawableTransitionOptions().crossFade(300))
                .into(imageView);
    }

    /**
     * The target receives the loaded Drawable and decides how to show it; no placeholder or crop
     * is set.
     */
    public static void loadImage(Context context, Object object, ImageViewTarget target) {
        Glide.with(context)
                .load(object)
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
                .transition(new DrawableTransitionOptions().crossFade(300))
                .into(target);
    }


    /**
     * asBitmap makes Glide decode a Bitmap instead of a Drawable; without it, a target typed for
     * Bitmap would receive a Drawable and fail with a ClassCastException. No transition is
     * applied.
     */
    public static void loadImage2(Context context, Object object, SimpleTarget target) {
        Glide.with(context)
                .asBitmap()//必须加上这个
                .load(object)
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
                .into(target);
    }

    // 加载图片
    public static void loadImage(Context context, Object object, ImageView imageView, RequestListener listener) {
        // The listener hears about failure or readiness before Glide sets the image, and returning
        // true from it stops Glide from updating the view itself.
        Glide.with(context)
                .load(object)
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
                .transition(new DrawableTransitionOptions().crossFade(300))
                .listener(listener)
                .into(imageView);
    }

}
