/*
 * Request submitting a complaint as free content text plus an int complainType, which reads 0 when
 * unset.
 */
package com.work.api.open.model;

public class ComplainReq extends BaseReq {
    private int complainType;
    private String content;

    public int getComplainType() {
        return complainType;
    }

    public String getContent() {
        return content;
    }

    public void setComplainType(int complainType) {
        this.complainType = complainType;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
