/*
 * The banner calls displayImage for each slide with whatever path object it was given, and Glide
 * loads that object into the slide's ImageView.
 */
package cn.com.caltabex.jinrongshu_cl.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.youth.banner.loader.ImageLoader;

/**
 * 首页广告轮播的图片加载
 */
public class GlideImageLoaderForBanner extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        Glide.with(context).load(path).into(imageView);
    }
}
