/*
 * Request pairing an int operation code with a string refId; neither value is checked here.
 */
package com.work.api.open.model;

public class MallFollowReq extends BaseReq {

    private int operation;
    private String refId;

    public int getOperation() {
        return operation;
    }

    public void setOperation(int operation) {
        this.operation = operation;
    }

    public String getRefId() {
        return refId;
    }

    public void setRefId(String refId) {
        this.refId = refId;
    }
}
