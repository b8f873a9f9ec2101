// Part of the backend stand-in (see Backend): coupons (claim, keep, delete, use on goods), red
// packets, points (deduction, points mall redemptions and records).
package com.talretro.backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.talretro.backend.Backend.Call;
import com.talretro.backend.Backend.Fail;
import com.talretro.backend.Backend.Reply;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

class CouponRoutes {

    private final Backend b;

    CouponRoutes(Backend b) {
        this.b = b;
        b.route("promcoupon/selectMallAndStoreGouponList", call -> b.ok(b.page(call, coupons(call,
                b.where("coupons", "mapId", call.param("storeId") == null ? call.param("mallId") : null, "storeId", call.param("storeId"))))));
        b.route("pageMap/getCoupon", call -> {
            List<ObjectNode> found = new ArrayList<>();
            for (ObjectNode coupon : b.where("coupons", "mapId", call.param("mapId"), "type", call.param("type"))) {
                ObjectNode store = b.find("stores", "storeId", coupon.path("storeId").asText());
                if (call.param("industryId") == null || (store != null && call.param("industryId").equals(store.path("industryId").asText()))) {
                    found.add(coupon);
                }
            }
            return b.ok(b.page(call, coupons(call, found)));
        });
        b.route("promcoupon/addPromUserCoupon", this::claim);
        // The app's tabs ask status 1 unused, 2 used, 3 expired (held() counts from 0).
        b.route("promcoupon/promUserCouponDto", call -> b.ok(b.page(call, held(call,
                call.param("status") == null ? null : String.valueOf(call.intParam("status", 1) - 1)))));
        b.route("user/core/deleteUserCoupon", call -> {
            String id = call.param("userCouponId") != null ? call.param("userCouponId") : call.param("id");
            // The coupon manager's row sends the coupon's id (CouponAdapter2 deleteCoupon(item.getCouponId())).
            if (b.remove("userCoupons", "userId", call.me().path("userId").asText(), "userCouponId", id) == 0
                    && b.remove("userCoupons", "userId", call.me().path("userId").asText(), "couponId", id) == 0) {
                throw new Fail(404, "优惠券不存在");
            }
            return b.ok("已删除");
        });
        b.route("promcoupon/selectPromCouponProductDto", this::couponGoods);
        b.route("promcoupon/selectPromUserAndProductCouponList", call -> {
            List<String> productIds = Arrays.asList(call.text("productIds").split(","));
            List<JsonNode> usable = new ArrayList<>();
            for (JsonNode coupon : held(call, "0")) {
                for (ObjectNode product : goods(b.get("coupons", "couponId", coupon.path("couponId").asText()))) {
                    if (productIds.contains(product.path("productId").asText())) {
                        usable.add(coupon);
                        break;
                    }
                }
            }
            return b.ok(b.list(usable));
        });
        b.route("coupon/canUseProms", call -> {
            List<String> groups = Arrays.asList(call.text("specgroupIds").split(","));
            ArrayNode plant = b.array();
            ArrayNode store = b.array();
            for (JsonNode coupon : held(call, "0")) {
                boolean applies = false;
                for (ObjectNode product : goods(b.get("coupons", "couponId", coupon.path("couponId").asText()))) {
                    for (JsonNode spec : product.path("specs")) {
                        applies |= groups.contains(spec.path("specgroupId").asText());
                    }
                }
                if (applies) {
                    (coupon.path("storeId").asText().isEmpty() ? plant : store).add(coupon);
                }
            }
            ObjectNode answer = b.object();
            answer.set("plantProms", plant);
            answer.set("storeProms", store);
            return b.ok(answer);
        });
        b.route("coupon/cartProduct", call -> {
            ObjectNode[] spec = b.malls.spec(call.param("specGroupId"));
            ObjectNode store = b.malls.storeView(call, b.get("stores", "storeId", spec[0].path("storeId").asText()));
            ObjectNode line = b.object().put("productId", spec[0].path("productId").asText()).put("productName", spec[0].path("productName").asText())
                    .put("productImgUrl", spec[0].path("imageUrl").asText()).put("storeId", spec[0].path("storeId").asText())
                    .put("specgroupId", spec[1].path("specgroupId").asText()).put("selectNum", call.intParam("sellNum", 1))
                    .put("unitPrice", spec[1].path("unitPrice").asDouble()).put("checked", true);
            store.set("selects", b.array().add(line));
            return b.ok(b.list(Collections.singletonList(store)));
        });
        b.route("coupon/userCouponInfo", call -> {
            ObjectNode held = b.get("userCoupons", "userCouponId", call.param("id"), "userId", call.me().path("userId").asText());
            ObjectNode coupon = b.get("coupons", "couponId", held.path("couponId").asText());
            ObjectNode answer = coupon(call, coupon).put("userCouponId", held.path("userCouponId").asText());
            answer.set("data", b.malls.productViews(goods(coupon)));
            return b.ok(answer);
        });
        b.route("red/getRedpacketByUser", call -> {
            List<JsonNode> rows = new ArrayList<>();
            // The app asks status 1 unused, 2 used, 3 expired; a packet's status counts from 0.
            String status = call.param("status") == null ? null : String.valueOf(call.intParam("status", 1) - 1);
            for (ObjectNode red : b.where("redpackets", "userId", call.me().path("userId").asText(), "status", status)) {
                rows.add(red.deepCopy().put("name", red.path("hbName").asText()).put("title", red.path("hbName").asText())
                        .put("startTime", red.path("liveBegTime").asText()).put("endTime", red.path("liveEndTime").asText())
                        .put("createTime", red.path("createTime").asText(red.path("liveBegTime").asText())));
            }
            return b.ok(b.page(call, rows));
        });
        b.route("live/user/coun", call -> {
            String userId = call.param("userId") != null ? call.param("userId") : call.me().path("userId").asText();
            List<ObjectNode> found = new ArrayList<>();
            for (ObjectNode coupon : b.where("coupons")) {
                ObjectNode store = b.find("stores", "storeId", coupon.path("storeId").asText());
                boolean tied = store != null && (userId.equals(store.path("userId").asText())
                        || b.find("signs", "signUserId", userId, "merchantId", store.path("storeId").asText(), "status", "1") != null);
                if (tied) {
                    found.add(coupon);
                }
            }
            return b.ok(b.page(call, coupons(call, found)));
        });
        // points
        b.route("integralUser/consumptionIntegralApp", this::pointsDeduction);
        b.route("jfshop/getUserIntegral", call -> {
            ObjectNode user = call.me();
            int earned = 0;
            for (ObjectNode record : b.where("integralRecords", "userId", user.path("userId").asText())) {
                earned += Math.max(0, Integer.parseInt(record.path("usedValue").asText("0")));
            }
            return b.ok(b.object().put("currentValue", user.path("points").asInt()).put("maxValue", Math.max(earned, user.path("points").asInt())));
        });
        b.route("jfshop/selectUsableProducts", call -> b.ok(b.page(call, pointsGoods(call.param("rfId"), null))));
        b.route("jfshop/selectUsableProductsByRand", call -> {
            List<JsonNode> others = pointsGoods(null, call.param("productId"));
            Collections.shuffle(others, b.random);
            return b.ok(b.page(call, others));
        });
        b.route("jfshop/selectProductByID", call -> {
            ObjectNode product = b.get("jfProducts", "productId", call.param("productId"));
            ObjectNode mall = b.find("mall", "mapId", product.path("mapId").asText());
            return b.ok(b.pick(product, "productId", "productName", "beginTime", "endTime", "neednum", "prType", "remark", "simpleDesc")
                    .put("currentNum", product.path("currentNum").asText()).put("total", product.path("currentNum").asText())
                    .put("mapName", mall == null ? "" : mall.path("mapName").asText()).put("productKeyword", product.path("productName").asText())
                    .put("detailsUrl", b.pageUrl("jfshop", product.path("productId").asText())).put("isNew", 0)
                    .put("createTime", product.path("beginTime").asText()));
        });
        b.route("jfshop/insertDetail", this::redeem);
        b.route("jfshop/getIntegralRecords", call -> {
            List<JsonNode> rows = new ArrayList<>();
            for (ObjectNode record : b.where("integralRecords", "userId", call.me().path("userId").asText())) {
                ObjectNode mall = b.find("mall", "mapId", record.path("mallId").asText());
                rows.add(b.pick(record, "usedValue", "mallId", "acType", "createTime").put("mallName", mall == null ? "平台" : mall.path("mapName").asText())
                        .put("imgUrl", mall == null ? "" : mall.path("logoUrl").asText()));
            }
            Collections.reverse(rows);
            return b.ok(b.page(call, rows));
        });
        b.route("jfshop/getDetailsByUserId", call -> {
            List<JsonNode> rows = new ArrayList<>();
            for (ObjectNode detail : b.where("jfDetails", "userId", call.me().path("userId").asText())) {
                ObjectNode product = b.get("jfProducts", "productId", detail.path("productId").asText());
                rows.add(b.pick(product, "productId", "productName", "imageUrl", "neednum").put("nums", detail.path("nums").asInt())
                        .put("createTime", detail.path("createTime").asText()).put("remark", detail.path("remark").asText()));
            }
            Collections.reverse(rows);
            return b.ok(b.page(call, rows));
        });
    }

