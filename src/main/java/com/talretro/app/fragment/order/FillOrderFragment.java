/*
 * Fills in an order before it is placed: the totals and store selections arrive in the fragment
 * arguments, and a store list adapter shows them between an address header and a summary footer,
 * while the default address and the points offer for the selected goods are fetched from the
 * server. Coupon, invoice, address and membership card choices arrive as EventBus events or view
 * callbacks and update shared fields; couponDeduction and integralDeduction feed updatePayMoney,
 * which recomputes the amount to pay. onInitValue uses the views and adapter created in
 * onInitView, so onInitView must run first. Submitting builds a CreateOrderReq from this state,
 * and a successful reply opens the pay dialog.
 */
package com.talretro.app.fragment.order;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talretro.app.R;
import com.talretro.app.activity.BaseActivity;
import com.talretro.app.activity.OrderListActivity;
import com.talretro.app.adapter.FillOrderStoreAdapter;
import com.talretro.app.dialog.PayDialog;
import com.talretro.app.event.CouponEvent;
import com.talretro.app.event.InvoiceEvent;
import com.talretro.app.navigation.AppHelper;
import com.talretro.app.fragment.AddressManageFragment;
import com.talretro.app.fragment.BaseFragment;
import com.talretro.app.widget.ClearEditText;
import com.talretro.app.widget.StateButton;
import com.http.network.model.RequestWork;
import com.http.network.model.ResponseWork;
import com.work.api.open.OpenApi;
import com.work.api.open.UserOrderApi;
import com.work.api.open.model.ConsumptionIntegralAppReq;
import com.work.api.open.model.ConsumptionIntegralAppResp;
import com.work.api.open.model.CreateOrderReq;
import com.work.api.open.model.CreateOrderResp;
import com.work.api.open.model.DefaultAddressReq;
import com.work.api.open.model.DefaultAddressResp;
import com.work.api.open.model.client.OpenConsumptionIntegral;
import com.work.api.open.model.client.OpenCoupon;
import com.work.api.open.model.client.OpenProduct;
import com.work.api.open.model.client.OpenRed;
import com.work.api.open.model.client.OpenStore;
import com.work.api.open.model.client.OpenStoreSelect;
import com.work.util.TextStyles;
import com.work.util.ToastUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Once onInitView has registered it with EventBus, it also receives DefaultAddressResp,
 * CouponEvent, InvoiceEvent and String events.
 */
public class FillOrderFragment extends BaseFragment {

    @BindView(R.id.tv_order_price)
    TextView tvOrderPrice;
    @BindView(R.id.sb_submit_order)
    StateButton sbSubmitOrder;
    @BindView(R.id.bottomLayout)
    RelativeLayout bottomLayout;
    @BindView(R.id.content)
    RelativeLayout content;
    @BindView(R.id.storeList)
    RecyclerView storeList;

    private TextView totalMoneyView;
    private TextView savedMoneyView;
    private TextView addressNullView;
    private TextView receiverNameView;
    private TextView phoneNumberView;
    private TextView detailAddressView;
    private TextView invoiceView;
    private TextView scoreDescView;

    private ClearEditText messageInput;

    /**
     * The last invoice choice, passed to the invoice page so it opens with that choice; it is null
     * until the first InvoiceEvent.
     */
    private InvoiceEvent invoiceEvent;
    /**
     * 0 means no invoice, and submitOrder then sends no invoice head.
     */
    private int invoiceType;
    private String invoiceHead;
    /**
     * Also owns the store-to-coupon map that couponUsed edits and submitOrder reads.
     */
    FillOrderStoreAdapter storeAdapter;

    /**
     * Gross amount and activity discount from the arguments; every pay amount starts from
     * totalMoney minus savedMoney.
     */
    private double totalMoney;
    private double savedMoney;
    private ArrayList<OpenStore> stores;
    /**
     * 1 marks a single-product order, whose product, spec group and count come from the first
     * selection of the first store.
     */
    private int shopType;
    private TextView couponSaveView;
    /**
     * Sum of the face values of every coupon in the adapter's map, rebuilt on each CouponEvent.
     */
    private double couponDeduction;
    private CheckBox useScoreBox;
    /**
     * Despite its name this holds the money value the points can offset (the price total from
     * applyIntegral), not the point count.
     */
    private double integralTotal;

