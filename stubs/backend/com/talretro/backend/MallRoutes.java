// Part of the backend stand-in (see Backend): malls, floors, stores, products, categories, brands,
// search, favourites (goods, shops, malls), promotions and membership levels.
package com.talretro.backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.talretro.backend.Backend.Call;
import com.talretro.backend.Backend.Fail;
import com.talretro.backend.Backend.Reply;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

class MallRoutes {

    private final Backend b;

    MallRoutes(Backend b) {
        this.b = b;
        // malls
        b.route("cbdapp/getPageListByRangeMall", call -> b.ok(b.page(call, malls(call, b.col("mall")))));
        b.route("pageMap/getPageMapSQ", call -> b.ok(b.page(call, malls(call, b.col("mall")))));
        b.route("cbdapp/isMallFollow", call -> b.ok(b.object().put("isFollow",
                b.find("mallFollows", "userId", call.myId(), "refId", call.param("refId")) != null ? "1" : "0")));
        b.route("cbdapp/mallFollow", this::mallFollow);
        b.route("cbdapp/selectUserFollowMall", call -> {
            List<JsonNode> followed = new ArrayList<>();
            for (ObjectNode follow : b.where("mallFollows", "userId", call.me().path("userId").asText())) {
                followed.add(b.get("mall", "mapId", follow.path("refId").asText()));
            }
            return b.ok(b.page(call, malls(call, followed)));
        });
        b.route("cbd/map/conter", this::mallHome);
        b.route("cbd/map/live", call -> b.ok(b.page(call, b.live.lives(call, b.where("lives", "mapId", call.param("mapId"))))));
        b.route("cbdapp/getMapServer", call -> {
            ObjectNode mall = b.get("mall", "mapId", call.param("mapId"));
            ObjectNode answer = b.object();
            answer.set("mapDetail", b.pick(mall, "mapId", "mapName", "detailAddress", "logoUrl", "imgUrl", "mallPhone",
                    "businessTime", "latitude", "longitude"));
            answer.set("servers", b.arrayOf(b.where("mallServices", "mapId", mall.path("mapId").asText())));
            return b.ok(answer);
        });
        b.route("cbdapp/selectMallIndustry", call -> {
            List<ObjectNode> rows = new ArrayList<>();
            for (ObjectNode industry : b.where("industries", "parentId", "0")) {
                rows.add(b.object().put("id", industry.path("industryId").asText()).put("industryName", industry.path("industryName").asText())
                        .put("imgUrl", industry.path("imageUrl").asText()).put("sort", industry.path("orderNo").asInt()));
            }
            return b.ok(b.list(rows));
        });
        b.route("cbdStore/getFloors", call -> b.ok(b.list(b.where("floors", "parentId", call.param("mapId")))));
        b.route("cbdapp/selectMapStoreMall", call -> {
            List<JsonNode> rows = new ArrayList<>();
            for (ObjectNode store : stores(call.param("mapId"), call.param("floorId"), call.param("industryId"), call.param("storeName"))) {
                rows.add(storeAsFloor(store));
            }
            return b.ok(b.page(call, rows));
        });
        b.route("cbdStore/getStores", call -> {
            List<JsonNode> rows = new ArrayList<>();
            for (ObjectNode store : stores(call.param("mapId"), call.param("flourMapId"), call.param("industryId"), call.param("storeName"))) {
                if (call.param("storeCode") == null || call.param("storeCode").equals(store.path("storeCode").asText())) {
                    rows.add(storeAsFloor(store).put("houseNumName", store.path("houseNum").asText()));
                }
            }
            return b.ok(b.page(call, rows));
        });
        b.route("cbdProduct/getList", call -> {
            List<JsonNode> rows = new ArrayList<>();
            for (ObjectNode product : products(call)) {
                if (call.param("mapId") == null || call.param("mapId").equals(store(product).path("mapId").asText())) {
                    rows.add(product(product));
                }
            }
            return b.ok(b.page(call, rows));
        });
        b.route("cbdProduct/searchProductConditions", this::searchConditions);
        // stores
        b.route("store/getByUserStoreInfoList", this::storeDetail);
        b.route("store/selectByUserOtherStoreInfoList", call -> b.ok(b.page(call, storeViews(call,
                storesLike(call.param("mallCenter"), call.param("industryId"), call.param("industrys"), call.param("storeName"))))));
        b.route("store/selectByRecommendStoreInfoList", call -> {
            List<ObjectNode> stores = b.where("stores");
            Collections.sort(stores, (x, y) -> sales(y) - sales(x));
            return b.ok(b.page(call, storeViews(call, stores)));
        });
        b.route("store/selectReangeStoreInfo", call -> {
            List<ObjectNode> stores = b.where("stores");
            sortByDistance(call, stores);
            return b.ok(b.page(call, storeViews(call, stores)));
        });
        b.route("store/getStoreBrandList", call -> {
            ObjectNode store = b.get("stores", "storeId", call.param("storeId"));
            return b.ok(b.page(call, brands(b.where("brands", "id", store.path("brandId").asText()))));
        });
        b.route("store/getStoreLiveList", call -> b.ok(b.page(call, b.live.lives(call, b.where("lives", "storeId", call.param("storeId"))))));
        b.route("store/collectStore", this::collectStore);
        b.route("user/core/pageCollect", call -> {
            List<JsonNode> rows = new ArrayList<>();
            for (ObjectNode collect : b.where("collects", "userId", call.me().path("userId").asText(), "collectType", call.param("collectType"))) {
                rows.add(b.pick(collect, "refId", "title", "imageUrl", "remark")
                        .put("count", b.where("collects", "refId", collect.path("refId").asText()).size()));
            }
            return b.ok(b.page(call, rows));
        });
        b.route("pageMap/getStoreIndex", this::storeIndex);
        // products
        b.route("product/getListByAPP", call -> b.ok(b.page(call, productViews(products(call)))));
        b.route("product/{productId}", this::productDetail);
        b.route("product/getProductProps", call -> b.ok(b.list(arr(b.get("products", "productId", call.param("productId")).path("props")))));
        b.route("store/getProductcommentList", call -> {
            List<JsonNode> rows = new ArrayList<>();
            for (ObjectNode comment : b.where("productComments", "productId", call.param("productId"))) {
                ObjectNode user = b.find("users", "userId", comment.path("userId").asText());
                boolean anonymous = comment.path("aflag").asInt() == 1 || user == null;
                rows.add(b.pick(comment, "buyRemark", "sellerRemark", "imgUrl", "aflag", "praiseNum", "createTime")
                        .put("nickName", anonymous ? "匿名用户" : user.path("nickName").asText())
                        .put("photo", anonymous ? "" : user.path("photo").asText()));
            }
            Collections.reverse(rows);
            return b.ok(b.page(call, rows));
        });
        b.route("product/collectionProduct", this::collectProduct);
        b.route("product/collectionProductList", call -> {
            List<ObjectNode> rows = new ArrayList<>();
            for (ObjectNode collect : b.where("productCollects", "userId", call.me().path("userId").asText())) {
                rows.add(b.get("products", "productId", collect.path("productId").asText()));
            }
            return b.ok(b.page(call, productViews(rows)));
        });
        b.route("product/productWhatYouLike", this::whatYouLike);
        b.route("product/queryCityProduct", call -> {
            List<ObjectNode> same = sameGoods(call.param("barcode"), call.param("productId"), call.param("areaCode"));
            return b.ok(b.page(call, productViews(same)));
        });
        b.route("product/queryCityDefaultProduct", this::cheapestInCity);
        b.route("product/brand", call -> {
            List<ObjectNode> brands = b.where("brands", "recommendTo", call.param("recommendTo") == null || "0".equals(call.param("recommendTo")) ? null : call.param("recommendTo"));
            return b.ok(b.page(call, brands(brands)));
        });
        b.route("product/brandHome", call -> {
            ObjectNode answer = b.object();
            List<ObjectNode> brands = b.where("brands");
            answer.set("recommendBrand", brands(b.where("brands", "recommendTo", "1")));
            List<ObjectNode> newest = new ArrayList<>(brands);
            Collections.sort(newest, (x, y) -> y.path("createTime").asText().compareTo(x.path("createTime").asText()));
            answer.set("newBrand", brands(newest));
            List<ObjectNode> selling = new ArrayList<>(brands);
            Collections.sort(selling, (x, y) -> brandSales(y) - brandSales(x));
            answer.set("brandSalesVolume", brands(selling));
            answer.set("flashsale", productViews(flashSale()));
            answer.set("bananer", b.arrayOf(b.where("advert", "adArea", "1")));
            return b.ok(answer);
        });
        b.route("product/selectProductFlashsale", call -> b.ok(b.page(call, productViews(flashSale()))));
        b.route("plat/industry/simplelist", this::industries);
        b.route("search/fullText", this::fullText);
        // promotions
        b.route("product/activity", call -> b.ok(b.page(call, activities(null))));
        b.route("userApp/selectAppActivity", call -> b.ok(b.page(call, activities(call.param("rangeId")))));
        b.route("userApp/productActivity", call -> {
            ObjectNode answer = b.object();
            ArrayNode rules = b.array();
            for (JsonNode activity : activities(null)) {
                if (mentionsProduct(b.get("activities", "activityId", activity.path("activityId").asText()), call.param("productId"))) {
                    rules.add(activity);
                }
            }
            if (rules.size() > 0) {
                answer.set("activity", rules.get(0));
                answer.put("activityRuleDes", rules.get(0).path("activityRuleDes").asText());
            }
            answer.set("activityRules", rules);
            return b.ok(answer);
        });
        b.route("userApp/selectAppActivityProduct", call -> {
            ObjectNode activity = b.get("activities", "activityId", call.param("activityId"));
            List<ObjectNode> rows = new ArrayList<>();
            for (JsonNode id : activity.path("productIds")) {
                ObjectNode product = b.get("products", "productId", id.asText());
                if (Backend.mentions(product, call.param("productName"), "productName")) {
                    rows.add(product);
                }
            }
            return b.ok(b.page(call, productViews(rows)));
        });
        b.route("liveMember/selectMemberLevel", call -> {
            ObjectNode user = call.me();
            List<JsonNode> rows = new ArrayList<>();
            for (ObjectNode level : b.where("memberLevels", "mapId", call.param("mallId"))) {
                String storeId = call.param("storeId");
                if (storeId == null || storeId.equals(level.path("storeId").asText()) || level.path("storeId").asText().isEmpty()) {
                    rows.add(level.deepCopy().put("activation", 1).put("associatorCode", "vipcard" + user.path("userId").asText())
                            .put("availableIntegral", user.path("points").asInt()).put("totalIntegral", user.path("points").asInt()));
                }
            }
            return b.ok(b.list(rows));
        });
    }

