/*
 * Response with withdrawal details: the diamond balance, the two rates that turn it into cash, the
 * Alipay account and the tax bands as a list of OpenTax entries.
 */
package com.work.api.open.model.live;

import com.work.api.open.model.client.live.OpenTax;

import java.util.List;

/**
 * 提现信息: drllAmount 钻石数; cash = amount / rechargeProportion * cashProportion; tax the bands.
 */
public class WithDrawCashDetailResp extends BaseLiveResp {
    private int drllAmount;
    /**
     * Worked example: 1000 diamonds with rechargeProportion 10 and cashProportion 0.5 give 1000 /
     * 10 * 0.5 = 50 in cash.
     */
    private int rechargeProportion;
    private double cashProportion;
    private String alipayNo;
    private List<OpenTax> tax;

    public int getDrllAmount() {
        return drllAmount;
    }

    public void setDrllAmount(int drllAmount) {
        this.drllAmount = drllAmount;
    }

    public int getRechargeProportion() {
        return rechargeProportion;
    }

    public void setRechargeProportion(int rechargeProportion) {
        this.rechargeProportion = rechargeProportion;
    }

    public double getCashProportion() {
        return cashProportion;
    }

    public void setCashProportion(double cashProportion) {
        this.cashProportion = cashProportion;
    }

    public String getAlipayNo() {
        return alipayNo;
    }

    public void setAlipayNo(String alipayNo) {
        this.alipayNo = alipayNo;
    }

    public List<OpenTax> getTax() {
        return tax;
    }

    public void setTax(List<OpenTax> tax) {
        this.tax = tax;
    }
}
