package com.work.api.open.model;

/**
 * 用户积分: current points and the top of the progress scale.
 */
public class GetUserIntegralResp extends BaseResp {
    private int currentValue;
    private int maxValue;

    public int getCurrentValue() {
        return currentValue;
    }

    public void setCurrentValue(int currentValue) {
        this.currentValue = currentValue;
    }

    public int getMaxValue() {
        return maxValue;
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
    }
}