    /** The coupon as the lists show it (OpenCoupon): stock left, share taken, how many the caller holds. */
    ObjectNode coupon(Call call, JsonNode coupon) {
        ObjectNode store = b.find("stores", "storeId", coupon.path("storeId").asText());
        int total = coupon.path("totalNum").asInt();
        int taken = coupon.path("takenNum").asInt();
        ObjectNode view = b.pick(coupon, "couponId", "name", "title", "storeId", "storeName", "faceValue", "useLimit", "type", "category",
                "appScope", "totalNum", "getLimit", "liveBegTime", "liveEndTime", "remark");
        view.put("id", coupon.path("couponId").asText()).put("startTime", coupon.path("liveBegTime").asText())
                .put("endTime", coupon.path("liveEndTime").asText()).put("receiveNum", coupon.path("getLimit").asInt(1))
                .put("currentNum", total - taken).put("percentageCount", total == 0 ? 100 : taken * 100.0 / total)
                .put("isJoin", call.user == null ? 0 : b.where("userCoupons", "userId", call.myId(), "couponId", coupon.path("couponId").asText()).size())
                .put("logUrl", store == null ? "" : store.path("logoUrl").asText()).put("status", 1);
        view.put("received", view.path("isJoin").asInt() > 0 ? 1 : 0);
        return view;
    }

