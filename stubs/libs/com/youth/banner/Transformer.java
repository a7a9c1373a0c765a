// Stand-in for banner 1.4.x (com.youth.banner.Transformer), which no registry serves: the page
// animations the app picks from.
package com.youth.banner;

import android.support.v4.view.ViewPager;

import com.youth.banner.transformer.DefaultTransformer;

public class Transformer {
    public static Class<? extends ViewPager.PageTransformer> Default = DefaultTransformer.class;
}
