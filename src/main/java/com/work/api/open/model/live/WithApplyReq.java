/*
 * Request holding one int amount, takeDrill.
 */
package com.work.api.open.model.live;

public class WithApplyReq extends BaseLiveReq {

    /**
     * 提现金额 （元）
     */

    private int takeDrill;

    /**
     * This is an int, so a fractional amount cannot be expressed.
     */
    public int getTakeDrill() {
        return takeDrill;
    }

    public void setTakeDrill(int takeDrill) {
        this.takeDrill = takeDrill;
    }
}
