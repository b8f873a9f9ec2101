// Stand-in for FlycoDialog (not served by any registry): one row of a list dialog, a text with an
// optional icon.
package com.flyco.dialog.entity;

public class DialogMenuItem {
    public String operName;
    public int resId;

    public DialogMenuItem(String operName, int resId) {
        this.operName = operName;
        this.resId = resId;
    }
}
