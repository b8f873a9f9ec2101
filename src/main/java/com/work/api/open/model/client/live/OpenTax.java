/*
 * A plain holder for the numeric fields begin, end, percent, base and deduction, together with an
 * id, a remark and an update time. No calculation happens here, so callers decide how the values
 * combine.
 */
package com.work.api.open.model.client.live;

import com.http.network.model.ClientModel;

public class OpenTax extends ClientModel {
    /**
     * Unset doubles default to 0.0. Being binary floating point, decimal amounts may carry small
     * rounding errors when callers do arithmetic on them.
     */
    private double begin;
    private double end;
    private double percent;
    private double base;
    private double deduction;
    private String id;
    private String remark;
    /**
     * Kept as a plain string. No date format is parsed or checked here.
     */
    private String updateTime;


    public double getBase() {
        return base;
    }


    public double getBegin() {
        return begin;
    }


    public double getDeduction() {
        return deduction;
    }

    public double getEnd() {
        return end;
    }


    public String getId() {
        return id;
    }

    public double getPercent() {
        return percent;
    }

    public String getRemark() {
        return remark;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setBase(double base) {
        this.base = base;
    }

    public void setBegin(double begin) {
        this.begin = begin;
    }

    public void setDeduction(double deduction) {
        this.deduction = deduction;
    }

    public void setEnd(double end) {
        this.end = end;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPercent(double percent) {
        this.percent = percent;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
