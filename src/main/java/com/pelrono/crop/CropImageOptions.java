package com.pelrono.crop;

/**
 * The settings of one crop: frame shape and aspect ratio, the size of the result, and the limits
 * the crop window keeps to (in pixels).
 */
public class CropImageOptions {

    public CropImageView.CropShape cropShape = CropImageView.CropShape.RECTANGLE;
    /**
     * Together with fixAspectRatio; 1:1 unless set.
     */
    public int aspectRatioX = 1;
    public int aspectRatioY = 1;
    public boolean fixAspectRatio;
    /**
     * The size the result is scaled to; 0 keeps the cropped size.
     */
    public int outputRequestWidth;
    public int outputRequestHeight;
    public boolean autoZoomEnabled = true;

    public int minCropWindowWidth = 42;
    public int minCropWindowHeight = 42;
    public int minCropResultWidth = 40;
    public int minCropResultHeight = 40;
    public int maxCropResultWidth = 99999;
    public int maxCropResultHeight = 99999;
}
