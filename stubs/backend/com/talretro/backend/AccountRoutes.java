// Part of the backend stand-in (see Backend): account routes - log-in (phone, third party), SMS
// codes, register, passwords, linked social accounts, addresses, feedback, app version, OSS upload
// credentials and the promotion (spread) pages.
package com.talretro.backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.talretro.backend.Backend.Call;
import com.talretro.backend.Backend.Fail;
import com.talretro.backend.Backend.Reply;

import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TimeZone;

/**
 * Serves account requests for the app's tests by registering one handler per path on the Backend
 * it is given, so that path's requests come to this code. The handlers read request parameters
 * from the Call and look up or change JSON rows held by the Backend: users, addresses, follows,
 * commissions and versions. A request that is refused raises Fail with status 400 and a message.
 * The only state kept here is smsKeys: user/preSMS adds a random key, and user/smsCode accepts a
 * code only if it is the MD5 of a slice of a key still held. That key is then removed, so preSMS
 * must be called again before the next code is sent.
 */
class AccountRoutes {

    private final Backend b;
    /** The keys handed out by user/preSMS and not yet used. */
    private final Set<String> smsKeys = new HashSet<>();

    AccountRoutes(Backend b) {
        this.b = b;
        b.route("user/login", this::login);
        b.route("user/logout", call -> {
            b.closeSession(call.me());
            // No body: the app parses this reply as a LoginUserResp, and a body would be stored
            // as the (empty) current user after the log-out.
            return new Reply(200, null, new byte[0], null);
        });
        b.route("user/threePartyLogin", this::threePartyLogin);
        b.route("user/preSMS", this::preSms);
        b.route("user/smsCode", this::smsCode);
        b.route("user/register", this::register);
        b.route("user/updatePwd", this::resetPassword);
        b.route("user/actBind", this::actBind);
        b.route("user/core/updateUserPwd", call -> {
            ObjectNode user = call.me();
            if (!user.path("password").asText().equals(call.param("oncePwd"))) {
                throw new Fail(400, "原密码错误");
            }
            user.put("password", require(call, "newPwd"));
            return b.ok("密码修改成功");
        });
        b.route("user/core/findAccountsList", this::accounts);
        b.route("user/core/BindingAccount", this::bindAccount);
        b.route("user/core/relieveAccount", this::relieveAccount);
        b.route("user/core/complain", call -> {
            b.add("complaints", b.take(call, b.object(), "complainType", "content")
                    .put("userId", call.me().path("userId").asText()).put("createTime", Backend.now()));
            return b.ok("感谢您的反馈");
        });
        b.route("app/version", this::version);
        b.route("user/core/userAddressList", call -> b.ok(b.page(call, b.where("addresses", "user_id", myId(call)))));
        b.route("user/core/addAddress", call -> saveAddress(call, b.object()));
        b.route("user/core/updateAddress", call -> saveAddress(call, address(call)));
        b.route("user/core/deleteAddress", call -> {
            address(call);
            b.remove("addresses", "address_id", call.param("addressId"));
            return b.ok("删除成功");
        });
        b.route("user/core/updateAddressDefault", call -> {
            makeDefault(call, address(call));
            return b.ok("设置成功");
        });
        b.route("order/user/gain/default/address", this::defaultAddress);
        b.route("user/acc/list", this::accList);
        b.route("oss/ossAuthentication", this::ossAuthentication);
        b.route("user/spread/home", this::spreadHome);
        b.route("user/spread/userList", call -> b.ok(b.page(call, invited(myId(call)))));
        b.route("user/spread/detailList", call -> {
            String userId = call.param("userId") != null ? call.param("userId") : myId(call);
            List<ObjectNode> rows = new ArrayList<>();
            for (ObjectNode row : b.where("commissions", "userId", userId)) {
                ObjectNode from = b.find("users", "userId", row.path("fromUserId").asText());
                rows.add(b.pick(row, "amount", "totalAmount", "type", "createTime")
                        .put("userId", row.path("fromUserId").asText())
                        .put("nickName", from == null ? "" : from.path("nickName").asText())
                        .put("photo", from == null ? "" : from.path("photo").asText()));
            }
            return b.ok(b.page(call, rows));
        });
    }

    private String myId(Call call) {
        return call.me().path("userId").asText();
    }

    private static String require(Call call, String name) {
        String value = call.param(name);
        if (value == null) {
            throw new Fail(400, "缺少参数 " + name);
        }
        return value;
    }

