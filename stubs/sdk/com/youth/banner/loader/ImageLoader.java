// Stand-in for Youth Banner (not served by any registry): makes the image view of each banner
// page and shows one image path in it.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {

    /**
     * The view of one page; a plain ImageView unless a subclass makes another.
     */
    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }

    /**
     * Shows the image given to Banner.setImages (a url, resource or any object the loader knows)
     * in the page's view.
     */
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
