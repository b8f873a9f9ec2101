package com.widget.anim.library.listener;

import android.view.View;
import android.widget.AdapterView;

/**
 * Same parameters as AdapterView.OnItemClickListener.onItemClick.
 */
public interface OnItemClickListener {
  void onItemClick(AdapterView<?> parent, View view, int position, long id);
}