    /** The user as the app stores it (the User table row): no password, bindings or balances. */
    ObjectNode userView(ObjectNode user) {
        ObjectNode view = b.pick(user, "userId", "token", "nickName", "photo", "summary", "sex", "petalAmount",
                "constellationName", "rolegroup", "accountNo", "userCode", "isLive", "domicileArea", "tags");
        view.put("shoppingCart", b.where("cart", "userId", user.path("userId").asText()).size());
        return view;
    }

    /** Phone and password log-in: the answer is the User row itself, with a fresh token. */
    private Reply login(Call call) {
        ObjectNode user = b.find("users", "accountNo", call.param("accountNo"));
        if (user == null) {
            throw new Fail(400, "账号不存在");
        }
        if (!user.path("password").asText().equals(call.param("pwd"))) {
            throw new Fail(400, "密码错误");
        }
        b.openSession(user);
        return b.ok(userView(user));
    }

    private ObjectNode boundUser(String usertype, String openid) {
        for (JsonNode user : b.col("users")) {
            for (JsonNode binding : user.path("bindings")) {
                if (binding.path("usertype").asText().equals(usertype) && binding.path("openid").asText().equals(openid)) {
                    return (ObjectNode) user;
                }
            }
        }
        return null;
    }

    /** A third-party account bound to a user logs that user in; an unbound one answers a user without userId. */
    private Reply threePartyLogin(Call call) {
        ObjectNode user = boundUser(call.param("usertype"), require(call, "openid"));
        if (user == null) {
            return b.ok(b.object());
        }
        b.openSession(user);
        return b.ok(userView(user));
    }

    /** A key whose last two digits say where the slice starts and how long it is; its MD5 is the next call's code. */
    private Reply preSms(Call call) {
        StringBuilder key = new StringBuilder();
        for (int i = 0; i < 12; i++) {
            key.append((char) ('a' + b.random.nextInt(26)));
        }
        key.append(b.random.nextInt(6)).append(1 + b.random.nextInt(6));
        smsKeys.add(key.toString());
        return b.ok(b.object().put("key", key.toString()));
    }