    /**
     * Keyed by store id; submitOrder puts the same message text under every store.
     */
    private Map<String, String> leaveMessages = new HashMap<>();
    /**
     * Keyed by store id and filled by onDataSynEvent with the rebuilt card string.
     */
    private Map<String, String> userCards = new HashMap<>();

    private String productId;
    private String specGroupId;
    private int productCount;
    /**
     * Amount to pay; each recompute floors it at zero.
     */
    private double payMoney;
    /**
     * Equals integralTotal while the points box is checked, otherwise zero.
     */
    private double integralDeduction;
    private DefaultAddressResp defaultAddress;
    private RelativeLayout addressLayout;
    /**
     * Set from the shown address; submitOrder refuses to proceed while it is empty.
     */
    private String addressId;

    @Override
    public int onCustomContentId() {
        return R.layout.fragment_fill_order;
    }

    /**
     * Reads the arguments, shows the starting totals, picks out the single-product fields and
     * hands the stores to the adapter, then shows or fetches the address and requests the points
     * offer.
     */
    @Override
    public void onInitValue() {
        super.onInitValue();
        Bundle bundle = new Bundle();
        bundle = getArguments();
        if (bundle != null) {
            totalMoney = bundle.getDouble("totalMoney");
            totalMoneyView.setText(TextStyles.priceSpan(totalMoney, totalMoneyView));
            savedMoney = bundle.getDouble("savedMoney");
            defaultAddress = bundle.getParcelable("addressInfo");
            savedMoneyView.setText(TextStyles.priceSpanWithSuffix("-", savedMoney, savedMoneyView, getResources()
                    .getColor(R.color.colorPrimary), ""));
            // Each double goes through its decimal text so the subtraction is exact: 100.0 and
            // 12.5 become "100.0" and "12.5", giving 87.5 without binary rounding noise.
            payMoney = new BigDecimal("" + totalMoney).subtract(new BigDecimal("" + savedMoney)).doubleValue();
            // A discount larger than the total would make the amount negative, so it is floored at
            // zero.
            if (payMoney < 0) {
                payMoney = 0;
            }
            tvOrderPrice.setText(TextStyles.priceSpanWithSuffix("实付款：", AppHelper.roundToTwoDecimals(payMoney), tvOrderPrice,
                    getResources().getColor(R.color.colorPrimary),
                    ""));
            shopType = getArguments().getInt("shopType");
            stores = bundle.getParcelableArrayList("storeList");
            // Only the first selection of the first store is read, so its selects list must not be
            // empty for a single-product order.
            if (shopType == 1 && stores != null && stores.size() > 0) {
                List<OpenStoreSelect> selects = stores.get(0).getSelects();
                OpenStoreSelect select = selects.get(0);
                productId = select.getProductId();
                specGroupId = select.getSpecgroupId();
                productCount = select.getSelectNum();
            }
            storeAdapter.setNewData(stores);
        }
        // An address passed in the arguments is shown directly; otherwise the default address is
        // fetched and shown when its reply reaches onResult.
        if (defaultAddress == null) {
            loadDefaultAddress();
        } else {
            addressSelected(defaultAddress);
        }
        loadConsumptionIntegral();
    }

    /**
     * Sums returnIntegral (points) and returnPice (money) over every product of every category; an
     * absent list or product list adds nothing. With products worth 100 and 50 points and 1.0 and
     * 0.5 in money, the text shows 150 points offsetting 1.5, and the field integralTotal becomes
     * 1.5.
     */
    private void applyIntegral(ConsumptionIntegralAppResp response) {
        List<OpenConsumptionIntegral> list = response.getList();
        BigDecimal integralTotal = new BigDecimal(0);
        BigDecimal priceTotal = new BigDecimal(0);
        if (list != null) {
            for (OpenConsumptionIntegral in : list) {
                List<OpenProduct> proList = in.getProductDtoList();
                if (proList != null) {
                    for (OpenProduct product : proList) {
                        integralTotal = integralTotal.add(new BigDecimal("" + product.getReturnIntegral()));
                        priceTotal = priceTotal.add(new BigDecimal("" + product.getReturnPice()));
                    }
                }
            }
        }
        // The local integralTotal shadows the field, so only the money total is stored; the
        // checkbox listener copies it into integralDeduction only when the box is toggled.
        this.integralTotal = priceTotal.doubleValue();
        // The cast drops any fractional points, so 150.7 shows as 150.
        scoreDescView.setText("可用积分" + (int) integralTotal.doubleValue() + "积分 抵扣" + priceTotal.doubleValue()
                + "元");

    }

