package com.pelrono.dialog;

/**
 * What a dialog should show and how it may be closed. The screens fill one in and hand it to the
 * activity's dialog methods (showAlertDialog, showListDialog, showActionSheet ...), which build the
 * real dialog from it.
 */
public class ActionSheetDialog {

    private String title;
    /**
     * The body text. setMessage and setContent write the same text, and getMessage and getContent
     * read it.
     */
    private String content;
    private String[] items;
    private String[] menuItems;
    private boolean cancelable = true;
    private boolean canceledOnTouchOutside = true;
    private boolean dismissAnim;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getMessage() {
        return content;
    }

    public void setMessage(String message) {
        this.content = message;
    }

    public String[] getItems() {
        return items;
    }

    public void setItems(String[] items) {
        this.items = items;
    }

    /**
     * Items for the menu form of the list dialogs; null unless given, and then the plain items are
     * shown.
     */
    public String[] getMenuItems() {
        return menuItems;
    }

    /**
     * A dialog that may not be cancelled may not be closed by a tap outside it either.
     */
    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public boolean isCancelable() {
        return cancelable;
    }

    /**
     * Same as setCancelable.
     */
    public void setDismissible(boolean dismissible) {
        setCancelable(dismissible);
    }

    public void setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        this.canceledOnTouchOutside = canceledOnTouchOutside;
    }

    public boolean isCanceledOnTouchOutside() {
        return cancelable && canceledOnTouchOutside;
    }

    public boolean hasDismissAnim() {
        return dismissAnim;
    }
}