    private ArrayNode coupons(Call call, List<ObjectNode> coupons) {
        ArrayNode rows = b.array();
        for (ObjectNode coupon : coupons) {
            rows.add(coupon(call, coupon));
        }
        return rows;
    }

    /** The goods a coupon applies to: its listed products, else its store's, else its mall's. */
    List<ObjectNode> goods(JsonNode coupon) {
        List<ObjectNode> rows = new ArrayList<>();
        for (JsonNode id : coupon.path("productIds")) {
            rows.add(b.get("products", "productId", id.asText()));
        }
        if (rows.isEmpty()) {
            for (ObjectNode product : b.where("products")) {
                ObjectNode store = b.malls.store(product);
                if (coupon.path("storeId").asText().equals(store.path("storeId").asText())
                        || (coupon.path("storeId").asText().isEmpty() && coupon.path("mapId").asText().equals(store.path("mapId").asText()))) {
                    rows.add(product);
                }
            }
        }
        return rows;
    }

    /** The coupons that apply to the product. */
    List<ObjectNode> couponsFor(JsonNode product) {
        List<ObjectNode> rows = new ArrayList<>();
        for (ObjectNode coupon : b.where("coupons")) {
            for (ObjectNode good : goods(coupon)) {
                if (good.path("productId").asText().equals(product.path("productId").asText())) {
                    rows.add(coupon);
                    break;
                }
            }
        }
        return rows;
    }

    private Reply claim(Call call) {
        String userId = call.me().path("userId").asText();
        ObjectNode coupon = b.get("coupons", "couponId", call.param("couponId"));
        int mine = b.where("userCoupons", "userId", userId, "couponId", coupon.path("couponId").asText()).size();
        if (mine >= coupon.path("getLimit").asInt(1)) {
            throw new Fail(400, "您已领取过该优惠券");
        }
        if (coupon.path("takenNum").asInt() >= coupon.path("totalNum").asInt()) {
            throw new Fail(400, "优惠券已领完");
        }
        coupon.put("takenNum", coupon.path("takenNum").asInt() + 1);
        b.add("userCoupons", b.object().put("userCouponId", b.newId("uc")).put("userId", userId)
                .put("couponId", coupon.path("couponId").asText()).put("status", 0).put("createTime", Backend.now()));
        b.add("messages", b.object().put("messageId", b.newId("msg")).put("userId", userId).put("messageType", 103)
                .put("title", "优惠到账").put("content", "您领取的" + coupon.path("name").asText() + "已到账").put("readStatus", 0)
                .put("createTime", Backend.now()));
        return b.ok("领取成功");
    }

