// Part of the backend stand-in (see Backend): live streaming and social - live lists and rooms,
// going live and stopping, replays and short videos (likes, comments), follows and fans, profiles,
// covers, labels, gifts and balances (top-up stays unpaid: payment is billing), withdrawals,
// merchant signing, anchor applications, reports, the Qiniu upload token (the upload itself is a
// PUT that Backend keeps) and the music for dynamics (songs without a url of their own served here).
package com.talretro.backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.talretro.backend.Backend.Call;
import com.talretro.backend.Backend.Fail;
import com.talretro.backend.Backend.Reply;

import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

class LiveRoutes {

    private final Backend b;

    LiveRoutes(Backend b) {
        this.b = b;
        // lists and rooms
        b.route("live/cate/typeList", call -> {
            List<ObjectNode> rows = b.where("cateTypes", "cateType", call.param("cateType"),
                    "anchorCateParent", call.param("parentId") == null ? null : call.param("parentId"));
            Collections.sort(rows, Comparator.comparingInt(row -> row.path("orderNo").asInt()));
            return b.ok(b.page(call, rows));
        });
        b.route("live/page", call -> {
            List<ObjectNode> rows = new ArrayList<>();
            for (ObjectNode live : b.where("lives", "type", call.param("type"), "anchorCateId", call.param("anchorCateId"))) {
                String area = call.param("areaCode");
                // a province (420000) holds its cities' lives, a city or district (420100, 420103) its city's
                while (area != null && area.length() > 2 && area.endsWith("00")) {
                    area = area.substring(0, area.length() - 2);
                }
                if (area == null || live.path("areaCode").asText().startsWith(area.substring(0, Math.min(4, area.length())))) {
                    rows.add(live);
                }
            }
            return b.ok(b.page(call, lives(call, nowFirst(rows))));
        });
        b.route("sys/getRecommendLivePage", call -> {
            List<ObjectNode> rows = b.where("lives", "status", "2");
            Collections.sort(rows, (x, y) -> y.path("watchCount").asInt() - x.path("watchCount").asInt());
            return b.ok(b.page(call, lives(call, rows)));
        });
        b.route("sys/selectReangeLive", call -> {
            List<ObjectNode> rows = nowFirst(b.where("lives"));
            final double lat = call.doubleParam("lat", 0);
            final double lon = call.doubleParam("lon", 0);
            if (lat != 0 || lon != 0) {
                Collections.sort(rows, Comparator.comparingDouble(live ->
                        Backend.distanceKm(lat, lon, live.path("latitude").asDouble(), live.path("longitude").asDouble())));
            }
            return b.ok(b.page(call, lives(call, rows)));
        });
        b.route("live/personIndex", this::room);
        b.route("live/merchantIndex", this::room);
        b.route("live/playBackIndex", this::playBack);
        b.route("live/onlineTime", call -> {
            ObjectNode live = b.get("lives", "conversationId", call.param("conversationId"));
            String userId = call.me().path("userId").asText();
            ArrayNode online = live.withArray("online");
            if (call.intParam("type", 1) == 1) {
                if (!contains(online, userId)) {
                    online.add(userId);
                    live.put("watchCount", live.path("watchCount").asInt() + 1);
                }
            } else {
                ObjectNode minutes = live.with("watchMinutes");
                minutes.put(userId, minutes.path(userId).asInt() + 2);
            }
            return b.ok("ok");
        });
        b.route("live/recommendProducts", call -> {
            ObjectNode live = b.get("lives", "conversationId", call.param("conversationId"));
            return b.ok(b.page(call, b.malls.productViews(liveGoods(live))));
        });
        b.route("live/liveOn", this::liveOn);
        b.route("live/liveOff", this::liveOff);
        b.route("live/getLiving", call -> {
            ObjectNode live = b.find("lives", "userId", call.me().path("userId").asText(), "status", "2");
            if (live == null) {
                return b.ok(b.object().put("flag", 0));
            }
            return b.ok(b.object().put("flag", 1).put("conversationID", live.path("conversationId").asText())
                    .put("conversationTitle", live.path("title").asText()).put("liveRoomCoverPath", live.path("coverUrl").asText())
                    .put("anchorCateId", live.path("anchorCateId").asText()).put("areaCode", live.path("areaCode").asInt())
                    .put("type", live.path("type").asInt()).put("merchantPassword", live.path("merchantPassword").asText()));
        });
        b.route("live/selectLiveMsgTemplet", call -> {
            ArrayNode rows = b.arrayOf(b.where("msgTemplets", "bigClass", call.param("bigClass")));
            ObjectNode answer = b.object();
            answer.set("liveMsgTemplete", rows);
            answer.set("list", rows);
            return b.ok(answer);
        });
        b.route("live/selectLiveMusic", call -> {
            // A song without its own url is served here (music/<id>.mp3).
            List<ObjectNode> rows = new ArrayList<>();
            for (ObjectNode music : b.where("music")) {
                ObjectNode row = music.deepCopy();
                if (row.path("songUrl").asText().isEmpty()) {
                    row.put("songUrl", b.baseUrl + "music/" + row.path("id").asText() + ".mp3");
                }
                rows.add(row);
            }
            return b.ok(b.page(call, rows));
        });
        for (ObjectNode music : b.where("music")) {
            b.route("music/" + music.path("id").asText() + ".mp3", call -> new Reply(200, null, silentMp3(), "audio/mpeg"));
        }
        b.route("live/appMoudle", call -> {
            ObjectNode answer = b.object();
            answer.set("moudleData", b.arrayOf(b.where("appModules")));
            return b.ok(answer);
        });
        b.route("live/report", call -> {
            ObjectNode report = b.take(call, b.object(), "description", "refId", "reportReason", "reportType", "targetUserId");
            // the app sends the reason and description URL-encoded (UTF-8)
            for (String name : new String[]{"description", "reportReason"}) {
                try {
                    report.put(name, java.net.URLDecoder.decode(report.path(name).asText(), "UTF-8"));
                } catch (java.io.UnsupportedEncodingException | IllegalArgumentException e) {
                    // kept as sent
                }
            }
            b.add("reports", report.put("userId", call.me().path("userId").asText()).put("createTime", Backend.now()));
            return b.ok("举报成功, 我们会尽快处理");
        });
        // dynamics: likes and comments
        b.route("dynamic/savePraise", call -> {
            ObjectNode live = b.get("lives", "conversationId", call.param("conversationId"));
            String userId = call.me().path("userId").asText();
            if (b.find("praises", "userId", userId, "conversationId", live.path("conversationId").asText()) == null) {
                b.toggle("praises", true, "userId", userId, "conversationId", live.path("conversationId").asText());
                live.put("praiseNum", live.path("praiseNum").asInt() + 1);
            }
            return b.ok("点赞成功");
        });
        b.route("dynamic/getEvaluate", this::comments);
        b.route("dynamic/saveEvaluate", this::saveComment);
        b.route("anchor/delConversation", call -> {
            String userId = call.me().path("userId").asText();
            if (b.remove("lives", "conversationId", call.param("conversationId"), "userId", userId) == 0) {
                throw new Fail(404, "动态不存在");
            }
            b.remove("evaluates", "conversationId", call.param("conversationId"));
            return b.ok("已删除");
        });
        // people
        b.route("live/foucs", call -> follow(call, true));
        b.route("live/cancelFoucs", call -> follow(call, false));
        b.route("live/foucsList", call -> {
            String userId = call.param("userId") != null ? call.param("userId") : call.me().path("userId").asText();
            List<JsonNode> rows = new ArrayList<>();
            for (ObjectNode follow : b.where("follows", "userId", userId)) {
                rows.add(fan(call, follow.path("refUserId").asText()));
            }
            return b.ok(b.page(call, rows));
        });
        b.route("live/fansList", call -> {
            String userId = call.param("userId") != null ? call.param("userId") : call.me().path("userId").asText();
            List<JsonNode> rows = new ArrayList<>();
            for (ObjectNode follow : b.where("follows", "refUserId", userId)) {
                rows.add(fan(call, follow.path("userId").asText()));
            }
            return b.ok(b.page(call, rows));
        });
        b.route("live/liveHeadDetail", this::headDetail);
        b.route("live/updateAnchorInfo", call -> {
            ObjectNode user = call.me();
            b.take(call, user, "nickName", "sex", "domicileArea", "photo", "constellationName");
            if (call.param("des") != null) {
                user.put("summary", call.param("des"));
            }
            return b.ok("修改成功");
        });
        b.route("live/detail", this::homeHead);
        b.route("live/pople/list", call -> {
            String userId = call.param("refUserId") != null ? call.param("refUserId") : call.me().path("userId").asText();
            List<ObjectNode> rows = b.where("lives", "userId", userId);
            Collections.sort(rows, (x, y) -> y.path("startTime").asText().compareTo(x.path("startTime").asText()));
            return b.ok(b.page(call, lives(call, rows)));
        });
        b.route("live/anchor/product", call -> {
            String userId = call.param("userId") != null ? call.param("userId") : call.me().path("userId").asText();
            List<JsonNode> rows = new ArrayList<>();
            for (ObjectNode order : b.where("orders", "userId", userId)) {
                for (JsonNode detail : order.path("details")) {
                    ObjectNode[] spec = b.malls.spec(detail.path("groupId").asText());
                    rows.add(b.object().put("detailId", detail.path("detailId").asText()).put("orderCode", order.path("orderCode").asText())
                            .put("productId", spec[0].path("productId").asText()).put("productName", spec[0].path("productName").asText())
                            .put("imageUrl", spec[0].path("imageUrl").asText()).put("num", detail.path("number").asInt())
                            .put("unitPrice", spec[1].path("unitPrice").asDouble()).put("oldUnitPrice", spec[1].path("unitPrice").asDouble())
                            .put("postAge", detail.path("postAge").asDouble()).put("specGroupId", detail.path("groupId").asText()));
                }
            }
            Collections.reverse(rows);
            return b.ok(b.page(call, rows));
        });
        // covers and labels
        b.route("live/liveConver", call -> b.ok(b.list(b.where("covers", "userId", call.me().path("userId").asText()))));
        b.route("live/saveLiveConver", call -> {
            String userId = call.me().path("userId").asText();
            ObjectNode cover = b.add("covers", b.object().put("id", b.newId("cov")).put("userId", userId)
                    .put("coverUrl", call.text("coverUrl")).put("isCurrent", b.where("covers", "userId", userId).isEmpty() ? 1 : 0));
            return b.ok(b.object().put("id", cover.path("id").asText()).put("message", "上传成功"));
        });
        b.route("live/delLiveConver", call -> {
            if (b.remove("covers", "id", call.param("id"), "userId", call.me().path("userId").asText()) == 0) {
                throw new Fail(404, "封面不存在");
            }
            return b.ok("已删除");
        });
        b.route("live/updateLiveConver", call -> {
            ObjectNode user = call.me();
            ObjectNode cover = b.get("covers", "id", call.param("id"), "userId", user.path("userId").asText());
            if (call.intParam("type", 1) == 2) {
                // The home-page background: the home head shows the first of the user's photos
                // (imgUrl[0]), so this photo moves to the front and the album keeps that order.
                ArrayNode all = b.col("covers");
                for (int i = 0; i < all.size(); i++) {
                    if (all.get(i) == cover) {
                        all.remove(i);
                        break;
                    }
                }
                all.insert(0, cover);
                return b.ok("已设为主页背景");
            }
            for (ObjectNode other : b.where("covers", "userId", user.path("userId").asText())) {
                other.put("isCurrent", other == cover ? 1 : 0);
            }
            return b.ok("已设为封面");
        });
        b.route("label/group", call -> {
            Map<String, ArrayNode> groups = new LinkedHashMap<>();
            for (ObjectNode label : b.where("labels", "labelType", call.param("labelType"))) {
                if (Backend.mentions(label, call.param("labelName"), "labelName")) {
                    String type = label.path("labelType").asText();
                    if (!groups.containsKey(type)) {
                        groups.put(type, b.array());
                    }
                    groups.get(type).add(group(label));
                }
            }
            ObjectNode answer = b.object();
            for (Map.Entry<String, ArrayNode> entry : groups.entrySet()) {
                answer.set(entry.getKey(), entry.getValue());
            }
            return b.ok(answer);
        });
        b.route("label/user", call -> b.ok(b.list(myLabels(call.me()))));
        b.route("label/user/update", call -> {
            ObjectNode user = call.me();
            ArrayNode tags = b.array();
            // The label page sends the names joined by ";" ("美食;服饰;").
            for (String name : call.text("labelNames").split("[;,]")) {
                if (!name.trim().isEmpty()) {
                    tags.add(name.trim());
                }
            }
            user.set("tags", tags);
            return b.ok(b.list(myLabels(user)).put("message", "保存成功"));
        });
        // gifts and money
        b.route("live/getDictionaryItem", call -> {
            List<JsonNode> rows = new ArrayList<>();
            for (ObjectNode gift : b.where("gifts", "typeId", call.param("typeId"))) {
                ObjectNode value = gift.deepCopy();
                value.remove("typeId");
                rows.add(b.object().put("dicValue", value.toString()).put("status", 1));
            }
            return b.ok(b.list(rows));
        });
        b.route("live/sendGiftTpPwd", this::sendGift);
        b.route("live/getLiveGiftRecordInfo", call -> {
            String userId = call.param("userId") != null ? call.param("userId") : call.me().path("userId").asText();
            Map<String, Integer> byGiver = new LinkedHashMap<>();
            for (ObjectNode record : b.where("giftRecords", "toUserId", userId)) {
                // isAlways 2: the day's board (today's gifts), 1: the overall board
                if (call.intParam("isAlways", 1) == 2 && !record.path("createTime").asText().startsWith(Backend.now().substring(0, 10))) {
                    continue;
                }
                String from = record.path("fromUserId").asText();
                byGiver.put(from, (byGiver.containsKey(from) ? byGiver.get(from) : 0) + record.path("amount").asInt());
            }
            List<JsonNode> rows = new ArrayList<>();
            for (Map.Entry<String, Integer> entry : byGiver.entrySet()) {
                ObjectNode giver = fan(call, entry.getKey());
                rows.add(b.object().put("userId", entry.getKey()).put("nickName", giver.path("nickName").asText())
                        .put("photo", giver.path("headImageUrl").asText()).put("giftAmount", entry.getValue())
                        .put("focusStatus", giver.path("focusStatus").asInt()));
            }
            Collections.sort(rows, (x, y) -> y.path("giftAmount").asInt() - x.path("giftAmount").asInt());
            return b.ok(b.page(call, rows));
        });
        b.route("live/cashAccount", call -> {
            ObjectNode user = call.me();
            return b.ok(b.object().put("cashAmount", user.path("petalAmount").asText()).put("diamondAmount", user.path("diamondAmount").asText()));
        });
        b.route("live/getAccountMoney", call -> {
            ObjectNode answer = b.object().put("cashAmount", call.me().path("petalAmount").asText())
                    .put("rechargeProportion", setting().path("rechargeProportion").asInt(10));
            answer.set("liveAmountMoneyInfoList", b.arrayOf(b.where("rechargeOptions")));
            return b.ok(answer);
        });
        b.route("live/goPayment", this::goPayment);
        b.route("live/clientNotify", call -> {
            ObjectNode order = b.get("virtualOrders", "orderSerialNo", call.param("orderSerialNo"), "userId", call.me().path("userId").asText());
            order.put("clientNotice", Backend.now()).put("receipt", call.text("receipt"));
            return b.ok(order.path("status").asInt() == 1 ? "充值成功" : "支付结果确认中, 到账后余额会更新");
        });
        b.route("live/getCommonVirtualOrder", call -> {
            String userId = call.param("userId") != null ? call.param("userId") : call.me().path("userId").asText();
            List<JsonNode> rows = new ArrayList<>();
            for (ObjectNode order : b.where("virtualOrders", "userId", userId)) {
                String way = order.path("paymentType").asInt() == 2 ? "微信" : "支付宝";
                rows.add(b.object().put("amount", order.path("money").asText()).put("count", order.path("petalAmount").asInt())
                        .put("createTime", order.path("createTime").asText())
                        .put("payType", order.path("status").asInt() == 1 ? way : way + "(未支付)"));
            }
            Collections.reverse(rows);
            return b.ok(b.page(call, rows));
        });
        b.route("with/app/tax", call -> {
            ObjectNode user = call.me();
            ObjectNode answer = b.object().put("drllAmount", user.path("diamondAmount").asInt())
                    .put("rechargeProportion", setting().path("rechargeProportion").asInt(10))
                    .put("cashProportion", setting().path("cashProportion").asDouble(0.1)).put("alipayNo", user.path("alipayNo").asText());
            answer.set("tax", b.arrayOf(b.where("taxes")));
            return b.ok(answer);
        });
        b.route("with/apply", this::withdraw);
        b.route("with/app/list", call -> {
            List<JsonNode> rows = new ArrayList<>();
            for (ObjectNode row : b.where("withdrawals", "userId", call.me().path("userId").asText())) {
                rows.add(b.pick(row, "withId", "userAmount", "STATUS", "createTime"));
            }
            Collections.reverse(rows);
            return b.ok(b.page(call, rows));
        });
        b.route("live/bind/alipayCode", call -> {
            ObjectNode user = call.me();
            b.checkSms(user.path("accountNo").asText(), call.param("code"));
            user.put("alipayVerified", Backend.now());
            return b.ok("验证成功");
        });
        b.route("live/bind/alipay", call -> {
            ObjectNode user = call.me();
            if (!user.has("alipayVerified")) {
                throw new Fail(400, "请先验证手机号");
            }
            user.put("alipayNo", call.text("alipayNo"));
            return b.ok("绑定成功");
        });
        // anchors and merchants
        b.route("live/getStatus", call -> {
            ObjectNode user = call.me();
            ObjectNode cate = b.find("cateTypes", "anchorCateId", user.path("anchorCateId").asText());
            ObjectNode cover = b.find("covers", "userId", user.path("userId").asText(), "isCurrent", "1");
            ObjectNode answer = b.object().put("isStatus", user.path("anchorStatus").asInt())
                    .put("checkStatus", user.path("anchorCheck").asText()).put("reason", user.path("anchorReason").asText())
                    .put("coverUrl", cover == null ? "" : cover.path("coverUrl").asText());
            if (cate != null) {
                answer.set("liveCate", b.pick(cate, "anchorCateId", "anchorCateName", "anchorCateParent", "cateImage", "orderNo", "isLast"));
            }
            return b.ok(answer);
        });
        b.route("live/saveLiveAnchorData", call -> {
            ObjectNode user = call.me();
            if (user.path("anchorStatus").asInt() == 1) {
                throw new Fail(400, "您已是认证主播");
            }
            b.remove("anchorApplications", "userId", user.path("userId").asText());
            b.add("anchorApplications", b.take(call, b.object(), "alipayNo", "alipayName", "wechatNo", "qqNo", "phoneNo", "cardUrl",
                    "coverUrl", "cardNo", "email", "realname").put("userId", user.path("userId").asText()).put("createTime", Backend.now()));
            user.put("anchorStatus", 2).put("anchorCheck", "认证中");
            return b.ok("资料已提交, 请等待审核");
        });
        b.route("live/signPage", call -> {
            List<JsonNode> rows = new ArrayList<>();
            for (ObjectNode sign : b.where("signs", "signUserId", call.me().path("userId").asText(), "status", "1")) {
                ObjectNode store = b.get("stores", "storeId", sign.path("merchantId").asText());
                rows.add(sign.deepCopy().put("storeName", store.path("storeName").asText()).put("logoUrl", store.path("logoUrl").asText())
                        .put("signUserAccount", call.me().path("accountNo").asText()));
            }
            return b.ok(b.page(call, rows));
        });
        b.route("live/signMessageDetail", call -> {
            ObjectNode message = b.get("messages", "messageId", call.param("messageId"), "userId", call.me().path("userId").asText());
            ObjectNode sign = b.get("signs", "sginId", message.path("signId").asText());
            message.put("readStatus", 1);
            return b.ok(b.pick(message, "content", "messageId", "handleStatus").put("sginId", sign.path("sginId").asText())
                    .put("startTime", sign.path("startTime").asText()).put("endTime", sign.path("endTime").asText())
                    .put("signStatus", sign.path("status").asInt()));
        });
        b.route("live/signWithMerchant", call -> {
            ObjectNode user = call.me();
            ObjectNode sign = b.get("signs", "sginId", call.param("signId"), "signUserId", user.path("userId").asText());
            // The app's sign status: 2 waiting, 1 accepted, 3 refused.
            if (sign.path("status").asInt() != 2) {
                throw new Fail(400, "该签约已处理");
            }
            boolean accept = call.intParam("actionType", 1) == 1;
            sign.put("status", accept ? 1 : 3).put("updateTime", Backend.now());
            ObjectNode message = b.find("messages", "messageId", call.param("messageId"));
            if (message != null) {
                message.put("handleStatus", 1);
            }
            ObjectNode store = b.get("stores", "storeId", sign.path("merchantId").asText());
            b.add("messages", b.object().put("messageId", b.newId("msg")).put("userId", store.path("userId").asText()).put("messageType", 102)
                    .put("title", "签约结果").put("content", user.path("nickName").asText() + (accept ? "接受了" : "拒绝了") + "签约邀请")
                    .put("readStatus", 0).put("createTime", Backend.now()));
            return b.ok(accept ? "签约成功" : "已拒绝签约");
        });
        b.route("oss/qiniu/toMp4/uploadToken/liveanchor", this::uploadToken);
    }

