/*
 * One selectable top-up option pairing a money amount with a petal amount and a product id, plus a
 * checked flag for selection state.
 */
package com.work.api.open.model.client.live;

import com.http.network.model.ClientModel;

public class OpenLiveAmountMoney extends ClientModel {
    private double amountMoney;
    /**
     * With isChecked() and setChecked, Jackson names this property "checked", not "isChecked"; an
     * absent key leaves false.
     */
    private boolean isChecked;
    private int petalAmount;
    private String productId;

    public double getAmountMoney() {
        return amountMoney;
    }

    public int getPetalAmount() {
        return petalAmount;
    }

    public String getProductId() {
        return productId;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setAmountMoney(double amountMoney) {
        this.amountMoney = amountMoney;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void setPetalAmount(int petalAmount) {
        this.petalAmount = petalAmount;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }
}
