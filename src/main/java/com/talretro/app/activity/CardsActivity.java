/*
 * Hub screen for cards and coupons. Its four buttons are bound through ButterKnife, which
 * BaseActivity.initViews binds. Two of the buttons open coupon or red-envelope pages inside
 * GroupActivity through openPage. The other two only show an under-construction toast.
 */
package com.talretro.app.activity;

import android.view.View;

import butterknife.OnClick;

import com.talretro.app.R;
import com.talretro.app.fragment.coupon.CouponManageFragment;
import com.talretro.app.fragment.coupon.RedEnvelopeManagerFragment;
import com.work.util.ToastUtil;

public class CardsActivity extends BaseActivity {


    @Override
    public int getLayoutId() {
        return R.layout.activity_cards;
    }

    @Override
    public void initData() {
        super.initData();
        setTitleText("卡券包");
    }

    @OnClick({R.id.vip_cards, R.id.friend_cards, R.id.category_cards, R.id.my_red_envelope})
    public void onClick(View view) {
        // The vip and friend card buttons share the same placeholder toast and open nothing.
        switch (view.getId()) {
            case R.id.category_cards:
                openPage(CouponManageFragment.class);
                break;
            case R.id.my_red_envelope:
                openPage(RedEnvelopeManagerFragment.class);
                break;
            case R.id.vip_cards:
                ToastUtil.showText(this, "正在建设中，敬请期待");
                break;
            case R.id.friend_cards:
                ToastUtil.showText(this, "正在建设中，敬请期待");
                break;
        }
    }

    @Override
    public void onRightClickListener(View view) {
        super.onRightClickListener(view);
    }
}
