package com.widget.anim.library.listener;

import android.view.View;
import android.widget.AdapterView;

import com.flyco.dialog.listener.OnOperItemClickL;

/**
 * Same parameters as AdapterView.OnItemClickListener.onItemClick. It is FlycoDialog's
 * OnOperItemClickL under this library's name, so the list and sheet dialogs take it too.
 */
public interface OnItemClickListener extends OnOperItemClickL {
  void onItemClick(AdapterView<?> parent, View view, int position, long id);

  @Override
  default void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
    onItemClick(parent, view, position, id);
  }
}
