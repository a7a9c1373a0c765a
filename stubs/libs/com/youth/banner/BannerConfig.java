// Stand-in for banner 1.4.x (com.youth.banner.BannerConfig), which no registry serves: the style and
// gravity codes the app passes.
package com.youth.banner;

public class BannerConfig {
    public static final int CIRCLE_INDICATOR = 1;
    public static final int CENTER = 6;
}
