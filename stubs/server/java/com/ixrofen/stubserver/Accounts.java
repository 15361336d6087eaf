/*
 * Backend stand-in (local test/dev use only, not the real backend): users, SMS codes, wallet,
 * coupons and payments of BackendServer.
 * - URL_SEND_SMS makes a 6-digit code, prints it to stdout ("[stub-server] SMS code ...") and keeps
 *   it for the phone; sign-up/fast login, password reset and pay-password reset check it.
 * - Balance payment is this server's own rule: the pay password and the user's balance (or reward
 *   account) against the price. Alipay/WeChat order creation only records an UNPAID order; it
 *   becomes paid only when the app reports it paid (URL_WXPAY_CALLBACK). No real money moves.
 * - A paid order creates what it bought (consultation, meeting, letter, writ, bid, contract, ...).
 */
package com.ixrofen.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import static com.ixrofen.stubserver.Api.check;
import static com.ixrofen.stubserver.Api.o;
import static com.ixrofen.stubserver.Api.pick;
import static com.ixrofen.stubserver.Api.put;
import static com.ixrofen.stubserver.Store.dbl;
import static com.ixrofen.stubserver.Store.i;
import static com.ixrofen.stubserver.Store.str;

/**
 * Each handler reads its request through Api.Req, changes the JsonObject records it gets from
 * Store in place, and answers with a JsonObject. Each payment goes first through newOrder, which
 * records an unpaid prepaid_log, and then through markPaid. For balance and VIP payments markPaid
 * follows at once; for Alipay and WeChat it follows later, through paidReport. markPaid spends the
 * coupon and the balance share, adds an ie_detail row, and calls fulfil to create and link the
 * record that order_info buys. myOrder finds that paid order again for remind, affirm and refund.
 */
final class Accounts {

    /** Order fields that the bought service record repeats (price breakdown, payment, lawyer). */
    private static final String[] ORDER_FIELDS = {"price", "nomal_price", "coupon_discount", "balance_deduction",
            "user_coupon_id", "payment_type", "prepaid_log_id", "lawyer_id"};

    private final Store st;
    private final Api api;
    private final SecureRandom random = new SecureRandom();

    Accounts(Store st, Api api) {
        this.st = st;
        this.api = api;
    }

    // ------------------------------------------------------------------ users

    private JsonObject byPhone(String phone) {
        return phone.isEmpty() ? null : st.first("user", u -> str(u, "phone").equals(phone));
    }

    private JsonObject userResult(JsonObject u, int status, String info) {
        return o("userInfo", api.view("user", u, null), "user_status", status, "statusCodeInfo", info);
    }

    /** The user of the phone after checking the SMS code sent to it (the code is used up). */
    private JsonObject byCode(Api.Req r, boolean mustExist) {
        String sent = st.smsCodes.get(r.s("phone"));
        check(sent != null && sent.equals(r.s("code")), "failure", "验证码错误");
        JsonObject u = byPhone(r.s("phone"));
        check(u != null || !mustExist, "not_found", "该手机号未注册");
        return u;
    }

    JsonObject sendSms(Api.Req r) {
        String phone = r.s("phone");
        check(phone.matches("1\\d{10}"), "failure", "手机号码格式不正确");
        boolean registered = byPhone(phone) != null;
        check(registered || "1".equals(r.s("type")), "not_found", "该手机号未注册");
        String code = String.format("%06d", random.nextInt(1_000_000));
        st.smsCodes.put(phone, code);
        System.out.println("[stub-server] SMS code for " + phone + ": " + code);
        return o("registered", registered ? 1 : 0, "statusCodeInfo", "验证码已发送");
    }