    static boolean contains(JsonNode array, String value) {
        for (JsonNode item : array) {
            if (item.asText().equals(value)) {
                return true;
            }
        }
        return false;
    }

    private ObjectNode setting() {
        ObjectNode found = b.find("settings");
        return found == null ? b.object() : found;
    }

    private static List<ObjectNode> nowFirst(List<ObjectNode> lives) {
        List<ObjectNode> rows = new ArrayList<>(lives);
        Collections.sort(rows, (x, y) -> {
            int c = Boolean.compare(y.path("status").asInt() == 2, x.path("status").asInt() == 2);
            return c != 0 ? c : y.path("startTime").asText().compareTo(x.path("startTime").asText());
        });
        return rows;
    }

    /** Whether the caller follows the user: 1 yes, 2 no (the room and fan lists' focusStatus). */
    int focusStatus(Call call, String userId) {
        return call.user != null && b.find("follows", "userId", call.myId(), "refUserId", userId) != null ? 1 : 2;
    }

    /** The live or video as the lists show it (OpenLive), with its anchor. */
    ObjectNode live(Call call, JsonNode live) {
        ObjectNode anchor = b.get("users", "userId", live.path("userId").asText());
        ObjectNode cate = b.find("cateTypes", "anchorCateId", live.path("anchorCateId").asText());
        ObjectNode store = b.find("stores", "storeId", live.path("storeId").asText());
        String id = live.path("conversationId").asText();
        int comments = b.where("evaluates", "conversationId", id).size();
        ObjectNode view = b.pick(live, "conversationId", "userId", "title", "type", "status", "anchorCateId", "coverUrl", "areaCode",
                "areaFullName", "startTime", "endTime", "watchCount", "praiseNum");
        view.put("conversationTitle", live.path("title").asText()).put("conversationStatus", live.path("status").asInt())
                .put("liveType", live.path("type").asInt()).put("imgUrl", live.path("coverUrl").asText())
                .put("anchorCateType", cate == null ? 1 : cate.path("cateType").asInt()).put("label", cate == null ? "" : cate.path("anchorCateName").asText())
                .put("nickName", anchor.path("nickName").asText()).put("photo", anchor.path("photo").asText())
                .put("headImageUrl", anchor.path("photo").asText()).put("userCode", anchor.path("userCode").asText())
                .put("sex", anchor.path("sex").asInt()).put("signautre", anchor.path("summary").asText())
                .put("storeName", store == null ? "" : store.path("storeName").asText()).put("sationUrl", playUrl(live))
                .put("conversationUrl", playUrl(live)).put("onlineUserCount", live.path("online").size())
                .put("allWatchCount", live.path("watchCount").asInt()).put("zan", live.path("praiseNum").asInt())
                .put("eveluateNum", comments).put("pl", comments).put("platAuthStatus", anchor.path("anchorStatus").asInt())
                .put("focusStatus", focusStatus(call, anchor.path("userId").asText()))
                .put("isPraise", call.user != null && b.find("praises", "userId", call.myId(), "conversationId", id) != null ? 1 : 0);
        if (call.doubleParam("lat", 0) != 0 || call.doubleParam("lon", 0) != 0) {
            view.put("distance", Math.round(Backend.distanceKm(call.doubleParam("lat", 0), call.doubleParam("lon", 0),
                    live.path("latitude").asDouble(), live.path("longitude").asDouble()) * 10) / 10.0);
        }
        return view;
    }

