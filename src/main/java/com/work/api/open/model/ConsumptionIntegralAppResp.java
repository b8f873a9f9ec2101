/*
 * Response holding a list of OpenConsumptionIntegral entries in its list field, which is null when
 * the reply omits it.
 */
package com.work.api.open.model;

import com.work.api.open.model.client.OpenConsumptionIntegral;

import java.util.List;

public class ConsumptionIntegralAppResp extends BaseResp {
    private List<OpenConsumptionIntegral> list;

    public List<OpenConsumptionIntegral> getList() {
        return list;
    }

    public void setList(List<OpenConsumptionIntegral> list) {
        this.list = list;
    }
}