    /** URL_FAST_LOGIN (and URL_USER_REGISTER): phone + SMS code; signs the user up on first use. */
    JsonObject fastLogin(Api.Req r) {
        String phone = r.s("phone");
        JsonObject u = byCode(r, false);
        boolean created = u == null;
        if (created) {
            JsonObject referrer = r.set("referrer_phone") ? byPhone(r.s("referrer_phone")) : null;
            // The code stays valid here: the app asks and retries without the referrer.
            check(referrer != null || !r.set("referrer_phone"), "referrer_not_found", "推荐人不存在");
            u = st.add("user", o("phone", phone, "nickname", phone.substring(0, 3) + "****" + phone.substring(7),
                    "user_type", Math.max(1, r.i("user_type")), "register_time", Store.now(),
                    "aibi", 0, "reward_account", 0, "deposit_account", 0, "password", r.s("password"), "pay_password", "",
                    "avatar", "", "sex", "", "province", "", "city", "", "real_name", "", "alipay_no", "",
                    "is_partner", 0, "partner_type", 0, "auth_history", 0, "user_category", 0,
                    "business_img", "", "business_number", "", "invite_des", "",
                    "referrer_id", referrer == null ? 0 : i(referrer, "user_id")));
            int id = i(u, "user_id");
            put(u, "im_username", "aifa" + id, "invite_code", Integer.toString(id, 36).toUpperCase());
        }
        st.smsCodes.remove(phone);
        return userResult(u, created ? 1 : 0, created ? "注册成功" : "登录成功");
    }

    JsonObject login(Api.Req r) {
        JsonObject u = byPhone(r.s("phone"));
        check(u != null && !str(u, "password").isEmpty() && str(u, "password").equals(r.s("password")), "failure", "手机号或密码错误");
        return userResult(u, 0, "登录成功");
    }

    JsonObject logout(Api.Req r) {
        r.me().remove("push_token");
        return o("statusCodeInfo", "已退出登录");
    }

    JsonObject findPassword(Api.Req r) {
        JsonObject u = byCode(r, true);
        check(r.s("password").length() >= 6, "failure", "密码至少6位");
        u.addProperty("password", r.s("password"));
        st.smsCodes.remove(r.s("phone"));
        return o("statusCodeInfo", "密码已重置");
    }

    JsonObject findPayPassword(Api.Req r) {
        JsonObject u = byCode(r, true);
        if (r.s("pay_password").isEmpty()) {
            // the app's first step checks the phone and code alone; the code stays valid for the new password
            return userResult(u, 0, "验证成功");
        }
        u.addProperty("pay_password", payPassword(r.s("pay_password")));
        st.smsCodes.remove(r.s("phone"));
        return userResult(u, 0, "支付密码已设置");
    }

    /** action 1 sets the first pay password; action 2 checks the old one and sets the new one if sent. */
    JsonObject updatePayPassword(Api.Req r) {
        JsonObject u = r.me();
        if (r.i("action") == 1) {
            check(str(u, "pay_password").isEmpty(), "failure", "支付密码已设置");
        } else {
            checkPay(u, r.s("oldPayPassword"));
            if (!r.set("newPayPassword")) {
                return userResult(u, 0, "验证成功");
            }
        }
        u.addProperty("pay_password", payPassword(r.s("newPayPassword")));
        return userResult(u, 0, "支付密码已设置");
    }

    private static String payPassword(String pw) {
        check(pw.matches("\\d{6}"), "failure", "支付密码为6位数字");
        return pw;
    }

    private static void checkPay(JsonObject u, String pw) {
        check(!str(u, "pay_password").isEmpty(), "failure", "请先设置支付密码");
        check(str(u, "pay_password").equals(pw), "pay_password_error", "支付密码错误");
    }

    /** URL_GET_USERINFO / URL_UPDATE_EASEMOB: the caller's record; keeps the location and push token sent. */
    JsonObject userInfo(Api.Req r) {
        return userResult(pick(r.me(), r.p, "latitude", "longitude", "push_token"), 0, "成功");
    }

    JsonObject updateUser(Api.Req r) {
        JsonObject u = pick(r.me(), r.p, "nickname", "sex", "province", "city", "real_name", "alipay_no", "business_number", "is_partner");
        if (!str(u, "business_number").isEmpty()) {
            u.addProperty("user_category", 1);
        }
        return userResult(u, 0, "修改成功");
    }

