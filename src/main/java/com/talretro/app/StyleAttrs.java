package com.talretro.app;

/**
 * Attribute arrays of the app's custom views (declared in res/values/attrs_styleattrs.xml).
 * The views read them by index, in the order written there.
 */
public final class StyleAttrs {

    private StyleAttrs() {
    }

    public static final class Styleable {

        /** 0 text colour, 1 text spacing, 2 text size, 3 stop at end, 4 frame delay, 5 align mode, 6 direction */
        public static final int[] MarqueeView = R.styleable.MarqueeView;

        /** 0 swipe enabled, 1 auto close, 2 menu on the right */
        public static final int[] SwipeMenuLayout = R.styleable.SwipeMenuLayout;

        /**
         * 0 drawable padding, 1 top drawable, 2 text, 3 text colour, 4 text size, 5 bubble text size,
         * 6 number, 7 background, 8 bubble gravity
         */
        public static final int[] TextViewBubble = R.styleable.TextViewBubble;

        private Styleable() {
        }
    }
}