    static ArrayNode arr(JsonNode node) {
        return node.isArray() ? (ArrayNode) node.deepCopy() : com.fasterxml.jackson.databind.node.JsonNodeFactory.instance.arrayNode();
    }

    // ---- views shared with the other areas ----

    ObjectNode store(JsonNode product) {
        return b.get("stores", "storeId", product.path("storeId").asText());
    }

    String mallName(JsonNode store) {
        ObjectNode mall = b.find("mall", "mapId", store.path("mapId").asText());
        return mall == null ? "" : mall.path("mapName").asText();
    }

    static double minPrice(JsonNode product) {
        double min = Double.MAX_VALUE;
        for (JsonNode spec : product.path("specs")) {
            min = Math.min(min, spec.path("unitPrice").asDouble());
        }
        return min == Double.MAX_VALUE ? product.path("unitPrice").asDouble() : min;
    }

    static double maxPrice(JsonNode product) {
        double max = 0;
        for (JsonNode spec : product.path("specs")) {
            max = Math.max(max, spec.path("unitPrice").asDouble());
        }
        return max == 0 ? product.path("unitPrice").asDouble() : max;
    }

    static int stock(JsonNode product) {
        int stock = 0;
        for (JsonNode spec : product.path("specs")) {
            stock += spec.path("stockNum").asInt();
        }
        return stock;
    }

