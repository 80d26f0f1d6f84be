/*
 * Stand-in for the app's backend logic (the real backend can't be had): answers each path the app posts to
 * in the app's form {code, msg, data[, res_info]}, built from the sample data and what the app wrote since.
 * One client at a time: "session" is the signed-in user (set by /auth/social, cleared by /auth/logout).
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Routes {

    public static class NotFound extends RuntimeException {
        NotFound(String path) {
            super(path);
        }
    }

    /** An answer with an error code (and maybe data); the app's JsonCallback turns it into MyServerException(code, msg, data). */
    private static class Fail extends RuntimeException {
        final int code;
        JsonObject data;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private static final String[] PROFILE = {"user_id", "user_profile_id", "nick_name", "avatar", "avatar_status", "gender",
            "level", "vip_expire_date", "invite_link", "reward_img", "charm_value", "show_coin", "show_charm", "show_rich",
            "show_gift", "show_location", "call_permit", "video_permit", "coin_setting", "chat_coin_setting",
            "video_coin_setting", "is_normal"};
    private static final String[] ITEM = {"user_id", "nick_name", "avatar", "gender", "age", "city", "rich_value",
            "self_intro", "online_status", "status", "voice"};
    private static final String[] CONV = {"user_id", "im_account", "nick_name", "avatar"};
    private static final String[] EDITABLE = {"nick_name", "gender", "self_intro", "age", "city", "height", "weight", "marriage",
            "job", "want", "income"};

    public final JsonObject data;
    private Map<String, String> p;
    private String path;
    private String resInfo;

    public Routes(JsonObject data) {
        this.data = data;
    }

    public synchronized JsonObject answer(String path, Map<String, String> params) {
        p = params;
        this.path = path;
        resInfo = null;
        if (path.endsWith("/gateway/B2CMainPlat_13")) {
            // The bank gateway's own answer form: no payment has been made.
            return obj("SUCCESS", "false", "ERRCODE", "NOTPAY", "ERRMSG", "订单未支付");
        }
        JsonObject out = new JsonObject();
        try {
            JsonElement d = route(path);
            out.addProperty("code", 200);
            out.addProperty("msg", "success");
            out.add("data", d);
        } catch (Fail f) {
            out.addProperty("code", f.code);
            out.addProperty("msg", f.getMessage());
            out.add("data", f.data);
        }
        if (resInfo != null) {
            out.addProperty("res_info", resInfo);
        }
        return out;
    }

    private JsonElement route(String path) {
        switch (path) {
            case "/setting/init": return cfg().get("init");
            case "/setting/version": return version();
            case "/setting/app_menu": return list("menus");
            case "/setting/help_list": return obj("list", list("helps"));
            case "/auth/social": return social();
            case "/auth/sms_code": return smsCode();
            case "/auth/phone": return phone();
            case "/auth/logout":
                me();
                data.addProperty("session", 0);
                return new JsonObject();
            case "/auth/social/bind_info": return bindInfo();
            case "/auth/v1_1_8/cancel_apply":
                me().addProperty("cancel", pi("option"));
                return obj("result", 1);
            case "/auth/aliyun/verfy_token": return verifyToken();
            case "/auth/aliyun/verfy_result": return verifyResult();
            case "/auth/id_card": return idCard();
            case "/auth/bind_phone": return bindPhone();
            case "/user/my_profile": return profile(me());
            case "/user/profile": return userProfile();
            case "/user/profile/modify": return modify();
            case "/user/v1_2_7/set/my_show": return myShow();
            case "/user/coin/set_my": return setPrice();
            case "/user/v1_1_8/coin/set_detail": return obj("setting_link", s(cfg(), "setting_link"), "list", prices());
            case "/user/call_permit": return permit("call_permit");
            case "/user/video_permit": return permit("video_permit");
            case "/user/follow": return follow();
            case "/user/fans_list": return items(fans(me()));
            case "/user/follow_list": return items(users(arr(me(), "follows")));
            case "/user/visit_list": return items(users(arr(me(), "visitors")));
            case "/user/black_list": return items(blacks(me()));
            case "/user/black": return black();
            case "/user/call_list": return items(callPeers());
            case "/user/safe_center": return safeCenter();
            case "/user/v1_0_8/check_veryfied": return checkVerified();
            case "/user/v1_0_8/withdraw/unbind": return unbind();
            case "/user/v1_0_8/withdraw/info": return obj("account", s(me(), "withdraw"), "real_name", s(me(), "withdraw_name"));
            case "/user/v1_0_8/withdraw/bind": return bindWithdraw();
            case "/user/v1_2_1/wechat_submit": return wechatSubmit();
            case "/user/v1_2_8/invite/bind_info":
                return obj("invite_code", s(me(), "invite_code"), "expired", i(me(), "invite_expired"));
            case "/user/v1_2_8/invite/bind": return bindInvite();
            case "/user/teen/get": return obj("status", i(me(), "teen"));
            case "/user/skill/list": return skills();
            case "/user/skill/set": return setSkills();
            case "/user/teen/open": return teen(true);
            case "/user/teen/close": return teen(false);
            case "/user/close_value": return obj("close_value", close(me(), other("to_user_id")), "desc", s(cfg(), "close_desc"));
            case "/coin/my_info": return obj("total_coin", i(me(), "coin"), "recharge_coin", i(me(), "recharge_coin"));
            case "/coin/records": return coinRecords();
            case "/coin/subjects": return obj("tip", s(cfg(), "pay_tip"), "protocol", s(cfg(), "pay_protocol"),
                    "list", list("subjects").deepCopy(), "pay_channel", list("pay_channels"));
            case "/coin/order/create": return createOrder();
            case "/vip/subjects": return obj("vip_expire_date", s(me(), "vip_expire_date"), "desc", s(cfg(), "vip_desc"),
                    "protocol", s(cfg(), "vip_protocol"), "list", list("vip_subjects"), "pay_channel", list("pay_channels"));
            case "/coin/order/check": return checkOrder();
            case "/quickpay/allQuery": return allQuery();
            case "/act/signin_pop": return signinPop();
            case "/act/signin": return signin();
            case "/act/daily_task/info": return tasks();
            case "/act/get_reward": return reward();
            case "/index/banner": return obj("list", list("banners"));
            case "/index/rank_list": return rank(ps("type").equals("rich") ? "rich_value" : "charm_value");
            case "/index/weekly_star": return weeklyStar();
            case "/index/user_list": return homeList();
            case "/index/v1_2_7/tv_wall": return wall();
            case "/index/v1_3_3/main_exrance": return obj("list", list("entrances"));
            case "/index/pop_detail": return popDetail();
            case "/index/v1_3_0/pop_show": return popShow();
            case "/index/v1_3_0/pop_detail": return popDetailOf(ps("pop_type"));
            case "/index/v1_1_4/free_call/info": return welfare();
            case "/index/v1_1_4/free_call/receive": return receiveWelfare();
            case "/index/v1_3_0/freecall/check_num": return obj("free_call_coupon", i(me(), "free_call_coupon"));
            case "/index/v1_2_2/call/match": return match(false);
            case "/message/v1_1_0/quick_call": return match(true);
            case "/index/call_video": return callVideo();
            case "/index/v1_2_2/call/answer": return answerCall();
            case "/index/v1_2_0/call_status/check":
                return obj("call_status", busy(me()) ? 1 : 0, "tip", busy(me()) ? "您正在通话中，请稍后再试" : "");
            case "/index/v1_2_0/video/calling_info": return callingInfo();
            case "/index/call_checking": return callChecking();
            case "/index/hangup": return hangup(false);
            case "/index/hangup_call":
            case "/index/hangup_video": return hangup(true);
            case "/index/report": return report();
            case "/message/v1_0_4/user/rec_list": return recList(false);
            case "/message/v1_0_4/user/im_info": return imInfo();
            case "/message/v1_3_0/rec_host": return recList(true);
            case "/message/v1_3_4/greet_words": return obj("list", list("greet_words"));
            case "/message/v1_0_4/chat/quick":
            case "/message/chat/quick": return quickChat();
            case "/message/chat/start": return chatStart();
            case "/message/chat/price": return chatPrice();
            case "/message/v1_2_1/super_chat": return superChat();
            case "/message/v1_1_0/quick_call/info": return heartInfo();
            case "/message/v1_1_2/auto_msg/set_info": return sayHello();
            case "/message/v1_1_2/auto_msg/list": return obj("list", arr(o(me(), "hello_list"), ps("msg_type")));
            case "/message/v1_1_2/auto_msg/save": return saveHello();
            case "/moment/detail": return momentDetail(moment(pi("moment_id")));
            case "/moment/list": return moments();
            case "/moment/comment_list": return comments();
            case "/moment/comment": return comment();
            case "/moment/like_list": return items(users(arr(moment(pi("moment_id")), "likes")));
            case "/moment/v1_1_4/share_avatar": return shareAvatar();
            case "/moment/publish": return publish(me(), ps("content"), "");
            case "/gift/list": return obj("image_host", s(cfg().getAsJsonObject("init"), "resource_url"), "list", list("gifts"));
            case "/gift/send": return sendGift();
            default:
                if (path.matches(".*\\.(png|html|wasm|dat)")) {
                    return obj("name", path.substring(path.lastIndexOf('/') + 1), "size", 0);
                }
                throw new NotFound(path);
        }
    }

    // ---- sign-in, account ----

    private JsonElement social() {
        String provider = ps("provider");
        String openid = ps("openid");
        failIf(provider.isEmpty() || openid.isEmpty(), 400, "登录信息不完整");
        JsonObject u = null;
        for (JsonObject x : all()) {
            if (openid.equals(s(o(x, "social"), provider))) {
                u = x;
            }
        }
        if (u == null) {
            u = newUser();
            o(u, "social").addProperty(provider, openid);
        }
        return signIn(u);
    }

    /** The SMS gateway can't be had: the code "sent" to a number is the sample data's sms_code, kept for its login. */
    private JsonElement smsCode() {
        failIf(!ps("phone").matches("1\\d{10}"), 400, "请输入正确的手机号");
        o(data, "sms").addProperty(ps("phone"), s(cfg(), "sms_code"));
        return new JsonObject();
    }

    private JsonElement phone() {
        String phone = ps("phone");
        failIf(ps("code").isEmpty() || !ps("code").equals(s(o(data, "sms"), phone)), 400, "验证码错误");
        o(data, "sms").remove(phone);
        JsonObject u = null;
        for (JsonObject x : all()) {
            if (phone.equals(s(x, "phone"))) {
                u = x;
            }
        }
        if (u == null) {
            u = newUser();
            u.addProperty("phone", phone);
        }
        return signIn(u);
    }

    private JsonObject newUser() {
        int id = next("user");
        JsonObject u = cfg().getAsJsonObject("new_user").deepCopy();
        u.addProperty("user_id", id);
        u.addProperty("user_profile_id", "8" + id);
        u.addProperty("nick_name", s(u, "nick_name") + id % 10000);
        u.addProperty("im_account", "u" + id);
        u.addProperty("online_status", 1);
        u.addProperty("new", 1);
        users().add(String.valueOf(id), u);
        return u;
    }

    private JsonElement signIn(JsonObject u) {
        data.addProperty("session", id(u));
        String token = "tk" + id(u) + "-" + next("token");
        u.addProperty("token", token);
        String im = s(u, "im_account");
        // im_token is just the IM account name, not a token issued by Rong IM's server API, which
        // Rong's own service would refuse at connect; agora_token is left empty.
        return obj("token", token, "fix_profile", i(u, "fix_profile"), "user_info", profile(u),
                "im_info", obj("im_account", im, "im_token", im, "agora_token", ""));
    }

    private JsonElement bindInfo() {
        JsonObject social = o(me(), "social");
        JsonArray l = new JsonArray();
        for (JsonElement e : cfg().getAsJsonArray("providers")) {
            JsonObject provider = e.getAsJsonObject();
            l.add(obj("type", s(provider, "type"), "icon", s(provider, "icon"), "is_bind", social.has(s(provider, "type")) ? 1 : 0));
        }
        return obj("list", l);
    }

    private JsonElement version() {
        JsonObject v = cfg().getAsJsonObject("version").deepCopy();
        String[] latest = s(v, "version").split("\\.");
        String[] mine = ps("version").split("\\.");
        int update = 0;
        for (int k = 0; k < latest.length && !ps("version").isEmpty(); k++) {
            int diff = num(latest[k]) - (k < mine.length ? num(mine[k]) : 0);
            if (diff != 0) {
                update = diff > 0 ? 1 : 0;
                break;
            }
        }
        v.addProperty("update", update);
        return v;
    }

    private JsonElement verifyToken() {
        JsonObject me = me();
        // The token is made up here instead of coming from Alibaba Cloud's face verification
        // service, so no face check takes place; verifyResult then counts the head check as passed
        // for whoever sends the same value back as biz_no.
        String token = "vt" + id(me) + "-" + next("token");
        me.addProperty("verify_token", token);
        return obj("verfy_token", token);
    }

    private JsonElement verifyResult() {
        JsonObject me = me();
        failIf(ps("biz_no").isEmpty() || !ps("biz_no").equals(s(me, "verify_token")), 400, "认证结果无效");
        me.remove("verify_token");
        o(me, "verify").addProperty("head", 1);
        progress(me, "real_person");
        return new JsonObject();
    }

    /** type 1 checks the number at once (ISO 7064 check digit); other types wait for a manual review (2). */
    private JsonElement idCard() {
        JsonObject me = me();
        String card = ps("id_card").toUpperCase();
        // Only the number's form and its check digit are tested; the name is never matched against
        // the number, as a real-name verification service would do.
        boolean ok = card.matches("\\d{17}[\\dX]") && !ps("name").trim().isEmpty();
        int sum = 0;
        for (int k = 0; ok && k < 17; k++) {
            sum += (card.charAt(k) - '0') * ((1 << (17 - k)) % 11);
        }
        failIf(!ok || "10X98765432".charAt(sum % 11) != card.charAt(17), 400, "请填写正确的姓名和身份证号");
        me.addProperty("real_name", ps("name").trim());
        o(me, "verify").addProperty("card", pi("type") == 1 ? 1 : 2);
        return new JsonObject();
    }

    private JsonElement checkVerified() {
        JsonObject me = me();
        JsonObject v = o(me, "verify");
        return obj("result", i(v, "card"), "phone", s(me, "phone"), "isIdentityHead", i(v, "head"), "wechat_check", i(v, "wechat"));
    }

    private JsonElement bindPhone() {
        failIf(!ps("phone").matches("1\\d{10}"), 400, "请输入正确的手机号");
        me().addProperty("phone", ps("phone"));
        return obj("phone", ps("phone"));
    }

    private JsonElement bindWithdraw() {
        JsonObject me = me();
        failIf(ps("real_name").trim().isEmpty() || ps("account").trim().isEmpty(), 400, "请填写姓名和支付宝账号");
        me.addProperty("withdraw", ps("account").trim());
        me.addProperty("withdraw_name", ps("real_name").trim());
        return obj("account", s(me, "withdraw"), "real_name", s(me, "withdraw_name"));
    }

    private JsonElement skills() {
        JsonArray mine = arr(me(), "skills");
        JsonArray l = new JsonArray();
        for (JsonElement e : cfg().getAsJsonArray("skills")) {
            JsonObject skill = e.getAsJsonObject().deepCopy();
            skill.addProperty("selected", mine.contains(skill.get("skill")) ? 1 : 0);
            l.add(skill);
        }
        return obj("list", l);
    }

    /** skills: the chosen skill names, comma-separated. */
    private JsonElement setSkills() {
        JsonArray mine = new JsonArray();
        for (String name : ps("skills").split(",")) {
            if (!name.isEmpty()) {
                mine.add(name);
            }
        }
        me().add("skills", mine);
        return skills();
    }

    /** Opening keeps the 4-digit password; closing needs the same password. */
    private JsonElement teen(boolean open) {
        JsonObject me = me();
        failIf(!ps("password").matches("\\d{4}"), 400, "请输入4位数字密码");
        failIf(!open && !ps("password").equals(s(me, "teen_password")), 400, "密码错误");
        me.addProperty("teen", open ? 1 : 0);
        me.addProperty("teen_password", open ? ps("password") : "");
        return obj("status", i(me, "teen"));
    }

    private JsonElement unbind() {
        JsonObject me = me();
        failIf(s(me, "withdraw").isEmpty(), 400, "未绑定提现账户");
        me.addProperty("withdraw", "");
        return new JsonObject();
    }

    private JsonElement wechatSubmit() {
        JsonObject me = me();
        failIf(ps("wechat_account").trim().isEmpty(), 400, "请输入微信号");
        me.addProperty("wechat_account", ps("wechat_account"));
        me.addProperty("wechat_qrcode", ps("wechat_qrcode"));
        o(me, "verify").addProperty("wechat", 2);
        return obj("wechat", s(cfg(), "service_wechat"), "status", 2);
    }

    // ---- profile and settings ----

    private JsonObject profile(JsonObject u) {
        JsonObject o = pick(u, PROFILE);
        o.addProperty("follow_num", arr(u, "follows").size());
        o.addProperty("fans_num", fans(u).size());
        o.addProperty("visit_num", arr(u, "visitors").size());
        int trends = 0;
        for (JsonElement m : list("moments")) {
            trends += i(m.getAsJsonObject(), "user_id") == id(u) ? 1 : 0;
        }
        o.addProperty("trends_num", trends);
        return o;
    }

    /** Another user's profile page: the profile, their list fields, and whether the signed-in user follows them. */
    private JsonElement userProfile() {
        JsonObject u = other("profile_user_id");
        JsonObject o = profile(u);
        pick(u, "age", "city", "self_intro", "online_status", "im_account").entrySet().forEach(e -> o.add(e.getKey(), e.getValue()));
        o.addProperty("is_followed", arr(me(), "follows").contains(new JsonPrimitive(id(u))) ? 1 : 0);
        return o;
    }

    private JsonElement modify() {
        JsonObject me = me();
        boolean changed = false;
        if (!ps("poster").isEmpty()) {
            me.addProperty("avatar", s(cfg().getAsJsonObject("init"), "resource_url") + ps("poster"));
            me.addProperty("avatar_status", 1);
            changed = true;
        }
        for (String k : EDITABLE) {
            if (!ps(k).isEmpty()) {
                JsonElement old = me.get(k);
                if (old != null && old.isJsonPrimitive() && old.getAsJsonPrimitive().isNumber()) {
                    me.addProperty(k, num(ps(k)));
                } else {
                    me.addProperty(k, ps(k));
                }
                changed = true;
            }
        }
        failIf(!changed, 400, "没有要修改的资料");
        me.addProperty("fix_profile", 0);
        progress(me, "fix_profile");
        return new JsonObject();
    }

    private JsonElement myShow() {
        String type = ps("show_type");
        failIf(!type.matches("gift|charm|rich|location"), 400, "设置项不存在");
        int op = pi("op") == 1 ? 1 : 0;
        me().addProperty("show_" + type, op);
        return obj("show_type", type, "op", op);
    }

    private JsonElement permit(String key) {
        int op = pi("op") == 1 ? 1 : 0;
        me().addProperty(key, op);
        return obj(key, op);
    }

    /** The price list for coin_type: none = voice call, 1 = video call, 2 = private message. */
    private JsonArray prices() {
        return data.getAsJsonObject("prices").getAsJsonArray(ps("coin_type").isEmpty() ? "0" : ps("coin_type"));
    }

    private JsonElement setPrice() {
        JsonObject me = me();
        JsonArray prices = prices();
        failIf(prices == null, 400, "收费类型不存在");
        for (JsonElement e : prices) {
            JsonObject price = e.getAsJsonObject();
            if (i(price, "coin") == pi("my_coin_set") && !ps("my_coin_set").isEmpty()) {
                failIf(num(s(me, "charm_value")) < i(price, "level_limit"), 400,
                        "魅力值不足，魅力值" + i(price, "level_limit") + "以上可设置该金额");
                String type = ps("coin_type");
                me.addProperty("1".equals(type) ? "video_coin_setting" : "2".equals(type) ? "chat_coin_setting" : "coin_setting",
                        ps("my_coin_set"));
                return new JsonObject();
            }
        }
        throw new Fail(400, "不支持该收费金额");
    }

    private JsonElement follow() {
        JsonObject me = me();
        JsonObject to = other("profile_user_id");
        failIf(id(to) == id(me), 400, "不能关注自己");
        JsonArray follows = arr(me, "follows");
        JsonPrimitive target = new JsonPrimitive(id(to));
        follows.remove(target);
        if (pi("op") == 1) {
            follows.add(target);
        }
        return obj("is_followed", pi("op") == 1 ? 1 : 0);
    }

    private List<JsonObject> blacks(JsonObject me) {
        JsonArray ids = new JsonArray();
        for (JsonElement e : list("blacks")) {
            if (i(e.getAsJsonObject(), "user_id") == id(me)) {
                ids.add(i(e.getAsJsonObject(), "black_id"));
            }
        }
        return users(ids);
    }

    /** op 0 takes the user off my blacklist, 1 puts them on it. */
    private JsonElement black() {
        JsonObject me = me();
        JsonObject to = other("profile_user_id");
        list("blacks").remove(obj("user_id", id(me), "black_id", id(to)));
        if (pi("op") == 1) {
            list("blacks").add(obj("user_id", id(me), "black_id", id(to)));
        }
        return obj("is_black", pi("op") == 1 ? 1 : 0);
    }

    /** An inviter's code is their user_profile_id; it can be bound once. */
    private JsonElement bindInvite() {
        JsonObject me = me();
        failIf(!s(me, "invite_code").isEmpty(), 400, "已绑定邀请人");
        JsonObject inviter = null;
        for (JsonObject u : all()) {
            inviter = s(u, "user_profile_id").equals(ps("invite_code").trim()) ? u : inviter;
        }
        failIf(inviter == null || id(inviter) == id(me), 400, "邀请码无效");
        me.addProperty("invite_code", s(inviter, "user_profile_id"));
        return obj("invite_code", s(me, "invite_code"), "expired", 0);
    }

    private JsonElement safeCenter() {
        JsonObject me = me();
        JsonObject safe = cfg().getAsJsonObject("safe");
        JsonArray l = new JsonArray();
        int lost = 0;
        for (JsonElement e : list("safe_records")) {
            JsonObject r = e.getAsJsonObject();
            if (i(r, "user_id") == id(me)) {
                l.add(pick(r, "create_time", "reason", "score"));
                lost += i(r, "score");
            }
        }
        return obj("list", l, "warning_score", i(safe, "warning"), "score", i(safe, "full") - lost);
    }

    // ---- coins and orders (payments never complete here: every order stays unpaid) ----

    /** The signed-in user's coin records, newest first. */
    private JsonElement coinRecords() {
        JsonObject me = me();
        JsonArray l = new JsonArray();
        JsonArray records = list("coin_records");
        for (int k = records.size() - 1; k >= 0; k--) {
            if (i(records.get(k).getAsJsonObject(), "user_id") == id(me)) {
                l.add(pick(records.get(k).getAsJsonObject(), "title", "coin", "create_time"));
            }
        }
        return obj("list", l);
    }

    private JsonElement createOrder() {
        JsonObject me = me();
        String method = ps("pay_method");
        String channel = ps("pay_channel");
        boolean open = false;
        for (JsonElement e : list("pay_channels")) {
            open |= method.equals(s(e.getAsJsonObject(), "payMethod")) && channel.equals(s(e.getAsJsonObject(), "channel"));
        }
        failIf(!open, 200005, "支付渠道不可用，请重新选择");
        int coin = pi("recharge_coin");
        String money = ps("pay_money");
        if (!ps("subject_id").isEmpty()) {
            JsonObject subject = find(list("subjects"), "subject_id", ps("subject_id"));
            failIf(subject == null, 400, "充值项目不存在");
            coin = i(subject, "coin");
            money = s(subject, "rmb");
        }
        String vip = ps("vip_id");
        if (!vip.isEmpty()) {
            JsonObject subject = find(list("vip_subjects"), "vip_id", vip);
            failIf(subject == null, 400, "会员套餐不存在");
            money = s(subject, "rmb");
        }
        failIf(coin <= 0 && vip.isEmpty() || !money.matches("\\d+(\\.\\d{1,2})?"), 400, "充值金额有误");
        String no = LocalDate.now().toString().replace("-", "") + String.format("%06d", next("order"));
        long cents = Math.round(Double.parseDouble(money) * 100);
        list("orders").add(obj("out_trade_no", no, "prepay_id", "wx" + no, "user_id", id(me), "coin", coin, "pay_money", money,
                "pay_method", method, "pay_channel", channel, "vip_id", vip, "status", 0, "create_time", time()));
        String appid = s(cfg(), "wx_appid");
        String mchnt = s(cfg(), "mchnt_cd");
        switch (channel) {
            case "talvatia":
                return obj("pay_info", obj("mchnt_cd", mchnt, "order_id", no, "order_amt", cents, "mini_program",
                        obj("wxAppId", appid, "ghOriId", "gh_" + mchnt, "pathUrl", "pages/pay?", "tokenId", no,
                                "miniProgramType", "0")));
            case "alipay":
                // This order string carries no app_id, method or sign, all of which the Alipay SDK
                // needs to start a payment, so the Alipay app cannot pay it.
                return obj("alipayInfo", "out_trade_no=" + no + "&total_amount=" + money + "&subject=" + coin + "欢币");
            default:
                long ts = Instant.now().getEpochSecond();
                // The prepayid is made here, not by WeChat Pay's order API, and sign is the hex of
                // String.hashCode over appid, order number and timestamp rather than WeChat Pay's
                // signature made with the merchant key, so WeChat would refuse this payment
                // request.
                return obj("wechatInfo", obj("appid", appid, "partnerid", mchnt, "prepayid", "wx" + no, "package", "Sign=WXPay",
                        "noncestr", no, "timestamp", ts, "sign", Integer.toHexString((appid + no + ts).hashCode())));
        }
    }

    private JsonElement checkOrder() {
        JsonObject order = ps("out_trade_no").isEmpty() ? find(list("orders"), "prepay_id", ps("wx_prepay_id"))
                : find(list("orders"), "out_trade_no", ps("out_trade_no"));
        failIf(order == null, 400, "订单不存在");
        boolean paid = i(order, "status") == 1;
        return obj("status", i(order, "status"), "status_desc", paid ? "支付成功" : "订单未支付",
                "pay_money", s(order, "pay_money"));
    }

    private JsonElement allQuery() {
        JsonObject order = find(list("orders"), "out_trade_no", ps("order_id"));
        String st = order == null ? "2" : i(order, "status") == 1 ? "1" : "0";
        return obj("order_id", ps("order_id"), "order_amt", ps("order_amt"), "mchnt_cd", ps("mchnt_cd"), "order_st", st);
    }

    // ---- sign-in and tasks ----

    private int streak(JsonArray signins) {
        LocalDate d = LocalDate.now();
        if (!signins.contains(new JsonPrimitive(d.toString()))) {
            d = d.minusDays(1);
        }
        int n = 0;
        for (; signins.contains(new JsonPrimitive(d.toString())); d = d.minusDays(1)) {
            n++;
        }
        return n;
    }

    private JsonElement signinPop() {
        JsonArray signins = arr(me(), "signins");
        boolean today = signins.contains(new JsonPrimitive(LocalDate.now().toString()));
        int days = streak(signins);
        int done = days == 0 ? 0 : (days - 1) % 7 + 1;
        if (!today && done == 7) {
            done = 0;
        }
        JsonArray rewards = list("sign_rewards");
        JsonArray l = new JsonArray();
        for (int k = 0; k < rewards.size(); k++) {
            l.add(obj("day", "第" + (k + 1) + "天", "reward", rewards.get(k).getAsInt() + "欢币", "icon", s(cfg(), "sign_icon"),
                    "signined", k < done ? 1 : 0));
        }
        return obj("signin_today", today ? 1 : 0, "signin_days", days, "signin_list", l);
    }

    private JsonElement signin() {
        JsonObject me = me();
        JsonArray signins = arr(me, "signins");
        String today = LocalDate.now().toString();
        if (signins.contains(new JsonPrimitive(today))) {
            resInfo = "今天已经签到过了";
            return obj("result", 0, "reward", "");
        }
        int coin = list("sign_rewards").get(streak(signins) % 7).getAsInt();
        signins.add(today);
        addCoin(me, coin);
        return obj("result", 1, "reward", coin + "欢币");
    }

    private JsonElement tasks() {
        JsonObject me = me();
        JsonArray daily = new JsonArray();
        JsonArray newly = new JsonArray();
        for (JsonElement e : list("tasks")) {
            JsonObject t = e.getAsJsonObject();
            JsonObject item = pick(t, "id", "title", "reward", "action");
            item.addProperty("status", i(o(me, "tasks"), s(t, "id")));
            ("daily".equals(s(t, "type")) ? daily : newly).add(item);
        }
        return obj("daily_task", daily, "newly_task", newly);
    }

    private JsonElement reward() {
        JsonObject me = me();
        JsonObject task = find(list("tasks"), "id", ps("task_id"));
        failIf(task == null, 400, "任务不存在");
        int state = i(o(me, "tasks"), s(task, "id"));
        failIf(state != 1, 400, state == 2 ? "奖励已领取" : "任务未完成");
        o(me, "tasks").addProperty(s(task, "id"), 2);
        addCoin(me, i(task, "coin"));
        return obj("coin", i(me, "coin"));
    }

    /** A task whose action the user just did becomes ready to claim. */
    private void progress(JsonObject u, String action) {
        for (JsonElement e : list("tasks")) {
            JsonObject t = e.getAsJsonObject();
            if (action.equals(s(t, "action")) && i(o(u, "tasks"), s(t, "id")) == 0) {
                o(u, "tasks").addProperty(s(t, "id"), 1);
            }
        }
    }

    private JsonElement welfare() {
        JsonObject w = cfg().getAsJsonObject("welfare");
        return obj("desc_info", s(w, "desc_info"), "num", i(w, "num"),
                "is_receive", LocalDate.now().toString().equals(s(me(), "welfare_day")) ? 1 : 0);
    }

    private JsonElement receiveWelfare() {
        JsonObject me = me();
        failIf(LocalDate.now().toString().equals(s(me, "welfare_day")), 400, "今日已领取");
        me.addProperty("welfare_day", LocalDate.now().toString());
        me.addProperty("free_call_coupon", i(me, "free_call_coupon") + i(cfg().getAsJsonObject("welfare"), "num"));
        return obj("free_call_coupon", i(me, "free_call_coupon"));
    }

    // ---- home pop-ups ----

    private JsonElement popDetail() {
        JsonObject me = me();
        boolean host = i(me, "gender") == 0 && i(o(me, "verify"), "head") != 1;
        return obj("apply_host", obj("show", host ? 1 : 0), "cancel_info", i(me, "cancel") == 1 ? s(cfg(), "cancel_info") : "");
    }

    private JsonElement popShow() {
        JsonObject me = me();
        JsonArray l = new JsonArray();
        for (JsonElement e : list("popups")) {
            String type = s(e.getAsJsonObject(), "type");
            int show;
            switch (type) {
                case "sign_in": show = arr(me, "signins").contains(new JsonPrimitive(LocalDate.now().toString())) ? 0 : 1; break;
                case "teen": show = i(me, "teen"); break;
                case "prohibit": show = i(me, "status") == 1 ? 1 : 0; break;
                case "new_call":
                case "new_recharge": show = i(me, "new"); break;
                default: show = 1;
            }
            l.add(obj("show", show, "trigger_num", i(e.getAsJsonObject(), "trigger_num"), "type", type));
        }
        return obj("show_list", l);
    }

    private JsonElement popDetailOf(String type) {
        JsonObject me = me();
        JsonElement d = data.getAsJsonObject("pop_details").get(type);
        if ("user_avatar".equals(type) && !s(me, "avatar").isEmpty() || "host_new".equals(type) && i(me, "gender") != 0) {
            d = null;
        }
        return d == null ? new JsonObject() : obj(type, d);
    }

    /** The home list of a type (hot: online first; new: newest first; recharge: richest first), 10 a page from page 1. */
    private JsonElement homeList() {
        JsonObject me = me();
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject u : all()) {
            if (id(u) != id(me) && i(u, "status") == 0) {
                l.add(u);
            }
        }
        if (ps("type").equals("hot")) {
            l.sort((a, b) -> i(b, "online_status") - i(a, "online_status"));
        } else if (ps("type").equals("new")) {
            l.sort((a, b) -> id(b) - id(a));
        } else if (ps("type").equals("recharge")) {
            l.sort((a, b) -> num(s(b, "rich_value")) - num(s(a, "rich_value")));
        }
        int from = Math.min(Math.max(pi("page") - 1, 0) * 10, l.size());
        return items(l.subList(from, Math.min(from + 10, l.size())));
    }

    /** The gift wall: the sample entries, then the last gifts sent. */
    /** Users with some of this value, highest first. */
    private JsonElement rank(String key) {
        List<JsonObject> l = all();
        l.removeIf(u -> num(s(u, key)) <= 0);
        l.sort((a, b) -> num(s(b, key)) - num(s(a, key)));
        JsonArray out = new JsonArray();
        l.forEach(u -> out.add(obj("user_id", id(u), "nick_name", s(u, "nick_name"), "avatar", s(u, "avatar"), "value", s(u, key))));
        return obj("list", out);
    }

    /** Hosts by their video-call minutes of the last seven days, most first. */
    private JsonElement weeklyStar() {
        long since = Instant.now().getEpochSecond() - 7 * 24 * 3600;
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject u : all()) {
            int minutes = 0;
            for (JsonElement e : list("calls")) {
                JsonObject c = e.getAsJsonObject();
                boolean mine = i(c, "caller") == id(u) || i(c, "callee") == id(u);
                minutes += mine && i(c, "video") == 1 && i(c, "start") >= since ? i(c, "minutes") : 0;
            }
            if (i(u, "gender") == 0) {
                l.add(obj("user_id", id(u), "nick_name", s(u, "nick_name"), "avatar", s(u, "avatar"), "value", minutes + "分钟"));
            }
        }
        l.sort((a, b) -> num(s(b, "value").replace("分钟", "")) - num(s(a, "value").replace("分钟", "")));
        JsonArray out = new JsonArray();
        l.forEach(out::add);
        return obj("list", out);
    }

    private JsonElement wall() {
        List<JsonElement> entries = new ArrayList<>();
        list("wall").forEach(entries::add);
        JsonArray gifts = list("gift_log");
        for (int k = Math.max(0, gifts.size() - 5); k < gifts.size(); k++) {
            JsonObject g = gifts.get(k).getAsJsonObject();
            entries.add(obj("user_id", i(g, "from"), "gift_id", i(g, "gift_id"), "content", s(user(i(g, "from")), "nick_name")
                    + " 送给 " + s(user(i(g, "to")), "nick_name") + " " + s(g, "name")));
        }
        String host = s(cfg().getAsJsonObject("init"), "resource_url");
        JsonArray l = new JsonArray();
        for (JsonElement e : entries) {
            JsonObject w = e.getAsJsonObject();
            l.add(obj("avatar", s(user(i(w, "user_id")), "avatar"), "content", s(w, "content"),
                    "gift_img", host + s(find(list("gifts"), "id", s(w, "gift_id")), "icon")));
        }
        return obj("list", l);
    }

    // ---- calls: the payer is the male side (else the caller), the price is the other side's setting ----

    private JsonObject payer(JsonObject caller, JsonObject callee) {
        return i(callee, "gender") == 1 && i(caller, "gender") != 1 ? callee : caller;
    }

    private int price(JsonObject host, boolean video) {
        return num(s(host, video ? "video_coin_setting" : "coin_setting"));
    }

    private JsonObject callBean(JsonObject host, boolean video, String tip) {
        return obj("coin", price(host, video), "support_face", i(host, "support_face"), "tip", tip, "user_info", pick(host, CONV));
    }

    private JsonObject startCall(JsonObject from, JsonObject to, boolean video) {
        JsonObject c = obj("id", next("call"), "caller", id(from), "callee", id(to), "video", video ? 1 : 0,
                "state", "calling", "start", Instant.now().getEpochSecond());
        list("calls").add(c);
        return c;
    }

    /** The latest call between u and peer that is still ringing or talking. */
    private JsonObject activeCall(JsonObject u, int peer) {
        JsonObject found = null;
        for (JsonElement e : list("calls")) {
            JsonObject c = e.getAsJsonObject();
            boolean pair = i(c, "caller") == id(u) && i(c, "callee") == peer || i(c, "callee") == id(u) && i(c, "caller") == peer;
            if (pair && s(c, "state").matches("calling|talking")) {
                found = c;
            }
        }
        return found;
    }

    private boolean busy(JsonObject u) {
        for (JsonElement e : list("calls")) {
            JsonObject c = e.getAsJsonObject();
            if ("talking".equals(s(c, "state")) && (i(c, "caller") == id(u) || i(c, "callee") == id(u))) {
                return true;
            }
        }
        return false;
    }

    private JsonElement match(boolean heart) {
        JsonObject me = me();
        boolean video = pi("call_type") != 0;
        JsonObject m = cfg().getAsJsonObject("match");
        if (!heart) {
            failIf(i(m, "need_card") == 1 && i(o(me, "verify"), "card") != 1, 400006, "请先完成实名认证");
            failIf(i(me, "level") < i(m, "min_level"), 400016, "等级达到" + i(m, "min_level") + "级才能速配");
            failIf(i(m, "need_phone") == 1 && s(me, "phone").isEmpty(), 100010, "请先绑定手机号");
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject u : all()) {
            if (i(u, "gender") != i(me, "gender") && i(u, "online_status") == 1 && i(u, "status") == 0 && !busy(u)
                    && i(u, video ? "video_permit" : "call_permit") == 1
                    && (!heart || arr(me, "follows").contains(new JsonPrimitive(id(u))))) {
                found.add(u);
            }
        }
        if (found.isEmpty()) {
            Fail none = heart ? new Fail(400, "暂无在线的心动对象") : new Fail(400015, "暂时没有合适的人，请稍后再试");
            none.data = heart ? null : obj("tip", none.getMessage());
            throw none;
        }
        JsonObject host = found.get(next("match") % found.size());
        failIf(payer(me, host) == me && i(me, "coin") < price(host, video), 100007, "余额不足，请充值");
        startCall(me, host, video);
        return callBean(host, video, heart ? null : s(m, "tip"));
    }

    private JsonElement callVideo() {
        JsonObject me = me();
        JsonObject host = other("host_user_id");
        failIf(id(host) == id(me), 400, "不能呼叫自己");
        failIf(i(host, "video_permit") != 1, 100013, "对方已关闭视频通话");
        failIf(i(host, "online_status") != 1 || busy(host), 100014, "对方忙线中，请稍后再拨");
        failIf(i(cfg(), "call_need_phone") == 1 && s(me, "phone").isEmpty(), 100010, "请先绑定手机号");
        boolean free = pi("use_free") == 1 && i(me, "free_call_coupon") > 0;
        failIf(!free && payer(me, host) == me && i(me, "coin") < price(host, true), 100007, "余额不足，请充值");
        JsonObject c = startCall(me, host, true);
        if (free) {
            me.addProperty("free_call_coupon", i(me, "free_call_coupon") - 1);
            c.addProperty("free", 1);
        }
        return callBean(host, true, "");
    }

    private JsonElement answerCall() {
        JsonObject me = me();
        JsonObject caller = other("caller_user_id");
        boolean video = pi("call_type") == 0;
        JsonObject c = activeCall(me, id(caller));
        if (c == null) {
            c = startCall(caller, me, video);
        }
        JsonObject host = payer(caller, me) == me ? caller : me;
        failIf(payer(caller, me) == me && i(c, "free") == 0 && i(me, "coin") < price(host, i(c, "video") == 1),
                100009, "余额不足，请充值后接听");
        c.addProperty("state", "talking");
        c.addProperty("answered", Instant.now().getEpochSecond());
        return new JsonObject();
    }

    private JsonElement callingInfo() {
        JsonObject me = me();
        JsonObject peer = other("chat_user_id");
        JsonObject c = activeCall(me, id(peer));
        JsonObject host = c == null ? peer : payer(user(i(c, "caller")), user(i(c, "callee"))) == me ? peer : me;
        JsonObject o = pick(peer, "avatar", "nick_name", "city", "level", "gender", "age", "bg_video", "bg_image");
        o.addProperty("coin_setting", String.valueOf(price(host, c == null || i(c, "video") == 1)));
        o.addProperty("close_value", close(me, peer));
        o.add("call_tip", cfg().get("call_tip"));
        return o;
    }

    private JsonElement callChecking() {
        JsonObject me = me();
        JsonObject c = activeCall(me, pi("chat_user_id"));
        failIf(c == null || !"talking".equals(s(c, "state")), 400, "通话已结束");
        JsonObject payer = payer(user(i(c, "caller")), user(i(c, "callee")));
        return obj("call_minutes", (Instant.now().getEpochSecond() - i(c, "answered")) / 60 + 1, "coin", i(payer, "coin"));
    }

    /** Ends the open call with the peer; a talking call is charged per started minute, at most the payer's coins. */
    private JsonElement hangup(boolean connected) {
        JsonObject me = me();
        JsonObject c = activeCall(me, pi("chat_user_id"));
        int minutes = 0;
        if (c != null && "talking".equals(s(c, "state"))) {
            JsonObject caller = user(i(c, "caller"));
            JsonObject callee = user(i(c, "callee"));
            JsonObject payer = payer(caller, callee);
            JsonObject host = payer == caller ? callee : caller;
            minutes = (int) Math.max(1, (Instant.now().getEpochSecond() - i(c, "answered") + 59) / 60);
            int cost = i(c, "free") == 1 ? 0 : Math.min(i(payer, "coin"), minutes * price(host, i(c, "video") == 1));
            addCoin(payer, -cost);
            host.addProperty("charm_value", String.valueOf(num(s(host, "charm_value")) + cost));
            addClose(caller, callee, minutes);
            progress(payer, i(c, "video") == 1 ? "video_once" : "voice_once");
            c.addProperty("minutes", minutes);
        }
        if (c != null) {
            c.addProperty("state", connected ? "ended" : "canceled");
            c.addProperty("channel_id", ps("channel_id"));
        }
        return connected ? obj("call_minutes", minutes) : new JsonObject();
    }

    private List<JsonObject> callPeers() {
        JsonObject me = me();
        Set<Integer> peers = new LinkedHashSet<>();
        JsonArray calls = list("calls");
        for (int k = calls.size() - 1; k >= 0; k--) {
            JsonObject c = calls.get(k).getAsJsonObject();
            if (i(c, "caller") == id(me) || i(c, "callee") == id(me)) {
                peers.add(i(c, "caller") == id(me) ? i(c, "callee") : i(c, "caller"));
            }
        }
        JsonArray ids = new JsonArray();
        peers.forEach(ids::add);
        return users(ids);
    }

    // ---- messages ----

    private JsonElement recList(boolean hosts) {
        JsonObject me = me();
        JsonArray l = new JsonArray();
        for (JsonObject u : all()) {
            boolean fit = hosts ? i(u, "gender") == 0 && i(u, "online_status") == 1
                    : i(u, "gender") != i(me, "gender") && !arr(me, "follows").contains(new JsonPrimitive(id(u)));
            if (fit && id(u) != id(me) && i(u, "status") == 0 && l.size() < 9) {
                JsonObject item = pick(u, "user_id", "nick_name", "avatar", "gender", "age");
                item.addProperty("select", false);
                l.add(item);
            }
        }
        return obj("list", l);
    }

    /** The user behind an IM account, as conversation rows show it. */
    private JsonElement imInfo() {
        for (JsonObject u : all()) {
            if (s(u, "im_account").equals(ps("im_account"))) {
                return pick(u, CONV);
            }
        }
        throw new Fail(400, "用户不存在");
    }

    private void message(JsonObject from, JsonObject to, String text) {
        list("messages").add(obj("from", id(from), "to", id(to), "text", text, "time", time()));
    }

    private int greetings(JsonObject u) {
        JsonObject h = o(u, "say_hello");
        return i(h, "text") + i(h, "voice") + i(h, "image");
    }

    private JsonElement quickChat() {
        JsonObject me = me();
        String text = ps("greet_words").isEmpty() ? ps("content") : ps("greet_words");
        if (text.isEmpty()) {
            failIf(greetings(me) == 0, 3000003, "请先设置打招呼内容");
            text = "[打招呼]";
        }
        JsonArray sent = new JsonArray();
        for (String id : ps("chat_userids").split(",")) {
            JsonObject to = user(num(id.trim()));
            if (to != null && id(to) != id(me)) {
                message(me, to, text);
                sent.add(id(to));
            }
        }
        failIf(sent.size() == 0, 400, "请选择打招呼的对象");
        return obj("user_ids", sent, "content", text);
    }

    private JsonElement chatStart() {
        JsonObject me = me();
        JsonObject peer = other("chat_user_id");
        failIf("2".equals(ps("from")) && greetings(me) == 0, 3000003, "请先设置打招呼内容");
        failIf(payer(me, peer) == me && i(me, "coin") < num(s(peer, "chat_coin_setting")), 300001,
                "余额不足，充值后才能和TA聊天");
        return obj("im_account", s(peer, "im_account"), "autoMsgs", new JsonArray());
    }

    private JsonElement chatPrice() {
        JsonObject peer = other("chat_user_id");
        return obj("is_dialog_new_tips", i(cfg(), "is_dialog_new_tips"), "super_chat_price", i(cfg(), "super_chat_price"),
                "msg_price", num(s(peer, "chat_coin_setting")), "voice_price", price(peer, false), "video_price", price(peer, true));
    }

    private JsonElement superChat() {
        JsonObject me = me();
        JsonObject peer = other("chat_user_id");
        int cost = i(cfg(), "super_chat_price");
        failIf(i(me, "coin") < cost, 300001, "余额不足，请充值");
        addCoin(me, -cost);
        JsonArray words = list("greet_words");
        message(me, peer, words.get(list("messages").size() % words.size()).getAsString());
        return obj("im_account", s(peer, "im_account"), "coin", i(me, "coin"));
    }

    /** The follow-heart header: the followed users online now. */
    private JsonElement heartInfo() {
        JsonArray avatars = new JsonArray();
        for (JsonObject u : users(arr(me(), "follows"))) {
            if (i(u, "online_status") == 1) {
                avatars.add(s(u, "avatar"));
            }
        }
        JsonObject o = cfg().getAsJsonObject("heart").deepCopy();
        o.addProperty("online_num", avatars.size());
        o.add("avatars", avatars);
        return o;
    }

    private JsonElement sayHello() {
        JsonObject h = o(me(), "say_hello");
        JsonObject c = cfg().getAsJsonObject("say_hello");
        return obj("intro_title", s(c, "intro_title"), "intro_desc", s(c, "intro_desc"), "msg_text", obj("msg_num", i(h, "text")),
                "msg_voice", obj("msg_num", i(h, "voice")), "msg_image", obj("msg_num", i(h, "image")),
                "msg_video", obj("msg_num", i(h, "video")));
    }

    /** Replaces the greetings of one kind (text, voice, image, video) with the JSON array in content. */
    private JsonElement saveHello() {
        JsonObject me = me();
        String type = ps("msg_type");
        failIf(!type.matches("text|voice|image|video"), 400, "招呼类型不存在");
        JsonArray l = com.google.gson.JsonParser.parseString(ps("content").isEmpty() ? "[]" : ps("content")).getAsJsonArray();
        o(me, "hello_list").add(type, l);
        o(me, "say_hello").addProperty(type, l.size());
        return obj("msg_num", l.size());
    }

    // ---- moments and gifts ----

    private JsonObject moment(int id) {
        JsonObject m = find(list("moments"), "moment_id", String.valueOf(id));
        failIf(m == null, 400, "动态不存在");
        return m;
    }

    private JsonObject momentDetail(JsonObject m) {
        JsonObject author = user(i(m, "user_id"));
        int comments = 0;
        for (JsonElement e : list("comments")) {
            comments += i(e.getAsJsonObject(), "moment_id") == i(m, "moment_id") ? 1 : 0;
        }
        JsonObject o = pick(m, "moment_id", "user_id", "content", "video", "create_time");
        o.addProperty("nick_name", s(author, "nick_name"));
        o.addProperty("avatar", s(author, "avatar"));
        // The app reads is_liked as "I follow the author" (its follow button).
        o.addProperty("is_liked", arr(me(), "follows").contains(new JsonPrimitive(id(author))) ? 1 : 0);
        o.addProperty("like_num", arr(m, "likes").size());
        o.addProperty("comment_num", comments);
        return o;
    }

    /** The moments page: every moment, newest first. */
    private JsonElement moments() {
        JsonArray l = new JsonArray();
        JsonArray all = list("moments");
        for (int k = all.size() - 1; k >= 0; k--) {
            l.add(momentDetail(all.get(k).getAsJsonObject()));
        }
        return obj("list", l);
    }

    private JsonElement comments() {
        int id = i(moment(pi("moment_id")), "moment_id");
        JsonArray l = new JsonArray();
        for (JsonElement e : list("comments")) {
            JsonObject c = e.getAsJsonObject();
            if (i(c, "moment_id") == id) {
                JsonObject u = user(i(c, "user_id"));
                l.add(obj("id", i(c, "id"), "user_id", i(c, "user_id"), "nickname", s(u, "nick_name"), "avatar", s(u, "avatar"),
                        "content", s(c, "content"), "create_time", s(c, "create_time")));
            }
        }
        return obj("list", l);
    }

    private JsonElement comment() {
        JsonObject me = me();
        JsonObject m = moment(pi("moment_id"));
        failIf(ps("content").trim().isEmpty(), 400, "评论内容不能为空");
        list("comments").add(obj("id", next("comment"), "moment_id", i(m, "moment_id"), "user_id", id(me), "content", ps("content"),
                "reply_id", pi("reply_id"), "create_time", time()));
        return new JsonObject();
    }

    private JsonElement shareAvatar() {
        JsonObject me = me();
        failIf(s(me, "avatar").isEmpty(), 400, "请先上传头像");
        return publish(me, "更新了头像", s(me, "avatar"));
    }

    private JsonElement publish(JsonObject me, String content, String image) {
        failIf(content.trim().isEmpty(), 400, "请输入动态内容");
        int id = next("moment");
        list("moments").add(obj("moment_id", id, "user_id", id(me), "content", content, "image", image, "video", "",
                "create_time", time(), "likes", new JsonArray()));
        progress(me, "moment");
        return obj("moment_id", id);
    }

    private JsonElement report() {
        JsonObject m = moment(pi("report_moment_id"));
        failIf(ps("reason").isEmpty(), 400, "请选择举报原因");
        list("reports").add(obj("user_id", id(me()), "moment_id", i(m, "moment_id"), "reason", ps("reason"), "time", time()));
        return new JsonObject();
    }

    private JsonElement sendGift() {
        JsonObject me = me();
        JsonObject to = other("to_user_id");
        JsonObject gift = find(list("gifts"), "id", ps("gift_id"));
        failIf(gift == null, 400, "礼物不存在");
        int count = Math.max(1, pi("num"));
        int cost = i(gift, "coin") * count;
        failIf(i(me, "coin") < cost, 100009, "余额不足，请充值");
        addCoin(me, -cost);
        me.addProperty("rich_value", String.valueOf(num(s(me, "rich_value")) + cost));
        to.addProperty("charm_value", String.valueOf(num(s(to, "charm_value")) + cost));
        addClose(me, to, cost / 10.0);
        list("gift_log").add(obj("from", id(me), "to", id(to), "gift_id", i(gift, "id"), "name", s(gift, "name"), "num", count,
                "from_where", ps("send_from"), "time", time()));
        return obj("coin", i(me, "coin"));
    }

    private double close(JsonObject a, JsonObject b) {
        JsonElement v = data.getAsJsonObject("close").get(Math.min(id(a), id(b)) + "-" + Math.max(id(a), id(b)));
        return v == null ? 0 : v.getAsDouble();
    }

    private void addClose(JsonObject a, JsonObject b, double value) {
        data.getAsJsonObject("close").addProperty(Math.min(id(a), id(b)) + "-" + Math.max(id(a), id(b)), close(a, b) + value);
    }

    // ---- data helpers ----

    private static void failIf(boolean when, int code, String msg) {
        if (when) {
            throw new Fail(code, msg);
        }
    }

    private JsonObject cfg() {
        return data.getAsJsonObject("config");
    }

    private JsonArray list(String key) {
        if (!data.has(key)) {
            data.add(key, new JsonArray());
        }
        return data.getAsJsonArray(key);
    }

    private JsonObject users() {
        return data.getAsJsonObject("users");
    }

    private List<JsonObject> all() {
        List<JsonObject> l = new ArrayList<>();
        users().entrySet().forEach(e -> l.add(e.getValue().getAsJsonObject()));
        return l;
    }

    private List<JsonObject> users(JsonArray ids) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : ids) {
            JsonObject u = user(e.getAsInt());
            if (u != null) {
                l.add(u);
            }
        }
        return l;
    }

    private List<JsonObject> fans(JsonObject u) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject x : all()) {
            if (arr(x, "follows").contains(new JsonPrimitive(id(u)))) {
                l.add(x);
            }
        }
        return l;
    }

    private JsonObject items(List<JsonObject> us) {
        JsonArray follows = arr(me(), "follows");
        JsonArray l = new JsonArray();
        for (JsonObject u : us) {
            JsonObject item = pick(u, ITEM);
            item.addProperty("is_followed", follows.contains(new JsonPrimitive(id(u))) ? 1 : 0);
            l.add(item);
        }
        return obj("list", l);
    }

    private JsonObject user(int id) {
        JsonElement u = users().get(String.valueOf(id));
        return u == null ? null : u.getAsJsonObject();
    }

    private JsonObject me() {
        JsonObject u = user(i(data, "session"));
        failIf(u == null, 401, "请先登录");
        return u;
    }

    private JsonObject other(String param) {
        JsonObject u = user(pi(param));
        failIf(u == null, 400, "用户不存在");
        return u;
    }

    private int next(String counter) {
        JsonObject seq = data.getAsJsonObject("seq");
        int n = i(seq, counter) + 1;
        seq.addProperty(counter, n);
        return n;
    }

    private void addCoin(JsonObject u, int delta) {
        u.addProperty("coin", i(u, "coin") + delta);
        String title = path.equals("/act/signin") ? "签到奖励" : path.startsWith("/act/") ? "任务奖励" : path.startsWith("/gift/") ? "赠送礼物" : path.startsWith("/index/") ? "通话消费" : "私信消费";
        list("coin_records").add(obj("user_id", id(u), "title", title, "coin", delta, "create_time", time()));
    }

    private static JsonObject find(JsonArray a, String key, String value) {
        for (JsonElement e : a) {
            if (value.equals(s(e.getAsJsonObject(), key))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static int id(JsonObject u) {
        return i(u, "user_id");
    }

    private static int i(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsInt();
    }

    private static String s(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /** The child object o[key], made when missing. */
    private static JsonObject o(JsonObject o, String key) {
        if (!o.has(key)) {
            o.add(key, new JsonObject());
        }
        return o.getAsJsonObject(key);
    }

    /** The child array o[key], made when missing. */
    private static JsonArray arr(JsonObject o, String key) {
        if (!o.has(key)) {
            o.add(key, new JsonArray());
        }
        return o.getAsJsonArray(key);
    }

    private static int num(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private int pi(String key) {
        return num(ps(key));
    }

    private String ps(String key) {
        String v = p.get(key);
        return v == null ? "" : v;
    }

    private static String time() {
        return LocalDateTime.now().withNano(0).toString().replace('T', ' ');
    }

    private static JsonObject pick(JsonObject src, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) {
            if (src.has(k)) {
                o.add(k, src.get(k).deepCopy());
            }
        }
        return o;
    }

    private static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int k = 0; k < kv.length; k += 2) {
            Object v = kv[k + 1];
            String key = (String) kv[k];
            if (v instanceof JsonElement) {
                o.add(key, ((JsonElement) v).deepCopy());
            } else if (v instanceof Number) {
                o.addProperty(key, (Number) v);
            } else if (v instanceof Boolean) {
                o.addProperty(key, (Boolean) v);
            } else if (v != null) {
                o.addProperty(key, v.toString());
            }
        }
        return o;
    }
}
