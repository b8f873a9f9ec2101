// Part of the backend stand-in (see Backend): the cart, goods orders (place, pay, cancel, delete,
// remind, confirm, review) and refunds/after-sale. Payment answers the pay parameters only: the
// order stays unpaid (payment is billing; Backend.markPaid is for tests alone).
package com.talretro.backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.talretro.backend.Backend.Call;
import com.talretro.backend.Backend.Fail;
import com.talretro.backend.Backend.Reply;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class OrderRoutes {

    private final Backend b;

    /** Order status groups: the list tabs (orderStatus 1-4) and after-sale (5 and up). */
    static final List<Integer> UNPAID = Arrays.asList(101, 102);
    static final List<Integer> PAID = Arrays.asList(201, 202);
    static final List<Integer> SHIPPED = Arrays.asList(301, 302, 303);
    static final List<Integer> TO_REVIEW = Arrays.asList(304, 801);
    static final List<Integer> AFTER_SALE = Arrays.asList(203, 204, 205, 401, 402, 403, 404, 501, 502, 503, 504, 505, 601, 802, 803, 807);

    OrderRoutes(Backend b) {
        this.b = b;
        b.route("cart/showCart", this::showCart);
        b.route("cart/addProduct", this::addToCart);
        b.route("cart/updateProduct", this::updateCart);
        b.route("cart/checked", call -> {
            String userId = call.me().path("userId").asText();
            boolean all = call.body != null && call.body.hasNonNull("selectAll");
            boolean checked = all ? call.body.get("selectAll").asBoolean() : call.body != null && call.body.path("checked").asBoolean();
            List<String> ids = all ? null : Arrays.asList(call.text("ids").split(","));
            for (ObjectNode line : b.where("cart", "userId", userId)) {
                if (ids == null || ids.contains(line.path("id").asText())) {
                    line.put("checked", checked);
                }
            }
            return b.ok("ok");
        });
        b.route("cart/delete", call -> {
            String userId = call.me().path("userId").asText();
            ArrayNode removed = b.array();
            for (String id : call.text("ids").split(",")) {
                if (b.remove("cart", "userId", userId, "id", id) > 0) {
                    removed.add(id);
                }
            }
            ObjectNode answer = b.object().put("message", "已删除");
            answer.set("list", removed);
            return b.ok(answer);
        });
        b.route("order/user/place/order", this::createOrder);
        b.route("order/user/payment", this::payment);
        b.route("order/user/order/list", this::orderList);
        b.route("order/user/gain/payorder", this::orderDetail);
        b.route("order/user/cancel/order", call -> {
            for (ObjectNode order : orders(call)) {
                need(UNPAID.contains(order.path("status").asInt()), "该订单不能取消");
                setStatus(order, 804);
            }
            return b.ok("订单已取消");
        });
        b.route("order/user/del/order", call -> {
            for (ObjectNode order : orders(call)) {
                int status = order.path("status").asInt();
                need(status >= 801 || status == 304, "该订单不能删除");
                order.put("deleted", 1);
            }
            return b.ok("订单已删除");
        });
        b.route("order/user/remind/deliver/goods", call -> {
            for (ObjectNode order : orders(call)) {
                need(PAID.contains(order.path("status").asInt()), "该订单不需要提醒发货");
                ObjectNode store = b.get("stores", "storeId", order.path("storeId").asText());
                b.add("messages", b.object().put("messageId", b.newId("msg")).put("userId", store.path("userId").asText())
                        .put("messageType", 102).put("title", "买家提醒发货").put("content", "订单" + order.path("orderCode").asText() + "的买家提醒您尽快发货")
                        .put("readStatus", 0).put("createTime", Backend.now()));
            }
            return b.ok("已提醒商家发货");
        });
        b.route("order/user/confirm/receipt", call -> {
            for (ObjectNode order : orders(call)) {
                need(SHIPPED.contains(order.path("status").asInt()), "该订单还未发货");
                setStatus(order, 801); // received: each line waits for its review (the app's evaluate button)
                order.put("receiveTime", Backend.now());
            }
            return b.ok("已确认收货");
        });
        b.route("order/user/extended/receipt", call -> {
            ObjectNode[] found = detail(call, "orderDetailId");
            need(SHIPPED.contains(found[0].path("status").asInt()), "该订单不能延长收货");
            setStatus(found[0], 302);
            return b.ok("已延长收货时间");
        });
        b.route("order/user/evaluate/order", this::review);
        b.route("order/user/apply/refund", this::applyRefund);
        b.route("order/user/revoke/refund", call -> {
            ObjectNode[] found = detail(call, "orderDetailId");
            ObjectNode refund = refund(found[1]);
            found[1].put("status", refund.path("statusBefore").asInt());
            refund.put("refundStatus", 3);
            log(refund, "撤销申请", "买家撤销了退款申请", null);
            syncOrder(found[0]);
            return b.ok("已撤销退款申请");
        });
        b.route("order/user/platform/intervention", call -> refundStep(call, 505, "申请平台介入", "平台客服将在3个工作日内处理"));
        b.route("order/user/return/refund/logistics", call -> {
            ObjectNode[] found = detail(call, "orderDetailId");
            b.take(call, refund(found[1]), "companyId", "logisticsNumber");
            return refundStep(call, 402, "买家已退货", "物流单号 " + call.param("logisticsNumber"));
        });
        b.route("order/user/refund/order", this::refundDetail);
        b.route("order/user/refund/log", call -> {
            ObjectNode refund = call.param("refundId") != null ? b.get("refunds", "refundId", call.param("refundId"))
                    : refund(detail(call, "orderDetailId")[1]);
            return b.ok(b.list(arrOf(refund.path("logs"))));
        });
    }

    private static void need(boolean condition, String message) {
        if (!condition) {
            throw new Fail(400, message);
        }
    }

    private static List<JsonNode> arrOf(JsonNode array) {
        List<JsonNode> rows = new ArrayList<>();
        for (JsonNode item : array) {
            rows.add(item);
        }
        return rows;
    }

    static String statusText(int status) {
        return UNPAID.contains(status) ? "等待买家付款" : PAID.contains(status) ? "买家已付款"
                : SHIPPED.contains(status) ? "卖家已发货" : TO_REVIEW.contains(status) ? "交易成功" : status >= 901 ? "交易完成"
                : status >= 804 && status <= 806 ? "交易关闭" : AFTER_SALE.contains(status) ? "退款/售后中" : "";
    }

    // ---- cart ----

    private ObjectNode cartLine(JsonNode line) {
        ObjectNode[] spec = b.malls.spec(line.path("specgroupId").asText());
        ObjectNode product = spec[0];
        ObjectNode view = b.pick(line, "id", "productId", "storeId", "specgroupId", "selectNum", "checked")
                .put("productName", product.path("productName").asText()).put("productImgUrl", product.path("imageUrl").asText())
                .put("productCategoryId", product.path("industryId").asText()).put("barcode", product.path("barcode").asText())
                .put("unitPrice", spec[1].path("unitPrice").asDouble());
        ArrayNode items = b.array();
        for (JsonNode item : spec[1].path("items")) {
            items.add(b.pick(item, "specName", "itemName"));
        }
        view.set("specgroupItems", items);
        ArrayNode acts = b.array();
        for (ObjectNode activity : b.where("activities")) {
            for (JsonNode id : activity.path("productIds")) {
                if (id.asText().equals(product.path("productId").asText())) {
                    ObjectNode act = b.pick(activity, "activityId", "acType", "title", "activityRuleDes", "man", "buy", "zekou");
                    acts.add(act.put("id", activity.path("activityId").asText()));
                    view.put("activityId", activity.path("activityId").asText()).put("activityType", activity.path("acType").asInt())
                            .put("activityRuleDes", activity.path("activityRuleDes").asText());
                }
            }
        }
        view.set("acts", acts);
        return view;
    }

    /** The caller's cart grouped by store (a store is checked when all its lines are). */
    private Reply showCart(Call call) {
        String userId = call.me().path("userId").asText();
        Map<String, ObjectNode> stores = new LinkedHashMap<>();
        for (ObjectNode line : b.where("cart", "userId", userId)) {
            String storeId = line.path("storeId").asText();
            ObjectNode store = stores.get(storeId);
            if (store == null) {
                store = b.malls.storeView(call, b.get("stores", "storeId", storeId)).put("checked", true);
                store.set("selects", b.array());
                stores.put(storeId, store);
            }
            ObjectNode view = cartLine(line);
            store.withArray("selects").add(view);
            store.put("checked", store.path("checked").asBoolean() && view.path("checked").asBoolean());
        }
        ObjectNode answer = b.object().put("totalCount", b.where("cart", "userId", userId).size());
        answer.set("stores", b.arrayOf(stores.values()));
        answer.set("selects", b.array());
        return b.ok(answer);
    }

    private Reply addToCart(Call call) {
        String userId = call.me().path("userId").asText();
        ObjectNode[] spec = b.malls.spec(call.param("specgroupId"));
        int count = Math.max(1, call.intParam("selectNum", 1));
        ObjectNode line = b.find("cart", "userId", userId, "specgroupId", spec[1].path("specgroupId").asText());
        if (line == null) {
            line = b.add("cart", b.object().put("id", b.newId("cart")).put("userId", userId)
                    .put("productId", spec[0].path("productId").asText()).put("storeId", spec[0].path("storeId").asText())
                    .put("specgroupId", spec[1].path("specgroupId").asText()).put("selectNum", 0).put("checked", true)
                    .put("createTime", Backend.now()));
        }
        need(line.path("selectNum").asInt() + count <= spec[1].path("stockNum").asInt(), "库存不足");
        line.put("selectNum", line.path("selectNum").asInt() + count);
        return b.ok(line.deepCopy().put("message", "已加入购物车"));
    }

    private Reply updateCart(Call call) {
        String userId = call.me().path("userId").asText();
        ObjectNode line = b.get("cart", "userId", userId, "id", call.param("id"));
        String replace = call.param("replaceSpecgroupId");
        if (replace != null && !replace.equals(line.path("specgroupId").asText())) {
            ObjectNode[] spec = b.malls.spec(replace);
            need(spec[0].path("productId").asText().equals(line.path("productId").asText()), "规格不属于该商品");
            b.remove("cart", "userId", userId, "specgroupId", replace);
            line.put("specgroupId", replace);
        }
        boolean increment = call.body != null && call.body.path("isIncrement").asBoolean();
        int count = increment ? line.path("selectNum").asInt() + call.intParam("selectNum", 1) : call.intParam("selectNum", 1);
        need(count >= 1, "数量不能小于1");
        need(count <= b.malls.spec(line.path("specgroupId").asText())[1].path("stockNum").asInt(), "库存不足");
        line.put("selectNum", count);
        return b.ok(line.deepCopy().put("message", "已修改"));
    }

    // ---- orders ----

    /** The caller's orders named by orderCode (comma-joined order codes or whole-order codes). */
    private List<ObjectNode> orders(Call call) {
        String userId = call.me().path("userId").asText();
        List<ObjectNode> found = new ArrayList<>();
        for (String code : call.text("orderCode").split(",")) {
            for (ObjectNode order : b.where("orders", "userId", userId)) {
                if (code.equals(order.path("orderCode").asText()) || code.equals(order.path("wholeOrderCode").asText())) {
                    found.add(order);
                }
            }
        }
        if (found.isEmpty()) {
            throw new Fail(404, "订单不存在");
        }
        return found;
    }

    /** The caller's order and order line of a detail id parameter. */
    private ObjectNode[] detail(Call call, String param) {
        String detailId = call.param(param);
        for (ObjectNode order : b.where("orders", "userId", call.me().path("userId").asText())) {
            for (JsonNode detail : order.path("details")) {
                if (detail.path("detailId").asText().equals(detailId)) {
                    return new ObjectNode[] {order, (ObjectNode) detail};
                }
            }
        }
        throw new Fail(404, "订单商品不存在");
    }

    private static void setStatus(ObjectNode order, int status) {
        order.put("status", status);
        for (JsonNode detail : order.path("details")) {
            ((ObjectNode) detail).put("status", status);
        }
    }

    /** The order follows its lines once they all share a status. */
    private static void syncOrder(ObjectNode order) {
        int status = -1;
        for (JsonNode detail : order.path("details")) {
            int line = detail.path("status").asInt();
            status = status == -1 || status == line ? line : -2;
        }
        if (status >= 0) {
            order.put("status", status);
        } else {
            for (JsonNode detail : order.path("details")) {
                if (AFTER_SALE.contains(detail.path("status").asInt())) {
                    order.put("status", detail.path("status").asInt());
                }
            }
        }
    }

    /**
     * Places one order per store, from the product bought now (shopType 1) or the checked cart
     * lines, with the coupons ("specgroupId-couponId"), red packets and points chosen; answers the
     * whole-order code that the pay dialog pays.
     */
    private Reply createOrder(Call call) {
        ObjectNode user = call.me();
        String userId = user.path("userId").asText();
        ObjectNode address = b.find("addresses", "address_id", call.param("addressId"), "user_id", userId);
        need(address != null, "请选择收货地址");
        List<ObjectNode> lines = new ArrayList<>();
        if (call.intParam("shopType", 2) == 1) {
            lines.add(b.object().put("specgroupId", call.param("specGroupId")).put("selectNum", Math.max(1, call.intParam("productCount", 1))));
        } else {
            for (ObjectNode line : b.where("cart", "userId", userId)) {
                if (line.path("checked").asBoolean()) {
                    lines.add(line);
                }
            }
        }
        need(!lines.isEmpty(), "请选择要购买的商品");
        Map<String, String> coupons = pairs(call.param("promCouponId"));
        Map<String, String> reds = pairs(call.param("redpage"));
        Map<String, String> promotions = pairs(call.param("actId"));
        JsonNode messages = call.body == null ? null : call.body.get("leaveMessage");
        String whole = b.newId("W");
        Map<String, ObjectNode> byStore = new LinkedHashMap<>();
        for (ObjectNode line : lines) {
            ObjectNode[] spec = b.malls.spec(line.path("specgroupId").asText());
            int count = line.path("selectNum").asInt();
            need(count <= spec[1].path("stockNum").asInt(), spec[0].path("productName").asText() + " 库存不足");
            String storeId = spec[0].path("storeId").asText();
            ObjectNode order = byStore.get(storeId);
            if (order == null) {
                order = b.object().put("orderCode", b.newId("O")).put("wholeOrderCode", whole).put("userId", userId)
                        .put("storeId", storeId).put("status", 101).put("money", 0).put("addressId", address.path("address_id").asText())
                        .put("createTime", Backend.now()).put("invoiceHeader", call.text("invoiceHead"))
                        .put("invoiceType", call.intParam("invoiceType", 0))
                        .put("leaveMessage", messages == null ? "" : messages.path(storeId).asText());
                order.set("details", b.array());
                byStore.put(storeId, order);
            }
            double price = spec[1].path("unitPrice").asDouble();
            ObjectNode detail = b.object().put("detailId", b.newId("d")).put("productId", spec[0].path("productId").asText())
                    .put("groupId", spec[1].path("specgroupId").asText()).put("number", count).put("unitPrice", String.valueOf(price))
                    .put("price", price * count).put("postAge", 0).put("status", 101);
            order.withArray("details").add(detail);
            order.put("money", order.path("money").asDouble() + price * count);
            String groupId = spec[1].path("specgroupId").asText();
            if (coupons.containsKey(groupId)) {
                order.put("couponId", coupons.get(groupId));
            }
            if (reds.containsKey(groupId)) {
                order.put("redPackId", reds.get(groupId));
            }
            spec[1].put("stockNum", spec[1].path("stockNum").asInt() - count);
            spec[0].put("sellCount", spec[0].path("sellCount").asInt() + count);
        }
        for (ObjectNode order : byStore.values()) {
            order.put("oldMoney", order.path("money").asDouble());
            promote(order, promotions);
            discount(order, user, call.intParam("clipIntegral", 0) == 1);
            b.add("orders", order);
        }
        if (call.intParam("shopType", 2) != 1) {
            for (ObjectNode line : lines) {
                b.remove("cart", "id", line.path("id").asText());
            }
        }
        return b.ok(b.object().put("orderNo", byStore.size() == 1 ? byStore.values().iterator().next().path("orderCode").asText() : whole)
                .put("message", "下单成功"));
    }

    private static Map<String, String> pairs(String joined) {
        Map<String, String> map = new LinkedHashMap<>();
        if (joined != null) {
            for (String pair : joined.split(",")) {
                int dash = pair.lastIndexOf('-');
                if (dash > 0) {
                    map.put(pair.substring(0, dash), pair.substring(dash + 1));
                }
            }
        }
        return map;
    }

    /**
     * Takes the promotions that the app names (actId: specgroupId to activityId) off the order's money, by the
     * checkout's rules: types 1 (zekou in tenths) and 2 (zekou off) on the activity's lines together once they reach
     * man; types 3 (in tenths) and 4 (off) on a line once its count reaches buy.
     */
    private void promote(ObjectNode order, Map<String, String> promotions) {
        double saved = 0;
        Map<String, Double> totals = new LinkedHashMap<>();
        for (JsonNode detail : order.path("details")) {
            ObjectNode activity = b.find("activities", "activityId", promotions.get(detail.path("groupId").asText()));
            if (activity == null) {
                continue;
            }
            int type = activity.path("acType").asInt();
            double zekou = activity.path("zekou").asDouble();
            if (type == 1 || type == 2) {
                totals.merge(activity.path("activityId").asText(), detail.path("price").asDouble(), Double::sum);
            } else if (detail.path("number").asInt() >= activity.path("buy").asInt()) {
                saved += type == 3 ? detail.path("price").asDouble() * (1 - zekou / 10) : zekou;
            }
        }
        for (Map.Entry<String, Double> total : totals.entrySet()) {
            ObjectNode activity = b.get("activities", "activityId", total.getKey());
            double zekou = activity.path("zekou").asDouble();
            if (total.getValue() >= activity.path("man").asDouble()) {
                saved += activity.path("acType").asInt() == 1 ? total.getValue() * (1 - zekou / 10) : zekou;
            }
        }
        order.put("money", order.path("money").asDouble() - saved);
    }

    /** Takes the store coupon, the red packet and (asked for) points off the order's money. */
    private void discount(ObjectNode order, ObjectNode user, boolean usePoints) {
        String userId = user.path("userId").asText();
        double money = order.path("money").asDouble();
        if (order.has("couponId")) {
            ObjectNode held = b.find("userCoupons", "userId", userId, "couponId", order.path("couponId").asText(), "status", "0");
            ObjectNode coupon = b.find("coupons", "couponId", order.path("couponId").asText());
            if (held != null && coupon != null && money >= coupon.path("useLimit").asDouble()) {
                money -= coupon.path("faceValue").asDouble();
                held.put("status", 1).put("orderCode", order.path("orderCode").asText());
                order.put("couponName", coupon.path("name").asText()).put("couponPrice", coupon.path("faceValue").asInt());
            }
        }
        if (order.has("redPackId")) {
            ObjectNode red = b.find("redpackets", "id", order.path("redPackId").asText(), "userId", userId, "status", "0");
            if (red != null && money >= red.path("useLimit").asDouble()) {
                money -= red.path("faceValue").asDouble();
                red.put("status", 1);
                order.put("redMoney", red.path("faceValue").asDouble());
            }
        }
        if (usePoints) {
            int points = (int) Math.min(user.path("points").asInt(), money * 10);
            points -= points % 100;
            if (points > 0) {
                money -= points / 100.0;
                user.put("points", user.path("points").asInt() - points);
                order.put("useScale", points);
                b.add("integralRecords", b.object().put("userId", userId).put("usedValue", "-" + points)
                        .put("mallId", b.get("stores", "storeId", order.path("storeId").asText()).path("mapId").asText())
                        .put("acType", 2).put("createTime", Backend.now()));
            }
        }
        order.put("money", Math.round(Math.max(0.01, money) * 100) / 100.0);
    }

    /** The pay parameters for the orders (Alipay type 1, WeChat type 2); the orders stay unpaid. */
    private Reply payment(Call call) {
        double money = 0;
        String code = call.param("orderCode");
        List<ObjectNode> orders = new ArrayList<>();
        try {
            orders = orders(call);
        } catch (Fail e) {
            orders.add(b.catering.bill(call, code));
        }
        for (ObjectNode order : orders) {
            need(UNPAID.contains(order.path("status").asInt()), "订单" + order.path("orderCode").asText() + "不是待付款状态");
            money += order.path("money").asDouble();
        }
        String tradeNo = b.newId("P");
        for (ObjectNode order : orders) {
            b.add("payments", b.object().put("id", tradeNo).put("externalTradeno", tradeNo).put("orderCode", order.path("orderCode").asText())
                    .put("wholeOrderCode", code).put("userId", call.me().path("userId").asText()).put("payType", call.intParam("type", 1))
                    .put("paySource", call.intParam("paySource", 1)).put("amount", order.path("money").asDouble()).put("status", 0)
                    .put("createTime", Backend.now()));
        }
        return b.ok(payParameters(call.intParam("type", 1), tradeNo, money, "TALRETRO订单" + code));
    }

    /** Alipay's order string or WeChat's PayReq fields for a trade. */
    ObjectNode payParameters(int type, String tradeNo, double money, String subject) {
        ObjectNode answer = b.object();
        if (type == 2) {
            String nonce = Long.toHexString(b.random.nextLong());
            String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
            // The prepay id is made up from the local trade number. Real WeChat app payment needs
            // a prepayid returned by WeChat's unified order call, so the WeChat SDK would not
            // accept this one.
            String prepay = "wx" + tradeNo;
            // The app id and merchant id are fixed values. The sign is the MD5 of the field string
            // with no "&key=" merchant API key appended. WeChat's MD5 signing appends that key
            // before hashing, so this signature would not pass WeChat's check.
            answer.put("appid", "wx-talretro").put("partnerid", "1900000000").put("prepayid", prepay).put("noncestr", nonce)
                    .put("timestamp", timestamp).put("package", "Sign=WXPay")
                    .put("sign", AccountRoutes.md5("appid=wx-talretro&noncestr=" + nonce + "&package=Sign=WXPay&partnerid=1900000000&prepayid="
                            + prepay + "&timestamp=" + timestamp));
        } else {
            String content = "{\"out_trade_no\":\"" + tradeNo + "\",\"total_amount\":\"" + String.format("%.2f", money)
                    + "\",\"subject\":\"" + subject + "\",\"product_code\":\"QUICK_MSECURITY_PAY\"}";
            String order = "app_id=2017000000000000&biz_content=" + content + "&charset=utf-8&method=alipay.trade.app.pay"
                    + "&notify_url=" + b.baseUrl + "pay/notify&sign_type=RSA2&timestamp=" + Backend.now() + "&version=1.0";
            // The string declares sign_type=RSA2, but the sign appended here is an MD5 digest of
            // the string. Alipay expects an RSA-SHA256 signature made with the app's private key,
            // so a real Alipay client would reject this order string. The app_id is a fixed value.
            answer.put("alipay", order + "&sign=" + AccountRoutes.md5(order));
        }
        return answer;
    }

    /** For tests: the orders (or bills) of the code become paid (201), as the provider's notice would make them. */
    void markPaid(String code) {
        for (ObjectNode order : b.where("orders")) {
            if (code.equals(order.path("orderCode").asText()) || code.equals(order.path("wholeOrderCode").asText())) {
                if (UNPAID.contains(order.path("status").asInt())) {
                    setStatus(order, 201);
                    order.put("payTime", Backend.now()).put("payCode", code);
                }
            }
        }
        for (ObjectNode bill : b.where("bills", "orderCode", code)) {
            bill.put("status", 201).put("payTime", Backend.now());
        }
    }

    /** For tests: the paid orders of the code are shipped (301), as the store's delivery would make them. */
    void markShipped(String code) {
        for (ObjectNode order : b.where("orders", "orderCode", code)) {
            if (PAID.contains(order.path("status").asInt())) {
                setStatus(order, 301);
                order.put("deliverTime", Backend.now());
            }
        }
    }

    /**
     * For tests: the store answers the pending refunds of the order, as the store's side would:
     * agreed, a refund (203) is paid back (403) and a return (401) waits for the goods (502);
     * refused, both end 503.
     */
    void answerRefund(String code, boolean agreed) {
        for (ObjectNode order : b.where("orders", "orderCode", code)) {
            for (JsonNode detail : order.path("details")) {
                int status = detail.path("status").asInt();
                if (status == 203 || status == 401) {
                    ((ObjectNode) detail).put("status", !agreed ? 503 : status == 203 ? 403 : 502);
                    log(refund((ObjectNode) detail), agreed ? "卖家同意" : "卖家拒绝", agreed && status == 401 ? "请将商品寄回" : agreed ? "退款已退回原支付账户" : "卖家拒绝了退款申请", null);
                }
            }
            syncOrder(order);
        }
    }

    private Reply orderList(Call call) {
        String userId = call.me().path("userId").asText();
        int tab = call.intParam("orderStatus", 0);
        List<Integer> wanted = tab == 1 ? UNPAID : tab == 2 ? PAID : tab == 3 ? SHIPPED : tab == 4 ? TO_REVIEW : tab >= 5 ? AFTER_SALE : null;
        List<ObjectNode> rows = new ArrayList<>();
        for (ObjectNode order : b.where("orders", "userId", userId)) {
            if (order.path("deleted").asInt() == 0 && (wanted == null || wanted.contains(order.path("status").asInt()))) {
                rows.add(orderView(order));
            }
        }
        java.util.Collections.reverse(rows);
        return b.ok(b.page(call, rows));
    }

    private ObjectNode orderView(ObjectNode order) {
        ObjectNode store = b.get("stores", "storeId", order.path("storeId").asText());
        int status = order.path("status").asInt();
        ObjectNode view = b.pick(order, "orderCode", "money", "status", "storeId").put("mailOrderCode", order.path("wholeOrderCode").asText())
                .put("statusContent", statusText(status)).put("storeName", store.path("storeName").asText())
                .put("storeImage", store.path("logoUrl").asText()).put("phoneNumber", store.path("contactPhone").asText())
                .put("inVoiceHeadName", order.path("invoiceHeader").asText()).put("invoiceContent", order.path("invoiceType").asInt() == 0 ? "" : "商品明细");
        ArrayNode details = b.array();
        for (JsonNode detail : order.path("details")) {
            details.add(detailView(order, detail));
        }
        view.set("details", details);
        return view;
    }

    private ObjectNode detailView(JsonNode order, JsonNode detail) {
        ObjectNode[] spec = b.malls.spec(detail.path("groupId").asText());
        ObjectNode view = b.pick(detail, "detailId", "groupId", "number", "postAge", "price", "productId", "status", "unitPrice")
                .put("productName", spec[0].path("productName").asText()).put("productImage", spec[0].path("imageUrl").asText())
                .put("statusContent", statusText(detail.path("status").asInt()))
                .put("couponName", order.path("couponName").asText()).put("couponPrice", order.path("couponPrice").asInt());
        ArrayNode specs = b.array();
        for (JsonNode item : spec[1].path("items")) {
            specs.add(b.pick(item, "specName", "itemName").put("specValue", item.path("itemName").asText())
                    .put("specGroupId", detail.path("groupId").asText()));
        }
        view.set("specs", specs);
        return view;
    }

    private Reply orderDetail(Call call) {
        ObjectNode order = orders(call).get(0);
        ObjectNode store = b.get("stores", "storeId", order.path("storeId").asText());
        ObjectNode address = b.find("addresses", "address_id", order.path("addressId").asText());
        ObjectNode view = orderView(order);
        view.setAll(b.pick(order, "wholeOrderCode", "createTime", "payTime", "payCode", "deliverTime", "couponName", "couponPrice",
                "redMoney", "redPackId", "oldMoney", "invoiceType", "invoiceHeader", "useScale", "addressId"));
        view.put("storePhone", store.path("contactPhone").asText()).put("shName", store.path("contactName").asText())
                .put("planCloseTime", order.path("createTime").asText());
        if (address != null) {
            view.put("consignee", address.path("consignee").asText()).put("phoneNumber", address.path("phone_number").asText())
                    .put("detailAddress", address.path("areaName").asText() + " " + address.path("detail_address").asText());
        }
        view.set("mailOrders", b.array());
        view.set("mailPayDetails", b.arrayOf(b.where("payments", "orderCode", order.path("orderCode").asText())));
        return b.ok(view);
    }

    /** A review of an order line: kept with the product's reviews; the line (and, when all are, the order) is finished. */
    private Reply review(Call call) {
        ObjectNode[] found = detail(call, "orderDetailId");
        need(TO_REVIEW.contains(found[1].path("status").asInt()), "确认收货后才能评价");
        b.add("productComments", b.object().put("productId", found[1].path("productId").asText()).put("userId", call.me().path("userId").asText())
                .put("buyRemark", call.text("remark")).put("imgUrl", call.param("image") == null ? "" : call.param("image"))
                .put("aflag", call.intParam("anonymousFlag", 0)).put("praiseNum", 0)
                .put("describeScore", call.text("describeScore")).put("serviceScore", call.text("serviceScore"))
                .put("logisticsScore", call.text("logisticsScore")).put("createTime", Backend.now()));
        found[1].put("status", 901);
        syncOrder(found[0]);
        return b.ok("评价成功");
    }

    private ObjectNode refund(ObjectNode detail) {
        ObjectNode refund = b.find("refunds", "detailId", detail.path("detailId").asText());
        if (refund == null) {
            throw new Fail(404, "没有退款申请");
        }
        return refund;
    }

    /** A step of the refund's history; image (comma-joined urls) only on a step that carries pictures. */
    private void log(ObjectNode refund, String title, String remark, String image) {
        ObjectNode step = b.object().put("title", title).put("remark", remark).put("createTime", Backend.now());
        refund.withArray("logs").add(image == null ? step : step.put("image", image));
    }

    /** A refund (type 1) or return (type 2) of an order line that was paid: 203 before shipping, 401 after. */
    private Reply applyRefund(Call call) {
        ObjectNode[] found = detail(call, "orderDetailId");
        int status = found[1].path("status").asInt();
        need(PAID.contains(status) || SHIPPED.contains(status) || TO_REVIEW.contains(status), "该商品不能申请退款");
        b.remove("refunds", "detailId", found[1].path("detailId").asText());
        int count = Math.min(found[1].path("number").asInt(), Math.max(1, call.intParam("num", found[1].path("number").asInt())));
        ObjectNode refund = b.take(call, b.object(), "reasonCode", "refundImage", "refundReamrk", "type");
        refund.put("refundId", b.newId("rf")).put("detailId", found[1].path("detailId").asText()).put("num", count)
                .put("orderCode", found[0].path("orderCode").asText()).put("statusBefore", status).put("refundStatus", 1)
                .put("refundMoney", Double.parseDouble(found[1].path("unitPrice").asText("0")) * count).put("createTime", Backend.now());
        b.add("refunds", refund);
        log(refund, "买家申请退款", call.text("refundReamrk"), call.param("refundImage"));
        found[1].put("status", PAID.contains(status) ? 203 : 401);
        syncOrder(found[0]);
        ObjectNode answer = b.take(call, b.object(), "num", "orderDetailId", "reasonCode", "refundImage", "type", "refundReamrk");
        return b.ok(answer.put("message", "退款申请已提交"));
    }

    private Reply refundStep(Call call, int status, String title, String remark) {
        ObjectNode[] found = detail(call, "orderDetailId");
        ObjectNode refund = refund(found[1]);
        found[1].put("status", status);
        log(refund, title, remark, call.param("refundImage"));
        syncOrder(found[0]);
        return b.ok(title);
    }

    private Reply refundDetail(Call call) {
        ObjectNode[] found = detail(call, "detailId");
        ObjectNode refund = refund(found[1]);
        ObjectNode view = detailView(found[0], found[1]);
        view.setAll(b.pick(refund, "refundId", "refundMoney", "refundStatus", "createTime", "reasonCode", "num"));
        view.put("refundType", refund.path("type").asInt(1)).put("reasonContent", refund.path("refundReamrk").asText())
                .put("closeTime", refund.path("createTime").asText()).put("num", refund.path("num").asInt());
        return b.ok(view);
    }
}