    /** The product and spec group of a spec group id, or a 404. */
    ObjectNode[] spec(String specgroupId) {
        for (JsonNode product : b.col("products")) {
            for (JsonNode spec : product.path("specs")) {
                if (spec.path("specgroupId").asText().equals(specgroupId)) {
                    return new ObjectNode[] {(ObjectNode) product, (ObjectNode) spec};
                }
            }
        }
        throw new Fail(404, "商品规格不存在");
    }

    /** The product as the lists show it (OpenProduct). */
    ObjectNode product(JsonNode product) {
        ObjectNode store = store(product);
        double price = minPrice(product);
        String specgroupId = product.path("specs").path(0).path("specgroupId").asText();
        return b.pick(product, "productId", "productName", "storeId", "imageUrl", "createTime", "isNew", "barcode")
                .put("name", product.path("productName").asText()).put("storeName", store.path("storeName").asText())
                .put("mapName", mallName(store)).put("industrys", store.path("industrys").asText())
                .put("specgroupId", specgroupId).put("productImageUrl", product.path("imageUrl").asText())
                .put("detailsUrl", b.pageUrl("product", product.path("productId").asText()))
                .put("price", String.valueOf(price)).put("minUnitPrice", price).put("unitPrice", price).put("cashPrice", price)
                .put("buyCount", product.path("sellCount").asInt()).put("remark", product.path("simpleDesc").asText())
                .put("brandChinaName", brandName(product));
    }

    ArrayNode productViews(Iterable<? extends JsonNode> products) {
        ArrayNode rows = b.array();
        for (JsonNode product : products) {
            rows.add(product(product));
        }
        return rows;
    }

    private String brandName(JsonNode product) {
        ObjectNode brand = b.find("brands", "id", product.path("brandId").asText());
        return brand == null ? "" : brand.path("chinaName").asText();
    }

    /** The store as the lists show it (OpenStore), with the coupons the caller has not claimed yet. */
    ObjectNode storeView(Call call, JsonNode store) {
        ObjectNode view = b.pick(store, "storeId", "storeName", "logoUrl", "contactPhone", "industrys", "floorName", "vipCarNum");
        view.put("mallCenter", store.path("mapId").asText()); // the mall's id: the vip card QR and the catering pages carry it as mapId
        String distance = Backend.distance(call, store);
        if (distance != null) {
            view.put("distance", distance);
        }
        ArrayNode coupons = b.array();
        for (ObjectNode coupon : b.where("coupons", "storeId", store.path("storeId").asText())) {
            if (call.user == null || b.find("userCoupons", "userId", call.myId(), "couponId", coupon.path("couponId").asText()) == null) {
                coupons.add(b.coupons.coupon(call, coupon));
            }
        }
        view.set("unReceiveStoreProms", coupons);
        return view;
    }