    /** URL_ADD_CASH_LOG: withdraws from the balance (account_type 1) or the reward account (2), by the SMS code or the pay password. */
    JsonObject withdraw(Api.Req r) {
        JsonObject u = r.me();
        if (!r.s("code").isEmpty()) {
            check(byCode(r, true) == u, "failure", "验证码错误");
        } else {
            checkPay(u, r.s("pay_password"));
        }
        int account = r.i("account_type") == 2 ? 2 : 1;
        double price = r.d("price");
        check(price > 0, "failure", "请输入提现金额");
        check(price <= dbl(u, account == 2 ? "reward_account" : "aibi"), "failure", "余额不足");
        Store.inc(u, account == 2 ? "reward_account" : "aibi", -price);
        st.add("cash_log", o("user_id", i(u, "user_id"), "account", r.s("account"), "account_name", r.s("account_name"),
                "account_type", account, "price", price, "account_price", r.d("account_price"), "status", 0));
        st.add("ie_detail", o("user_id", i(u, "user_id"), "type", 2, "account_type", account, "price", price,
                "describe", "提现", "order_info", 0, "payment_type", 0, "source_info", 0));
        return userResult(u, 0, "提现申请已提交");
    }

    // ------------------------------------------------------------------ coupons

    JsonObject claimCoupon(Api.Req r) {
        int uid = r.myId();
        boolean byKey = r.set("cdkey");
        JsonObject c = byKey ? st.first("coupon", x -> str(x, "cdkey").equalsIgnoreCase(r.s("cdkey"))) : st.get("coupon", r.i("coupon_id"));
        check(c != null, "not_found", byKey ? "兑换码无效" : "优惠券不存在");
        check(st.first("user_coupon", x -> i(x, "coupon_id") == i(c, "coupon_id") && i(x, "user_id") == uid) == null, "failure", "已经领取过了");
        check(i(c, "repertory_num") > 0 && Store.now().compareTo(str(c, "end_time")) <= 0, "failure", "优惠券已领完或已过期");
        Store.inc(c, "repertory_num", -1);
        st.add("user_coupon", pick(o("user_id", uid, "cdkey", r.s("cdkey"), "coupon_valid_time", str(c, "end_time"), "use_status", 0),
                c, "coupon_id", "coupon_name", "coupon_type", "lawyer_id", "order_confine", "order_confine_str", "discount", "money_confine"));
        return o("statusCodeInfo", "领取成功");
    }

    /** The caller's unused coupons, split by whether they fit this order (type, lawyer, minimum price). */
    JsonObject usableCoupons(Api.Req r) {
        int uid = r.myId();
        List<JsonObject> usable = new ArrayList<>(), unusable = new ArrayList<>();
        for (JsonObject uc : st.where("user_coupon", x -> i(x, "user_id") == uid && i(x, "use_status") == 0)) {
            boolean ok = Store.now().compareTo(str(uc, "coupon_valid_time")) <= 0
                    && (i(uc, "order_confine") == 0 || i(uc, "order_confine") == r.i("order_info"))
                    && (i(uc, "lawyer_id") == 0 || i(uc, "lawyer_id") == r.i("lawyer_id"))
                    && dbl(uc, "money_confine") <= r.d("price");
            (ok ? usable : unusable).add(uc);
        }
        return o("usableCouponList", api.rows(r, "user_coupon", usable), "unusableCouponList", api.rows(r, "user_coupon", unusable));
    }

    // ------------------------------------------------------------------ payments

    private String orderName(Object orderInfo) {
        return str(api.settings("orderInfoNames"), String.valueOf(orderInfo));
    }

