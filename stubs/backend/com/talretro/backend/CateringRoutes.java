// Part of the backend stand-in (see Backend): restaurants - menus, table reservations (with dishes
// ordered ahead), cancelling them, and paying a restaurant bill (a bill stays unpaid: payment is
// billing).
package com.talretro.backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.talretro.backend.Backend.Call;
import com.talretro.backend.Backend.Fail;
import com.talretro.backend.Backend.Reply;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class CateringRoutes {

    private final Backend b;

    CateringRoutes(Backend b) {
        this.b = b;
        b.route("reservation/getMealClassification", call -> b.ok(b.page(call, b.where("mealCategories", "storeId", call.param("storeId")))));
        b.route("reservation/getMeals", call -> {
            List<JsonNode> rows = new ArrayList<>();
            for (ObjectNode meal : b.where("meals", "storeId", call.param("storeId"), "categoryId", call.param("categoryId"))) {
                rows.add(meal(meal));
            }
            return b.ok(b.page(call, rows));
        });
        b.route("reservation/insertReservation", this::reserve);
        b.route("reservation/getUserReservation", call -> {
            List<JsonNode> rows = new ArrayList<>();
            for (ObjectNode reservation : b.where("reservations", "userId", call.me().path("userId").asText(), "resType", call.param("resType"))) {
                ObjectNode view = reservation.deepCopy();
                view.remove("detail");
                rows.add(view);
            }
            Collections.reverse(rows);
            return b.ok(b.page(call, rows));
        });
        b.route("reservation/updateReservationStatus", call -> {
            ObjectNode reservation = b.get("reservations", "id", call.param("reservationId"), "userId", call.me().path("userId").asText());
            if (reservation.path("status").asInt() != 1) {
                return b.ok(b.object().put("status", 0).put("message", "该预约不能取消"));
            }
            reservation.put("status", 3);
            return b.ok(b.object().put("status", 1).put("message", "预约已取消"));
        });
        b.route("storeApp/eservationMealDetail", call -> {
            ObjectNode reservation = b.get("reservations", "id", call.param("id"));
            return b.ok(b.list(arrOf(reservation.path("detail"))));
        });
        b.route("order/place/order", this::placeBill);
        b.route("order/store/order/list", call -> {
            String userId = call.param("userId") != null ? call.param("userId") : call.me().path("userId").asText();
            List<JsonNode> rows = new ArrayList<>();
            for (ObjectNode bill : b.where("bills", "userId", userId)) {
                ObjectNode store = b.get("stores", "storeId", bill.path("storeId").asText());
                rows.add(b.pick(bill, "id", "orderCode", "couponId", "payTime", "payType", "status").put("amount", bill.path("money").asDouble())
                        .put("cashMoney", bill.path("money").asText()).put("couMoney", bill.path("couponMoney").asText("0"))
                        .put("dkMoney", bill.path("pointsMoney").asText("0")).put("storeName", store.path("storeName").asText())
                        .put("logo", store.path("logoUrl").asText()).put("wholeOrderCode", bill.path("orderCode").asText())
                        .put("accountNo", b.get("users", "userId", userId).path("accountNo").asText()));
            }
            Collections.reverse(rows);
            return b.ok(b.page(call, rows));
        });
    }

    private static List<JsonNode> arrOf(JsonNode array) {
        List<JsonNode> rows = new ArrayList<>();
        for (JsonNode item : array) {
            rows.add(item);
        }
        return rows;
    }

    private ObjectNode meal(JsonNode meal) {
        double price = meal.path("unitPrice").asDouble();
        return b.pick(meal, "productId", "productName", "storeId", "imageUrl", "unitPrice", "remark")
                .put("name", meal.path("productName").asText()).put("price", String.valueOf(price)).put("cashPrice", price)
                .put("minUnitPrice", price).put("productImageUrl", meal.path("imageUrl").asText());
    }

    /** A table (resType 2) or a table with dishes ordered ahead (resType 1), as the app sends it; answers its number. */
    private Reply reserve(Call call) {
        ObjectNode user = call.me();
        ObjectNode store = b.get("stores", "storeId", call.param("storeId"));
        if (call.param("userPhone") == null || call.param("gotoTime") == null) {
            throw new Fail(400, "请填写到店时间和手机号");
        }
        ArrayNode dishes = b.array();
        double price = 0;
        if (call.body != null) {
            for (JsonNode wanted : call.body.path("detail")) {
                ObjectNode meal = b.get("meals", "productId", wanted.path("productId").asText(), "storeId", store.path("storeId").asText());
                int nums = Math.max(1, wanted.path("buyCount").asInt(wanted.path("nums").asInt(1)));
                price += meal.path("unitPrice").asDouble() * nums;
                dishes.add(meal(meal).put("nums", nums).put("buyCount", nums).put("productNo", String.valueOf(nums)));
            }
        }
        int mealNo = b.where("reservations", "storeId", store.path("storeId").asText()).size() + 1;
        ObjectNode reservation = b.take(call, b.object(), "choiceTime", "gotoTime", "peopleNo", "privateRoom", "remark", "resType", "sex",
                "userName", "userPhone");
        reservation.put("id", b.newId("rs")).put("userId", user.path("userId").asText()).put("storeId", store.path("storeId").asText())
                .put("storeName", store.path("storeName").asText()).put("logoUrl", store.path("logoUrl").asText())
                .put("address", store.path("address").asText()).put("mealNo", mealNo).put("price", price).put("status", 1)
                .put("resType", call.intParam("resType", dishes.size() > 0 ? 1 : 2)).put("createTime", Backend.now());
        reservation.set("detail", dishes);
        b.add("reservations", reservation);
        b.add("messages", b.object().put("messageId", b.newId("msg")).put("userId", store.path("userId").asText()).put("messageType", 102)
                .put("title", "新的预约").put("content", reservation.path("userName").asText() + " 预约了 " + reservation.path("gotoTime").asText()
                        + " " + reservation.path("peopleNo").asInt() + "人").put("readStatus", 0).put("createTime", Backend.now()));
        return b.ok(b.object().put("mealNo", String.valueOf(mealNo)).put("status", 1).put("message", "预约成功"));
    }

    /**
     * A restaurant bill: money is what the app left to pay after its coupon and points; the held coupon (by the
     * user's coupon id, else the coupon's) is spent and, asked for, the points last offered for it are taken. Answers
     * the code the pay dialog pays.
     */
    private Reply placeBill(Call call) {
        ObjectNode user = call.me();
        String userId = user.path("userId").asText();
        ObjectNode store = b.get("stores", "storeId", call.param("storeId"));
        double money = call.doubleParam("money", 0);
        if (money <= 0) {
            throw new Fail(400, "请输入消费金额");
        }
        ObjectNode bill = b.object().put("id", b.newId("bl")).put("orderCode", b.newId("S")).put("userId", userId)
                .put("storeId", store.path("storeId").asText()).put("amount", money).put("status", 101).put("createTime", Backend.now());
        ObjectNode held = call.param("couponUserId") == null ? null
                : b.find("userCoupons", "userCouponId", call.param("couponUserId"), "userId", userId, "status", "0");
        if (held == null && call.param("promId") != null) {
            held = b.find("userCoupons", "couponId", call.param("promId"), "userId", userId, "status", "0");
        }
        if (held != null) {
            ObjectNode coupon = b.get("coupons", "couponId", held.path("couponId").asText());
            if (money + coupon.path("faceValue").asDouble() >= coupon.path("useLimit").asDouble()) {
                held.put("status", 1).put("orderCode", bill.path("orderCode").asText());
                bill.put("couponId", coupon.path("couponId").asText()).put("couponMoney", coupon.path("faceValue").asDouble());
            }
        }
        if (call.intParam("clipIntegral", 0) == 1) {
            int points = Math.min(user.path("points").asInt(), user.path("pointsQuote").asInt());
            user.put("points", user.path("points").asInt() - points);
            bill.put("pointsMoney", points / 100.0);
        }
        bill.put("money", Math.round(Math.max(0.01, money) * 100) / 100.0).put("userCard", call.text("userCard"));
        b.add("bills", bill);
        return b.ok(b.object().put("orderNo", bill.path("orderCode").asText()).put("message", "下单成功"));
    }

    /** The caller's bill of a code (for the pay dialog). */
    ObjectNode bill(Call call, String code) {
        return b.get("bills", "orderCode", code, "userId", call.me().path("userId").asText());
    }
}