    List<JsonNode> lives(Call call, List<ObjectNode> lives) {
        List<JsonNode> rows = new ArrayList<>();
        for (ObjectNode live : lives) {
            rows.add(live(call, live));
        }
        return rows;
    }

    /** What a player opens: the live's pull url while live, else its recording on this server. */
    private String playUrl(JsonNode live) {
        String rtmp = live.path("rtmpUrl").asText();
        return live.path("status").asInt() == 2 && !rtmp.isEmpty() ? rtmp : b.baseUrl + "video/" + live.path("conversationId").asText() + ".mp4";
    }

    private List<ObjectNode> liveGoods(JsonNode live) {
        List<ObjectNode> rows = new ArrayList<>();
        for (JsonNode id : live.path("productIds")) {
            rows.add(b.get("products", "productId", id.asText()));
        }
        if (rows.isEmpty()) {
            for (ObjectNode sign : b.where("signs", "signUserId", live.path("userId").asText(), "status", "1")) {
                rows.addAll(b.where("products", "storeId", sign.path("merchantId").asText()));
            }
            for (ObjectNode product : b.where("products", "storeId", live.path("storeId").asText().isEmpty() ? "-" : live.path("storeId").asText())) {
                if (!rows.contains(product)) rows.add(product);
            }
        }
        return rows;
    }

