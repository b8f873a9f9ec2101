/*
 * Request carrying a list of OpenConsumptionIntegral entries, the same element type that
 * ConsumptionIntegralAppResp returns.
 */
package com.work.api.open.model;

import com.work.api.open.model.client.OpenConsumptionIntegral;

import java.util.List;

public class ConsumptionIntegralAppReq extends BaseReq {

    private List<OpenConsumptionIntegral> list;

    public List<OpenConsumptionIntegral> getList() {
        return list;
    }

    public void setList(List<OpenConsumptionIntegral> list) {
        this.list = list;
    }
}