    /** Records an unpaid order (prepaid log) from a ThirdPayParam. */
    private JsonObject newOrder(Api.Req r, int paymentType) {
        JsonObject u = r.me();
        check(!orderName(r.i("order_info")).isEmpty(), "failure", "订单类型错误");
        check(r.d("price") >= 0, "failure", "金额错误");
        JsonObject uc = st.get("user_coupon", r.i("user_coupon_id"));
        check(!r.set("user_coupon_id") || uc != null && i(uc, "user_id") == i(u, "user_id") && i(uc, "use_status") == 0,
                "failure", "优惠券不可用");
        JsonObject detail = r.p.deepCopy();
        detail.remove("baseInfo");
        detail.remove("pay_password");
        JsonObject log = st.add("prepaid_log", o("user_id", i(u, "user_id"), "order_info", r.i("order_info"), "price", r.d("price"),
                "nomal_price", r.set("nomal_price") ? r.d("nomal_price") : r.d("price"), "coupon_discount", r.i("coupon_discount"),
                "user_coupon_id", r.i("user_coupon_id"), "balance_deduction", r.d("balance_deduction"),
                "lawyer_id", r.set("laywer_id") ? r.i("laywer_id") : r.i("lawyer_id"), "bid_id", r.i("bid_id"),
                "payment_type", paymentType, "payment", 0, "order_status", 0, "remind_status", 1, "user_affirm", 0,
                "nickname", str(u, "nickname"), "avatar", str(u, "avatar"), "detail", detail));
        return put(log, "order_sn", "SN" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + i(log, "prepaid_log_id"));
    }

    /** URL_ALIPAY (1) / URL_WXPAY (2): an unpaid order and what the payment SDK needs to start. */
    JsonObject thirdPartyOrder(Api.Req r, int paymentType) {
        JsonObject log = newOrder(r, paymentType);
        String sn = str(log, "order_sn");
        if (paymentType == 1) {
            // A real Alipay order string also carries the partner and seller ids, a notify URL and
            // an RSA sign. This one holds only the trade number, subject and fee, and it is
            // unsigned.
            return o("order_sn", sn, "orderInfo", "out_trade_no=\"" + sn + "\"&subject=\"" + orderName(str(log, "order_info"))
                    + "\"&total_fee=\"" + dbl(log, "price") + "\"", "statusCodeInfo", "订单已创建");
        }
        // A real prepay_id is issued by WeChat Pay's unified-order API; this one is made locally
        // from random hex.
        String prepay = "wx" + hex(random.nextLong());
        String nonce = hex(random.nextLong()) + hex(random.nextLong());
        long ts = System.currentTimeMillis() / 1000;
        log.addProperty("prepay_id", prepay);
        // A WeChat Pay app-payment sign also covers appid and partnerid and appends the merchant
        // key before hashing. This MD5 covers only noncestr, package, prepayid and timestamp.
        return o("order_sn", sn, "prepay_id", prepay, "nonce_str", nonce, "package_value", "Sign=WXPay", "timestamp", ts,
                "sign", md5("noncestr=" + nonce + "&package=Sign=WXPay&prepayid=" + prepay + "&timestamp=" + ts), "statusCodeInfo", "订单已创建");
    }

    /** URL_WXPAY_CALLBACK: the app reports the order paid; it is paid from then on. */
    JsonObject paidReport(Api.Req r) {
        int uid = r.myId();
        JsonObject log = st.first("prepaid_log", x -> str(x, "order_sn").equals(r.s("out_trade_no")) && i(x, "user_id") == uid);
        check(log != null, "not_found", "订单不存在");
        check(!r.set("trade_no") || !log.has("prepay_id") || str(log, "prepay_id").equals(r.s("trade_no")), "failure", "交易号不符");
        return put(i(log, "payment") == 1 ? o() : markPaid(log, r.me()), "statusCodeInfo", "支付成功");
    }

    /** URL_BALANCE_PAY: payment_type 5 pays from the balance, 6 from the reward account. */
    JsonObject balancePay(Api.Req r) {
        JsonObject u = r.me();
        int type = r.i("payment_type") == 6 ? 6 : 5;
        if (r.d("price") > 0) {
            // a zero-price order only records a choice (a lawyer picked for a fixed-price case); the app sends no password for it
            checkPay(u, r.s("pay_password"));
        }
        check(r.d("price") <= dbl(u, type == 6 ? "reward_account" : "aibi"), "failure", "余额不足，请先充值");
        JsonObject log = newOrder(r, type);
        Store.inc(u, type == 6 ? "reward_account" : "aibi", -r.d("price"));
        return put(markPaid(log, u), "statusCodeInfo", "支付成功");
    }

