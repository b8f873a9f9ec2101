package com.pelrono.crop;

/**
 * Which part of the crop window a touch took hold of (an edge, a corner or the middle), and where
 * the touch started, for CropWindowCalculator.
 */
final class CropWindowMoveHandler {

    /**
     * The part of the window being dragged.
     */
    public enum Type {
        TOP_LEFT,
        TOP_RIGHT,
        BOTTOM_LEFT,
        BOTTOM_RIGHT,
        LEFT,
        TOP,
        RIGHT,
        BOTTOM,
        CENTER
    }

    private final Type type;
    private final CropWindowCalculator calculator;
    private final float touchX;
    private final float touchY;

    CropWindowMoveHandler(Type type, CropWindowCalculator calculator, float touchX, float touchY) {
        this.type = type;
        this.calculator = calculator;
        this.touchX = touchX;
        this.touchY = touchY;
    }
}