    private ObjectNode parameters(JsonNode live) {
        ObjectNode chat = b.object().put("serverId", b.chatHost()).put("channelId", live.path("userId").asText());
        ObjectNode stream = b.object().put("rtmpUrl", playUrl(live)).put("hlsUrl", b.baseUrl + "hls/" + live.path("conversationId").asText() + ".m3u8")
                .put("flyUrl", b.baseUrl + "flv/" + live.path("conversationId").asText() + ".flv")
                .put("pushStream", live.path("rtmpUrl").asText()).put("stationUrl", playUrl(live));
        ObjectNode both = b.object();
        both.set("chatParameter", chat);
        both.set("qiniuParameter", stream);
        return both;
    }

    private int giftIncome(String userId, String conversationId) {
        int total = 0;
        for (ObjectNode record : b.where("giftRecords", "toUserId", userId, "conversationId", conversationId)) {
            total += record.path("amount").asInt();
        }
        return total;
    }

    /** A live room (personal or merchant): status 2 while live, 3 once it ended. */
    private Reply room(Call call) {
        ObjectNode live = b.get("lives", "conversationId", call.param("conversationId"));
        ObjectNode anchor = b.get("users", "userId", live.path("userId").asText());
        String anchorId = anchor.path("userId").asText();
        ObjectNode answer = parameters(live);
        answer.put("coverUrl", live.path("coverUrl").asText()).put("focusStatus", focusStatus(call, anchorId))
                .put("foucsCount", b.where("follows", "refUserId", anchorId).size()).put("giftAmount", giftIncome(anchorId, null))
                .put("govFlag", 0).put("headImageUrl", anchor.path("photo").asText()).put("merchantId", live.path("storeId").asText())
                .put("nickName", anchor.path("nickName").asText()).put("onlineCount", live.path("online").size())
                .put("roomCode", anchor.path("userCode").asText()).put("status", live.path("status").asInt() == 2 ? 2 : 3)
                .put("title", live.path("title").asText()).put("userCode", anchor.path("userCode").asText()).put("userId", anchorId);
        ArrayNode online = b.array();
        for (JsonNode viewer : live.path("online")) {
            ObjectNode user = b.find("users", "userId", viewer.asText());
            if (user != null) {
                online.add(b.object().put("userId", viewer.asText()).put("nickName", user.path("nickName").asText())
                        .put("headImageUrl", user.path("photo").asText()));
            }
        }
        answer.set("onlineList", online);
        return b.ok(answer);
    }