    ArrayNode storeViews(Call call, Iterable<? extends JsonNode> stores) {
        ArrayNode rows = b.array();
        for (JsonNode store : stores) {
            rows.add(storeView(call, store));
        }
        return rows;
    }

    /** A store as the mall's shop finder shows it (OpenFloor). */
    ObjectNode storeAsFloor(JsonNode store) {
        ObjectNode industry = b.find("industries", "industryId", store.path("industryId").asText());
        return b.pick(store, "storeId", "storeName", "logoUrl", "industrys", "industryId", "contactPhone", "contactName",
                "storeCode", "mapId", "summary").put("floorId", store.path("floorId").asText())
                .put("floorCode", store.path("floorName").asText() + " " + store.path("houseNum").asText())
                .put("floorName", store.path("floorName").asText()).put("address", store.path("address").asText())
                .put("detailAddress", store.path("address").asText()).put("mapName", mallName(store))
                .put("commName", industry == null ? "" : industry.path("industryName").asText());
    }

    /** The mall as the lists show it (OpenBusinessDistrictMap), with its distance from the caller. */
    private List<JsonNode> malls(Call call, Iterable<? extends JsonNode> malls) {
        String area = call.param("areaCode");
        String areaName = call.param("areaName");
        List<ObjectNode> rows = new ArrayList<>();
        for (JsonNode mall : malls) {
            if ((area == null || mall.path("areaCode").asText().startsWith(area.substring(0, Math.min(4, area.length()))))
                    && (areaName == null || Backend.mentions(mall, areaName, "areaName", "detailAddress"))) {
                ObjectNode copy = (ObjectNode) mall.deepCopy();
                copy.put("detail", mall.path("detailAddress").asText());
                String distance = Backend.distance(call, mall);
                if (distance != null) {
                    copy.put("distance", distance);
                }
                rows.add(copy);
            }
        }
        sortByDistance(call, rows);
        return new ArrayList<JsonNode>(rows);
    }

    private void sortByDistance(Call call, List<ObjectNode> items) {
        final double lat = call.doubleParam("lat", 0);
        final double lon = call.doubleParam("lon", 0);
        if (lat != 0 || lon != 0) {
            Collections.sort(items, Comparator.comparingDouble(item ->
                    Backend.distanceKm(lat, lon, item.path("latitude").asDouble(), item.path("longitude").asDouble())));
        }
    }

    private Reply mallFollow(Call call) {
        String userId = call.me().path("userId").asText();
        ObjectNode mall = b.get("mall", "mapId", call.param("refId"));
        boolean was = b.find("mallFollows", "userId", userId, "refId", call.param("refId")) != null;
        boolean on = call.intParam("operation", 1) == 1;
        b.toggle("mallFollows", on, "userId", userId, "refId", call.param("refId"));
        mall.put("collectNum", mall.path("collectNum").asInt() + (on == was ? 0 : on ? 1 : -1));
        return b.ok(on ? "关注成功" : "取消成功");
    }

    /** The mall's home page: its promotions, goods, coupons, shops, goods for the caller and lives. */
    private Reply mallHome(Call call) {
        ObjectNode mall = b.get("mall", "mapId", call.param("mapId"));
        String mapId = mall.path("mapId").asText();
        ObjectNode answer = b.pick(mall, "mapName", "detailAddress", "latitude", "longitude");
        ArrayNode acts = b.array();
        for (ObjectNode activity : b.where("activities", "mapId", mapId)) {
            acts.add(b.object().put("banner", activity.path("picurl").asText())
                    .put("landingPage", b.pageUrl("activity", activity.path("activityId").asText())));
        }
        answer.set("act", acts);
        List<ObjectNode> products = new ArrayList<>();
        for (ObjectNode product : b.where("products")) {
            if (store(product).path("mapId").asText().equals(mapId)) {
                products.add(product);
            }
        }
        answer.set("product", productViews(products));
        ArrayNode coupons = b.array();
        for (ObjectNode coupon : b.where("coupons", "mapId", mapId)) {
            coupons.add(b.coupons.coupon(call, coupon));
        }
        answer.set("prom", coupons);
        answer.set("store", storeViews(call, b.where("stores", "mapId", mapId)));
        answer.set("like", productViews(liked(call, products)));
        answer.set("live", b.arrayOf(b.live.lives(call, b.where("lives", "mapId", mapId))));
        return b.ok(answer);
    }

    private List<ObjectNode> stores(String mapId, String floorId, String industryId, String name) {
        List<ObjectNode> rows = new ArrayList<>();
        for (ObjectNode store : b.where("stores", "mapId", mapId, "floorId", "0".equals(floorId) ? null : floorId,
                "industryId", "0".equals(industryId) ? null : industryId)) {
            if (Backend.mentions(store, name, "storeName", "summary")) {
                rows.add(store);
            }
        }
        return rows;
    }

