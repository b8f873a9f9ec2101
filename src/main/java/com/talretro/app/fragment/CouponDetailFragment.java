/*
 * Shows the details of one coupon. onInitValue reads the OpenCoupon passed under the "item"
 * argument and asks CouponDetailPresenter for its details by user coupon id. The public show
 * methods take the resulting UserCouponInfoResp and render it. showCouponInfo fills the shared
 * text fields, while showGeneralCoupon, showModelCoupon and showGoodsCoupon set the background
 * and, for the last two, fill either the four-column product grid or the vertical goods list and
 * reveal that section. Both adapters are built in onInitView, so that setup must have run before
 * the model or goods methods are called.
 */
package com.talretro.app.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.talretro.app.R;
import com.talretro.app.holder.BaseViewHolder;
import com.talretro.app.holder.CouponDetailCheckHolder;
import com.talretro.app.holder.CouponDetailGoodsHolder;
import com.talretro.app.holder.HolderAdapter;
import com.talretro.app.presenter.CouponDetailPresenter;
import com.work.api.open.model.UserCouponInfoResp;
import com.work.api.open.model.client.OpenCoupon;
import com.work.api.open.model.client.OpenProduct;

import java.util.List;

public class CouponDetailFragment extends BaseFragment<CouponDetailPresenter> {

    @BindView(R.id.coupon_name)
    TextView couponName;

    @BindView(R.id.coupon_condition)
    TextView couponCondition;

    @BindView(R.id.coupon_validate)
    TextView couponValidate;

    @BindView(R.id.coupon_price)
    TextView couponPrice;

    @BindView(R.id.coupon_bg)
    LinearLayout couponBg;

    @BindView(R.id.iv_coupon_type)
    ImageView ivCouponType;

    @BindView(R.id.grid_model)
    RecyclerView gridModel;

    @BindView(R.id.type_model)
    LinearLayout typeModel;

    @BindView(R.id.goods_list)
    RecyclerView goodsList;

    @BindView(R.id.type_goods)
    LinearLayout typeGoods;

    @BindView(R.id.tv_desc)
    TextView tvDesc;


    @Override
    public int onCustomContentId() {
        return R.layout.fragment_coupondetail;
    }

    @Override
    public void onInitValue() {
        super.onInitValue();
        // Without arguments no request is made and the screen keeps its layout defaults.
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Only the user coupon id of the passed coupon is used; the full details come from the
            // presenter request.
            OpenCoupon couponInfo = bundle.getParcelable("item");
            presenter.getCouponDetail(couponInfo.getUserCouponId());
        }
    }

    @Override
    public void onInitView() {
        super.onInitView();
        activity.setTitleText("优惠券详情");
        activity.hideTitleRight();
        // Four columns per row for the product grid that showModelCoupon fills.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(),4);
        gridModel.setLayoutManager(gridLayoutManager);
        // Each grid cell is a CouponDetailCheckHolder that is given this fragment.
        checkAdapter = new HolderAdapter<OpenProduct>(this) {
            @Override
            public BaseViewHolder createHolder(ViewGroup viewGroup, int viewType) {
                return new CouponDetailCheckHolder(viewGroup, CouponDetailFragment.this);
            }
        };
        gridModel.setAdapter(checkAdapter);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        // The vertical goods list uses a raw HolderAdapter whose rows are CouponDetailGoodsHolder
        // instances, each also given this fragment.
        goodsAdapter = new HolderAdapter(this){

            @Override
            public BaseViewHolder createHolder(ViewGroup viewGroup, int viewType) {
                return new CouponDetailGoodsHolder(viewGroup, CouponDetailFragment.this);
            }
        };
        goodsList.setLayoutManager(layoutManager);
        goodsList.setAdapter(goodsAdapter);
    }

    public void showCouponInfo(UserCouponInfoResp info) {
        couponName.setText(info.getName());
        couponCondition.setText("满" + info.getUseLimit() + "使用");  //  满limit使用
        // Begin and end times are shown exactly as returned, joined by a hyphen, with no
        // formatting.
        couponValidate.setText("使用期限:" + info.getLiveBegTime() + "-" + info.getLiveEndTime());
        // Concatenating with an empty string turns the face value into a String, so setText treats
        // it as text.
        couponPrice.setText(info.getFaceValue() + "");
        tvDesc.setText(info.getRemark());
    }

    public void showGeneralCoupon(UserCouponInfoResp info) {
        // A general coupon shows the type icon and its own background and leaves both product
        // sections as the layout set them.
        ivCouponType.setVisibility(View.VISIBLE);
        couponBg.setBackgroundResource(R.mipmap.youhuijuan_img_tongyong_hig);
    }

    /**
     * Created in onInitView and filled only by showModelCoupon and showGoodsCoupon.
     */
    HolderAdapter checkAdapter;

    HolderAdapter goodsAdapter;

    public void showModelCoupon(UserCouponInfoResp info) {
        // Model and goods coupons share the private background and hide the type icon, the reverse
        // of the general case.
        couponBg.setBackgroundResource(R.mipmap.youhuijuan_img_private_hig);
        ivCouponType.setVisibility(View.GONE);
        List<OpenProduct> products = info.getProducts();
        // Products go into the grid first, and the grid section is made visible afterwards.
        checkAdapter.addItems(products);
        typeModel.setVisibility(View.VISIBLE);
    }

    public void showGoodsCoupon(UserCouponInfoResp info) {
        couponBg.setBackgroundResource(R.mipmap.youhuijuan_img_private_hig);
        ivCouponType.setVisibility(View.GONE);
        List<OpenProduct> products = info.getProducts();
        // Goods coupons put the same product list into the vertical list instead of the grid.
        goodsAdapter.addItems(products);
        typeGoods.setVisibility(View.VISIBLE);
    }
}
