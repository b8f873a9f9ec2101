/*
 * Callback through which a list row reports a tap on one of its inner views.
 */
package com.talretro.app.fragment.catering.orderService;

public interface ChildClickListener {
    void onChildClick(int i, Object data, int position);
}