    private Reply playBack(Call call) {
        ObjectNode live = b.get("lives", "conversationId", call.param("conversationId"));
        ObjectNode view = live(call, live);
        ObjectNode anchor = b.get("users", "userId", live.path("userId").asText());
        return b.ok(b.pick(view, "userId", "userCode", "title", "headImageUrl", "coverUrl", "sationUrl", "type", "areaFullName",
                "focusStatus", "isPraise", "nickName").put("merchantId", live.path("storeId").asText())
                .put("roomCode", anchor.path("userCode").asText()).put("onlineCount", live.path("watchCount").asInt())
                .put("giftAmount", giftIncome(anchor.path("userId").asText(), live.path("conversationId").asText()))
                .put("dz", live.path("praiseNum").asInt()).put("foucsCount", b.where("follows", "refUserId", anchor.path("userId").asText()).size())
                .put("govFlag", 0));
    }

    /** Starts the anchor's live (ending one left open); a non-approved anchor is answered isPlay 0. */
    private Reply liveOn(Call call) {
        ObjectNode user = call.me();
        String userId = user.path("userId").asText();
        if (user.path("anchorStatus").asInt() != 1) {
            return b.ok(b.object().put("isPlay", 0).put("message", "您还不是认证主播"));
        }
        for (ObjectNode open : b.where("lives", "userId", userId, "status", "2")) {
            open.put("status", 3).put("endTime", Backend.now());
        }
        String id = b.newId("cv");
        ObjectNode cover = b.find("covers", "userId", userId, "isCurrent", "1");
        String storeId = call.param("merchantPassword") == null ? user.path("storeId").asText() : signedStore(userId, call.param("merchantPassword"));
        ObjectNode live = b.object().put("conversationId", id).put("userId", userId)
                .put("title", call.param("conversationTitle") == null ? user.path("nickName").asText() + "的直播" : call.param("conversationTitle"))
                .put("type", call.intParam("type", 1)).put("status", 2).put("anchorCateId", call.text("anchorCateId"))
                .put("coverUrl", cover == null ? "" : cover.path("coverUrl").asText()).put("storeId", storeId)
                .put("areaCode", String.valueOf(call.intParam("areaCodeTown", call.intParam("areaCode", 0))))
                .put("areaFullName", call.text("areaFullName")).put("latitude", call.doubleParam("latitude", 0))
                .put("longitude", call.doubleParam("longitude", 0)).put("startTime", Backend.now()).put("watchCount", 0).put("praiseNum", 0)
                .put("rtmpUrl", "rtmp://127.0.0.1/live/" + id).put("merchantPassword", call.text("merchantPassword"));
        ObjectNode store = storeId == null ? null : b.find("stores", "storeId", storeId);
        if (store != null) {
            live.put("mapId", store.path("mapId").asText());
        }
        live.set("productIds", b.array());
        b.add("lives", live);
        user.put("isLive", 1);
        for (ObjectNode fan : b.where("follows", "refUserId", userId)) {
            b.add("messages", b.object().put("messageId", b.newId("msg")).put("userId", fan.path("userId").asText()).put("messageType", 1001)
                    .put("title", "开播提醒").put("content", user.path("nickName").asText() + "开始直播了: " + live.path("title").asText())
                    .put("paramsJson", "{\"covId\":\"" + id + "\"}").put("readStatus", 0).put("createTime", Backend.now()));
        }
        ObjectNode answer = parameters(live);
        answer.put("conversationID", id).put("headImageUrl", user.path("photo").asText()).put("roomCode", user.path("userCode").asText())
                .put("userCode", user.path("userCode").asText()).put("liveFlag", 1).put("isPlay", 1).put("govFlag", 0)
                .put("foucsCount", b.where("follows", "refUserId", userId).size()).put("liveType", live.path("type").asInt());
        return b.ok(answer);
    }

