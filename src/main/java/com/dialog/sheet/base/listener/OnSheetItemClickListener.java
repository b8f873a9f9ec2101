package com.dialog.sheet.base.listener;

import android.view.View;
import android.widget.AdapterView;

import com.flyco.dialog.listener.OnOperItemClickL;

/**
 * Item click listener of the sheet dialogs. It is FlycoDialog's OnOperItemClickL under this
 * library's name, so it can be given wherever one of those is asked for.
 */
public interface OnSheetItemClickListener extends OnOperItemClickL {

    void onItemClick(AdapterView<?> parent, View view, int position, long id);

    @Override
    default void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
        onItemClick(parent, view, position, id);
    }
}
