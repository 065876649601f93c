package com.rallato.hibaby.common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.Nullable;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Image loading with Glide. A model is whatever Glide takes: a URL, a file path or a resource id.
 */
public class GlideUtils {

    public static void loadImageView(Context context, Object model, ImageView imageView) {
        Glide.with(context).load(model).into(imageView);
    }

    /**
     * Kept on disk in both original and resized form, for images that are shown again and again.
     */
    public static void loadImageViewCache(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)).into(imageView);
    }

    /**
     * errorId shows while loading and when the image can't be had.
     */
    public static void loadImageViewError(Context context, String url, ImageView imageView, int errorId) {
        Glide.with(context).load(url).apply(new RequestOptions().placeholder(errorId).error(errorId)).into(imageView);
    }

    public static void loadImageViewLoding(Context context, String url, ImageView imageView, int loadingId, int errorId) {
        Glide.with(context).load(url).apply(new RequestOptions().placeholder(loadingId).error(errorId)).into(imageView);
    }

    public static void loadCircleImage(Context context, Object model, ImageView imageView) {
        Glide.with(context).load(model).apply(RequestOptions.circleCropTransform()).into(imageView);
    }

    /**
     * A round image; defaultId (also round) shows while loading and for an empty or broken URL.
     */
    public static void loadCircleImage(Context context, int defaultId, String url, ImageView imageView) {
        Glide.with(context).load(url)
                .apply(RequestOptions.circleCropTransform().placeholder(defaultId).error(defaultId).fallback(defaultId))
                .into(imageView);
    }

    /**
     * Shows the image width pixels wide and as high as its aspect ratio asks.
     */
    public static void loadAutoWHImageView(Context context, String url, final ImageView imageView, final int width) {
        Glide.with(context).asBitmap().load(url).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                ViewGroup.LayoutParams params = imageView.getLayoutParams();
                params.width = width;
                params.height = resource.getWidth() == 0 ? width : width * resource.getHeight() / resource.getWidth();
                imageView.setLayoutParams(params);
                imageView.setImageBitmap(resource);
            }
        });
    }
}