    /** The merchant whose signing with the anchor carries the auth code. */
    private String signedStore(String userId, String authCode) {
        ObjectNode sign = b.find("signs", "signUserId", userId, "authCode", authCode, "status", "1");
        if (sign == null) {
            throw new Fail(400, "商家授权码不正确");
        }
        return sign.path("merchantId").asText();
    }

    private Reply liveOff(Call call) {
        ObjectNode user = call.me();
        ObjectNode live = b.find("lives", "userId", user.path("userId").asText(), "status", "2");
        if (live == null) {
            throw new Fail(400, "当前没有直播");
        }
        live.put("status", 3).put("endTime", Backend.now());
        live.remove("online");
        long minutes = 0;
        try {
            java.text.SimpleDateFormat format = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // The end page reads liveMinutes as seconds.
            minutes = (format.parse(live.path("endTime").asText()).getTime() - format.parse(live.path("startTime").asText()).getTime()) / 1000;
        } catch (java.text.ParseException e) {
            minutes = 0;
        }
        b.liveStopped(user.path("userId").asText());
        String head = user.path("photo").asText().isEmpty() ? b.baseUrl + "avatar/default.png" : user.path("photo").asText();
        return b.ok(b.object().put("headImageUrl", head).put("coverUrl", live.path("coverUrl").asText())
                .put("visitCount", live.path("watchCount").asText()).put("liveMinutes", (int) minutes)
                .put("scoreIncome", giftIncome(user.path("userId").asText(), live.path("conversationId").asText())));
    }

    private Reply comments(Call call) {
        List<JsonNode> rows = new ArrayList<>();
        String parent = call.param("parentId");
        for (ObjectNode comment : b.where("evaluates", "conversationId", call.param("conversationId"))) {
            if (parent == null ? comment.path("parentId").asText().isEmpty() : parent.equals(comment.path("parentId").asText())) {
                ObjectNode view = comment(comment);
                List<ObjectNode> replies = b.where("evaluates", "parentId", comment.path("id").asText());
                view.put("minNum", replies.size());
                if (!replies.isEmpty()) {
                    view.set("child", comment(replies.get(replies.size() - 1)));
                }
                rows.add(view);
            }
        }
        Collections.reverse(rows);
        return b.ok(b.page(call, rows));
    }

    private ObjectNode comment(JsonNode comment) {
        ObjectNode user = b.find("users", "userId", comment.path("userId").asText());
        ObjectNode to = b.find("users", "userId", comment.path("refUserId").asText());
        return b.pick(comment, "id", "conversationId", "userId", "remark", "parentId", "refUserId", "createTime")
                .put("nickName", user == null ? "" : user.path("nickName").asText()).put("photo", user == null ? "" : user.path("photo").asText())
                .put("refNickName", to == null ? "" : to.path("nickName").asText());
    }

    /** A comment or a reply (parentId); isDeleted 1 with an id removes the caller's own comment. */
    private Reply saveComment(Call call) {
        String userId = call.me().path("userId").asText();
        if (call.intParam("isDeleted", 0) == 1) {
            if (b.remove("evaluates", "id", call.param("id"), "userId", userId) == 0) {
                throw new Fail(404, "评论不存在");
            }
            b.remove("evaluates", "parentId", call.param("id"));
            return b.ok("已删除");
        }
        b.get("lives", "conversationId", call.param("conversationId"));
        if (call.param("remark") == null) {
            throw new Fail(400, "请输入评论内容");
        }
        ObjectNode comment = b.take(call, b.object(), "conversationId", "refUserId", "parentId", "remark");
        b.add("evaluates", comment.put("id", b.newId("e")).put("userId", userId).put("createTime", Backend.now()));
        return b.ok(b.object().put("message", "评论成功").put("id", comment.path("id").asText()));
    }

