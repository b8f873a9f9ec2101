/*
 * Binds coupons and red envelopes into one list, choosing the row texts by each item's runtime
 * type. It also removes a row when a coupon deletion request reports success, with the adapter
 * itself acting as the response listener. Each row's in-use mark follows the item's checked state.
 */
package com.talretro.app.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talretro.app.R;
import com.http.network.listener.ResponseListener;
import com.http.network.model.RequestWork;
import com.http.network.model.ResponseWork;
import com.work.api.open.model.DeleteUserCouponResp;
import com.work.api.open.model.client.OpenCoupon;
import com.work.api.open.model.client.OpenRed;

import java.util.List;

public class CouponUseAdapter extends BaseQuickAdapter<OpenCoupon, BaseViewHolder> implements ResponseListener {


    public CouponUseAdapter(List<OpenCoupon> data) {
        super(R.layout.item_coupon_use, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final OpenCoupon couponsUserModel) {


        helper.setText(R.id.tv_price, "" + couponsUserModel.getFaceValue());
        View type = helper.getView(R.id.typebg);
        // Red envelopes get the red background and fixed general-purpose texts with a
        // creation-to-end date range. Plain coupons show their own name, a minimum spend such as
        // "满100元使用" for a limit of 100, and their live date range.
        if (couponsUserModel instanceof OpenRed) {
            type.setBackgroundResource(R.mipmap.bg_red_envelope_red);
            helper.setText(R.id.tv_condition, "通用红包");
            helper.setText(R.id.tv_title, "红包");
            helper.setText(R.id.tv_event_date, couponsUserModel.getCreateTime() + "--" + couponsUserModel.getEndTime());

        } else {

            helper.setText(R.id.tv_title, couponsUserModel.getName());
            helper.setText(R.id.tv_condition, "满" + couponsUserModel.getUseLimit() + "元使用");
            helper.setText(R.id.tv_event_date, couponsUserModel.getLiveBegTime() + "--" + couponsUserModel.getLiveEndTime());

        }
        TextView inUse = helper.getView(R.id.inUse);

            inUse.setSelected(couponsUserModel.isCheck());
    }

    @Override
    public void onResult(RequestWork work, ResponseWork res) {
        if (res.isSuccess()) {
            if (res instanceof DeleteUserCouponResp) {
                // The row index comes from the first position parameter carried by the response,
                // so the request must have been given the row position as an Integer.
                remove(((Integer) ((DeleteUserCouponResp) res).getPositionParams(0)).intValue());
            }

        }


    }

}
