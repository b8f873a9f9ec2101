package com.pelrono.model;

import com.pelrono.dialog.ActionSheetDialog;

/**
 * The list of map apps offered for route navigation, shown through the activity's list dialog.
 */
public class MapChooserData extends ActionSheetDialog {
}
