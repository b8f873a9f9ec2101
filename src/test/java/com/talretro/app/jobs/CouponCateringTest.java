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

/** J22-J26: coupons and red packets, promotions, the points mall, restaurant reservations and bills. */
@RunWith(RobolectricTestRunner.class)
public class CouponCateringTest {

    /** J22: the mall's coupon list claims a coupon, which then shows under 未使用; red packets list. */
    @Test
    public void claimAndKeepCoupons() throws Exception {
        Host.login("13800000001", "123456");
        android.os.Bundle args = new android.os.Bundle();
        args.putString("mapId", "3001");
        final ReceiveCouponListFragment claim = Host.openPage(ReceiveCouponListFragment.class, args);
        assertTrue(Host.waitFor(() -> Host.shows(claim.getView(), "万达广场通用券")));
        tapInRow(claim.getView(), "万达广场通用券", R.id.receive);
        assertTrue(Host.waitFor(() -> Host.toast().contains("领取成功")));

        final CouponManageFragment mine = Host.openPage(CouponManageFragment.class, null);
        assertTrue(Host.waitFor(() -> scrollToEnd(mine.getView()) && Host.shows(mine.getView(), "万达广场通用券")));

        final RedEnvelopeManagerFragment reds = Host.openPage(RedEnvelopeManagerFragment.class, null);
        assertTrue(Host.waitFor(() -> Host.shows(reds.getView(), "新人红包")));
    }

    /** J23: the promotions list of a mall opens an activity's goods. */
    @Test
    public void browsePromotions() throws Exception {
        Host.login("13800000001", "123456");
        android.os.Bundle args = new android.os.Bundle();
        args.putString("rangeId", "3001");
        final ActivityFragment list = Host.openPage(ActivityFragment.class, args);
        assertTrue(Host.waitFor(() -> Host.shows(list.getView(), "冬装满300打8折")));
        clickRow(list.getView(), "冬装满300打8折");
        final ActivityGoodsFragment goods = nextPage(list, ActivityGoodsFragment.class);
        assertTrue(Host.waitFor(() -> scrollToEnd(goods.getView()) && Host.shows(goods.getView(), "男款羽绒背心")));
    }

    /**
     * J24: the points mall shows the balance and products; a product's detail redeems two to the default address, the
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

    /** J24's rules: the form counts no more than the stock, and sends no redemption without an address. */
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
     * J25: the mall's catering centre lists its restaurants; a restaurant's page shows its coupons and menu and is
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
        assertTrue(Host.waitFor(() -> Host.shows(store.getView(), "武昌鱼") && Host.shows(store.getView(), "满150使用")));
        tap(store.getView(), R.id.isCollection);
        assertTrue(Host.waitFor(() -> Host.toast().contains("关注成功")));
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
        date.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        Host.waitFor(() -> true);
        tap(page, R.id.tvTime);
        android.app.TimePickerDialog time = (android.app.TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(19, 0);
        time.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        Host.waitFor(() -> true);
        page.findViewById(R.id.radioNo).performClick();
        ((TextView) page.findViewById(R.id.tvContactName)).setText("小美");
        page.findViewById(R.id.radioF).performClick();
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

    /** J26: a bill is paid through PayDialog by WeChat, which is absent here, so the app asks to pay again. */
    @Test
    public void payRestaurantBill() throws Exception {
        Host.login("13800000001", "123456");
        com.work.api.open.model.GetByUserStoreInfoListResp store = new com.work.api.open.model.GetByUserStoreInfoListResp();
        store.setStoreId("4003");
        store.setStoreName("楚味轩");
        android.os.Bundle args = new android.os.Bundle();
        args.putParcelable("storeInfo", store);
        final PayCateringFragment bill = Host.openPage(PayCateringFragment.class, args);
        View page = bill.getView();
        ((TextView) page.findViewById(R.id.tvNeedPay)).setText("168");
        Host.waitFor(() -> true);
        tap(page, R.id.btPay);
        final android.app.Dialog[] pay = new android.app.Dialog[1];
        assertTrue(Host.waitFor(() -> (pay[0] = ShadowDialog.getLatestDialog()) instanceof PayDialog && pay[0].isShowing()));
        View dialog = pay[0].getWindow().getDecorView();
        tap(dialog, R.id.rl_weixin_pay);
        tap(dialog, R.id.sb_pay_order);
        assertTrue(Host.waitFor(() -> Host.toast().contains("支付失败,请重新支付")));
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
        row.findViewById(id).performClick();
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

    /** Clicks the list row that shows the text. */
    private static void clickRow(View root, String text) throws Exception {
        final View[] found = new View[1];
        assertTrue("no " + text, Host.waitFor(() -> (found[0] = withText(root, text)) != null));
        View row = found[0];
        while (!(row.getParent() instanceof android.support.v7.widget.RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();
        Host.waitFor(() -> true);
    }

    /** Clicks the shown TextView with the text. */
    private static void clickText(View root, String text) throws Exception {
        final View[] found = new View[1];
        assertTrue("no " + text, Host.waitFor(() -> (found[0] = withText(root, text)) != null));
        found[0].performClick();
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
        all(root, id).get(0).performClick();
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
