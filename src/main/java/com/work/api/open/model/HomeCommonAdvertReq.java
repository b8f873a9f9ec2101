/*
 * Request holding two ints. showType starts at 3 unless a setter changes it, and operation starts
 * at 0; neither setter checks the value it is given.
 */
package com.work.api.open.model;

public class HomeCommonAdvertReq extends BaseReq {

    //展示类型
    private int showType=3;

    private int operation;

    public int getShowType() {
        return showType;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public int getOperation() {
        return operation;
    }

    public void setOperation(int operation) {
        this.operation = operation;
    }
}
