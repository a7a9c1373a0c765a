/*
 * Pages through a fixed list of ImageViews that it never creates itself. instantiateItem attaches
 * the stored view and returns that same view as the page key, so isViewFromObject matches pages by
 * identity. destroyItem detaches the view again.
 */
package cn.com.caltabex.jinrongshu_cl.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * 引导页适配器，每页是一张图片
 */
public class GuideAdapter extends PagerAdapter {
    private ArrayList<ImageView> mImageViewList;

    public GuideAdapter(ArrayList<ImageView> imageViewList) {
        this.mImageViewList = imageViewList;
    }

    @Override
    public int getCount() {
        return mImageViewList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = mImageViewList.get(position);
        // A view can only be added while it has no parent. destroyItem removing the view keeps
        // this true when the page is shown again.
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
