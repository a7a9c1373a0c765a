// Stand-in for banner 1.4.x (com.youth.banner.listener.OnBannerListener), which no registry serves.
package com.youth.banner.listener;

public interface OnBannerListener {
    /** position is the index of the clicked image in the list given to the banner. */
    void OnBannerClick(int position);
}