    /** URL_VIP_PAY: spends the company VIP quota of the order type, else pays the price from the balance. */
    JsonObject vipPay(Api.Req r) {
        JsonObject u = r.me();
        checkPay(u, r.s("pay_password"));
        String quota = str(api.settings("vipQuotaFields"), r.s("order_info"));
        JsonObject vip = u.has("corporationVipVO") ? u.getAsJsonObject("corporationVipVO") : null;
        JsonObject log;
        if (vip != null && !quota.isEmpty() && i(vip, quota) > 0) {
            log = put(newOrder(r, 7), "price", 0);
            Store.inc(vip, quota, -1);
        } else {
            check(r.d("price") > 0 && r.d("price") <= dbl(u, "aibi"), "failure", r.d("price") > 0 ? "余额不足，请先充值" : "会员额度不足");
            log = newOrder(r, 5);
            Store.inc(u, "aibi", -r.d("price"));
        }
        return put(markPaid(log, u), "statusCodeInfo", "支付成功");
    }

    /** Marks an order paid, spends its coupon and balance share, and creates what it bought. */
    private JsonObject markPaid(JsonObject log, JsonObject u) {
        put(log, "payment", 1, "order_status", 1, "pay_time", Store.now());
        JsonObject uc = st.get("user_coupon", i(log, "user_coupon_id"));
        if (uc != null) {
            uc.addProperty("use_status", 1);
        }
        int type = i(log, "payment_type");
        double bd = Math.min(dbl(log, "balance_deduction"), dbl(u, "aibi"));
        log.addProperty("balance_deduction", bd);
        Store.inc(u, "aibi", -bd);
        int orderInfo = i(log, "order_info");
        st.add("ie_detail", o("user_id", i(u, "user_id"), "type", orderInfo == 5 ? 1 : 2, "account_type", type == 6 ? 2 : 1,
                "price", dbl(log, "price"), "order_info", orderInfo, "payment_type", type, "lawyer_id", i(log, "lawyer_id"),
                "describe", orderName(orderInfo), "source_info", i(log, "prepaid_log_id")));
        api.notify(i(u, "user_id"), "支付成功", orderName(orderInfo), i(log, "prepaid_log_id"));
        return put(fulfil(log, u, log.getAsJsonObject("detail")), "order_sn", str(log, "order_sn"));
    }

    /** Stores what an order bought and links it to the order. */
    private JsonObject link(JsonObject log, String table, JsonObject rec) {
        st.add(table, rec);
        put(log, "object_table", table, "object_id", i(rec, Store.idField(table)));
        return rec;
    }

    /** A paid service (consultation, meeting, letter, writ) in the lawyer's name, with its receive time. */
    private JsonObject service(JsonObject log, JsonObject u, String table, Object... kv) {
        JsonObject l = st.get("lawyer", i(log, "lawyer_id"));
        JsonObject rec = put(pick(o("user_id", i(u, "user_id"), "flow_path", 1, "status", 0, "order_status", 1, "finish_status", 0,
                "remind_status", 1, "lawyer_affirm", 0, "user_affirm", 0, "get_lawyer_phone", 0,
                "total_receive_time", i(api.settings("rules"), "service_receive_seconds"),
                "avatar", str(l, "avatar"), "nickname", str(l, "real_name"), "real_name", str(l, "real_name")), log, ORDER_FIELDS), kv);
        return link(log, table, rec);
    }

    private static JsonObject times(JsonObject rec) {
        return o("surplus_receive_time", Api.surplus(rec), "total_receive_time", i(rec, "total_receive_time"));
    }

