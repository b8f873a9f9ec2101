package com.talretro.app.jobs;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.http.network.model.ResponseWork;
import com.talretro.app.Host;
import com.talretro.app.R;
import com.talretro.app.activity.GroupActivity;
import com.talretro.app.fragment.ActivityFragment;
import com.talretro.app.fragment.coupon.ActivityGoodsFragment;
import com.talretro.app.dialog.PayDialog;
import com.talretro.app.fragment.catering.CateringCenterFragment;
import com.talretro.app.fragment.catering.CateringStoreFragment;
import com.talretro.app.fragment.catering.CateringSuccessFragment;
import com.talretro.app.fragment.catering.orderService.ServiceOrderDetailFragment;
import com.talretro.app.fragment.catering.orderService.ServiceOrderFragment;
import com.talretro.app.fragment.catering.PayCateringFragment;
import com.talretro.app.fragment.catering.FillCateringOrderFragment;
import com.talretro.app.fragment.coupon.CouponManageFragment;
import com.talretro.app.fragment.integral.IntegralCenterFragment;
import com.talretro.app.fragment.integral.IntegralBuyFragment;
import com.talretro.app.fragment.integral.IntegralBuySuccessFragment;
import com.talretro.app.fragment.integral.IntegralProductDetailFragment;
import com.talretro.app.fragment.integral.IntegralReceiveRecordFragment;
import com.talretro.app.fragment.integral.IntegralUseRecordFragment;
import com.talretro.app.fragment.coupon.ReceiveCouponListFragment;
import com.talretro.app.fragment.coupon.RedEnvelopeManagerFragment;
import com.work.api.open.OpenApi;
import com.work.api.open.model.client.OpenActivityDynamic;
import com.work.api.open.model.client.OpenProduct;
import com.work.api.open.model.GetUserIntegralReq;
import com.work.api.open.model.GetUserIntegralResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Coupons and red packets, promotions, the points mall, restaurant reservations and bills. */
@RunWith(RobolectricTestRunner.class)
public class CouponCateringTest {

