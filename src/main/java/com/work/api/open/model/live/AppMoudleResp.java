/*
 * Response extending BaseLiveResp with a single list of OpenMoudle entries behind a plain getter
 * and setter; the list stays null until set.
 */
package com.work.api.open.model.live;

import com.work.api.open.model.client.OpenMoudle;

import java.util.List;

/**
 * @Description: 版本模块
 */
public class AppMoudleResp extends BaseLiveResp {

    private List<OpenMoudle> moudleData;

    public List<OpenMoudle> getMoudleData() {
        return moudleData;
    }

    public void setMoudleData(List<OpenMoudle> moudleData) {
        this.moudleData = moudleData;
    }
}
