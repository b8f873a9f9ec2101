/*
 * Represents one spec item (ids, codes, names, order and type) mapped from JSON by Jackson, with
 * equality keyed on id so lists and hash sets treat items with the same id as one. equals and
 * hashCode both use id when it is set and fall back to the ClientModel behaviour otherwise.
 * Unknown JSON keys are ignored.
 */
package com.work.api.open.model.client;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.http.network.model.ClientModel;

@JsonIgnoreProperties(ignoreUnknown = true)
public class OpenItem extends ClientModel {

    private String createTime;
    private String id;
    private String itemCode;
    private String itemId;
    private String itemName;
    private int orderNo;
    private String remark;
    private String specCode;
    private String specId;
    private String specItemId;
    private String specName;
    private String specParentId;
    private int specType;
    private String specgroupId;
    private String updateTime;

    @Override
    public boolean equals(Object obj) {
        // Two items are equal when the other one has a non-null id matching this id; for example
        // ids "7" and "7" compare equal even if their names differ, so a HashSet keeps only one of
        // them.
        if (obj instanceof OpenItem) {
            OpenItem item = (OpenItem) obj;
            if (item.getId() != null) {
                if (item.getId().equals(id)) {
                    return true;
                }
            }
        }
        // Reached when the ids differ or the other id is null; the result then depends on
        // ClientModel's equals.
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        // Matches equals: items with the same non-null id hash alike; changing id after adding the
        // item to a hash-based collection moves its bucket, so the collection can no longer find
        // it.
        return id != null ? id.hashCode() : super.hashCode();
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getId() {
        return id;
    }

    public String getItemCode() {
        return itemCode;
    }

    public String getItemId() {
        return itemId;
    }

    public String getItemName() {
        return itemName;
    }

    public int getOrderNo() {
        return orderNo;
    }

    public String getRemark() {
        return remark;
    }

    public String getSpecCode() {
        return specCode;
    }

    public String getSpecId() {
        return specId;
    }

    public String getSpecItemId() {
        return specItemId;
    }

    public String getSpecName() {
        return specName;
    }

    public String getSpecParentId() {
        return specParentId;
    }

    public int getSpecType() {
        return specType;
    }

    public String getSpecgroupId() {
        return specgroupId;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    /**
     * Changing id also changes equality and hashCode.
     */
    public void setId(String id) {
        this.id = id;
    }

    public void setItemCode(String itemCode) {
        this.itemCode = itemCode;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public void setOrderNo(int orderNo) {
        this.orderNo = orderNo;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSpecCode(String specCode) {
        this.specCode = specCode;
    }

    public void setSpecId(String specId) {
        this.specId = specId;
    }

    public void setSpecItemId(String specItemId) {
        this.specItemId = specItemId;
    }

    public void setSpecName(String specName) {
        this.specName = specName;
    }

    public void setSpecParentId(String specParentId) {
        this.specParentId = specParentId;
    }

    public void setSpecType(int specType) {
        this.specType = specType;
    }

    public void setSpecgroupId(String specgroupId) {
        this.specgroupId = specgroupId;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
