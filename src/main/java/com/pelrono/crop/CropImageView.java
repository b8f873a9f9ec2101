package com.pelrono.crop;

import android.net.Uri;

/**
 * The types that describe a crop: the frame shape and the outcome.
 */
public class CropImageView {

    private CropImageView() {
    }

    /**
     * The crop frame: a rectangle, or an oval inside that rectangle.
     */
    public enum CropShape {
        RECTANGLE,
        OVAL
    }

    /**
     * The outcome of a crop: the uri of the cropped image, or the error that stopped it.
     */
    public static class CropResult {

        private final Uri uri;
        private final Exception error;

        public CropResult(Uri uri, Exception error) {
            this.uri = uri;
            this.error = error;
        }

        public Uri getUri() {
            return uri;
        }

        public Exception getError() {
            return error;
        }
    }
}
