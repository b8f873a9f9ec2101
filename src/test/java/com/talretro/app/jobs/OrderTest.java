package com.talretro.app.jobs;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.view.ViewGroup;

import com.http.network.model.ResponseWork;
import com.talretro.app.Host;
import com.talretro.app.R;
import com.talretro.app.fragment.AddressAddFragment;
import com.talretro.app.fragment.AddressManageFragment;
import com.talretro.app.activity.GroupActivity;
import com.talretro.app.dialog.PayDialog;
import com.talretro.app.activity.OrderListActivity;
import com.talretro.app.adapter.OrderListAdapter;
import com.talretro.app.fragment.CommentFragment;
import com.talretro.app.fragment.OrderListFragment;
import com.talretro.app.fragment.RefundFragment;
import com.talretro.app.fragment.AfterSaleFragment;
import com.talretro.app.fragment.RefundGoodsFragment;
import com.talretro.app.fragment.RefundOrderDetailFragment;
import com.talretro.app.fragment.RefundStatusFragment;
import com.work.api.open.model.ApplyRefundReq;
import com.work.api.open.model.RefundLogReq;
import com.work.api.open.model.RefundLogResp;
import com.work.api.open.model.client.OpenRefundLog;
import com.talretro.app.fragment.ShoppingCartFragment;
import com.talretro.app.fragment.order.OrderDetailFragment;
import com.work.api.open.model.ConfirmReceiptReq;
import com.work.api.open.model.CreateOrderReq;
import com.work.api.open.model.CreateOrderResp;
import com.work.api.open.model.client.OpenOrder;
import com.talretro.app.fragment.order.FillOrderFragment;
import com.talretro.app.fragment.order.PayResultFragment;
import com.work.api.open.model.OrderListReq;
import com.work.api.open.model.OrderListResp;
import com.work.api.open.OpenApi2;
import com.work.api.open.model.AddressListReq;
import com.work.api.open.model.AddressListResp;
import com.work.api.open.model.client.OpenAddress;
import com.work.api.open.UserOrderApi;
import com.work.api.open.model.AddProductCartReq;
import com.work.api.open.model.ShowCartReq;
import com.work.api.open.model.ShowCartResp;
import com.work.api.open.model.client.OpenStore;
import com.work.api.open.model.client.OpenStoreSelect;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** Cart, delivery addresses, check out and pay, orders, reviews, refunds and after-sale. */
@RunWith(RobolectricTestRunner.class)
public class OrderTest {

    /** Lets the answers that a test's screens still wait for arrive while those screens are alive. */
    @org.junit.After
    public void settle() throws Exception {
        final long settled = System.currentTimeMillis() + 1500;
        Host.waitFor(() -> System.currentTimeMillis() > settled);
    }


    /** The cart shows the line, + raises its count, unticking unchecks it, delete empties it. */
    @Test
    public void manageCart() throws Exception {
        Host.login("13800000001", "123456");
        AddProductCartReq add = new AddProductCartReq();
        add.setSpecgroupId("5002-1");
        add.setSelectNum("1");
        call(r -> UserOrderApi.getInstance().addProductCart(add, r));

        android.os.Bundle args = new android.os.Bundle();
        args.putString("from", "menu");
        final ShoppingCartFragment cart = Host.openPage(ShoppingCartFragment.class, args);
        assertTrue(Host.waitFor(() -> Host.shows(cart.getView(), "男款羽绒背心")));
        System.out.println("TEXTS " + Host.visibleTexts(cart.getView()));
        assertEquals(cartCount(), cart.getUser().getShoppingCart());

        // Each change redraws the rows when its answer comes: the next tap waits for it.
        tap(cart.getView(), R.id.select);
        assertTrue(Host.waitFor(() -> !line("5002-1").isChecked() && Host.answered()));
        tap(cart.getView(), R.id.edit);
        tap(cart.getView(), R.id.tv_number_plus);
        assertTrue(Host.waitFor(() -> line("5002-1").getSelectNum() == 2 && Host.answered()));
        tap(cart.getView(), R.id.item_del);
        assertTrue(Host.waitFor(() -> line("5002-1") == null));
        assertTrue(Host.waitFor(() -> !Host.shows(cart.getView(), "男款羽绒背心")));
    }