    private JsonObject fulfil(JsonObject log, JsonObject u, JsonObject d) {
        int uid = i(u, "user_id");
        switch (i(log, "order_info")) {
            case 1:
            case 2: {
                JsonObject c = service(log, u, "consult", "type", i(log, "order_info"), "last_message", str(d, "content"));
                log.addProperty("consult_id", i(c, "consult_id"));
                return put(times(c), "consult_id", i(c, "consult_id"));
            }
            case 4: {
                JsonObject cb = st.get("competitive_bid", i(d, "competitive_bid_id"));
                JsonObject b = st.get("bid", i(d, "bid_id"));
                if (b != null && i(b, "user_id") == uid && cb != null && i(cb, "bid_id") == i(b, "bid_id")) {
                    // the chosen offer wins, the others lose; the case leaves bidding and the lawyer's service begins
                    put(cb, "order_status", 1, "prepaid_log_id", i(log, "prepaid_log_id"));
                    st.where("competitive_bid", c -> i(c, "bid_id") == i(b, "bid_id")).forEach(c -> c.addProperty("status", c == cb ? 1 : 2));
                    put(b, "status", 1, "flow_status", 4);
                }
                return o("bid_id", i(d, "bid_id"));
            }
            case 5:
                Store.inc(u, "aibi", dbl(log, "price"));
                return o();
            case 6:
            case 17:
                return times(service(log, u, "letter", "user_phone", str(d, "user_phone").isEmpty() ? str(d, "phone") : str(d, "user_phone"),
                        "user_describe", str(d, "descript").isEmpty() ? str(d, "content") : str(d, "descript")));
            case 8: {
                JsonObject m = st.get("meet", i(d, "meet_id"));
                if (m != null && i(m, "user_id") == uid) {
                    put(m, "prepaid_log_id", i(log, "prepaid_log_id"), "order_status", 1);
                    put(log, "object_table", "meet", "object_id", i(m, "meet_id"));
                } else {
                    m = pick(service(log, u, "meet", "user_describe", str(d, "content"), "is_cancel", 0),
                            d, "user_name", "user_phone", "case_type_id", "expected_info_time", "meet_version");
                }
                return times(m);
            }
            case 10: {
                JsonObject b = link(log, "bid", pick(o("user_id", uid, "nickname", str(u, "nickname"), "avatar", str(u, "avatar"),
                        "deposit", dbl(log, "price"), "deposit_prepaid_log_id", i(log, "prepaid_log_id"), "status", 0, "flow_status", 1,
                        "look_num", 0, "competitive_num", 0, "is_lock", 0), d, "case_type_id", "bid_type_id", "province", "city", "phone",
                        "content", "title", "low_price", "high_price", "low_salary", "high_salary", "subjoin_price_ratio"));
                log.addProperty("bid_id", i(b, "bid_id"));
                return o("bid_id", i(b, "bid_id"));
            }
            case 11: {
                JsonObject dyn = st.get("dynamic", i(d, "dynamic_id"));
                if (dyn != null) {
                    Store.inc(dyn, "love_num", 1);
                    st.add("dynamic_love", o("dynamic_id", i(dyn, "dynamic_id"), "user_id", uid, "real_name", str(u, "nickname"),
                            "avatar", str(u, "avatar"), "price", dbl(log, "price"), "user_type", 1));
                }
                if (st.get("lawyer", i(log, "lawyer_id")) != null) {
                    Store.inc(st.get("lawyer", i(log, "lawyer_id")), "love_num", 1);
                }
                return o();
            }
            case 12:
                Store.inc(api.need("contract", i(d, "contract_id")), "sell_num", 1);
                link(log, "user_contract", o("user_id", uid, "contract_id", i(d, "contract_id")));
                return o();
            case 13:
                link(log, "question", o("user_id", uid, "nickname", str(u, "nickname"), "avatar", str(u, "avatar"),
                        "content", str(d, "content"), "case_type_id", i(d, "case_type_id"), "secret", 1, "is_invalid", 0, "is_evaluate", 0));
                return o();
            case 16:
                return times(service(log, u, "writ", "user_phone", str(d, "user_phone"), "user_describe", str(d, "descript"),
                        "discount", i(d, "discount")));
            case 18:
            case 19:
                link(log, i(log, "order_info") == 18 ? "notice_letter" : "lawyer_report", pick(pick(o("user_id", uid, "status", 2),
                        log, ORDER_FIELDS), d, "phone", "content", "lawyer_name", "province", "city", "organization", "email"));
                return o();
            case 20: {
                JsonObject plan = api.settings("vipPlans").getAsJsonObject(str(d, "vip_type"));
                check(plan != null, "failure", "会员类型错误");
                u.add("corporationVipVO", put(plan, "vip_type", i(d, "vip_type"), "vip_surplus_time",
                        new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + 365L * 24 * 3600 * 1000))));
                u.addProperty("user_category", 1);
                return o();
            }
            default:
                return o();
        }
    }

    /** The caller's paid order named by order_sn or prepaid_log_id, and what it bought (may be null). */
    private JsonObject[] myOrder(Api.Req r, boolean mustBeOpen, String info) {
        JsonObject log = Api.mineOnly(r, r.set("order_sn") ? api.need("prepaid_log", i(st.first("prepaid_log",
                x -> str(x, "order_sn").equals(r.s("order_sn"))), "prepaid_log_id")) : api.need("prepaid_log", r.i("prepaid_log_id")));
        check(i(log, "payment") == 1 && (!mustBeOpen || i(log, "order_status") == 1), "failure", info);
        JsonObject rec = st.get(str(log, "object_table"), i(log, "object_id"));
        return new JsonObject[] {log, rec == null ? new JsonObject() : rec};
    }

    /** URL_REMIND_PREPAID: the user reminds the lawyer of a paid order. */
    JsonObject remind(Api.Req r) {
        JsonObject[] ord = myOrder(r, false, "订单未支付");
        // 0: just reminded, the app greys the button until the lawyer can be reminded again (1, as created)
        ord[0].addProperty("remind_status", 0);
        put(ord[1], "remind_status", 0, "remind_time", Store.now());
        return o("statusCodeInfo", "已提醒律师");
    }

    /** URL_USER_AFFIRM_PREPAID: the user confirms the service done; the order is finished. */
    JsonObject affirm(Api.Req r) {
        JsonObject[] ord = myOrder(r, true, "订单当前不能确认");
        put(ord[0], "order_status", 2, "user_affirm", 1);
        put(ord[1], "user_affirm", 1, "finish_status", 1, "order_status", 2, "account_time", Store.now());
        if (str(ord[0], "object_table").equals("consult")) {
            ord[1].addProperty("flow_path", 5); // 待评价
        } else if (str(ord[0], "object_table").equals("meet")) {
            ord[1].addProperty("flow_path", 6); // 预约完成待评价
        } else if (str(ord[0], "object_table").equals("letter") || str(ord[0], "object_table").equals("writ")) {
            ord[1].addProperty("flow_path", 4); // 待评价
        }
        return o("statusCodeInfo", "已确认完成");
    }

    /** URL_REFUND: a paid, unfinished order is refunded; balance payments go back to the balance. */
    JsonObject refund(Api.Req r) {
        JsonObject[] ord = myOrder(r, true, "订单当前不能退款");
        JsonObject log = ord[0], u = r.me();
        int type = i(log, "payment_type");
        if (type == 5 || type == 6) {
            Store.inc(u, type == 6 ? "reward_account" : "aibi", dbl(log, "price"));
        } else if (type == 1 || type == 2) {
            Store.inc(u, "aibi", dbl(log, "balance_deduction"));
        }
        put(log, "order_status", 3, "refund_reason", r.s("reason"));
        put(ord[1], "order_status", 3, "status", 3);
        if (str(log, "object_table").equals("consult")) {
            ord[1].addProperty("flow_path", 8); // 已退款
        } else if (str(log, "object_table").equals("meet")) {
            ord[1].addProperty("flow_path", 9); // 已退款
        }
        st.add("ie_detail", o("user_id", i(u, "user_id"), "type", 1, "account_type", type == 6 ? 2 : 1, "price", dbl(log, "price"),
                "order_info", i(log, "order_info"), "payment_type", type, "lawyer_id", i(log, "lawyer_id"), "describe", "退款",
                "source_info", i(log, "prepaid_log_id")));
        return o("refund_account", type == 5 || type == 6 ? 1 : 2, "statusCodeInfo", "退款成功");
    }

    private static String hex(long v) {
        return String.format("%016x", v);
    }

    private static String md5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02X", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
