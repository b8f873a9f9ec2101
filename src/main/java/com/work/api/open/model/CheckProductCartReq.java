/*
 * Request that sets the checked state of the cart entries named in ids, or of all entries through
 * selectAll.
 */
package com.work.api.open.model;

/**
 * 选中购物车
 */
public class CheckProductCartReq extends BaseReq {
    private String ids;
    /**
     * These are Boolean wrappers, so an unset flag stays null instead of becoming false.
     */
    private Boolean checked;
    private Boolean selectAll;

    public String getIds() {
        return ids;
    }

    public Boolean isChecked() {
        return checked;
    }

    public Boolean isSelectAll() {
        return selectAll;
    }

    public void setChecked(Boolean checked) {
        this.checked = checked;
    }

    public void setIds(String ids) {
        this.ids = ids;
    }

    public void setSelectAll(Boolean selectAll) {
        this.selectAll = selectAll;
    }
}
