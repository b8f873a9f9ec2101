/*
 * Callback the order adapters use to report taps on order rows.
 */
package com.talretro.app.fragment.order;

public interface OrderActionListener {
    void onOrderAction(int requestCode, Object data, int requestFlag, int position);
}