    @Override
    public void onInitView() {
        super.onInitView();

        activity.getGridView();
        activity.setTitle("填写订单");
        storeAdapter = new FillOrderStoreAdapter(null);
        storeList.setLayoutManager(new LinearLayoutManager(getContext()));
        storeList.setAdapter(storeAdapter);
        View addressView = LayoutInflater.from(activity).inflate(R.layout.item_fillorder_address, null);
        addressLayout = (RelativeLayout) addressView.findViewById(R.id.layoutAddress);
        addressLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openAddressSelect();
            }
        });
        addressNullView = (TextView) addressView.findViewById(R.id.addressNull);
        receiverNameView = (TextView) addressView.findViewById(R.id.receiverName);
        phoneNumberView = (TextView) addressView.findViewById(R.id.phoneNumber);
        detailAddressView = (TextView) addressView.findViewById(R.id.detailAddress);
        // The address block becomes the list header so it scrolls with the stores; tapping it
        // opens address selection.
        storeAdapter.addHeaderView(addressView);

        View headerView = LayoutInflater.from(activity).inflate(R.layout.item_fillorder_saveinfo, null);
        // The totals, coupon, message, invoice and points views live in this footer, and the
        // fields below are looked up from it.
        storeAdapter.addFooterView(headerView);

        totalMoneyView = (TextView) headerView.findViewById(R.id.totalMoney);
        savedMoneyView = (TextView) headerView.findViewById(R.id.activitySaveMoney);
        couponSaveView = (TextView) headerView.findViewById(R.id.couponSaveMoney);
        messageInput = (ClearEditText) headerView.findViewById(R.id.messageInput);
        invoiceView = (TextView) headerView.findViewById(R.id.invoice);
        invoiceView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle args = new Bundle();
                args.putParcelable("invoiceEvent", invoiceEvent);
                openPage(OrderInvoiceFragment.class, args);
            }
        });
        useScoreBox = (CheckBox) headerView.findViewById(R.id.useScore);
        scoreDescView = (TextView) headerView.findViewById(R.id.scoreDesc);
        // Registration lets the @Subscribe methods below receive events; it comes after the header
        // and footer views are looked up, so the handlers find them set.
        EventBus.getDefault().register(this);
        // Toggling the box switches integralDeduction between the stored points money and zero and
        // recomputes the pay amount at once.
        useScoreBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // 算上积分抵扣后的实付金额
                    integralDeduction = FillOrderFragment.this.integralTotal;
                } else {
                    integralDeduction = 0;
                }
                updatePayMoney();
            }
        });
    }

    /**
     * Only the submit button is bound, so each click here goes to submitOrder.
     */
    @OnClick(R.id.sb_submit_order)
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sb_submit_order:
                submitOrder();

                break;
        }
    }

    /**
     * 计算实付款：活动优惠 优惠券 积分抵扣
     */
    private void updatePayMoney() {
        // 算上优惠券抵扣后的实付金额
        payMoney = new BigDecimal("" + totalMoney).subtract(new BigDecimal("" + savedMoney)).subtract(new BigDecimal("" + integralDeduction)).
                subtract(new BigDecimal("" + couponDeduction)).doubleValue();
        // With total 100, saved 12.5, points 1.5 and coupons 10 the result is 76; any larger
        // deduction floors it at zero.
        if (payMoney < 0) {
            payMoney = 0;
        }
        tvOrderPrice.setText(TextStyles.priceSpanWithSuffix("实付款：", AppHelper.roundToTwoDecimals(payMoney), tvOrderPrice,
                getResources().getColor(R.color.colorPrimary), ""));
        // The coupon line shows the current couponDeduction, zero when no coupon is chosen.
        couponSaveView.setText(TextStyles.priceSpanWithSuffix("-", couponDeduction, couponSaveView, getResources()
                .getColor(R.color.colorPrimary), ""));
    }

    /**
     * The reply arrives in onResult as a DefaultAddressResp and goes to addressSelected.
     */
    private void loadDefaultAddress() {
        DefaultAddressReq req = new DefaultAddressReq();
        UserOrderApi.getInstance().defaultAddress(req, this);
    }

    /**
     * 获取商品可用积分及抵扣金额
     */
    private void loadConsumptionIntegral() {
        // Without stores no request is sent, so the points text and integralTotal stay unset.
        if (stores != null) {
            // Selections from all stores are grouped by product category id, because the request
            // carries one entry per category.
            Map<String, List<OpenStoreSelect>> storeSelectMap = new HashMap<>();
            for (OpenStore store : stores) {
                List<OpenStoreSelect> selects = store.getSelects();
                if (selects != null) {
                    for (OpenStoreSelect select : selects) {
                        String productCategoryId = select.getProductCategoryId();
                        List<OpenStoreSelect> list = storeSelectMap.get(productCategoryId);
                        if (list == null) {
                            list = new ArrayList<>();
                            storeSelectMap.put(productCategoryId, list);
                        }
                        list.add(select);
                    }
                }
            }

            ConsumptionIntegralAppReq integralAppReq = new ConsumptionIntegralAppReq();
            List<OpenConsumptionIntegral> cis = new ArrayList<>();
            // A guest sends a null user id.
            String userId = checkLogin() ? getUser().getUserId() : null;
            // Entries follow HashMap key order, not the order of the stores.
            for (String classId : storeSelectMap.keySet()) {
                OpenConsumptionIntegral ci = new OpenConsumptionIntegral();
                ci.setClassId(classId);
                ci.setUserId(userId);
                List<OpenProduct> products = new ArrayList<>();
                List<OpenStoreSelect> selects = storeSelectMap.get(classId);
                if (selects != null) {
                    for (OpenStoreSelect select : selects) {
                        OpenProduct product = new OpenProduct();
                        product.setProductId(select.getProductId());
                        // Each product's price is unit price times selected count, sent as the
                        // text of a double, so 20 × 3 gives "60.0".
                        product.setPice(
                                "" + new BigDecimal(select.getUnitPrice()).multiply(new BigDecimal(select.getSelectNum())).doubleValue());
                        products.add(product);
                    }
                }
                ci.setProductDtoList(products);
                cis.add(ci);
            }
            integralAppReq.setList(cis);
            // The reply comes back to onResult and goes to applyIntegral.
            OpenApi.getInstance().fetchConsumptionIntegralApp(integralAppReq, this);
        }
    }

    @Override
    public void onResult(RequestWork request, ResponseWork response) {
        super.onResult(request, response);
        if (response.isSuccess()) {
            if (response instanceof DefaultAddressResp) {
                // 加载默认地址回调
                addressSelected((DefaultAddressResp) response);
            } else if (response instanceof CreateOrderResp) {
                // 下单回调
                showPayDialog((CreateOrderResp) response);
            } else if (response instanceof ConsumptionIntegralAppResp) {
                applyIntegral((ConsumptionIntegralAppResp) response);
            }
        }
    }

    /**
     * Opens the address list in select mode.
     */
    private void openAddressSelect() {
        Bundle bundle = new Bundle();
        bundle.putString("type", "select");
        openPage(AddressManageFragment.class, bundle);
    }

    /**
     * Recomputes the amount with the same formula as updatePayMoney, built from the decimal
     * text of each double. A negative result is floored at zero.
     */
    private void showPayDialog(CreateOrderResp response) {
        PayDialog dialog = new PayDialog(this);
        dialog.widthScale(0.56f);
        dialog.show();
        dialog.addOrderCode(response.getOrderNo());
        payMoney = new BigDecimal("" + totalMoney).subtract(new BigDecimal("" + savedMoney)).subtract(new BigDecimal("" + integralDeduction))
                .subtract(new BigDecimal("" + couponDeduction)).doubleValue();
        if (payMoney < 0) {
            payMoney = 0;
        }
        dialog.getAmountView().setText(TextStyles.priceSpan(payMoney, dialog.getAmountView()));
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                //关闭之后跳转待付款订单列表
                if (promptLogin(BaseActivity.LoginTips.dialog)) {
                    // The order list opens on its pending-payment tab and the hosting activity
                    // finishes, so going back from the list does not return to this order form.
                    Intent intent = new Intent(activity, OrderListActivity.class);
                    intent.putExtra("position", "待付款");
                    startActivityForResult(intent, 0);
                    activity.finish();
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addressSelected(DefaultAddressResp address) {
        if (address != null) {
            addressId = address.getAddressId();
            // An address without an id shows the empty-address hint, and the name, phone and
            // detail texts keep whatever they held before.
            if (!TextUtils.isEmpty(addressId)) {
                addressNullView.setVisibility(View.GONE);
                receiverNameView.setText(address.getConsignee());
                // The phone number needs at least 8 characters; an 11-digit one keeps characters
                // 0-2 and 8-10 around five stars.
                phoneNumberView.setText(address.getPhoneNumber().substring(0, 3) + "*****" + address.getPhoneNumber().substring(8));
                detailAddressView.setText(address.getAreaName() + " " + address.getDetailAddress());
            } else {
                addressNullView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Validates first, then turns the adapter's coupon map and each store's selections into the
     * comma-joined strings the order request expects and sends it; the reply reaches onResult and
     * opens the pay dialog.
     */
    private void submitOrder() {
        // 检查地址
        if (TextUtils.isEmpty(addressId)) {
            ToastUtil.showText(getContext(), "请填写收货地址");
            return;
        }
        // 检查商品列表
        if (stores == null) {
            // A missing store list ends the submit silently, with no message.
            return;
        }
        // 构建下单请求
        CreateOrderReq orderReq = new CreateOrderReq();
        StringBuilder usePom = null;
        StringBuilder promCoupl = null;
        StringBuilder promCouponIds = null;
        Map<String, OpenCoupon> storeCouponMap = storeAdapter.getStoreCouponMap();
        int usePomCount = 0;
        // Each coupon that is not a red packet adds "key-id" to usePom, so key s1 with coupon id 7
        // and key s2 with a red packet give "s1-7".
        for (String key : storeCouponMap.keySet()) {
            // Both builders are created as soon as the map has any entry, even when every entry is
            // a red packet; the loop below appends to promCoupl on that basis.
            if (usePom == null) {
                usePom = new StringBuilder();
                promCoupl = new StringBuilder();
            }
            if (!(storeCouponMap.get(key) instanceof OpenRed)) {
                if (usePomCount > 0) {
                    usePom.append(",");
                }
                usePom.append(key).append("-").append(storeCouponMap.get(key).getId());
                usePomCount++;
            }
        }
        int actIdCount = 0;
        StringBuilder actIds = null;
        int promCouponIdsCount = 0;
        int redCont = 0;
        // One message box serves all stores.
        String leaveText = messageInput.getText().toString();
        for (OpenStore store : stores) {
            leaveMessages.put(store.getStoreId(), leaveText);
            // Each store's selects list must be non-null here.
            for (OpenStoreSelect select : store.getSelects()) {
                String activityId = select.getActivityId();
                if (!TextUtils.isEmpty(activityId)) {
                    if (actIds == null) actIds = new StringBuilder();
                    if (actIdCount > 0) {
                        actIds.append(",");
                    }
                    // specgroup_id- activity_id
                    actIds.append(select.getSpecgroupId()).append("-").append(activityId);
                    actIdCount++;
                }
                // A store's coupon is repeated for every selection in it: a regular coupon adds
                // "specgroup-couponId" to promCoupl, and a red packet adds "specgroup-id" to
                // promCouponIds, so a store with two spec groups yields two entries.
                OpenCoupon openCoupon = storeCouponMap.get(store.getStoreId());
                if (openCoupon != null) {
                    if (!(openCoupon instanceof OpenRed)) {
                        if (promCouponIdsCount > 0) {
                            promCoupl.append(",");
                        }
                        promCoupl.append(select.getSpecgroupId()).append("-").append(openCoupon.getCouponId());
                        promCouponIdsCount++;
                    } else {
                        if (promCouponIds == null) {
                            promCouponIds = new StringBuilder();
                        }
                        if (redCont > 0) {
                            promCouponIds.append(",");
                        }
                        promCouponIds.append(select.getSpecgroupId()).append("-").append(openCoupon.getId());
                        redCont++;
                    }

                }
            }
        }
        orderReq.setShopType(shopType);
        orderReq.setAddressId(addressId);
        if (shopType == 1) {
            // 单品
            orderReq.setProductId(productId);
            orderReq.setProductCount(productCount);
            orderReq.setSpecGroupId(specGroupId);
        }
        // 是否使用了优惠券
        if (usePom != null && !TextUtils.isEmpty(usePom.toString())) {
            // The empty check matters because a map holding only red packets leaves usePom created
            // but empty, which is sent as no coupons.
            orderReq.setClipCoupons(1);
            orderReq.setUsePomId(usePom.toString());
            orderReq.setPromCouponId(promCoupl.toString());
        } else {
            orderReq.setClipCoupons(0);
            orderReq.setUsePomId(null);
            orderReq.setPromCouponId(null);
        }
        // Red packets are sent separately, and only when at least one was found.
        if (promCouponIds != null) {
            orderReq.setRedpage(promCouponIds.toString());
        }
        // 是否使用了积分抵扣
        if (useScoreBox.isChecked()) {
            orderReq.setClipIntegral(1);
        } else {
            orderReq.setClipIntegral(0);
        }
        // 是否需要发票
        if (invoiceType != 0) {
            orderReq.setInvoiceHead(invoiceHead);
            orderReq.setInvoiceType(invoiceType);
        } else {
            orderReq.setInvoiceHead(null);
            orderReq.setInvoiceType(0);
        }

        orderReq.setLeaveMessage(leaveMessages);
        orderReq.setUserCard(userCards);

        // Activity ids are sent only when some selection has one.
        if (actIds != null) {
            orderReq.setActId(actIds.toString());
        }
        // The loading indicator stays until the reply reaches onResult.
        showProgressLoading();
        UserOrderApi.getInstance().createOrder(orderReq, this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void couponUsed(CouponEvent event) {
        if (event == null) {
            return;
        }
        OpenCoupon coupon = event.getCoupon();
        Map<String, OpenCoupon> storeMap = storeAdapter.getStoreCouponMap();
        // A cleared selection arrives with the coupon unchecked and takes the store's coupon off.
        if (coupon.isCheck()) {
            storeMap.put(event.getCouponCode(), coupon);
        } else {
            storeMap.remove(event.getCouponCode());
        }
        storeAdapter.notifyDataSetChanged();
        // The deduction is rebuilt from scratch over every entry, red packets included, so coupons
        // worth 10 and 5 give 15.
        couponDeduction = 0;
        storeMap = storeAdapter.getStoreCouponMap();
        for (String storeId : storeMap.keySet()) {
            OpenCoupon couponValue = storeMap.get(storeId);
            couponDeduction += couponValue.getFaceValueValue();
        }
        updatePayMoney();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void invoiceSelected(InvoiceEvent event) {
        invoiceEvent = event;
        invoiceHead = event.getInvoiceHead();
        invoiceType = event.getInvoiceType();
        if (invoiceView != null) {
            if (invoiceType == 0) {
                invoiceView.setText("无需发票");
            } else if (invoiceType == 1) {
                if (TextUtils.isEmpty(invoiceHead)) {
                    invoiceView.setText("纸质(明细-个人)");
                } else {
                    invoiceView.setText("纸质(明细-单位)");
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(String vipCarNum) {
        if (!TextUtils.isEmpty(vipCarNum)) {
            int vipCardPosition = storeAdapter.getVipCardPosition();
            OpenStore currentVipStore = storeAdapter.getData().get(vipCardPosition);
            String storeId = currentVipStore.getStoreId();
            String[] split = vipCarNum.split("-");
            if (split.length > 2) {
                if (currentVipStore.getMallCenter().equals(split[2])) {
                    String num = split[0] + "-" + currentVipStore.getStoreId() + "-" + split[2];
                    currentVipStore.setVipCarNum(num);
                    // Kept per store id for the userCard field that submitOrder sends.
                    userCards.put(storeId, num);
                    storeAdapter.notifyDataSetChanged();
                } else {
                    ToastUtil.showText(getContext(), "无效会员卡");
                }
            } else {
                ToastUtil.showText(getContext(), "无效会员卡");
            }
        } else {
            ToastUtil.showText(getContext(), "无效会员卡");
        }
    }
}
