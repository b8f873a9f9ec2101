/*
 * Receives the outcome of a PaymentBase payment, either success or failure.
 */
package com.talretro.app.pay;

public interface PayCallback {
    void onSuccess();

    void onFailure();
}
