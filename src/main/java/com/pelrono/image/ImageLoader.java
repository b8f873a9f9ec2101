package com.pelrono.image;

import com.pelrono.ui.ImageLoader2;

/**
 * The image loader under the name some screens import. There is one loader: getInstance hands out
 * the {@link ImageLoader2} singleton, which has the display/load methods.
 */
public class ImageLoader {

    private ImageLoader() {
    }

    public static ImageLoader2 getInstance() {
        return ImageLoader2.getInstance();
    }
}