    /** The list shows the seed address; a new one is added through the form and area wheel, made default, deleted. */
    @Test
    public void manageAddresses() throws Exception {
        Host.login("13800000001", "123456");
        android.os.Bundle args = new android.os.Bundle();
        args.putString("type", "select");
        final AddressManageFragment manage = Host.openPage(AddressManageFragment.class, args);
        assertTrue(Host.waitFor(() -> Host.shows(manage.getView(), "解放大道100号")));
        // A double tap (the second runs what the button runs): it comes too soon to open a page, so the form shown is the current page.
        Host.tap(manage.getView().findViewById(R.id.address_add));
        manage.onClick(manage.getView().findViewById(R.id.address_add));
        final AddressAddFragment form = fragment(manage, AddressAddFragment.class);
        assertSame(form, ((com.pelrono.android.FragmentManagerActivity) manage.getActivity()).fragmentDelegate.getCurrentFragment());
        View page = form.getView();
        ((EditText) page.findViewById(R.id.edit_consignee)).setText("小美妈妈");
        ((EditText) page.findViewById(R.id.edit_phonenumber)).setText("23800000009");
        ((EditText) page.findViewById(R.id.edit_address_content)).setText("中山大道200号");
        ((EditText) page.findViewById(R.id.edit_postcode)).setText("430010");
        clickText(manage.getActivity().getWindow().getDecorView(), "保存");
        assertTrue(Host.waitFor(() -> Host.toast().contains("请输入正确手机号")));
        ((EditText) page.findViewById(R.id.edit_phonenumber)).setText("13800000009");
        tap(page, R.id.txt_address_area);
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.confirm_button);
        clickText(manage.getActivity().getWindow().getDecorView(), "保存");
        assertTrue(Host.waitFor(() -> address("中山大道200号") != null));
        assertTrue(Host.waitFor(() -> Host.shows(manage.getView(), "中山大道200号")));

