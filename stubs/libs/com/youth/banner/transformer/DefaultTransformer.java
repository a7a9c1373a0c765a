// Stand-in for banner 1.4.x (com.youth.banner.transformer.DefaultTransformer), which no registry
// serves: pages slide without any extra effect.
package com.youth.banner.transformer;

import android.support.v4.view.ViewPager;
import android.view.View;

public class DefaultTransformer implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View page, float position) {
    }
}
