/*
 * Request for one page of the background-music list; pageNum is its only field.
 */
package com.work.api.open.model.live;

/**
 * 背景音乐列表.
 */
public class SelectLiveMusicReq extends BaseLiveReq {
    private int pageNum;

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }
}