    /** The caller's coupons by status (0 unused, 1 used, 2 expired). */
    private List<JsonNode> held(Call call, String status) {
        List<JsonNode> rows = new ArrayList<>();
        String today = Backend.now();
        for (ObjectNode held : b.where("userCoupons", "userId", call.me().path("userId").asText())) {
            ObjectNode coupon = b.get("coupons", "couponId", held.path("couponId").asText());
            int state = held.path("status").asInt() == 1 ? 1 : coupon.path("liveEndTime").asText().compareTo(today) < 0 ? 2 : 0;
            if (status == null || status.equals(String.valueOf(state))) {
                rows.add(coupon(call, coupon).put("userCouponId", held.path("userCouponId").asText()).put("status", state));
            }
        }
        return rows;
    }

    /** A coupon's goods (one row per product), or the coupons that apply to a product. */
    private Reply couponGoods(Call call) {
        List<JsonNode> rows = new ArrayList<>();
        if (call.param("couponId") != null) {
            ObjectNode coupon = b.get("coupons", "couponId", call.param("couponId"));
            for (ObjectNode product : goods(coupon)) {
                if (Backend.mentions(product, call.param("productName"), "productName")
                        && (call.param("categoryId") == null || call.param("categoryId").equals(product.path("industryId").asText()))) {
                    rows.add(coupon(call, coupon).put("productId", product.path("productId").asText())
                            .put("productName", product.path("productName").asText()).put("productImg", product.path("imageUrl").asText())
                            .put("minPice", MallRoutes.minPrice(product)).put("maxPice", MallRoutes.maxPrice(product)));
                }
            }
        } else {
            for (ObjectNode coupon : couponsFor(b.get("products", "productId", call.param("productId")))) {
                ObjectNode row = coupon(call, coupon);
                row.set("extPromCouponProductDtoList", b.malls.productViews(goods(coupon)));
                rows.add(row);
            }
        }
        return b.ok(b.page(call, rows));
    }

    /** Points that may pay for the goods: 100 points a yuan, up to a tenth of each price, while the caller has points. */
    private Reply pointsDeduction(Call call) {
        int left = call.user == null ? 0 : call.user.path("points").asInt();
        ArrayNode groups = call.body == null ? b.array() : (ArrayNode) call.body.withArray("list").deepCopy();
        for (JsonNode group : groups) {
            for (JsonNode product : group.path("productDtoList")) {
                double price = 0;
                try {
                    price = Double.parseDouble(product.path("pice").asText("0"));
                } catch (NumberFormatException e) {
                    price = 0;
                }
                int points = (int) Math.min(left, price * 10);
                points -= points % 100;
                left -= points;
                ((ObjectNode) product).put("returnIntegral", String.valueOf(points)).put("returnPice", String.valueOf(points / 100.0));
            }
        }
        if (call.user != null) {
            call.user.put("pointsQuote", call.user.path("points").asInt() - left); // what a bill's clipIntegral then takes
        }
        ObjectNode answer = b.object();
        answer.set("list", groups);
        return b.ok(answer);
    }

    private List<JsonNode> pointsGoods(String mallId, String except) {
        List<JsonNode> rows = new ArrayList<>();
        for (ObjectNode product : b.where("jfProducts", "mapId", mallId)) {
            if (!product.path("productId").asText().equals(except) && product.path("currentNum").asInt() > 0) {
                ObjectNode mall = b.find("mall", "mapId", product.path("mapId").asText());
                rows.add(b.pick(product, "productId", "productName", "imageUrl", "neednum", "currentNum", "remark", "beginTime", "endTime")
                        .put("name", product.path("productName").asText()).put("mapName", mall == null ? "" : mall.path("mapName").asText())
                        .put("price", product.path("neednum").asText()));
            }
        }
        return rows;
    }

    /** Redeems points-mall goods: the points and the stock go down, a record and a redemption are kept. */
    private Reply redeem(Call call) {
        ObjectNode user = call.me();
        ObjectNode product = b.get("jfProducts", "productId", call.param("productId"));
        int nums = Math.max(1, call.intParam("nums", 1));
        int cost = product.path("neednum").asInt() * nums;
        if (product.path("currentNum").asInt() < nums) {
            throw new Fail(400, "库存不足");
        }
        if (user.path("points").asInt() < cost) {
            throw new Fail(400, "积分不足");
        }
        user.put("points", user.path("points").asInt() - cost);
        product.put("currentNum", product.path("currentNum").asInt() - nums);
        b.add("jfDetails", b.take(call, b.object(), "productId", "remark", "sendAddres").put("userId", user.path("userId").asText())
                .put("nums", nums).put("createTime", Backend.now()));
        b.add("integralRecords", b.object().put("userId", user.path("userId").asText()).put("usedValue", "-" + cost)
                .put("mallId", product.path("mapId").asText()).put("acType", 2).put("createTime", Backend.now()));
        return b.ok("兑换成功");
    }
}
