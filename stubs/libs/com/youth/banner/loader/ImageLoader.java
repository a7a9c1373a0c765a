// Stand-in for banner 1.4.x (com.youth.banner.loader.ImageLoader), which no registry serves: the app
// extends it to load each banner image.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader implements ImageLoaderInterface<ImageView> {
    @Override
    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }
}