    /** Stores by mall (id or name), industry and kind ("1" catering). */
    private List<ObjectNode> storesLike(String mall, String industryId, String industrys, String name) {
        List<ObjectNode> rows = new ArrayList<>();
        for (ObjectNode store : b.where("stores", "industryId", industryId, "industrys", industrys)) {
            if ((mall == null || mall.equals(store.path("mapId").asText()) || mall.equals(mallName(store)))
                    && Backend.mentions(store, name, "storeName")) {
                rows.add(store);
            }
        }
        return rows;
    }

    int sales(JsonNode store) {
        int sales = 0;
        for (ObjectNode product : b.where("products", "storeId", store.path("storeId").asText())) {
            sales += product.path("sellCount").asInt();
        }
        return sales;
    }

    private Reply storeDetail(Call call) {
        ObjectNode store = b.get("stores", "storeId", call.param("storeId"));
        ObjectNode industry = b.find("industries", "industryId", store.path("industryId").asText());
        ObjectNode answer = b.pick(store, "storeId", "storeName", "logoUrl", "address", "contactName", "contactPhone",
                "industryId", "latitude", "longitude", "storeCode", "summary", "userId");
        answer.put("industryName", industry == null ? "" : industry.path("industryName").asText())
                .put("areaCode", b.get("mall", "mapId", store.path("mapId").asText()).path("areaCode").asText())
                .put("managePhone", store.path("contactPhone").asText()).put("mallCenter", store.path("mapId").asText())
                .put("serviceUser", store.path("contactName").asText()).put("storeStatus", 1)
                .put("storeType", store.path("industrys").asText()).put("sumSalesVolume", sales(store))
                .put("commonCount", call.user != null && b.find("collects", "userId", call.myId(), "collectType", "1",
                        "refId", store.path("storeId").asText()) != null ? 1 : 0);
        answer.set("shopImg", b.array().add(b.object().put("imageUrl", store.path("logoUrl").asText()).put("imageType", 1)));
        return b.ok(answer);
    }

    /** isType "1" follows the store, "2" unfollows it; collectType "1" is a shop. */
    private Reply collectStore(Call call) {
        String userId = call.me().path("userId").asText();
        String refId = call.param("refId");
        String collectType = call.param("collectType") == null ? "1" : call.param("collectType");
        if ("2".equals(call.param("isType"))) {
            b.remove("collects", "userId", userId, "collectType", collectType, "refId", refId);
            return b.ok("取消关注成功");
        }
        ObjectNode store = b.find("stores", "storeId", refId);
        if (b.find("collects", "userId", userId, "collectType", collectType, "refId", refId) == null) {
            ObjectNode collect = b.take(call, b.object().put("userId", userId).put("collectType", collectType), "refId", "title", "imageUrl");
            collect.put("remark", call.param("address") != null ? call.param("address") : call.param("remark") != null ? call.param("remark") : "");
            if (store != null) {
                collect.put("title", store.path("storeName").asText()).put("imageUrl", store.path("logoUrl").asText());
            }
            b.add("collects", collect.put("createTime", Backend.now()));
        }
        return b.ok("关注成功");
    }

    private Reply storeIndex(Call call) {
        ObjectNode store = b.get("stores", "storeId", call.param("storeId"));
        List<ObjectNode> products = b.where("products", "storeId", store.path("storeId").asText());
        ObjectNode answer = b.object();
        answer.set("carouselImg", b.array());
        answer.set("brandList", brands(b.where("brands", "id", store.path("brandId").asText())));
        ArrayNode coupons = b.array();
        for (ObjectNode coupon : b.where("coupons", "storeId", store.path("storeId").asText())) {
            coupons.add(b.coupons.coupon(call, coupon));
        }
        answer.set("couponList", coupons);
        answer.set("theNewProList", b.array());
        ArrayNode hot = b.array();
        for (ObjectNode product : products) {
            hot.add(b.pick(product, "productId", "productName", "storeId", "imageUrl", "simpleDesc", "sellCount", "createTime")
                    .put("minUnitPrice", minPrice(product)).put("maxUnitPrice", maxPrice(product)).put("stockNum", stock(product))
                    .put("storeName", store.path("storeName").asText()));
        }
        answer.set("hotProList", hot);
        return b.ok(answer);
    }

