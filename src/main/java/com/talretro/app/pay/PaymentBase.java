/*
 * Base for payment methods: subclasses implement pay and report through onSuccess or onFailure,
 * which pass the outcome on to the callback given to setCallback.
 */
package com.talretro.app.pay;

import android.app.Activity;

public abstract class PaymentBase {
    protected Activity activity;
    protected PayCallback callback;

    public PaymentBase(Activity activity) {
        this.activity = activity;
    }

    public abstract void pay(String info);

    protected void onSuccess() {
        // With no callback set, the outcome is dropped.
        if (callback != null) {
            callback.onSuccess();
        }
    }

    protected void onFailure() {
        if (callback != null) {
            callback.onFailure();
        }
    }

    public void setCallback(PayCallback callback) {
        this.callback = callback;
    }
}
