// Stand-in for MultipleImagesSelector (not served by any registry): the Intent extras that
// ImagesSelectorActivity reads and answers with, and the default selection limit.
package com.zfdang.multiple_images_selector;

public class SelectorSettings {
    /** int extra: how many images may be picked. */
    public static final String SELECTOR_MAX_IMAGE_NUMBER = "selector_max_image_number";
    /** boolean extra: whether the first cell takes a photo with the camera. */
    public static final String SELECTOR_SHOW_CAMERA = "selector_show_camera";
    /** Result extra: ArrayList&lt;String&gt; of the picked image file paths. */
    public static final String SELECTOR_RESULTS = "selector_results";

    /** The limit used when the Intent gives none. */
    public static int mMaxImageNumber = 9;
}