    /** Products filtered by the list request (store, brand, category, keyword, price range) and sorted. */
    private List<ObjectNode> products(Call call) {
        String industryId = call.param("industryId") != null ? call.param("industryId") : call.param("categoryId");
        String keyword = call.param("productKeyword") != null ? call.param("productKeyword") : call.param("productName");
        double low = 0;
        double high = Double.MAX_VALUE;
        String range = call.param("minUnitPrice");
        if (range != null) {
            String[] parts = range.split("-");
            low = Double.parseDouble(parts[0]);
            high = parts.length > 1 ? Double.parseDouble(parts[1]) : high;
        }
        List<ObjectNode> rows = new ArrayList<>();
        for (ObjectNode product : b.where("products", "storeId", call.param("storeId"), "brandId", call.param("brandId"))) {
            boolean inIndustry = industryId == null || underIndustry(product.path("industryId").asText(), industryId);
            double price = minPrice(product);
            if (inIndustry && price >= low && price <= high && Backend.mentions(product, keyword, "productName", "keyword", "simpleDesc")) {
                rows.add(product);
            }
        }
        final String order = call.param("orderName") == null ? "createTime" : call.param("orderName");
        final boolean asc = "asc".equalsIgnoreCase(call.param("orderType"));
        Collections.sort(rows, (x, y) -> {
            int c = "minUnitPrice".equals(order) ? Double.compare(minPrice(x), minPrice(y))
                    : "sellCount".equals(order) ? Integer.compare(x.path("sellCount").asInt(), y.path("sellCount").asInt())
                    : x.path(order).asText().compareTo(y.path(order).asText());
            return asc ? c : -c;
        });
        return rows;
    }

    /** Whether the industry is the given one or lies below it (the category tree has three levels). */
    private boolean underIndustry(String id, String ancestor) {
        for (int depth = 0; depth < 5 && id != null && !id.isEmpty(); depth++) {
            if (id.equals(ancestor)) {
                return true;
            }
            ObjectNode industry = b.find("industries", "industryId", id);
            id = industry == null ? null : industry.path("parentId").asText();
        }
        return false;
    }

    private Reply productDetail(Call call) {
        String productId = call.path.substring("product/".length());
        ObjectNode product = b.get("products", "productId", productId);
        ObjectNode store = store(product);
        ObjectNode mall = b.get("mall", "mapId", store.path("mapId").asText());
        ObjectNode industry = b.find("industries", "industryId", product.path("industryId").asText());
        double min = minPrice(product);
        ObjectNode answer = b.pick(product, "productId", "productName", "storeId", "brandId", "simpleDesc", "freight",
                "sellCount", "createTime", "videoUrl", "barcode");
        answer.put("productKeyword", product.path("keyword").asText()).put("minUnitPrice", min).put("maxUnitPrice", maxPrice(product))
                .put("price", String.valueOf(min)).put("stockNum", stock(product)).put("productStatus", 1).put("isDeleted", 0)
                .put("freeFreight", product.path("freight").asDouble() == 0 ? 1 : 0).put("gainIntegral", (int) min)
                .put("industryId", product.path("industryId").asText()).put("categoryId", product.path("industryId").asText())
                .put("industryName", industry == null ? "" : industry.path("industryName").asText())
                .put("categoryName", industry == null ? "" : industry.path("industryName").asText())
                .put("detailsUrl", b.pageUrl("product", productId)).put("remark", product.path("simpleDesc").asText())
                .put("storeName", store.path("storeName").asText()).put("storeAddress", store.path("address").asText())
                .put("storeLongitude", store.path("longitude").asDouble()).put("storeLatitude", store.path("latitude").asDouble())
                .put("storePhone", store.path("contactPhone").asText()).put("contactPhone", store.path("contactPhone").asText())
                .put("storeLogoUrl", store.path("logoUrl").asText()).put("logoUrl", store.path("logoUrl").asText())
                .put("storeAreaCode", mall.path("areaCode").asText()).put("areaCode", mall.path("areaCode").asText())
                .put("storeAreaName", mall.path("areaName").asText()).put("mapId", mall.path("mapId").asText())
                .put("storeProductCount", b.where("products", "storeId", store.path("storeId").asText()).size())
                .put("storeTheNewCount", b.where("products", "storeId", store.path("storeId").asText(), "isNew", "1").size())
                .put("collectCount", b.where("productCollects", "productId", productId).size())
                .put("isCollect", call.user != null && b.find("productCollects", "userId", call.myId(), "productId", productId) != null ? 1 : 0)
                .put("useScale", "1").put("buyScale", "1")
                .put("priceCount", product.path("specs").size()).put("versionNo", 1);
        for (String level : new String[] {"service", "logistics", "describe"}) {
            int score = storeScore(store, level + "Score");
            answer.put(level + "Level", score).put(level + "LevelName", score >= 4 ? "高" : score >= 3 ? "中" : "低");
        }
        ArrayNode images = b.array();
        for (JsonNode image : product.path("images")) {
            images.add(b.object().put("imageUrl", image.asText()).put("imageType", 1));
        }
        answer.set("images", images);
        ArrayNode coupons = b.array();
        for (ObjectNode coupon : b.coupons.couponsFor(product)) {
            coupons.add(b.coupons.coupon(call, coupon));
        }
        answer.set("couponList", coupons);
        ArrayNode specs = b.array();
        for (JsonNode spec : product.path("specs")) {
            ObjectNode node = b.pick(spec, "specgroupId", "unitPrice", "stockNum").put("productId", productId)
                    .put("barcode", product.path("barcode").asText()).put("status", 1);
            ArrayNode items = b.array();
            for (JsonNode item : spec.path("items")) {
                items.add(((ObjectNode) item.deepCopy()).put("specgroupId", spec.path("specgroupId").asText())
                        .put("itemId", item.path("specItemId").asText()).put("specId", item.path("specName").asText()));
            }
            node.set("items", items);
            node.set("images", images);
            specs.add(node);
        }
        answer.set("spec", specs);
        return b.ok(answer);
    }

