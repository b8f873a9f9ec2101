// Part of the backend stand-in (see Backend): the start and home pages (splash, adverts, the home
// index), headlines, messages (unread counts by kind, lists that mark read) and share parameters.
package com.talretro.backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.talretro.backend.Backend.Call;
import com.talretro.backend.Backend.Reply;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class NewsRoutes {

    private final Backend b;

    NewsRoutes(Backend b) {
        this.b = b;
        b.route("live/appInit", call -> {
            ObjectNode answer = b.object();
            answer.set("splashscreen", b.arrayOf(b.where("splash")));
            return b.ok(answer);
        });
        // An empty position (the mall home's banner) is a position of its own; none at all lists every advert.
        b.route("sys/getCommonAdvert", call -> b.ok(b.page(call, b.where("advert", "position",
                call.query.containsKey("position") ? call.text("position") : call.param("position")))));
        b.route("sys/homeCommonAdvert", this::homeAdverts);
        b.route("sys/appindex201706", this::appIndex);
        b.route("advert/activityDynamicHome", call -> b.ok(b.list(activityBanners())));
        b.route("user/top/line", call -> {
            List<ObjectNode> lines = b.where("topLines");
            List<JsonNode> rows = new ArrayList<>();
            for (ObjectNode line : lines) {
                ObjectNode mall = b.find("mall", "mapId", line.path("mallId").asText());
                rows.add(line.deepCopy().put("mallName", mall == null ? "" : mall.path("mapName").asText()).put("status", 1)
                        .put("createTime", line.path("releaseTime").asText()));
            }
            Collections.sort(rows, (x, y) -> y.path("releaseTime").asText().compareTo(x.path("releaseTime").asText()));
            return b.ok(b.page(call, rows));
        });
        b.route("sys/message/findMessegeNum", call -> {
            int unread = 0;
            for (ObjectNode message : mine(call, null)) {
                unread += message.path("readStatus").asInt() == 0 ? 1 : 0;
            }
            return b.ok(b.object().put("messageNum", unread));
        });
        b.route("sys/message/findUnreadMessege", call -> {
            List<JsonNode> rows = new ArrayList<>();
            for (ObjectNode kind : b.where("messageKinds")) {
                int unread = 0;
                String latest = "";
                for (ObjectNode message : mine(call, kind.path("kindCode").asText())) {
                    unread += message.path("readStatus").asInt() == 0 ? 1 : 0;
                    latest = message.path("createTime").asText().compareTo(latest) > 0 ? message.path("createTime").asText() : latest;
                }
                rows.add(kind.deepCopy().put("totalCount", unread).put("createTime", latest));
            }
            return b.ok(b.list(rows));
        });
        b.route("sys/message/messageList", call -> {
            List<ObjectNode> messages = mine(call, call.param("messageType"));
            Collections.reverse(messages);
            ObjectNode page = b.page(call, copies(messages));
            for (JsonNode shown : page.path("list")) {
                b.get("messages", "messageId", shown.path("messageId").asText()).put("readStatus", 1);
            }
            return b.ok(page);
        });
        b.route("share/params", this::shareParams);
        b.route("page/*", this::page);
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /** A small web page (page/<kind>/<id>) showing a stored thing, for the app's web views and shares. */
    private Reply page(Call call) {
        String[] parts = call.path.split("/");
        String kind = parts.length > 1 ? parts[1] : "";
        String id = parts.length > 2 ? parts[2] : "";
        String[][] kinds = {{"product", "products", "productId", "productName", "simpleDesc"}, {"store", "stores", "storeId", "storeName", "summary"},
                {"activity", "activities", "activityId", "title", "activityRuleDes"}, {"jfshop", "jfProducts", "productId", "productName", "remark"},
                {"live", "lives", "conversationId", "title", "areaFullName"}, {"user", "users", "userId", "nickName", "summary"},
                {"register", "users", "userCode", "nickName", "summary"}};
        for (String[] k : kinds) {
            if (k[0].equals(kind)) {
                ObjectNode item = b.get(k[1], k[2], id);
                StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>")
                        .append(escape(item.path(k[3]).asText())).append("</title></head><body><h1>")
                        .append(escape(("register".equals(kind) ? "注册TALRETRO - 邀请人 " : "") + item.path(k[3]).asText()))
                        .append("</h1><p>").append(escape(item.path(k[4]).asText())).append("</p>");
                if ("product".equals(kind)) {
                    html.append("<p>￥").append(MallRoutes.minPrice(item)).append("</p><ul>");
                    for (JsonNode prop : item.path("props")) {
                        html.append("<li>").append(escape(prop.path("propName").asText() + ": " + prop.path("propValue").asText())).append("</li>");
                    }
                    html.append("</ul>");
                } else if ("activity".equals(kind) || "jfshop".equals(kind)) {
                    html.append("<p>").append(escape(item.path("beginTime").asText() + " - " + item.path("endTime").asText())).append("</p>");
                }
                byte[] bytes = html.append("</body></html>").toString().getBytes(java.nio.charset.StandardCharsets.UTF_8);
                return new Reply(200, null, bytes, "text/html;charset=UTF-8");
            }
        }
        throw new Backend.Fail(404, "没有这个页面");
    }

    private List<JsonNode> copies(List<ObjectNode> items) {
        List<JsonNode> rows = new ArrayList<>();
        for (ObjectNode item : items) {
            rows.add(item.deepCopy());
        }
        return rows;
    }

    /** The caller's messages (and the broadcast ones) of a kind, oldest first. */
    private List<ObjectNode> mine(Call call, String kind) {
        String userId = call.me().path("userId").asText();
        List<ObjectNode> rows = new ArrayList<>();
        for (ObjectNode message : b.where("messages", "messageType", kind)) {
            String to = message.path("userId").asText();
            if (message.has("broadcastId")) {
                continue;
            } else if (to.equals(userId)) {
                rows.add(message);
            } else if (to.isEmpty()) {
                // A broadcast is read per user: the first read leaves a copy of the caller's own.
                ObjectNode own = b.find("messages", "userId", userId, "broadcastId", message.path("messageId").asText());
                if (own == null) {
                    own = b.add("messages", message.deepCopy().put("userId", userId).put("messageId", b.newId("msg"))
                            .put("broadcastId", message.path("messageId").asText()));
                }
                rows.add(own);
            }
        }
        Collections.sort(rows, (x, y) -> x.path("createTime").asText().compareTo(y.path("createTime").asText()));
        return rows;
    }

    /** Running activities as banners linking to their page. */
    private List<JsonNode> activityBanners() {
        List<JsonNode> rows = new ArrayList<>();
        for (ObjectNode activity : b.where("activities")) {
            if (activity.path("endTime").asText().compareTo(Backend.now()) >= 0) {
                rows.add(b.object().put("banner", activity.path("picurl").asText())
                        .put("landingPage", b.pageUrl("activity", activity.path("activityId").asText())));
            }
        }
        return rows;
    }

    private ArrayNode adverts(String area) {
        return b.arrayOf(b.where("advert", "adArea", area));
    }

    /** Stores (best sellers first) as adverts that open the store. */
    private ArrayNode storeAdverts() {
        List<ObjectNode> stores = b.where("stores");
        Collections.sort(stores, (x, y) -> b.malls.sales(y) - b.malls.sales(x));
        ArrayNode rows = b.array();
        for (ObjectNode store : stores) {
            rows.add(b.object().put("title", store.path("storeName").asText()).put("imageUrl", store.path("logoUrl").asText())
                    .put("refid", store.path("storeId").asText()).put("opreateType", 2).put("shortName", store.path("summary").asText()));
        }
        return rows;
    }

    private Reply homeAdverts(Call call) {
        ObjectNode answer = b.object();
        ArrayNode acts = b.array();
        for (ObjectNode activity : b.where("activities")) {
            acts.add(b.object().put("title", activity.path("title").asText()).put("imageUrl", activity.path("picurl").asText())
                    .put("linkUrl", b.pageUrl("activity", activity.path("activityId").asText())).put("opreateType", 1));
        }
        if (acts.size() > 0) {
            ObjectNode first = b.where("activities").get(0);
            answer.set("activity", b.pick(first, "activityId", "title", "acType", "picurl", "bigImage", "activityDesc", "activityRuleDes",
                    "beginTime", "endTime").put("id", first.path("activityId").asText()));
        }
        answer.set("bananer", adverts("1"));
        answer.set("goodStore", storeAdverts());
        answer.set("activityrecommend", acts);
        return b.ok(answer);
    }

    /** The live home's recommend page: near malls, categories, lives now, best sellers, headlines, shops, banners. */
    private Reply appIndex(Call call) {
        ObjectNode answer = b.object();
        List<JsonNode> malls = new ArrayList<>();
        for (ObjectNode mall : b.where("mall")) {
            ObjectNode copy = mall.deepCopy().put("detail", mall.path("detailAddress").asText());
            String distance = Backend.distance(call, mall);
            malls.add(distance == null ? copy : copy.put("distance", distance));
        }
        answer.set("cbd", b.arrayOf(malls));
        ArrayNode columns = b.array();
        for (ObjectNode industry : b.where("industries", "parentId", "0")) {
            columns.add(industry.deepCopy().put("homeVisiable", 1).put("isVisiable", 1));
        }
        answer.set("column", columns);
        answer.set("live", b.arrayOf(b.live.lives(call, b.where("lives", "status", "2"))));
        List<ObjectNode> products = b.where("products");
        Collections.sort(products, (x, y) -> y.path("sellCount").asInt() - x.path("sellCount").asInt());
        answer.set("product", b.malls.productViews(products));
        ArrayNode notices = b.array();
        for (ObjectNode line : b.where("topLines")) {
            notices.add(b.object().put("title", line.path("title").asText()).put("linkUrl", line.path("tarUrl").asText())
                    .put("imageUrl", line.path("topImage").asText()).put("opreateType", 1));
        }
        answer.set("notice", notices);
        answer.set("store", b.malls.storeViews(call, b.where("stores")));
        answer.set("bananer", adverts("1"));
        answer.set("a11", adverts("2"));
        answer.set("a12", adverts("3"));
        answer.set("a13", storeAdverts());
        return b.ok(answer);
    }

    /** What a share shows, from the shared thing (shareType: product, store, live, live_room, home_page, member, ...). */
    private Reply shareParams(Call call) {
        String type = call.text("shareType");
        String id = call.param("id") != null ? call.param("id") : call.param("liveRoom");
        ObjectNode answer = b.object().put("imgUrl", "");
        ObjectNode found;
        String kind = type.startsWith("live") ? "live" : "product".equals(type) || "store".equals(type) ? type : "user";
        answer.put("landingPage", b.pageUrl(kind, id));
        if ("product".equals(type) && (found = b.find("products", "productId", id)) != null) {
            answer.put("title", found.path("productName").asText()).put("content", found.path("simpleDesc").asText())
                    .put("imgUrl", found.path("imageUrl").asText());
        } else if ("store".equals(type) && (found = b.find("stores", "storeId", id)) != null) {
            answer.put("title", found.path("storeName").asText()).put("content", found.path("summary").asText())
                    .put("imgUrl", found.path("logoUrl").asText());
        } else if (type.startsWith("live") && ((found = b.find("lives", "conversationId", id)) != null
                || (found = b.find("lives", "userId", id, "status", "2")) != null)) {
            ObjectNode anchor = b.find("users", "userId", found.path("userId").asText());
            answer.put("landingPage", b.pageUrl("live", found.path("conversationId").asText()))
                    .put("title", found.path("title").asText()).put("imgUrl", found.path("coverUrl").asText())
                    .put("content", (anchor == null ? "" : anchor.path("nickName").asText()) + (found.path("status").asInt() == 2 ? "正在直播" : "的精彩回放"));
        } else if ((found = b.find("users", "userId", id)) != null) {
            answer.put("title", found.path("nickName").asText() + "的主页").put("content", found.path("summary").asText())
                    .put("imgUrl", found.path("photo").asText());
        } else {
            answer.put("title", "TALRETRO").put("content", "逛商场, 看直播");
        }
        return b.ok(answer);
    }
}
