/*
 * Holds the index tag and sort key that IndexBar.setSourceData writes into each item after reading
 * getTarget; both stay null until that call.
 */
package com.talretro.app.widget.IndexBar.bean;

/**
 * 索引栏数据的基类: 子类给出要排序的文字 (getTarget), IndexBar 据此算出拼音和首字母索引。
 */
public abstract class BaseIndexBean {

    /** 所属索引, 如 "A"、"#" */
    private String baseIndexTag;
    /** 排序用的拼音 */
    private String baseIndexPinyin;

    /** 参与索引和排序的文字 */
    public abstract String getTarget();

    /**
     * After IndexBar has processed the item, this is a single upper-case letter A-Z or "#".
     */
    public String getBaseIndexTag() {
        return baseIndexTag;
    }

    public void setBaseIndexTag(String baseIndexTag) {
        this.baseIndexTag = baseIndexTag;
    }

    public String getBaseIndexPinyin() {
        return baseIndexPinyin;
    }

    public void setBaseIndexPinyin(String baseIndexPinyin) {
        this.baseIndexPinyin = baseIndexPinyin;
    }
}