    /** The store's average review score (1-5) of the kind, from its goods' reviews; 5 before any. */
    private int storeScore(JsonNode store, String kind) {
        int sum = 0;
        int count = 0;
        for (ObjectNode product : b.where("products", "storeId", store.path("storeId").asText())) {
            for (ObjectNode comment : b.where("productComments", "productId", product.path("productId").asText())) {
                if (comment.hasNonNull(kind) && !comment.path(kind).asText().isEmpty()) {
                    sum += comment.path(kind).asInt(5);
                    count++;
                }
            }
        }
        return count == 0 ? 5 : Math.round((float) sum / count);
    }

    /** Product favourites: isType 1 collects, 0 removes. */
    private Reply collectProduct(Call call) {
        String userId = call.me().path("userId").asText();
        String productId = b.get("products", "productId", call.param("productId")).path("productId").asText();
        boolean on = call.intParam("isType", 1) == 1;
        b.toggle("productCollects", on, "userId", userId, "productId", productId);
        return b.ok(on ? "收藏成功" : "已取消收藏");
    }

    /** Goods in the industries of what the caller collected or bought first, then the best sellers. */
    private List<ObjectNode> liked(Call call, List<ObjectNode> products) {
        final java.util.Set<String> industries = new java.util.HashSet<>();
        if (call.user != null) {
            for (ObjectNode collect : b.where("productCollects", "userId", call.myId())) {
                ObjectNode product = b.find("products", "productId", collect.path("productId").asText());
                if (product != null) {
                    industries.add(product.path("industryId").asText());
                }
            }
            for (ObjectNode order : b.where("orders", "userId", call.myId())) {
                for (JsonNode detail : order.path("details")) {
                    ObjectNode product = b.find("products", "productId", detail.path("productId").asText());
                    if (product != null) {
                        industries.add(product.path("industryId").asText());
                    }
                }
            }
        }
        List<ObjectNode> rows = new ArrayList<>(products);
        Collections.sort(rows, (x, y) -> {
            int c = Boolean.compare(industries.contains(y.path("industryId").asText()), industries.contains(x.path("industryId").asText()));
            return c != 0 ? c : y.path("sellCount").asInt() - x.path("sellCount").asInt();
        });
        return rows;
    }

    private Reply whatYouLike(Call call) {
        return b.ok(b.page(call, productViews(liked(call, b.where("products")))));
    }

    /** The same goods (by barcode) in the city's stores, cheapest first. */
    private List<ObjectNode> sameGoods(String barcode, String productId, String areaCode) {
        if (barcode == null && productId != null) {
            barcode = b.get("products", "productId", productId).path("barcode").asText();
        }
        List<ObjectNode> rows = new ArrayList<>();
        for (ObjectNode product : b.where("products", "barcode", barcode)) {
            String area = b.get("mall", "mapId", store(product).path("mapId").asText()).path("areaCode").asText();
            if (areaCode == null || area.startsWith(areaCode.substring(0, Math.min(4, areaCode.length())))) {
                rows.add(product);
            }
        }
        Collections.sort(rows, Comparator.comparingDouble(MallRoutes::minPrice));
        return rows;
    }

    private Reply cheapestInCity(Call call) {
        List<ObjectNode> same = sameGoods(call.param("barcode"), null, call.param("areaCode"));
        if (same.isEmpty()) {
            throw new Fail(404, "同城暂无该商品");
        }
        ObjectNode product = same.get(0);
        ObjectNode store = store(product);
        JsonNode spec = product.path("specs").path(0);
        ObjectNode answer = b.pick(product, "barcode", "productId", "productName", "storeId")
                .put("mapId", store.path("mapId").asText()).put("mapName", mallName(store))
                .put("storeName", store.path("storeName").asText()).put("specgroupId", spec.path("specgroupId").asText())
                .put("unitPrice", minPrice(product));
        answer.set("images", b.array().add(b.object().put("imageUrl", product.path("imageUrl").asText()).put("imageType", 1)));
        answer.set("items", arr(spec.path("items")));
        return b.ok(answer);
    }

    private int brandSales(JsonNode brand) {
        int sales = 0;
        for (ObjectNode product : b.where("products", "brandId", brand.path("id").asText())) {
            sales += product.path("sellCount").asInt();
        }
        return sales;
    }

    private ArrayNode brands(List<ObjectNode> brands) {
        ArrayNode rows = b.array();
        for (ObjectNode brand : brands) {
            ObjectNode view = brand.deepCopy();
            List<ObjectNode> products = b.where("products", "brandId", brand.path("id").asText());
            view.put("numsum", products.size()).put("saleCont", brandSales(brand)).put("isVisible", 1).put("isDeleted", 0);
            view.set("product", productViews(products));
            rows.add(view);
        }
        return rows;
    }