    static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))) {
                hex.append(String.format("%02X", x));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Sends a code to the phone once the caller proved it read a preSMS key. type 1 register, 2 reset, 3 bind. */
    private Reply smsCode(Call call) {
        String proof = require(call, "code");
        String used = null;
        for (String key : smsKeys) {
            int start = key.charAt(key.length() - 2) - '0';
            int count = key.charAt(key.length() - 1) - '0';
            if (md5(key.substring(start, start + count)).equalsIgnoreCase(proof)) {
                used = key;
            }
        }
        if (used == null) {
            throw new Fail(400, "请求无效, 请重新获取验证码");
        }
        smsKeys.remove(used);
        String phone = require(call, "phone");
        boolean known = b.find("users", "accountNo", phone) != null;
        int type = call.intParam("type", 1);
        if (type == 1 && known) {
            throw new Fail(400, "该手机号已注册");
        }
        if (type == 2 && !known) {
            throw new Fail(400, "该手机号未注册");
        }
        b.sendSms(phone);
        return b.ok("验证码已发送");
    }

    private ObjectNode newUser(String phone, String password, String nickName, String photo) {
        ObjectNode user = b.object();
        String userId = b.newId("");
        user.put("userId", userId).put("accountNo", phone).put("password", password)
                .put("nickName", nickName != null ? nickName : "用户" + phone.substring(Math.max(0, phone.length() - 4)))
                .put("photo", photo == null ? "" : photo).put("summary", "").put("userCode", userId)
                .put("sex", 0).put("isLive", 0).put("rolegroup", 1).put("petalAmount", 0).put("diamondAmount", 0)
                .put("points", 0).put("anchorStatus", 0).put("createTime", Backend.now());
        user.set("tags", b.array());
        user.set("bindings", b.array());
        return b.add("users", user);
    }

    private Reply register(Call call) {
        String phone = require(call, "accountNo");
        if (b.find("users", "accountNo", phone) != null) {
            throw new Fail(400, "该手机号已注册");
        }
        b.checkSms(phone, call.param("code"));
        newUser(phone, require(call, "pwd"), call.param("nickName"), null);
        return b.ok("注册成功");
    }

    private Reply resetPassword(Call call) {
        String phone = require(call, "accountNo");
        ObjectNode user = b.get("users", "accountNo", phone);
        b.checkSms(phone, call.param("code"));
        user.put("password", require(call, "pwd"));
        return b.ok("密码已重置");
    }

    /** Binds a third-party account to the phone's user (registering the phone when new) and logs in. */
    private Reply actBind(Call call) {
        String phone = require(call, "accountNo");
        b.checkSms(phone, call.param("code"));
        ObjectNode user = b.find("users", "accountNo", phone);
        if (user == null) {
            user = newUser(phone, call.param("pwd") == null ? "" : call.param("pwd"), call.param("nickname"), call.param("photo"));
        }
        bind(user, call);
        b.openSession(user);
        // Parsed as the User itself (ActRegBindResp is a ThreePartyLoginResp), as user/login answers.
        return b.ok(userView(user));
    }

    private void bind(ObjectNode user, Call call) {
        String usertype = require(call, "usertype");
        ObjectNode other = boundUser(usertype, require(call, "openid"));
        if (other != null && other != user) {
            throw new Fail(400, "该账号已绑定其他用户");
        }
        unbind(user, usertype);
        user.withArray("bindings").add(b.take(call, b.object(), "usertype", "openid", "nickname"));
    }

    private void unbind(ObjectNode user, String usertype) {
        ArrayNode bindings = user.withArray("bindings");
        for (int i = bindings.size() - 1; i >= 0; i--) {
            if (bindings.get(i).path("usertype").asText().equals(usertype)) {
                bindings.remove(i);
            }
        }
    }

    /** One row per platform (1 WeChat, 2 QQ, 3 Weibo) with its binding state. */
    private Reply accounts(Call call) {
        ObjectNode user = call.me();
        List<ObjectNode> rows = new ArrayList<>();
        for (int usertype = 1; usertype <= 3; usertype++) {
            ObjectNode row = b.object().put("usertype", usertype).put("bindStatus", 0).put("nickname", "");
            for (JsonNode binding : user.path("bindings")) {
                if (binding.path("usertype").asInt() == usertype) {
                    row.put("bindStatus", 1).put("nickname", binding.path("nickname").asText());
                }
            }
            rows.add(row);
        }
        return b.ok(b.list(rows));
    }

    private Reply bindAccount(Call call) {
        bind(call.me(), call);
        return b.ok("绑定成功");
    }

    private Reply relieveAccount(Call call) {
        ObjectNode user = call.me();
        if (!user.path("password").asText().equals(call.param("password"))) {
            throw new Fail(400, "密码错误");
        }
        unbind(user, require(call, "usertype"));
        return b.ok("解绑成功");
    }

    /** The newest version above the caller's ("version" is its version code or name). */
    private Reply version(Call call) {
        ObjectNode newest = null;
        for (JsonNode version : b.col("versions")) {
            if (newest == null || version.path("versionCode").asInt() > newest.path("versionCode").asInt()) {
                newest = (ObjectNode) version;
            }
        }
        String mine = call.param("version");
        int code = 0;
        try {
            code = mine == null ? 0 : (int) Double.parseDouble(mine);
        } catch (NumberFormatException e) {
            code = 0;
        }
        if (newest == null || (mine != null && (newest.path("versionCode").asInt() <= code
                || mine.equals(newest.path("versionName").asText())))) {
            return b.ok(b.object().put("message", "已是最新版本").put("updateType", 0));
        }
        ObjectNode answer = b.pick(newest, "versionCode", "notes", "updateType", "downloadUrl");
        if (!answer.path("downloadUrl").asText().startsWith("http")) {
            // A file this server serves: the seed names it by path.
            answer.put("downloadUrl", b.baseUrl + answer.path("downloadUrl").asText());
        }
        return b.ok(answer);
    }

    private ObjectNode address(Call call) {
        return b.get("addresses", "address_id", require(call, "addressId"), "user_id", myId(call));
    }

    private Reply saveAddress(Call call, ObjectNode address) {
        String userId = myId(call);
        if (!address.has("address_id")) {
            address.put("address_id", b.newId("ad")).put("user_id", userId)
                    .put("is_default", b.where("addresses", "user_id", userId).isEmpty() ? 1 : 0);
            b.add("addresses", address);
        }
        String[][] names = {{"consignee", "consignee"}, {"phoneNumber", "phone_number"}, {"areaCode", "area_code"},
                {"detailAddress", "detail_address"}, {"postCode", "post_code"}};
        for (String[] name : names) {
            if (call.param(name[0]) != null) {
                address.put(name[1], call.param(name[0]));
            }
        }
        if (call.param("areaCode") != null) {
            address.put("areaName", areaName(call.param("areaCode")));
        }
        return b.ok(b.object().put("message", "保存成功").put("addressId", address.path("address_id").asText()));
    }

    /** The area's name from the malls' areas, else the code itself. */
    private String areaName(String code) {
        ObjectNode mall = b.find("mall", "areaCode", code);
        return mall == null ? code : "湖北省 武汉市 " + mall.path("areaName").asText();
    }

    private void makeDefault(Call call, ObjectNode address) {
        for (ObjectNode other : b.where("addresses", "user_id", myId(call))) {
            other.put("is_default", other == address ? 1 : 0);
        }
    }

    private Reply defaultAddress(Call call) {
        List<ObjectNode> mine = b.where("addresses", "user_id", myId(call));
        ObjectNode chosen = null;
        for (ObjectNode address : mine) {
            if (chosen == null || address.path("is_default").asInt() == 1) {
                chosen = address;
            }
        }
        if (chosen == null) {
            return b.ok(b.object().put("message", "暂无收货地址"));
        }
        return b.ok(b.object().put("addressId", chosen.path("address_id").asText())
                .put("consignee", chosen.path("consignee").asText()).put("phoneNumber", chosen.path("phone_number").asText())
                .put("areaCode", chosen.path("area_code").asText()).put("areaName", chosen.path("areaName").asText())
                .put("detailAddress", chosen.path("detail_address").asText()).put("postCode", chosen.path("post_code").asText())
                .put("isDefault", chosen.path("is_default").asText()).put("userId", chosen.path("user_id").asText()));
    }

    /** The people the user is linked with (follows and fans), for the IM contact list. */
    private Reply accList(Call call) {
        String userId = call.param("userId") != null ? call.param("userId") : myId(call);
        Set<String> ids = new java.util.LinkedHashSet<>();
        for (ObjectNode follow : b.where("follows", "userId", userId)) {
            ids.add(follow.path("refUserId").asText());
        }
        for (ObjectNode fan : b.where("follows", "refUserId", userId)) {
            ids.add(fan.path("userId").asText());
        }
        List<ObjectNode> rows = new ArrayList<>();
        for (String id : ids) {
            ObjectNode user = b.find("users", "userId", id);
            if (user != null) {
                rows.add(b.pick(user, "userId", "nickName", "photo").put("remark", user.path("summary").asText()));
            }
        }
        return b.ok(b.list(rows));
    }

    /**
     * Credentials for the OSS client: its endpoint is this server, so the put object lands here
     * (Backend keeps PUT bodies and serves them back at the same path).
     */
    private Reply ossAuthentication(Call call) {
        call.me();
        SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
        iso.setTimeZone(TimeZone.getTimeZone("UTC"));
        String base = b.baseUrl.substring(0, b.baseUrl.length() - 1);
        return b.ok(b.object().put("AccessKeyId", "STS." + b.newId("ak")).put("AccessKeySecret", b.newId("secret"))
                .put("SecurityToken", b.newId("sts")).put("Expiration", iso.format(new Date(System.currentTimeMillis() + 3600000L)))
                .put("OSS_BucketName", Backend.BUCKET).put("OSS_ImgPath", "app/" + myId(call)).put("OSS_Url", base)
                .put("OSS_Callback", b.baseUrl + "oss/callback"));
    }

    private List<ObjectNode> invited(String userId) {
        List<ObjectNode> rows = new ArrayList<>();
        for (ObjectNode user : b.where("users", "invitedBy", userId)) {
            double amount = 0;
            for (ObjectNode row : b.where("commissions", "userId", userId, "fromUserId", user.path("userId").asText())) {
                amount += row.path("amount").asDouble();
            }
            rows.add(b.pick(user, "userId", "nickName", "photo", "createTime").put("totalAmount", amount).put("type", 1));
        }
        return rows;
    }

    private Reply spreadHome(Call call) {
        ObjectNode user = call.me();
        double total = 0;
        for (ObjectNode row : b.where("commissions", "userId", user.path("userId").asText())) {
            total += row.path("amount").asDouble();
        }
        return b.ok(b.pick(user, "userId", "nickName", "accountNo").put("spreadUserCount", invited(user.path("userId").asText()).size())
                .put("spreadAmountTotal", (int) total).put("spreadRuleText", "好友通过您的链接注册, 其消费的1%归您")
                .put("landingPage", b.pageUrl("register", user.path("userCode").asText())));
    }
}