    private Reply follow(Call call, boolean on) {
        String userId = call.me().path("userId").asText();
        String refUserId = b.get("users", "userId", call.param("userId")).path("userId").asText();
        if (on && refUserId.equals(userId)) {
            throw new Fail(400, "不能关注自己");
        }
        b.toggle("follows", on, "userId", userId, "refUserId", refUserId);
        return b.ok(on ? "关注成功" : "已取消关注");
    }

    /** A person as the fan and follow lists show them (OpenFans). */
    ObjectNode fan(Call call, String userId) {
        ObjectNode user = b.get("users", "userId", userId);
        return b.object().put("userId", userId).put("nickName", user.path("nickName").asText()).put("headImageUrl", user.path("photo").asText())
                .put("signautre", user.path("summary").asText()).put("userType", user.path("rolegroup").asText())
                .put("liveStatus", b.find("lives", "userId", userId, "status", "2") != null ? 1 : 0).put("focusStatus", focusStatus(call, userId));
    }

    private ArrayNode labelsOf(ObjectNode user) {
        ArrayNode rows = b.array();
        for (JsonNode tag : user.path("tags")) {
            ObjectNode label = b.find("labels", "labelName", tag.asText());
            rows.add(b.object().put("anchorId", user.path("userId").asText()).put("id", label == null ? tag.asText() : label.path("id").asText())
                    .put("labelName", tag.asText()));
        }
        return rows;
    }

    private List<JsonNode> myLabels(ObjectNode user) {
        List<JsonNode> rows = new ArrayList<>();
        for (JsonNode tag : user.path("tags")) {
            ObjectNode label = b.find("labels", "labelName", tag.asText());
            rows.add(b.object().put("labelName", tag.asText()).put("labelType", label == null ? 1 : label.path("labelType").asInt())
                    .put("isDelete", false));
        }
        return rows;
    }

    private ObjectNode group(JsonNode label) {
        return b.object().put("labelName", label.path("labelName").asText()).put("labelType", label.path("labelType").asInt()).put("isDelete", false);
    }

    private Reply headDetail(Call call) {
        String userId = call.param("userId") != null ? call.param("userId") : call.me().path("userId").asText();
        ObjectNode user = b.get("users", "userId", userId);
        int fans = b.where("follows", "refUserId", userId).size();
        ObjectNode answer = b.pick(user, "userId", "sex", "nickName", "photo", "isLive", "constellationName", "domicileArea", "userCode");
        answer.put("signautre", user.path("summary").asText()).put("focusStatus", focusStatus(call, userId)).put("fansCount", fans)
                .put("userLevel", String.valueOf(1 + fans / 10)).put("liveLevel", String.valueOf(1 + giftIncome(userId, null) / 1000))
                .put("ewm", "talretro://user/" + userId);
        answer.set("label", labelsOf(user));
        return b.ok(answer);
    }

    /** A user's home page head: rank and stage in the contest, follow flag, covers and recent lives. */
    private Reply homeHead(Call call) {
        String userId = call.param("refUserId") != null ? call.param("refUserId") : call.me().path("userId").asText();
        ObjectNode user = b.get("users", "userId", userId);
        ObjectNode cate = b.find("cateTypes", "anchorCateId", user.path("anchorCateId").asText());
        ObjectNode answer = b.object().put("userCode", user.path("userCode").asText()).put("roomId", user.path("userCode").asText())
                .put("headUrl", user.path("photo").asText()).put("nickName", user.path("nickName").asText())
                .put("sign", user.path("summary").asText()).put("cateName", cate == null ? "" : cate.path("anchorCateName").asText())
                .put("falg", focusStatus(call, userId) == 1 ? 1 : 0);
        ObjectNode player = b.find("campaign", "userId", userId);
        if (player != null) {
            answer.put("join", 1).put("anchorUp", player.path("stageStatus").asInt())
                    .put("pm", String.valueOf(ContestRoutes.rank(b, userId)));
        } else {
            answer.put("join", 0);
        }
        answer.set("imgUrl", b.arrayOf(b.where("covers", "userId", userId)));
        ArrayNode recent = b.array();
        for (JsonNode live : lives(call, nowFirst(b.where("lives", "userId", userId)))) {
            recent.add(b.pick(live, "type", "conversationId", "coverUrl", "status", "sationUrl", "anchorCateType"));
        }
        answer.set("tj", recent);
        return b.ok(answer);
    }

