/*
 * Fills a coupon list row for the shop home fragment from an OpenCoupon. bind first picks an icon
 * pair from the coupon's type code and passes it to updateStyle. updateStyle sets colours, the
 * type icon and the claim/claimed indicators according to the received flag. bind then sets the
 * date range, title, face value and usage-condition text. Styling runs only for the two listed
 * groups of type codes, and only when the received value is 0 or 1.
 */
package com.talretro.app.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talretro.app.R;
import com.talretro.app.fragment.ShopHomeFragment;
import com.talretro.app.util.BrowserUtil;
import com.work.api.open.model.client.OpenCoupon;

/**
 * 优惠券列表
 */
public class ShopHomeCouponHolder extends BaseViewHolder<ShopHomeFragment, OpenCoupon> {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_condition)
    TextView tvCondition;
    @BindView(R.id.iv_coupon_type)
    ImageView ivCouponType;
    @BindView(R.id.tv_get_coupon)
    TextView tvGetCoupon;
    @BindView(R.id.tv_event_date)
    TextView tvEventDate;
    @BindView(R.id.tv_sign)
    TextView tvSign;
    @BindView(R.id.iv_has_be_get)
    ImageView ivHasBeGet;

    public ShopHomeCouponHolder(ViewGroup parent, ShopHomeFragment fragment) {
        super(parent, R.layout.item_coupn_list, fragment);
        // Injects the @BindView fields from itemView, so all of them are set before bind runs.
        ButterKnife.bind(this, itemView);
    }

    /**
     * 按领取状态设置样式
     *
     * @param receivedIcon   已领取时的类型图标
     * @param unreceivedIcon 未领取时的类型图标
     */
    private void updateStyle(OpenCoupon item, int receivedIcon, int unreceivedIcon) {
        // When received is 1, the price, sign, date and condition use text_sub, the claim button
        // is hidden and the claimed mark is shown.
        if (item.getReceived() == 1) {
            ivCouponType.setImageResource(receivedIcon);
            tvPrice.setTextColor(getContext().getResources().getColor(R.color.text_sub));
            tvSign.setTextColor(getContext().getResources().getColor(R.color.text_sub));
            tvEventDate.setTextColor(getContext().getResources().getColor(R.color.text_sub));
            tvCondition.setTextColor(getContext().getResources().getColor(R.color.text_sub));
            tvGetCoupon.setVisibility(View.GONE);
            ivHasBeGet.setVisibility(View.VISIBLE);
        } else if (item.getReceived() == 0) {
            ivCouponType.setImageResource(unreceivedIcon);
            tvPrice.setTextColor(getContext().getResources().getColor(R.color.colorPrimary));
            tvSign.setTextColor(getContext().getResources().getColor(R.color.colorPrimary));
            tvEventDate.setTextColor(getContext().getResources().getColor(R.color.text_title));
            tvCondition.setTextColor(getContext().getResources().getColor(R.color.text_title));
            tvGetCoupon.setVisibility(View.VISIBLE);
            ivHasBeGet.setVisibility(View.GONE);

        }
    }

    @Override
    public void bind(OpenCoupon item) {
        int type = item.getType();
        // Codes 101 to 105 use the business_tag_pingtai icon pair. The match is exact, so a code
        // such as 106 reaches neither branch and no styling is applied.
        if (type == 101 || type == 102 || type == 103 || type == 104 || type == 105) {
            updateStyle(item, R.mipmap.business_tag_pingtai_sel, R.mipmap.business_tag_pingtai_nor);
        }
        // Codes 201 to 203 use the business_tag_shangjia pair. The two groups do not overlap, so
        // at most one updateStyle call runs.
        if (type == 201 || type == 202 || type == 203) {
            updateStyle(item, R.mipmap.business_tag_shangjia_sel, R.mipmap.business_tag_shangjia_nor);
        }
        // Both times go through BrowserUtil.formatDate and are joined with "~" after the "活动日期:"
        // label.
        tvEventDate.setText("活动日期:" + BrowserUtil.formatDate(item.getLiveBegTime()) + "~" + BrowserUtil.formatDate(item.getLiveEndTime()));
        tvTitle.setText(item.getName());
        // Appending an empty string turns the face value into text; for example, 50 shows "50".
        tvPrice.setText(item.getFaceValue() + "");
        // A use-limit value of 0 shows the fixed any-amount message. Any other value wraps
        // getUseLimit in "[满…可用]"; for example, 100 gives "[满100可用]".
        tvCondition.setText(item.getUseLimitValue() == 0 ? "消费任意金额均可使用" : ("[满" + item.getUseLimit() + "可用]"));
    }
}
