package com.milelia.controll;

/**
 * Where a bubble popup opens relative to its anchor.
 */
public enum PopupDirection {
    /** Above the anchor, arrow pointing down at it. */
    Up,
    /** Below the anchor, arrow pointing up at it. */
    Down
}
