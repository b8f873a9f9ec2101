package com.pelrono.android;

/**
 * The resource ids the library's own views read, grouped as in R. The values come from R, so they
 * follow whatever ids aapt assigns.
 */
public final class ResourceIds {

    private ResourceIds() {
    }

    public static final class drawable {

        /**
         * The picture in the middle of LoadingView; decoded as a bitmap.
         */
        public static final int icon_loading_center = R.drawable.icon_loading_center;

        private drawable() {
        }
    }

    public static final class styleable {

        /**
         * The attributes of com.pelrono.view.LoadingView, and the index of each in the array.
         */
        public static final int[] LoadingView = R.styleable.LoadingView;
        public static final int LoadingView_triangleColor = R.styleable.LoadingView_triangleColor;
        public static final int LoadingView_circleColor = R.styleable.LoadingView_circleColor;
        public static final int LoadingView_duration = R.styleable.LoadingView_duration;
        public static final int LoadingView_circleWidth = R.styleable.LoadingView_circleWidth;

        private styleable() {
        }
    }
}