        tap(manage.getView(), R.id.address_default, 1);
        assertTrue(Host.waitFor(() -> address("中山大道200号").getIs_default() == 1 && address("解放大道100号").getIs_default() == 0));
        tap(manage.getView(), R.id.address_delete, 1);
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        assertTrue(Host.waitFor(() -> address("中山大道200号") == null));
        assertTrue(Host.waitFor(() -> !Host.shows(manage.getView(), "中山大道200号")));
    }

    /**
     * The checked cart goes to the order form (default address, points, invoice), the order is
     * placed, PayDialog pays by WeChat, which is absent here, so the failure page shows and the order
     * waits unpaid.
     */
    @Test
    public void checkOutAndPay() throws Exception {
        Host.login("13800000001", "123456");
        AddProductCartReq add = new AddProductCartReq();
        add.setSpecgroupId("5001-2");
        add.setSelectNum("2");
        call(r -> UserOrderApi.getInstance().addProductCart(add, r));
        add.setSpecgroupId("5002-1"); // with it the cart reaches 满300打8折 (act1)
        call(r -> UserOrderApi.getInstance().addProductCart(add, r));
        final ShoppingCartFragment cart = Host.openPage(ShoppingCartFragment.class, null);
        assertTrue(Host.waitFor(() -> Host.shows(cart.getView(), "女款摇粒绒外套")));
        tap(cart.getView(), R.id.commit);

        final FillOrderFragment fill = nextPage(cart, FillOrderFragment.class);
        assertTrue(Host.waitFor(() -> Host.shows(fill.getView(), "解放大道100号")));
        scrollToEnd(fill.getView());
        assertTrue(Host.waitFor(() -> Host.shows(fill.getView(), "可用积分")));
        System.out.println("TEXTS " + Host.visibleTexts(fill.getView()));
        // The 通用红包 (red packet) taken for the store, then tapped again on its page: cleared, it takes nothing off.
        final TextView price = fill.getView().findViewById(R.id.tv_order_price);
        final String full = price.getText().toString();
        for (boolean taken : new boolean[] {true, false}) {
            tap(fill.getView(), R.id.useCoupon);
            final com.talretro.app.fragment.order.OrderCouponFragment coupons = nextPage(fill, com.talretro.app.fragment.order.OrderCouponFragment.class);
            clickRow(coupons.getView(), "通用红包");
            assertTrue(Host.waitFor(() -> full.equals(price.getText().toString()) != taken));
        }
        tap(fill.getView(), R.id.useScore);
        tap(fill.getView(), R.id.sb_submit_order);
        final android.app.Dialog[] pay = new android.app.Dialog[1];
        assertTrue(Host.waitFor(() -> (pay[0] = ShadowDialog.getLatestDialog()) instanceof PayDialog && pay[0].isShowing()));
        View dialog = pay[0].getWindow().getDecorView();
        System.out.println("TEXTS " + Host.visibleTexts(dialog));
        tap(dialog, R.id.sb_pay_order);
        assertTrue(Host.waitFor(() -> Host.toast().contains("您尚未选择支付方式")));
        tap(dialog, R.id.rl_weixin_pay);
        tap(dialog, R.id.sb_pay_order);

        final PayResultFragment result = nextPage(fill, PayResultFragment.class);
        assertTrue(Host.waitFor(() -> Host.shows(result.getView(), "订单交易失败")));
        OrderListResp unpaid = orders(1);
        assertEquals("女款摇粒绒外套", unpaid.getOrders().get(0).getDetails().get(0).getProductName());
        // The order keeps what PayDialog asked: 896 at 8折 less 8.00 of points
        assertEquals("￥708.80", ((PayDialog) pay[0]).getAmountView().getText().toString());
        assertEquals(708.8, unpaid.getOrders().get(0).getMoney(), 0.001);
        assertEquals(null, line("5001-2"));
        // Freight is not added to what the form asks: 华为 Mate 10 (3899, freight 10) is kept at 3899
        placeOrder("5003-1", "5003");
        assertEquals(3899.0, orders(1).getOrders().get(0).getMoney(), 0.001);
        assertEquals(0, orders(1).getOrders().get(0).getDetails().get(0).getPostAge(), 0.001);
    }

    /** Checkout prices: on a device whose language writes a decimal comma the sum still reads ￥708.80. */
    @Test
    public void pricesReadTheSameInACommaLocale() {
        java.util.Locale before = java.util.Locale.getDefault();
        java.util.Locale.setDefault(java.util.Locale.GERMANY);
        try {
            TextView view = new TextView(org.robolectric.RuntimeEnvironment.getApplication());
            assertEquals("￥708.80", com.work.util.TextStyles.priceSpan(708.8, view).toString());
        } finally {
            java.util.Locale.setDefault(before);
        }
    }

    /**
     * Each list tab lists the orders of its status; the 待付款 row pays again through PayDialog
     * and opens the detail, which copies the order number and cancels it; the 待发货 row reminds the
     * seller; the shipped seed order's receipt is extended, then confirmed from the 待收货 row (the
     * lists refresh: it moves to 待评价) and deleted there; a paid order is reminded, confirmed and
     * deleted from its detail.
     */
    @Test
    public void trackAndManageOrders() throws Exception {
        Host.login("13800000001", "123456");
        final String unpaid = placeOrder("5004-1", "5004");
        final String paid = placeOrder("5004-1", "5004");
        Host.backend().markPaid(paid);
        final String shipped = "O20171120001"; // seed: shipped (301), one line d1
        final OrderListActivity list = Robolectric.buildActivity(OrderListActivity.class,
                new android.content.Intent().putExtra("position", "待付款")).setup().get();
        assertTrue(Host.waitFor(() -> states(list, "全部").size() == 3 && states(list, "待付款").equals(java.util.Arrays.asList("等待买家付款"))
                && states(list, "待发货").equals(java.util.Arrays.asList("买家已付款"))
                && states(list, "待收货").equals(java.util.Arrays.asList("卖家已发货")) && states(list, "待评价").isEmpty()));
        System.out.println("TEXTS " + Host.visibleTexts(tab(list, "待付款").getView()));
        tap(showTab(list, "待付款").getView(), R.id.payment);
        assertTrue(Host.waitFor(() -> ShadowDialog.getLatestDialog() instanceof PayDialog && ShadowDialog.getLatestDialog().isShowing()));
        assertEquals("￥" + orders(1).getOrders().get(0).getMoney(), ((PayDialog) ShadowDialog.getLatestDialog()).getAmountView().getText().toString());
        ShadowDialog.getLatestDialog().dismiss();
        tap(showTab(list, "待发货").getView(), R.id.Remind_the_shipment);
        assertTrue(Host.waitFor(() -> Host.toast().contains("已提醒商家发货")));

        clickRow(showTab(list, "待付款").getView(), "女款摇粒绒外套");
        final View detail = nextPage(tab(list, "待付款"), OrderDetailFragment.class).getView();
        assertTrue(Host.waitFor(() -> Host.shows(detail, "订单编号:" + unpaid)));
        tap(detail, R.id.tv_copy);
        android.content.ClipboardManager clip = (android.content.ClipboardManager) detail.getContext()
                .getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        assertTrue(clip.getPrimaryClip().getItemAt(0).getText().toString().contains(unpaid));
        clickText(detail, "取消订单");
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        assertTrue(Host.waitFor(() -> status(unpaid) == 804));

        // No view of the detail starts 延长收货 (its left button is 查看物流): drive the presenter call.
        final View extend = detailPage(shipped);
        ((OrderDetailFragment) current).presenter.extendReceipt(((OrderDetailFragment) current).getToken3(), "d1");
        assertTrue(Host.waitFor(() -> Host.toast().contains("延长收货成功") && !extend.findViewById(R.id.sb_left).isEnabled()));
        assertEquals(302, status(shipped));
        assertFalse(detailPage(shipped).findViewById(R.id.sb_left).isEnabled());
        tap(showTab(list, "待收货").getView(), R.id.Confirm_receipt);
        assertTrue(Host.waitFor(() -> status(shipped) == 801 && states(list, "待收货").isEmpty()
                && states(list, "待评价").equals(java.util.Arrays.asList("交易成功"))));
        tap(showTab(list, "待评价").getView(), R.id.Delete_order);
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        assertTrue(Host.waitFor(() -> status(shipped) == -1 && states(list, "待评价").isEmpty()));

        View page = detailPage(paid);
        clickText(page, "提醒发货");
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        assertTrue(Host.waitFor(() -> Host.toast().contains("卖家已收到您的发货提醒")));
        Host.backend().markShipped(paid);
        page = detailPage(paid);
        clickText(page, "确认收货");
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        assertTrue(Host.waitFor(() -> status(paid) == 801));
        page = detailPage(paid);
        clickText(page, "删除订单");
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        assertTrue(Host.waitFor(() -> status(paid) == -1));
    }

    /**
     * A received order's product is reviewed from the 待评价 tab with stars, text, anonymous and
     * a photo from the album (uploaded to the upload stand-in); it leaves the tab and the product's
     * reviews show it anonymous with the photo.
     */
    @Test
    public void reviewProduct() throws Exception {
        Host.login("13800000001", "123456");
        final String code = placeOrder("5002-1", "5002");
        Host.backend().markPaid(code);
        Host.backend().markShipped(code);
        ConfirmReceiptReq confirm = new ConfirmReceiptReq();
        confirm.setOrderCode(code);
        call(r -> UserOrderApi.getInstance().confirmReceipt(confirm, r));
        final OrderListActivity list = Robolectric.buildActivity(OrderListActivity.class,
                new android.content.Intent().putExtra("position", "待评价")).setup().get();
        // The 全部 page beside it, off the screen, has the order's 评价 too: the shown 待评价 page's is tapped.
        OrderListFragment tab = tab(list, "待评价");
        assertTrue(tab.getUserVisibleHint());
        tap(tab.getView(), R.id.Evaluation);
        final CommentFragment comment = nextPage(tab, CommentFragment.class);
        View page = comment.getView();
        TextView save = ((com.pelrono.android.ToolBarActivity) comment.getActivity()).setRightText("");
        Host.tap(save);
        assertTrue(Host.waitFor(() -> Host.toast().contains("请输入您的评价后再提交")));
        ((EditText) page.findViewById(R.id.comment)).setText("很暖和, 做工不错");
        for (int id : new int[] {R.id.desc_star, R.id.service_star, R.id.deliver_star}) {
            ViewGroup stars = page.findViewById(id);
            Host.tap(stars.getChildAt(stars.getChildCount() - 1));
        }
        Host.tap(page.findViewById(R.id.anonymous));
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA");
        final ViewGroup grid = page.findViewById(R.id.upload_img);
        tap(grid, R.id.img);
        chooseItem("相册");
        java.io.File photo = pickImage(comment.getActivity());
        assertTrue(Host.waitFor(() -> all(grid, R.id.img_del).size() == 1 && all(grid, R.id.progress).isEmpty()));
        Host.tap(save);
        assertTrue(Host.waitFor(() -> status(code) == 901));
        for (OpenOrder order : orders(4).getOrders()) {
            assertFalse(code.equals(order.getOrderCode()));
        }
        com.work.api.open.model.GetProductCommentReq read = new com.work.api.open.model.GetProductCommentReq();
        read.setProductId("5002");
        read.setPageNum(1);
        read.setPageSize(10);
        com.work.api.open.model.client.OpenComment review = ((com.work.api.open.model.GetProductCommentResp) call(
                r -> com.work.api.open.StoreProductApi.getInstance().getProductComment(read, r))).getComments().get(0);
        assertEquals("很暖和, 做工不错", review.getBuyRemark());
        assertEquals(1, review.getAflag());
        assertEquals("匿名用户", review.getNickName());
        // The url names the app's file host; the photo itself landed on the upload stand-in.
        String key = review.getImgUrl().substring(review.getImgUrl().indexOf('/', "http://".length()) + 1);
        java.net.HttpURLConnection http = (java.net.HttpURLConnection) new java.net.URL(System.getProperty("talretro.api") + key).openConnection();
        assertEquals(photo.length(), http.getInputStream().readAllBytes().length);
    }

    /**
     * A paid order line asks a refund with a reason; the after-sale tab lists it, its detail
     * shows it, the platform is asked in, the log shows the steps, and revoking puts the line back
     * and empties the tab.
     */
    @Test
    public void refundAndAfterSale() throws Exception {
        Host.login("13800000001", "123456");
        final String code = placeOrder("5002-1", "5002");
        Host.backend().markPaid(code);
        View detail = detailPage(code);
        scrollToEnd(detail);
        tap(detail, R.id.product_status);
        final RefundFragment refund = fragment(current, RefundFragment.class);
        View page = refund.getView();
        assertTrue(Host.shows(page, "仅退款"));
        tap(page, R.id.refound_commit);
        assertTrue(Host.waitFor(() -> Host.toast().contains("请选择退款原因")));
        tap(page, R.id.refund_reason);
        View reasons = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        clickRow(reasons, "协商一致退款");
        tap(reasons, R.id.commit);
        ((EditText) page.findViewById(R.id.refund_desc)).setText("不想要了");
        tap(page, R.id.refound_commit);
        assertTrue(Host.waitFor(() -> status(code) == 203));

        final OrderListActivity list = Robolectric.buildActivity(OrderListActivity.class,
                new android.content.Intent().putExtra("position", "退款/售后")).setup().get();
        AfterSaleFragment afterSale = null;
        for (Fragment f : list.getSupportFragmentManager().getFragments()) {
            afterSale = f instanceof AfterSaleFragment ? (AfterSaleFragment) f : afterSale;
        }
        final View tab = afterSale.getView();
        assertTrue(Host.waitFor(() -> Host.shows(tab, "男款羽绒背心")));
        tap(tab, R.id.view_details);
        final RefundOrderDetailFragment refundPage = nextPage(afterSale, RefundOrderDetailFragment.class);
        assertTrue(Host.waitFor(() -> Host.shows(refundPage.getView(), "退款中") && Host.shows(refundPage.getView(), "不想要了")));
        System.out.println("TEXTS " + Host.visibleTexts(refundPage.getView()));
        // The screen hides 撤销申请/申请介入 in every status branch: drive the presenter calls those buttons make.
        final String line = lineOf(code);
        refundPage.presenter.intervention(line);
        assertTrue(Host.waitFor(() -> status(code) == 505));
        tap(refundPage.getView(), R.id.history);
        final RefundStatusFragment log = fragment(refundPage, RefundStatusFragment.class);
        assertTrue(Host.waitFor(() -> Host.shows(log.getView(), "买家申请退款") && Host.shows(log.getView(), "平台客服将在3个工作日内处理")));
        refundPage.presenter.revokeRefund(line);
        assertTrue(Host.waitFor(() -> status(code) == 201 && Host.shows(tab, "暂无数据") && !Host.shows(tab, "男款羽绒背心")));
    }

    /**
     * A shipped line asks a return; once the store agrees, the detail's 退货 opens the return
     * form, which wants a courier and a tracking number, and sends them; the log shows the number.
     */
    @Test
    public void returnGoodsWithLogistics() throws Exception {
        Host.login("13800000001", "123456");
        final String code = placeOrder("5002-1", "5002");
        Host.backend().markPaid(code);
        Host.backend().markShipped(code);
        ApplyRefundReq apply = new ApplyRefundReq();
        apply.setOrderDetailId(lineOf(code));
        apply.setType(2);
        apply.setNum(1);
        apply.setReasonCode("2");
        apply.setRefundReamrk("尺码不合适");
        call(r -> UserOrderApi.getInstance().applyRefund(apply, r));
        Host.backend().answerRefund(code, true);
        android.os.Bundle args = new android.os.Bundle();
        args.putString("detailId", apply.getOrderDetailId());
        final RefundOrderDetailFragment detail = Host.openPage(RefundOrderDetailFragment.class, args);
        clickText(detail.getView(), "退货");
        View form = fragment(detail, RefundGoodsFragment.class).getView();
        tap(form, R.id.refound_commit);
        assertTrue(Host.waitFor(() -> Host.toast().contains("请选择物流公司")));
        tap(form, R.id.deliver_company);
        View couriers = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        clickRow(couriers, "顺丰");
        tap(couriers, R.id.commit);
        tap(form, R.id.refound_commit);
        assertTrue(Host.waitFor(() -> Host.toast().contains("请输入物流单号")));
        ((EditText) form.findViewById(R.id.diliver_num)).setText("SF1234567890");
        tap(form, R.id.refound_commit);
        assertTrue(Host.waitFor(() -> status(code) == 402));
        RefundLogReq log = new RefundLogReq();
        log.setOrderDetailId(apply.getOrderDetailId());
        List<OpenRefundLog> steps = ((RefundLogResp) call(r -> UserOrderApi.getInstance().refundLog(log, r))).getRefundLogs();
        assertEquals("物流单号 SF1234567890", steps.get(steps.size() - 1).getRemark());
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

    /** The page last opened by a detailPage call. */
    private static Fragment current;

    /** Opens an order's detail page (as a list row does) and waits for its order number. */
    private static View detailPage(String code) throws Exception {
        android.os.Bundle args = new android.os.Bundle();
        args.putString("orderNo", code);
        current = Host.openPage(OrderDetailFragment.class, args);
        final View view = current.getView();
        assertTrue(Host.waitFor(() -> Host.shows(view, "订单编号:" + code)));
        System.out.println("TEXTS " + Host.visibleTexts(view));
        return view;
    }

    /** Places an order for one item of the spec (buy now) to the seed address; answers its code. */
    private static String placeOrder(String specgroupId, String productId) throws Exception {
        CreateOrderReq req = new CreateOrderReq();
        req.setShopType(1);
        req.setSpecGroupId(specgroupId);
        req.setProductId(productId);
        req.setProductCount(1);
        req.setAddressId("ad1");
        return ((CreateOrderResp) call(r -> UserOrderApi.getInstance().createOrder(req, r))).getOrderNo();
    }

    /** An order's status as the full list shows it; -1 when it is no longer listed. */
    private static int status(String code) throws Exception {
        for (OpenOrder order : orders(0).getOrders()) {
            if (code.equals(order.getOrderCode())) {
                return order.getStatus();
            }
        }
        return -1;
    }

    /** The detail id of the order's first line. */
    private static String lineOf(String code) throws Exception {
        for (OpenOrder order : orders(0).getOrders()) {
            if (code.equals(order.getOrderCode())) {
                return order.getDetails().get(0).getDetailId();
            }
        }
        return null;
    }

    /** Picks the item of the list dialog shown last (laid out first: the host lays out no dialog window). */
    private static void chooseItem(String text) throws Exception {
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, 1080, root.getMeasuredHeight());
        View item = withText(root, text);
        assertTrue("no " + text, item != null);
        while (!(item.getParent() instanceof android.widget.ListView)) {
            item = (View) item.getParent();
        }
        Host.tap(item);
        Host.waitFor(() -> true);
    }

    /** The album hands a photo (a small PNG made for the run) back to the activity's pending pick. */
    private static java.io.File pickImage(android.app.Activity activity) throws Exception {
        java.io.File file = new java.io.File(activity.getCacheDir(), "review.png");
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(64, 48, android.graphics.Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFFC87828);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        org.robolectric.shadows.ShadowActivity shadow = Shadows.shadowOf(activity);
        org.robolectric.shadows.ShadowActivity.IntentForResult pick;
        do { // pages and permission requests started for a result come first
            pick = shadow.getNextStartedActivityForResult();
            assertTrue("no picker was started", pick != null);
        } while (!android.content.Intent.ACTION_CHOOSER.equals(pick.intent.getAction())
                && !android.content.Intent.ACTION_GET_CONTENT.equals(pick.intent.getAction())
                && !android.content.Intent.ACTION_PICK.equals(pick.intent.getAction()));
        shadow.receiveResult(pick.intent, android.app.Activity.RESULT_OK, new android.content.Intent().setData(android.net.Uri.fromFile(file)));
        Host.waitFor(() -> true);
        return file;
    }

    /** The OrderListActivity's tab page of the title. */
    private static OrderListFragment tab(OrderListActivity list, String title) {
        for (Fragment f : list.getSupportFragmentManager().getFragments()) {
            if (f instanceof OrderListFragment && title.equals(f.getArguments().getString("TYPE"))) {
                return (OrderListFragment) f;
            }
        }
        throw new AssertionError("no tab " + title);
    }

    /** Taps the OrderListActivity's tab of the title, as a user does, and answers its page. */
    private static OrderListFragment showTab(OrderListActivity list, String title) {
        android.support.design.widget.TabLayout tabs = list.findViewById(R.id.table_layout);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            if (title.contentEquals(tabs.getTabAt(i).getText())) {
                Host.tap(((ViewGroup) tabs.getChildAt(0)).getChildAt(i));
            }
        }
        return tab(list, title);
    }

    /** The order states of a tab's rows (rows below the screen are not made: read its list's adapter). */
    private static List<String> states(OrderListActivity list, String title) {
        List<String> shown = new ArrayList<>();
        for (OpenOrder order : ((OrderListAdapter) tab(list, title).getRecyclerView().getAdapter()).getData()) {
            shown.add(order.getStatusContent());
        }
        return shown;
    }

    /** The shopper's orders of a list tab (0 all, 1 unpaid, 2 paid, 3 shipped, 4 to review, 5 after-sale). */
    private static OrderListResp orders(int tab) throws Exception {
        OrderListReq req = new OrderListReq();
        req.setOrderStatus(tab);
        return (OrderListResp) call(r -> UserOrderApi.getInstance().orderList(req, r));
    }

    private static List<OpenStoreSelect> cartLines() throws Exception {
        ShowCartResp resp = (ShowCartResp) call(r -> UserOrderApi.getInstance().showCart(new ShowCartReq(), r));
        List<OpenStoreSelect> lines = new ArrayList<>();
        if (resp.getStores() != null) {
            for (OpenStore store : resp.getStores()) {
                lines.addAll(store.getSelects());
            }
        }
        return lines;
    }

    private static int cartCount() throws Exception {
        int count = 0;
        for (OpenStoreSelect line : cartLines()) {
            count += 1;
        }
        return count;
    }

    private static OpenStoreSelect line(String specgroupId) throws Exception {
        for (OpenStoreSelect line : cartLines()) {
            if (specgroupId.equals(line.getSpecgroupId())) {
                return line;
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

    /** Waits for a shown view of the id under root (the list lays out on the looper), then clicks it. */
    private static void tap(View root, int id) throws Exception {
        tap(root, id, 0);
    }

    /** Clicks the index-th shown view of the id (for a row of a list). */
    private static void tap(View root, int id, int index) throws Exception {
        assertTrue("no view " + id, Host.waitFor(() -> all(root, id).size() > index));
        Host.tap(all(root, id).get(index));
        Host.waitFor(() -> true); // lets ButterKnife's click debouncer re-arm
    }

    /** Scrolls the lists under root to their last row (rows off the screen are not made). */
    private static void scrollToEnd(View root) throws Exception {
        if (root instanceof android.support.v7.widget.RecyclerView) {
            android.support.v7.widget.RecyclerView list = (android.support.v7.widget.RecyclerView) root;
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                scrollToEnd(((ViewGroup) root).getChildAt(i));
            }
        }
        Host.waitFor(() -> true);
    }

    /** Clicks the shown TextView with the text. */
    private static void clickText(View root, String text) throws Exception {
        final View[] found = new View[1];
        assertTrue("no " + text, Host.waitFor(() -> (found[0] = withText(root, text)) != null));
        Host.tap(found[0]);
        Host.waitFor(() -> true);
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

    /** The page of the type that the given page's activity shows, once its view exists. */
    @SuppressWarnings("unchecked")
    private static <F extends Fragment> F fragment(Fragment from, Class<F> type) throws Exception {
        final Fragment[] found = new Fragment[1];
        Host.waitFor(() -> {
            for (Fragment f : from.getActivity().getSupportFragmentManager().getFragments()) {
                if (type.isInstance(f) && f.getView() != null) {
                    found[0] = f;
                }
            }
            return found[0] != null;
        });
        assertTrue("no page " + type.getSimpleName(), found[0] != null);
        return (F) found[0];
    }

    private static OpenAddress address(String detail) throws Exception {
        AddressListReq req = new AddressListReq();
        req.setCurrentPage(1);
        req.setPageNum(50);
        AddressListResp resp = (AddressListResp) call(r -> OpenApi2.getInstance().getAddressList(req, r));
        for (OpenAddress address : resp.getAddresses()) {
            if (detail.equals(address.getDetail_address())) {
                return address;
            }
        }
        return null;
    }
}