    /** Goods in a running discount activity (acType 2). */
    private List<ObjectNode> flashSale() {
        List<ObjectNode> rows = new ArrayList<>();
        for (ObjectNode activity : b.where("activities", "acType", "2")) {
            for (JsonNode id : activity.path("productIds")) {
                rows.add(b.get("products", "productId", id.asText()));
            }
        }
        return rows;
    }

    /** Categories under parentId (top level without one), each with its children. */
    private Reply industries(Call call) {
        String parentId = call.param("parentId") == null ? "0" : call.param("parentId");
        List<JsonNode> rows = new ArrayList<>();
        for (ObjectNode industry : b.where("industries", "parentId", parentId)) {
            ObjectNode view = industry.deepCopy();
            List<ObjectNode> children = b.where("industries", "parentId", industry.path("industryId").asText());
            int count = 0;
            ArrayNode childViews = b.array();
            for (ObjectNode child : children) {
                int items = 0;
                for (ObjectNode product : b.where("products")) {
                    items += underIndustry(product.path("industryId").asText(), child.path("industryId").asText()) ? 1 : 0;
                }
                count += items;
                childViews.add(child.deepCopy().put("itemCount", items));
            }
            view.set("childIndustry", childViews);
            view.put("itemCount", count + b.where("products", "industryId", industry.path("industryId").asText()).size())
                    .put("isLast", children.isEmpty() ? 1 : 0).put("isVisiable", 1).put("homeVisiable", 1);
            rows.add(view);
        }
        return b.ok(b.list(rows));
    }

    private Reply searchConditions(Call call) {
        ObjectNode industries = b.object().put("queryKey", "industryId").put("queryName", "分类");
        ArrayNode industryRows = b.array();
        for (ObjectNode industry : b.where("industries", "parentId", "0")) {
            industryRows.add(b.object().put("id", industry.path("industryId").asText()).put("name", industry.path("industryName").asText()));
        }
        industries.set("list", industryRows);
        ObjectNode brands = b.object().put("queryKey", "brandId").put("queryName", "品牌");
        ArrayNode brandRows = b.array();
        for (ObjectNode brand : b.where("brands")) {
            brandRows.add(b.object().put("id", brand.path("id").asText()).put("name", brand.path("chinaName").asText()));
        }
        brands.set("list", brandRows);
        return b.ok(b.list(java.util.Arrays.asList(industries, brands)));
    }

    /** Full-text search over goods ("product"), shops ("store") or people ("live"). */
    private Reply fullText(Call call) {
        String type = call.param("type") == null ? "product" : call.param("type");
        String key = call.param("key");
        List<JsonNode> rows = new ArrayList<>();
        if ("store".equals(type)) {
            for (ObjectNode store : b.where("stores")) {
                if (Backend.mentions(store, key, "storeName", "summary", "address")) {
                    rows.add(storeAsFloor(store).put("collectCount", b.where("collects", "refId", store.path("storeId").asText()).size())
                            .put("storeType", store.path("industrys").asInt()));
                }
            }
        } else if ("live".equals(type)) {
            for (ObjectNode user : b.where("users")) {
                if (Backend.mentions(user, key, "nickName", "userCode", "summary")) {
                    rows.add(b.pick(user, "userId", "userCode", "nickName", "photo", "sex", "summary")
                            .put("fansCount", b.where("follows", "refUserId", user.path("userId").asText()).size()));
                }
            }
        } else {
            for (ObjectNode product : b.where("products")) {
                if (Backend.mentions(product, key, "productName", "keyword", "simpleDesc")) {
                    ObjectNode store = store(product);
                    rows.add(product(product).put("maxUnitPrice", maxPrice(product)).put("stockNum", stock(product))
                            .put("sellCount", product.path("sellCount").asInt()).put("industrys", store.path("industrys").asText())
                            .put("commentCount", b.where("productComments", "productId", product.path("productId").asText()).size())
                            .put("collectCount", b.where("productCollects", "productId", product.path("productId").asText()).size()));
                }
            }
        }
        return b.ok(b.page(call, rows));
    }

    /** Running activities of a mall or store (rangeId), or all (no rangeId or "all"). */
    private List<JsonNode> activities(String rangeId) {
        List<JsonNode> rows = new ArrayList<>();
        String today = Backend.now();
        for (ObjectNode activity : b.where("activities")) {
            boolean inRange = rangeId == null || "all".equals(rangeId) || rangeId.equals(activity.path("mapId").asText()) || rangeId.equals(activity.path("storeId").asText());
            if (inRange && activity.path("endTime").asText().compareTo(today) >= 0) {
                ObjectNode view = activity.deepCopy();
                view.remove("productIds");
                rows.add(view.put("id", activity.path("activityId").asText()));
            }
        }
        return rows;
    }

    private static boolean mentionsProduct(JsonNode activity, String productId) {
        for (JsonNode id : activity.path("productIds")) {
            if (id.asText().equals(productId)) {
                return true;
            }
        }
        return false;
    }
}
