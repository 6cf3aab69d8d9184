/*
 * Thin wrapper for loading images into ImageViews with Glide. Every load goes through with(). On
 * the first call where a cache path is known, it sets Glide's disk cache to that directory with a
 * 100 MB cap, then returns Glide's request manager for the context. The public methods add a URL
 * or resource, an optional placeholder and error image or a circle crop, and the target view.
 */
package com.beltavan.hooray.frame.glidepackaging;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.cache.DiskLruCacheFactory;
import com.bumptech.glide.request.RequestOptions;
import com.beltavan.hooray.util.DirsTools;

/**
 * Glide 图片加载封装。磁盘缓存放在 DirsTools.GetImageCachePath()，"清理缓存"即清理此目录
 */
public class GlideHandler {

    /**
     * 100 * 1024 * 1024 = 104857600 bytes; the product fits in int before it is widened to long.
     */
    private static final long DISK_CACHE_SIZE = 100 * 1024 * 1024;    //磁盘缓存上限 100M
    /**
     * Set once the custom cache is installed. While it is false each call tries again, so a path
     * that appears later is still picked up.
     */
    private static boolean inited = false;

    /**
     * synchronized so two threads cannot both run Glide.init on the first loads.
     */
    private static synchronized RequestManager with(Context context) {
        // DirsTools 尚未初始化时沿用 Glide 默认缓存目录
        if (!inited && DirsTools.GetImageCachePath() != null) {
            // Glide.init applies the builder's settings as the app-wide Glide setup. It runs
            // before the Glide.with below, so the same load already uses the new cache.
            Glide.init(context, new GlideBuilder()
                    .setDiskCache(new DiskLruCacheFactory(DirsTools.GetImageCachePath(), DISK_CACHE_SIZE)));
            inited = true;
        }
        return Glide.with(context);
    }

    public static void loadImage(Context context, String url, ImageView imageView) {
        with(context).load(url).into(imageView);
    }

    public static void loadImage(Context context, int resId, ImageView imageView) {
        with(context).load(resId).into(imageView);
    }

    /**
     * @param defaultResId 加载中及加载失败时显示的图片
     */
    public static void loadImage(Context context, String url, ImageView imageView, int defaultResId) {
        // One resource serves both while loading and on failure, so a bad URL leaves the default
        // picture instead of an empty view.
        with(context).load(url)
                .apply(new RequestOptions().placeholder(defaultResId).error(defaultResId))
                .into(imageView);
    }

    /**
     * 圆形裁剪(头像)
     */
    public static void loadCropCircleImage(Context context, String url, ImageView imageView, int defaultResId) {
        // Same default-image rules as above, with the loaded image cropped to a circle.
        with(context).load(url)
                .apply(RequestOptions.circleCropTransform().placeholder(defaultResId).error(defaultResId))
                .into(imageView);
    }
}
