package com.lorvatec.delivery.utils;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

/**
 * 图片加载
 */
public class ImageLoaderUtil {

    private static ImageLoaderUtil instance;

    public static ImageLoaderUtil getInstance() {
        if (instance == null) {
            instance = new ImageLoaderUtil();
        }
        return instance;
    }

    /**
     * Loads url into imageView. The view may carry a tag of the caller's, so the picture goes
     * through a target of its own instead of Glide's view target, which keeps its request in the
     * view's tag.
     */
    public void displayListItemImage(String url, final ImageView imageView) {
        Glide.with(imageView.getContext())
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(new SimpleTarget<GlideDrawable>() {
                    @Override
                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
                        imageView.setImageDrawable(resource);
                    }
                });
    }
}