    /** Decrypts the gift request ({"data": AES of the JSON under md5(token) in lower case}) when it came so. */
    private ObjectNode giftRequest(Call call, String token) {
        if (call.body == null || !call.body.has("data")) {
            return call.body;
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(AccountRoutes.md5(token).toLowerCase().getBytes("UTF-8"), "AES"));
            byte[] plain = cipher.doFinal(Base64.getDecoder().decode(call.body.get("data").asText()));
            return (ObjectNode) b.mapper.readTree(plain);
        } catch (Exception e) {
            throw new Fail(400, "礼物请求无法解密");
        }
    }

    /**
     * Sends gifts (type 1) or votes (type 2): the sender's petals pay the gift prices times the
     * count; the receiver's diamonds (or the player's votes) grow; the room's chat hears of it.
     * Answers the receiver's new vote total (type 2) or the sender's petals left.
     */
    private Reply sendGift(Call call) {
        ObjectNode sender = call.me();
        ObjectNode request = giftRequest(call, sender.path("token").asText());
        Call gift = new Call();
        gift.body = request;
        String toUserId = gift.param("toUserId") != null ? gift.param("toUserId") : gift.param("userId");
        ObjectNode receiver = b.get("users", "userId", toUserId);
        if (receiver == sender) {
            throw new Fail(400, "不能给自己送礼物");
        }
        int count = Math.max(1, gift.intParam("continuityNum", 1));
        int cost = 0;
        String name = "";
        for (JsonNode id : request.path("giftIds")) {
            ObjectNode item = b.get("gifts", "giftId", id.asText());
            cost += item.path("giftPrice").asInt() * count;
            name = item.path("giftName").asText();
        }
        if (cost <= 0) {
            throw new Fail(400, "请选择礼物");
        }
        if (sender.path("petalAmount").asInt() < cost) {
            throw new Fail(400, "余额不足, 请充值");
        }
        sender.put("petalAmount", sender.path("petalAmount").asInt() - cost);
        b.add("giftRecords", b.object().put("fromUserId", sender.path("userId").asText()).put("toUserId", toUserId)
                .put("conversationId", gift.param("conversationId")).put("giftId", request.path("giftIds").path(0).asText())
                .put("amount", cost).put("type", gift.intParam("type", 1)).put("createTime", Backend.now()));
        int answer = sender.path("petalAmount").asInt();
        if (gift.intParam("type", 1) == 2) {
            answer = ContestRoutes.vote(b, toUserId, cost);
        } else {
            receiver.put("diamondAmount", receiver.path("diamondAmount").asInt() + cost);
        }
        b.liveGift(toUserId, sender, request.path("giftIds").path(0).asText(), name, count);
        return b.ok(b.object().put("count", answer).put("message", "赠送成功"));
    }

    /** A top-up order (unpaid) and its pay parameters: Alipay's order string, or WeChat's PayReq fields as JSON, in token. */
    private Reply goPayment(Call call) {
        ObjectNode user = call.me();
        ObjectNode option = call.param("productId") == null ? null : b.find("rechargeOptions", "productId", call.param("productId"));
        double money = option != null ? option.path("amountMoney").asDouble() : call.doubleParam("money", 0);
        if (money <= 0) {
            throw new Fail(400, "请选择充值金额");
        }
        int petals = option != null ? option.path("petalAmount").asInt() : (int) (money * setting().path("rechargeProportion").asInt(10));
        String serial = b.newId("V");
        int type = call.intParam("paymentType", 1);
        b.add("virtualOrders", b.object().put("orderSerialNo", serial).put("userId", user.path("userId").asText()).put("money", money)
                .put("petalAmount", petals).put("paymentType", type).put("status", 0).put("createTime", Backend.now()));
        ObjectNode pay = b.orders.payParameters(type, serial, money, "花瓣充值" + petals);
        return b.ok(b.object().put("orderSerialNo", serial).put("token", type == 2 ? pay.toString() : pay.path("alipay").asText()));
    }

    /** For tests: a top-up becomes paid and its petals are credited. */
    void markPaid(String serial) {
        for (ObjectNode order : b.where("virtualOrders", "orderSerialNo", serial, "status", "0")) {
            order.put("status", 1).put("payTime", Backend.now());
            ObjectNode user = b.get("users", "userId", order.path("userId").asText());
            user.put("petalAmount", user.path("petalAmount").asInt() + order.path("petalAmount").asInt());
        }
    }

    /** A withdrawal of diamonds: the money is diamonds times the cash proportion, less the tax bracket's share. */
    private Reply withdraw(Call call) {
        ObjectNode user = call.me();
        int diamonds = call.intParam("takeDrill", 0);
        if (diamonds <= 0 || diamonds > user.path("diamondAmount").asInt()) {
            throw new Fail(400, "可提现钻石不足");
        }
        if (user.path("alipayNo").asText().isEmpty()) {
            throw new Fail(400, "请先绑定支付宝");
        }
        // The same rule as the app's preview: diamonds / rechargeProportion * cashProportion, the bracket's tax, then a
        // 0.15% fee of at least 2 and at most 25.
        double money = diamonds / setting().path("rechargeProportion").asInt(10) * setting().path("cashProportion").asDouble(0.1);
        double result = money;
        for (ObjectNode bracket : b.where("taxes")) {
            double base = bracket.path("base").asDouble();
            if (money >= bracket.path("begin").asDouble() && money <= bracket.path("end").asDouble()) {
                result = money - (money - base) * bracket.path("percent").asDouble() + bracket.path("deduction").asDouble();
                break;
            }
        }
        double fee = Math.min(25, Math.max(2, result * 0.0015));
        if (result > fee) {
            result -= fee;
        }
        user.put("diamondAmount", user.path("diamondAmount").asInt() - diamonds);
        b.add("withdrawals", b.object().put("withId", b.newId("w")).put("userId", user.path("userId").asText()).put("takeDrill", diamonds)
                .put("userAmount", Math.round(result * 100) / 100.0).put("STATUS", 5).put("createTime", Backend.now()));
        return b.ok("提现申请已提交");
    }

    /** One second of silence as MP3 (MPEG-1 layer III frames, 128 kbit/s, 44.1 kHz, empty side info). */
    static byte[] silentMp3() {
        byte[] bytes = new byte[38 * 417];
        for (int frame = 0; frame < 38; frame++) {
            bytes[frame * 417] = (byte) 0xFF;
            bytes[frame * 417 + 1] = (byte) 0xFB;
            bytes[frame * 417 + 2] = (byte) 0x90;
        }
        return bytes;
    }

    /** A Qiniu upload token (AK:sign:policy) for the dynamic's video; the key scope is the caller's. */
    private Reply uploadToken(Call call) {
        ObjectNode user = call.me();
        long deadline = System.currentTimeMillis() / 1000 + 3600;
        ObjectNode policy = b.object().put("scope", "talretro-video").put("deadline", deadline)
                .put("saveKey", "dynamic/" + user.path("userId").asText() + "/$(etag)")
                .put("callbackBody", "title=" + call.param("title") + "&areaFullName=" + call.param("areaFullName"));
        try {
            String encoded = Base64.getUrlEncoder().encodeToString(policy.toString().getBytes("UTF-8"));
            Mac mac = Mac.getInstance("HmacSHA1");
            // This stub signs the token with a fixed key pair. A token that Qiniu's upload servers
            // accept must be signed with the HMAC-SHA1 secret key that belongs to the bucket
            // owner's account, and must carry that account's access key.
            mac.init(new SecretKeySpec("talretro-secret".getBytes("UTF-8"), "HmacSHA1"));
            String sign = Base64.getUrlEncoder().encodeToString(mac.doFinal(encoded.getBytes("UTF-8")));
            b.add("dynamicUploads", b.take(call, b.object(), "title", "areaCode", "areaCodeCity", "areaCodeTown", "areaFullName")
                    .put("userId", user.path("userId").asText()).put("createTime", Backend.now()));
            return b.ok(b.object().put("uptoken", "talretro-ak:" + sign + ":" + encoded));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