    /**
     * The mall's coupon list claims a coupon, which then shows under 未使用 (已使用 stays empty); a held coupon's
     * row opens its detail and its goods, its delete removes it (gone on a second read); red packets list.
     */
    @Test
    public void claimAndKeepCoupons() throws Exception {
        Host.login("13800000001", "123456");
        android.os.Bundle args = new android.os.Bundle();
        args.putString("mapId", "3001");
        final ReceiveCouponListFragment claim = Host.openPage(ReceiveCouponListFragment.class, args);
        assertTrue(Host.waitFor(() -> Host.shows(claim.getView(), "万达广场通用券")));
        tapInRow(claim.getView(), "万达广场通用券", R.id.receive);
        assertTrue(Host.waitFor(() -> Host.toast().contains("领取成功")));
        assertTrue(Host.waitFor(() -> Host.shows(row(claim.getView(), "万达广场通用券"), "去使用")
                && !Host.shows(row(claim.getView(), "万达广场通用券"), "立即领取"))); // the claimed row (the next row still offers its own)

        final CouponManageFragment mine = Host.openPage(CouponManageFragment.class, null);
        final View used = tabPage(mine.getView(), "已使用");
        assertTrue(Host.waitFor(() -> Host.shows(used, "暂无优惠券")));
        final View unused = tabPage(mine.getView(), "未使用");
        assertTrue(Host.waitFor(() -> rowShows(unused, "万达广场通用券") && rowShows(unused, "楚味轩代金券")));
        assertTrue(!rowShows(used, "万达广场通用券"));

        clickRow(unused, "楚味轩代金券");
        final com.talretro.app.fragment.coupon.CouponDetailFragment detail =
                nextPage(mine, com.talretro.app.fragment.coupon.CouponDetailFragment.class);
        assertTrue(Host.shows(detail.getView(), "堂食买单可用") && Host.shows(detail.getView(), "满150减30")
                && Host.shows(detail.getView(), "2017.11.01 ~ 2030.12.31"));
        assertTrue(rowShows(unused, "万达广场通用券"));
        tapInRow(unused, "万达广场通用券", R.id.gotouse);
        final ActivityGoodsFragment goods = nextPage(mine, ActivityGoodsFragment.class);
        assertTrue(Host.waitFor(() -> rowShows(goods.getView(), "华为 Mate 10")));
        assertTrue(Host.shows(goods.getView(), "以下商品可以使用满200减20的优惠券"));
        // Enter searches the goods and leaves the box as typed (no line break for the next search)
        android.widget.EditText box = goods.getView().findViewById(R.id.search_content);
        box.setText("摇粒绒");
        box.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_ENTER));
        box.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_ENTER));
        assertTrue(Host.waitFor(() -> rowShows(goods.getView(), "女款摇粒绒外套") && !rowShows(goods.getView(), "华为 Mate 10")));
        assertEquals("摇粒绒", box.getText().toString());
        // The goods page is left here; Robolectric destroys no page that the test built, so its onDestroy's unregister is done.
        org.greenrobot.eventbus.EventBus.getDefault().unregister(goods);

        assertTrue(rowShows(unused, "楚味轩代金券"));
        // The delete button sits in the row's swipe menu, and CouponAdapter2 keeps swiping off on every
        // row: no user reaches it, so the test calls what the button calls.
        View row = withText(unused, "楚味轩代金券");
        while (!(row.getParent() instanceof android.support.v7.widget.RecyclerView)) {
            row = (View) row.getParent();
        }
        com.talretro.app.adapter.CouponAdapter2 coupons = (com.talretro.app.adapter.CouponAdapter2)
                ((android.support.v7.widget.RecyclerView) row.getParent()).getAdapter();
        for (int i = 0; i < coupons.getData().size(); i++) {
            if ("楚味轩代金券".equals(coupons.getData().get(i).getName())) {
                coupons.deleteCoupon(coupons.getData().get(i).getCouponId(), i);
            }
        }
        assertTrue(Host.waitFor(() -> !rowShows(unused, "楚味轩代金券") && rowShows(unused, "万达广场通用券")));
        com.work.api.open.model.UserCouponListReq held = new com.work.api.open.model.UserCouponListReq();
        held.setPageNum(1);
        held.setStatus(1);
        com.work.api.open.model.UserCouponListResp kept = (com.work.api.open.model.UserCouponListResp)
                call(r -> com.work.api.open.UserOrderApi.getInstance().userCouponList(held, r));
        assertEquals(1, kept.getCoupons().size());
        assertEquals("cp1", kept.getCoupons().get(0).getCouponId());

        final RedEnvelopeManagerFragment reds = Host.openPage(RedEnvelopeManagerFragment.class, null);
        assertTrue(Host.waitFor(() -> Host.shows(reds.getView(), "新人红包")
                && Host.shows(reds.getView(), "2017-11-01--2030.12.31")));
    }

    /**
     * The promotions list of a mall opens an activity's goods; one goes into the cart through its spec dialog, the
     * page totals its price, and the cart then holds one of it.
     */
    @Test
    public void browsePromotions() throws Exception {
        Host.login("13800000001", "123456");
        final ActivityFragment all = Host.openPage(ActivityFragment.class, null); // as menu 活动汇 opens it (rangeId "all")
        assertTrue(Host.waitFor(() -> rowShows(all.getView(), "冬装满300打8折") && rowShows(all.getView(), "数码节满3000减300")));
        android.os.Bundle args = new android.os.Bundle();
        args.putString("rangeId", "3001");
        final ActivityFragment list = Host.openPage(ActivityFragment.class, args);
        assertTrue(Host.waitFor(() -> Host.shows(list.getView(), "冬装满300打8折")));
        clickRow(list.getView(), "冬装满300打8折");
        final ActivityGoodsFragment goods = nextPage(list, ActivityGoodsFragment.class);
        assertTrue(Host.waitFor(() -> scrollToEnd(goods.getView()) && Host.shows(goods.getView(), "男款羽绒背心")));
        assertTrue(Host.shows(goods.getView(), "以下商品参与满300打8折"));

        tapInRow(goods.getView(), "男款羽绒背心", R.id.addCart);
        final android.app.Dialog[] spec = new android.app.Dialog[1];
        assertTrue(Host.waitFor(() -> (spec[0] = ShadowDialog.getLatestDialog()) instanceof com.talretro.app.dialog.SpecGroupDialog
                && spec[0].isShowing()));
        View sheet = spec[0].getWindow().getDecorView();
        clickText(sheet, "L");
        tap(sheet, R.id.commit);
        assertTrue(Host.waitFor(() -> Host.toast().contains("加入购物车成功")));
        assertTrue(withText(goods.getView(), "￥299.0") != null); // the page's total (rows show ￥299.00)
        assertEquals(1, cartCount("5002-1"));
    }

    /** Whether a row of the lists under root shows the text, scrolling to each row in turn (rows off the screen are not made). */
    private static boolean rowShows(View root, String text) throws Exception {
        if (Host.shows(root, text)) {
            return true;
        }
        if (root instanceof android.support.v7.widget.RecyclerView) {
            android.support.v7.widget.RecyclerView list = (android.support.v7.widget.RecyclerView) root;
            for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
                list.scrollToPosition(i);
                Host.waitFor(() -> true);
                if (Host.shows(list, text)) {
                    return true;
                }
            }
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (rowShows(((ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Clicks the tab with the title under root and answers the pager's page that then shows. */
    private static View tabPage(View root, String title) throws Exception {
        android.support.design.widget.TabLayout tabs = root.findViewById(R.id.tablayout);
        Host.tap((View) withText(tabs, title).getParent()); // the tab's view takes the click
        Host.waitFor(() -> true);
        android.support.v4.view.ViewPager pager = root.findViewById(R.id.viewpager);
        return ((android.support.v4.app.FragmentStatePagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
    }

    /** How many of the spec group the cart holds, read back through the app's Api (0 when none). */
    private static int cartCount(String specgroupId) throws Exception {
        com.work.api.open.model.ShowCartResp cart = (com.work.api.open.model.ShowCartResp)
                call(r -> com.work.api.open.UserOrderApi.getInstance().showCart(new com.work.api.open.model.ShowCartReq(), r));
        for (com.work.api.open.model.client.OpenStore store : cart.getStores()) {
            for (com.work.api.open.model.client.OpenStoreSelect line : store.getSelects()) {
                if (specgroupId.equals(line.getSpecgroupId())) {
                    return line.getSelectNum();
                }
            }
        }
        return 0;
    }

    /**
     * The points mall shows the balance and products; a product's detail redeems two to the default address, the
     * success page recommends the other goods, the balance drops by 400 and both record lists show the redemption.
     */
    @Test
    public void pointsMall() throws Exception {
        Host.login("13800000001", "123456");
        android.os.Bundle args = new android.os.Bundle();
        args.putString("mapId", "3001");
        final IntegralCenterFragment center = Host.openPage(IntegralCenterFragment.class, args);
        assertTrue(Host.waitFor(() -> Host.shows(center.getView(), "万达停车券2小时") && Host.shows(center.getView(), "860")));
        clickRow(center.getView(), "万达停车券2小时");
        final IntegralProductDetailFragment detail = nextPage(center, IntegralProductDetailFragment.class);
        assertTrue(Host.waitFor(() -> Host.shows(detail.getView(), "兑换后7天有效")));
        tap(detail.getView(), R.id.buy);
        final IntegralBuyFragment buy = shownPage(detail.getActivity(), IntegralBuyFragment.class);
        assertTrue(Host.waitFor(() -> Host.shows(buy.getView(), "小美")));
        tap(buy.getView(), R.id.plus);
        assertTrue(Host.shows(buy.getView(), "-400"));
        tap(buy.getView(), R.id.buy);
        final IntegralBuySuccessFragment done = nextPage(detail, IntegralBuySuccessFragment.class);
        assertTrue(Host.waitFor(() -> Host.shows(done.getView(), "优衣库帆布袋")));
        GetUserIntegralResp points = (GetUserIntegralResp) call(r -> OpenApi.getInstance().fetchUserIntegral(new GetUserIntegralReq(), r));
        assertEquals(460, points.getCurrentValue());

        tap(center.getView(), R.id.useRecord);
        final IntegralUseRecordFragment used = nextPage(center, IntegralUseRecordFragment.class);
        assertTrue(Host.waitFor(() -> Host.shows(used.getView(), "万达停车券2小时") && Host.shows(used.getView(), "-400")));
        tap(center.getView(), R.id.receiveRecord);
        final IntegralReceiveRecordFragment got = nextPage(center, IntegralReceiveRecordFragment.class);
        assertTrue(Host.waitFor(() -> Host.shows(got.getView(), "-400") && Host.shows(got.getView(), "+860")));
    }

    /** The points mall's rules: the form counts no more than the stock, and sends no redemption without an address. */
    @Test
    public void redeemNeedsStockAndAddress() throws Exception {
        Host.login("13800000002", "654321"); // has no address
        OpenProduct product = new OpenProduct();
        product.setProductId("j2");
        product.setProductName("优衣库帆布袋");
        product.setNeednum(500);
        product.setCurrentNum(1);
        android.os.Bundle args = new android.os.Bundle();
        args.putParcelable("product", product);
        final IntegralBuyFragment buy = Host.openPage(IntegralBuyFragment.class, args);
        tap(buy.getView(), R.id.plus);
        assertTrue(Host.toast().contains("库存不足") && Host.shows(buy.getView(), "-500"));
        tap(buy.getView(), R.id.buy);
        assertTrue(Host.waitFor(() -> Host.toast().contains("请选择收货地址")));
    }

    /**
     * The mall's catering centre lists its restaurants; a restaurant's page shows its coupons and menu and is
     * followed; a dish is ordered ahead and a table booked with the date and time pickers; the success page shows; the
     * centre's 订单 lists it under 我的点餐, its detail shows the dish, and cancelling marks it 已取消, which the stand-in
     * then holds.
     */
    @Test
    public void reserveTable() throws Exception {
        Host.login("13800000001", "123456");
        android.os.Bundle args = new android.os.Bundle();
        args.putString("mapId", "3001");
        args.putString("mallName", "万达广场");
        args.putParcelableArrayList("adsList", new ArrayList<OpenActivityDynamic>());
        final CateringCenterFragment center = Host.openPage(CateringCenterFragment.class, args);
        clickRow(center.getView(), "楚味轩");
        final CateringStoreFragment store = nextPage(center, CateringStoreFragment.class);
        assertTrue(Host.waitFor(() -> Host.shows(store.getView(), "武昌鱼") && Host.shows(store.getView(), "满150使用")
                && storeNameShown(store)));
        tap(store.getView(), R.id.isCollection);
        assertTrue(Host.waitFor(() -> Host.toast().contains("关注成功")));
        tap(store.getView(), R.id.isCollection); // a second tap unfollows
        assertTrue(Host.waitFor(() -> Host.toast().contains("取消关注成功") && !store.getView().findViewById(R.id.isCollection).isSelected()));
        tapInRow(store.getView(), "武昌鱼", R.id.plus);
        tap(store.getView(), R.id.gotoBuy);
        final FillCateringOrderFragment fill = nextPage(store, FillCateringOrderFragment.class);
        View page = fill.getView();
        assertTrue(Host.shows(page, "武昌鱼"));
        tap(page, R.id.commit);
        assertTrue(Host.waitFor(() -> Host.toast().contains("请输入用餐人数")));
        ((TextView) page.findViewById(R.id.tvPeopleCount)).setText("4");
        tap(page, R.id.tvDate);
        java.util.Calendar tomorrow = java.util.Calendar.getInstance();
        tomorrow.add(java.util.Calendar.DAY_OF_MONTH, 1);
        android.app.DatePickerDialog date = (android.app.DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(tomorrow.get(java.util.Calendar.YEAR), tomorrow.get(java.util.Calendar.MONTH), tomorrow.get(java.util.Calendar.DAY_OF_MONTH));
        Host.tap(date.getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        Host.waitFor(() -> true);
        tap(page, R.id.tvTime);
        android.app.TimePickerDialog time = (android.app.TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(19, 0);
        Host.tap(time.getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        Host.waitFor(() -> true);
        Host.tap(page.findViewById(R.id.radioNo));
        ((TextView) page.findViewById(R.id.tvContactName)).setText("小美");
        Host.tap(page.findViewById(R.id.radioF));
        tap(page, R.id.commit);
        final CateringSuccessFragment done = nextPage(fill, CateringSuccessFragment.class);
        assertTrue(Host.shows(done.getView(), "4人 | 大厅") && Host.shows(done.getView(), "武昌鱼"));

        tap(center.getView(), R.id.cateringOrder);
        final ServiceOrderFragment orders = nextPage(center, ServiceOrderFragment.class);
        assertTrue(Host.waitFor(() -> Host.shows(orders.getView(), "楚味轩") && Host.shows(orders.getView(), "￥68.0")));
        clickRow(orders.getView(), "楚味轩");
        final ServiceOrderDetailFragment detail = nextPage(orders, ServiceOrderDetailFragment.class);
        assertTrue(Host.waitFor(() -> Host.shows(detail.getView(), "武昌鱼") && Host.shows(detail.getView(), "姓名：小美（女士）")));
        tapInRow(orders.getView(), "楚味轩", R.id.cancel);
        assertTrue(Host.waitFor(() -> Host.toast().contains("预约已取消") && Host.shows(orders.getView(), "已取消")));
        com.work.api.open.model.GetUserReservationReq req = new com.work.api.open.model.GetUserReservationReq();
        req.setResType(1); // dishes ordered ahead, as the 我的点餐 tab asks
        req.setPageNum(1);
        req.setPageSize(20);
        com.work.api.open.model.GetUserReservationResp resp = (com.work.api.open.model.GetUserReservationResp)
                call(r -> com.work.api.open.UserOrderApi.getInstance().getUserReservation(req, r));
        assertEquals(3, resp.getReservations().get(0).getStatus());
    }

    /**
     * A restaurant's 买单 of 168: 800 of the 860 points take 8 off, the held 楚味轩代金券 30 more, the vip card code is
     * typed (no camera here); PayDialog by WeChat, absent, asks to pay again; with WeChat on the device and the bill marked
     * paid by the test, the success page shows 130.0元; 记录 lists the bill, which the stand-in holds with coupon and points.
     */
    @Test
    @org.robolectric.annotation.Config(shadows = DeviceWeChat.class)
    public void payRestaurantBill() throws Exception {
        DeviceWeChat.installed = false;
        final PayCateringFragment bill = billPage();
        final View page = bill.getView();
        ((TextView) page.findViewById(R.id.tvNeedPay)).setText("168");
        assertTrue(Host.waitFor(() -> Host.shows(page, "抵扣8.0元")));
        tap(page, R.id.useScore);
        assertTrue(Host.waitFor(() -> Host.shows(page, "￥160.0"))); // ticking the points takes them off the total
        tap(page, R.id.tvCoupon);
        final com.talretro.app.fragment.order.OrderCouponFragment coupons = nextPage(bill, com.talretro.app.fragment.order.OrderCouponFragment.class);
        // The coupon page lists coupons for an order's goods only, and a bill hands on none: it is given the held ones.
        assertTrue(Host.waitFor(() -> Host.shows(coupons.getView(), "暂无优惠券")));
        com.work.api.open.model.UserCouponListReq held = new com.work.api.open.model.UserCouponListReq();
        held.setStatus(1); // unused
        coupons.showCoupons(((com.work.api.open.model.UserCouponListResp) call(r -> com.work.api.open.UserOrderApi.getInstance().userCouponList(held, r))).getCoupons());
        clickRow(coupons.getView(), "楚味轩代金券");
        assertTrue(Host.waitFor(() -> Host.shows(page, "￥130.0")));
        // A tap on the chosen coupon clears it (the bill is back at 160); it is then chosen again.
        for (String total : new String[] {"￥160.0", "￥130.0"}) {
            tap(page, R.id.tvCoupon);
            final com.talretro.app.fragment.order.OrderCouponFragment again = nextPage(bill, com.talretro.app.fragment.order.OrderCouponFragment.class);
            assertTrue(Host.waitFor(() -> Host.shows(again.getView(), "暂无优惠券")));
            again.showCoupons(((com.work.api.open.model.UserCouponListResp) call(r -> com.work.api.open.UserOrderApi.getInstance().userCouponList(held, r))).getCoupons());
            clickRow(again.getView(), "楚味轩代金券");
            assertTrue(Host.waitFor(() -> Host.shows(page, total)));
        }
        tap(page, R.id.tvVipCard);
        typeCode(Shadows.shadowOf(bill.getActivity()).getNextStartedActivity(), "vipcard10001-4003-3001");
        assertEquals("已使用", ((TextView) page.findViewById(R.id.tvVipCard)).getText().toString());

        tap(page, R.id.btPay);
        final android.app.Dialog[] pay = new android.app.Dialog[1];
        assertTrue(Host.waitFor(() -> (pay[0] = ShadowDialog.getLatestDialog()) instanceof PayDialog && pay[0].isShowing()));
        View dialog = pay[0].getWindow().getDecorView();
        tap(dialog, R.id.rl_weixin_pay);
        tap(dialog, R.id.sb_pay_order);
        assertTrue(Host.waitFor(() -> Host.toast().contains("支付失败,请重新支付")));
        wechatAnswersPaid(bill, dialog);
        final com.talretro.app.fragment.catering.CateringPaySuccessFragment done
                = nextPage(bill, com.talretro.app.fragment.catering.CateringPaySuccessFragment.class);
        assertTrue(Host.toast().contains("支付成功"));
        assertTrue(Host.waitFor(() -> Host.shows(done.getView(), "130.0元") && Host.shows(done.getView(), "优衣库")));
        tap(done.getView(), R.id.backToMain);
        assertTrue(done.getActivity().isFinishing());

        clickText(bill.getActivity().getWindow().getDecorView(), "记录");
        final com.talretro.app.fragment.catering.CateringPayHistoryFragment history
                = nextPage(bill, com.talretro.app.fragment.catering.CateringPayHistoryFragment.class);
        assertTrue(Host.waitFor(() -> Host.shows(history.getView(), "楚味轩") && Host.shows(history.getView(), "买单金额 ￥130.0")));
        com.work.api.open.model.client.OpenMailPayDetail kept = bills().get(0);
        assertEquals("30.0 8.0 201", kept.getCouMoney() + " " + kept.getDkMoney() + " " + kept.getStatus());
        GetUserIntegralResp points = (GetUserIntegralResp) call(r -> OpenApi.getInstance().fetchUserIntegral(new GetUserIntegralReq(), r));
        assertEquals(60, points.getCurrentValue());
    }

    /** The restaurant bill's vip card rule: a card of another mall is refused with 无效会员卡 and the bill goes on without one. */
    @Test
    public void vipCardOfAnotherMallIsRefused() throws Exception {
        final PayCateringFragment bill = billPage();
        tap(bill.getView(), R.id.tvVipCard);
        typeCode(Shadows.shadowOf(bill.getActivity()).getNextStartedActivity(), "vipcard10001-4003-3002");
        assertTrue(Host.toast().contains("无效会员卡") && Host.shows(bill.getView(), "会员卡"));
    }

    /** Whether the store's header shows its name (the store info reply; a coupon row names the store too). */
    private static boolean storeNameShown(CateringStoreFragment store) {
        return "楚味轩".equals(((TextView) store.getView().findViewById(R.id.tv_store_name)).getText().toString());
    }

    /** Logs the shopper in and opens 楚味轩's page, then its 买单. */
    private static PayCateringFragment billPage() throws Exception {
        Host.login("13800000001", "123456");
        android.os.Bundle args = new android.os.Bundle();
        args.putString("storeId", "4003");
        final CateringStoreFragment store = Host.openPage(CateringStoreFragment.class, args);
        assertTrue(Host.waitFor(() -> storeNameShown(store)));
        tap(store.getView(), R.id.payOrder);
        return nextPage(store, PayCateringFragment.class);
    }

    /**
     * With WeChat on the device (the payment host), pays the bill again: WeChat takes the order, the test marks the bill
     * paid, and WeChat answers paid as the app's WXPayEntryActivity hands it on.
     */
    private static void wechatAnswersPaid(PayCateringFragment bill, View dialog) throws Exception {
        DeviceWeChat.installed = true;
        DeviceWeChat.sent = null;
        tap(dialog, R.id.sb_pay_order);
        assertTrue("WeChat not opened", Host.waitFor(() -> DeviceWeChat.sent instanceof com.tencent.mm.opensdk.modelpay.PayReq));
        Host.backend().markPaid(bills().get(0).getOrderCode());
        // WXPayEntryActivity's confirm posts this on WeChat's answer (its tip has no text in the tree, so it never shows).
        com.talretro.app.event.VisibilityEvent paid = new com.talretro.app.event.VisibilityEvent();
        paid.setVisible(true);
        org.greenrobot.eventbus.EventBus.getDefault().post(paid);
    }

    /**
     * The device's WeChat app (the payment host) for payRestaurantBill: absent until the test installs it; then it takes
     * the app's pay request and, like WeChat, answers only later through WXPayEntryActivity. It never pays by itself.
     */
    @org.robolectric.annotation.Implements(com.tencent.mm.opensdk.openapi.WXAPIFactory.class)
    public static class DeviceWeChat {
        static volatile boolean installed;
        static volatile Object sent;

        @org.robolectric.annotation.Implementation
        protected static com.tencent.mm.opensdk.openapi.IWXAPI createWXAPI(android.content.Context context, String appId) {
            Class<?> api = com.tencent.mm.opensdk.openapi.IWXAPI.class;
            return (com.tencent.mm.opensdk.openapi.IWXAPI) java.lang.reflect.Proxy.newProxyInstance(api.getClassLoader(), new Class<?>[] {api},
                    (proxy, method, args) -> {
                        if (method.getName().equals("sendReq") && installed) {
                            sent = args[0];
                        }
                        boolean answer = installed && (method.getName().equals("isWXAppInstalled") || method.getName().equals("sendReq"));
                        return method.getReturnType() == boolean.class ? answer : method.getReturnType() == int.class ? (Object) 0 : null;
                    });
        }
    }

    /** The user's restaurant bills as the stand-in holds them, newest first (read through the app's Api). */
    private static List<com.work.api.open.model.client.OpenMailPayDetail> bills() throws Exception {
        com.work.api.open.model.StoreOrderListReq req = new com.work.api.open.model.StoreOrderListReq();
        req.setPageNum(1);
        req.setPageSize(20);
        return ((com.work.api.open.model.StoreOrderListResp) call(r -> com.work.api.open.StoreProductApi.getInstance().storeOrderList(req, r, 1))).getList();
    }

    /** Types the code into the scanner that the intent opens (it has no camera here) and confirms it. */
    private static void typeCode(android.content.Intent scan, String code) throws Exception {
        android.app.Activity scanner = Robolectric.buildActivity(com.talretro.app.zxing.QrCodeActivity.class, scan).setup().get();
        View root = scanner.getWindow().getDecorView();
        List<View> edits = new ArrayList<>();
        collect(root, -1, edits); // views without an id: the scanner builds its screen in code
        for (View view : edits) {
            if (view instanceof android.widget.EditText) {
                ((TextView) view).setText(code);
            }
        }
        clickText(root, "确定");
    }

    // ---- helpers ----

    interface Request {
        void send(com.http.network.listener.ResponseListener listener);
    }

    /** Sends one request through the app's Api and waits for its answer. */
    private static ResponseWork call(Request request) throws Exception {
        final ResponseWork[] answer = new ResponseWork[1];
        request.send((req, resp) -> answer[0] = resp);
        assertTrue(Host.waitFor(() -> answer[0] != null));
        return answer[0];
    }

    /** Clicks the view of the id in the list row that shows the text. */
    private static void tapInRow(View root, String text, int id) throws Exception {
        final View[] found = new View[1];
        assertTrue("no " + text, Host.waitFor(() -> (found[0] = withText(root, text)) != null));
        View row = found[0];
        while (!(row.getParent() instanceof android.support.v7.widget.RecyclerView)) {
            row = (View) row.getParent();
        }
        Host.tap(row.findViewById(id));
        Host.waitFor(() -> true);
    }

    /** Scrolls the lists under root to their last row (rows off the screen are not made); true. */
    private static boolean scrollToEnd(View root) {
        if (root instanceof android.support.v7.widget.RecyclerView) {
            android.support.v7.widget.RecyclerView list = (android.support.v7.widget.RecyclerView) root;
            if (list.getAdapter() != null && list.getAdapter().getItemCount() > 0) {
                list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            }
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                scrollToEnd(((ViewGroup) root).getChildAt(i));
            }
        }
        return true;
    }

    /** The list row that shows the text. */
    private static View row(View root, String text) {
        View row = withText(root, text);
        while (!(row.getParent() instanceof android.support.v7.widget.RecyclerView)) {
            row = (View) row.getParent();
        }
        return row;
    }

    /** Clicks the list row that shows the text. */
    private static void clickRow(View root, String text) throws Exception {
        final View[] found = new View[1];
        assertTrue("no " + text, Host.waitFor(() -> (found[0] = withText(root, text)) != null));
        View row = found[0];
        while (!(row.getParent() instanceof android.support.v7.widget.RecyclerView)) {
            row = (View) row.getParent();
        }
        Host.tap(row);
        Host.waitFor(() -> true);
    }

    /** Clicks the shown TextView with the text. */
    private static void clickText(View root, String text) throws Exception {
        final View[] found = new View[1];
        assertTrue("no " + text, Host.waitFor(() -> (found[0] = withText(root, text)) != null));
        Host.tap(found[0]);
        Host.waitFor(() -> true);
    }

    private static View withText(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View hit = withText(((ViewGroup) view).getChildAt(i), text);
                if (hit != null) {
                    return hit;
                }
            }
        }
        return null;
    }

    private static List<View> all(View root, int id) {
        List<View> found = new ArrayList<>();
        collect(root, id, found);
        return found;
    }

    private static void collect(View view, int id, List<View> found) {
        if (view.getId() == id && view.isShown()) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), id, found);
            }
        }
    }

    /** Waits for a shown view of the id under root, then clicks it. */
    private static void tap(View root, int id) throws Exception {
        assertTrue("no view " + id, Host.waitFor(() -> !all(root, id).isEmpty()));
        Host.tap(all(root, id).get(0));
        Host.waitFor(() -> true); // lets ButterKnife's click debouncer re-arm
    }

    /** The page of the type that shows in the activity (a page opened over another in the same activity). */
    @SuppressWarnings("unchecked")
    private static <F extends Fragment> F shownPage(FragmentActivity activity, Class<F> type) throws Exception {
        final Fragment[] found = new Fragment[1];
        assertTrue("no " + type.getSimpleName(), Host.waitFor(() -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (type.isInstance(f) && f.getView() != null && f.getView().isShown()) {
                    found[0] = f;
                }
            }
            return found[0] != null;
        }));
        return (F) found[0];
    }

    /** The page that the given page's activity opened last (openPage starts a GroupActivity). */
    @SuppressWarnings("unchecked")
    private static <F extends Fragment> F nextPage(Fragment from, Class<F> type) throws Exception {
        final android.content.Intent[] next = new android.content.Intent[1];
        assertTrue("no page opened", Host.waitFor(() -> {
            android.content.Intent intent;
            while ((intent = Shadows.shadowOf(from.getActivity()).getNextStartedActivity()) != null) {
                if (type.equals(intent.getSerializableExtra("direction"))) {
                    next[0] = intent;
                }
            }
            return next[0] != null;
        }));
        FragmentActivity activity = Robolectric.buildActivity(GroupActivity.class, next[0]).setup().get();
        final Fragment[] found = new Fragment[1];
        Host.waitFor(() -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (type.isInstance(f) && f.getView() != null) {
                    found[0] = f;
                }
            }
            return found[0] != null;
        });
        return (F) found[0];
    }
}
