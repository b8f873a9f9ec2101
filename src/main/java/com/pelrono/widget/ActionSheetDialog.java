package com.pelrono.widget;

/**
 * The same dialog description as {@link com.pelrono.dialog.ActionSheetDialog}, under the name
 * some screens import.
 */
public class ActionSheetDialog extends com.pelrono.dialog.ActionSheetDialog {
}
