package com.rallato.hibaby.common.utils;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.rallato.hibaby.R;
import com.lzy.imagepicker.loader.ImageLoader;

/**
 * The image picker's loader, drawing with Glide; also builds thumbnail URLs of uploaded images.
 */
public class GlideImageLoader implements ImageLoader {

    /**
     * The 300x300 thumbnail of an uploaded (http) image, e.g. "http://h/a.jpg" gives
     * "http://h/a.jpg?imageView2/1/w/300/h/300"; local paths and URLs with a query stay as they are.
     */
    public static String getTrumbImage(String url) {
        if (TextUtils.isEmpty(url) || !url.startsWith("http") || url.contains("?")) {
            return url;
        }
        return url + "?imageView2/1/w/300/h/300";
    }

    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        Glide.with(activity).load(path)
                .apply(new RequestOptions().placeholder(R.drawable.ic_defualt_img).error(R.drawable.ic_defualt_img)
                        .diskCacheStrategy(DiskCacheStrategy.ALL))
                .into(imageView);
    }

    @Override
    public void displayImagePreview(Activity activity, String path, ImageView imageView, int width, int height) {
        Glide.with(activity).load(path).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)).into(imageView);
    }

    @Override
    public void clearMemoryCache() {
        // No context here; Glide trims its memory cache itself when the system asks.
    }

    @Override
    public void saveImgToGallery(Activity activity, String path) {
        FileUtils.saveImgToGallery(activity, path);
    }
}
