/*
 * Backend stand-in (local test/dev use only, not the real backend): the URL key table of
 * BackendServer. Each key the app uses maps to one handler; most are built from a few generic
 * operations on a Store table (list with filters and paging, detail by id, add, update, toggle).
 * Sign-up, login, SMS, wallet and payments are in Accounts. Every answer is computed from the
 * store and the request.
 */
package com.ixrofen.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.BiPredicate;
import java.util.function.Function;

import static com.ixrofen.stubserver.Store.dbl;
import static com.ixrofen.stubserver.Store.i;
import static com.ixrofen.stubserver.Store.str;

/**
 * Holds the key-to-handler table, which the constructor fills once through build. call looks a key
 * up, wraps the param in a fresh Req and runs the handler. Every refusal travels as a Fail
 * exception carrying statusCode and statusCodeInfo, so a handler can stop at any depth without
 * building an error answer itself.
 */
final class Api {

    /**
     * The table entry for this key only makes it appear in addressList; the multipart post itself
     * is handled by upload(parts), not by call.
     */
    static final String UPLOAD_KEY = "URL_UPLOAD_AVATAR";
    /** Keys the app opens in a web view; their address carries a query already. */
    private static final Set<String> WEB_KEYS = Set.of("URL_CALCULATE_FEE", "URL_LAWSUIT");
    /** Values the app sends for "no filter" in place and type pickers. */
    private static final Set<String> ANY = Set.of("全国", "全部", "不限");

    /** A failed call: statusCode and statusCodeInfo of the answer. */
    static final class Fail extends RuntimeException {
        /**
         * The statusCode of the failed answer: not_found, failure, userInvalid or sign_error in
         * this class. The text passed to super becomes statusCodeInfo.
         */
        final String code;

        Fail(String code, String info) {
            super(info);
            this.code = code;
        }
    }

    /**
     * Handlers call this before they change anything that the failed condition guards, so a call
     * that breaks a rule stops there and no later step runs.
     */
    static void check(boolean ok, String code, String info) {
        if (!ok) {
            throw new Fail(code, info);
        }
    }

    /** One call: the param object sent by the app and the user named by its baseInfo. */
    static final class Req {
        /**
         * The whole param object; handlers read single fields through s, i and d, and copy, pick
         * and upload read it directly.
         */
        final JsonObject p;
        /**
         * user_id taken from the param's baseInfo object; when baseInfo is missing or is not an
         * object, Store.i is given null in its place.
         */
        final int uid;
        /**
         * Looked up once per call; me() treats a null here as not logged in, while handlers that
         * use uid directly skip that check.
         */
        final JsonObject user;

        Req(JsonObject p, Store st) {
            this.p = p;
            this.uid = Store.i(p.has("baseInfo") && p.get("baseInfo").isJsonObject() ? p.getAsJsonObject("baseInfo") : null, "user_id");
            this.user = st.get("user", uid);
        }

        /**
         * Values are trimmed, so a filter sent as " 3 " compares as "3", and a value of only
         * spaces counts as empty.
         */
        String s(String f) {
            return str(p, f).trim();
        }

        int i(String f) {
            return Store.i(p, f);
        }

        double d(String f) {
            return dbl(p, f);
        }

        /** True when the param holds a value that filters (not empty, not 0, not "all"). */
        boolean set(String f) {
            // A numeric-looking value filters only when it is non-zero, so "0" or "0.0" for
            // case_type_id means no filter. Any text not shaped like a number filters unless it is
            // one of the ANY words. Example: status "1" filters, status "0" does not, city "全国"
            // does not.
            String v = s(f);
            return !v.isEmpty() && !ANY.contains(v) && (!v.matches("-?[0-9.]+") || dbl(p, f) != 0);
        }

        /**
         * Pages count from 1; a missing, zero or negative page reads as page 1.
         */
        int page() {
            return Math.max(1, i("page"));
        }

        /**
         * A missing, zero or negative page_size gives 20 rows; no upper bound is applied.
         */
        int size() {
            return i("page_size") > 0 ? i("page_size") : 20;
        }

        /** The calling user; a call that needs one and has none answers "userInvalid". */
        JsonObject me() {
            // Throws Fail userInvalid for a guest, so every handler that calls me, myId, mine,
            // owned, joined, withUser or mineOnly needs a known user.
            check(user != null, "userInvalid", "请先登录");
            return user;
        }

        /**
         * Unlike the plain uid field, reading the id this way enforces the login check first.
         */
        int myId() {
            return Store.i(me(), "user_id");
        }
    }

    /** A key's handler. */
    interface H extends Function<Req, JsonObject> {
    }

    /** A filter on the records of a table. */
    interface Where extends BiPredicate<Req, JsonObject> {
    }

    /**
     * LinkedHashMap keeps registration order, so addressList lists keys in the order build adds
     * them; registering a key again would replace its handler but keep its first position.
     */
    private final Map<String, H> table = new LinkedHashMap<>();
    private final Store st;
    /**
     * Address of this server; answers prefix it to /api/ paths and to /files/ links of generated
     * and uploaded files.
     */
    private final String base;
    /**
     * Accounts receives this Api so its handlers can use the shared helpers here.
     */
    private final Accounts acc;

    Api(Store st, String base) {
        this.st = st;
        this.base = base;
        // Must be set before build: method references such as acc::login evaluate acc when build
        // creates them, and a null acc would throw there.
        this.acc = new Accounts(st, this);
        build();
    }

    /**
     * An unknown key fails with not_found before any Req is made; each call makes a new Req, so
     * the caller's user record is read at call time.
     */
    JsonObject call(String key, JsonObject param) {
        H h = table.get(key);
        check(h != null, "not_found", "未知接口 " + key);
        return h.apply(new Req(param, st));
    }

    /** The address list: every key of the table, at /api/KEY on this server. */
    JsonObject addressList() {
        JsonArray list = new JsonArray();
        for (String key : table.keySet()) {
            // Only the web keys get ?from=app appended, giving base + "/api/URL_LAWSUIT?from=app";
            // every other key gets base + "/api/" + key.
            list.add(o("title", key, "path", base + "/api/" + key + (WEB_KEYS.contains(key) ? "?from=app" : "")));
        }
        return o("apiAddressList", list);
    }

    // ------------------------------------------------------------------ the key table

    private void k(String key, H h) {
        table.put(key, h);
    }

    private void build() {
        // start-up settings and fixed lists
        k("URL_GET_APPSET", r -> appSet());
        // settings hands back a deep copy, so a handler can add to the answer without altering the
        // stored settings.
        k("URL_BID_INIT_SET", r -> settings("bidInitSet"));
        k("URL_GET_SPLASH", r -> o("splash", settings("splash")));
        k("URL_GET_VERSION_INFO", this::version);
        k("URL_GET_CASE_TYPE", r -> o("caseTypeVOList", rows(r, "case_type", st.all("case_type"))));
        k("URL_GET_FAQ_LIST", r -> o("faqList", rows(r, "faq", st.all("faq"))));
        k("URL_GET_NOTICE_LIST", list("notice", "noticeList", null));
        k("URL_GET_RECOMMEND_APP_LIST", list("recommend_app", "recommendAppList", null));
        k("URL_GET_HOT_WORD", this::hotWords);
        // The letter index is the stored letterIndex settings plus the "letter" focus pictures and
        // sellTotal, the count of every letter record.
        k("URL_GET_LAWYER_LETTER_INDEX", r -> put(settings("letterIndex"), "focusPictureList", pictures("letter"),
                "sellTotal", st.all("letter").size()));
        // The three index keys share one builder: 2_1_0 gives pictures and case types only, 2_3_0
        // adds lawyers and ranks, 2_6_0 also adds three news items.
        k("URL_INDEX_2_1_0", r -> index(r, false, false));
        k("URL_INDEX_2_3_0", r -> index(r, true, false));
        k("URL_INDEX_2_6_0", r -> index(r, true, true));
        // Both web keys answer an empty object; what the app shows for them comes from their
        // address in the list.
        k("URL_CALCULATE_FEE", r -> o());
        k("URL_LAWSUIT", r -> o());

        // lawyers
        k("URL_SEARCH_LAWYER", r -> searchLawyers(r, true));
        // The watch list is the same search as URL_SEARCH_LAWYER, recommendations included; the
        // meet key below runs it without them.
        k("URL_GET_WATCH_LAWYER_LIST", r -> searchLawyers(r, true));
        k("URL_GET_MEET_LAWYER", r -> searchLawyers(r, false));
        k("URL_NEARBY_LAWYER", this::nearby);
        k("URL_GET_LAWYER_INFO", this::lawyerInfo);
        k("URL_GET_EVALUATE_LIST", this::evaluates);
        k("URL_ADD_EVALUATE", this::addEvaluate);
        // The paged judgements honour both lawyer_id and case_type_name, while allTotalCount
        // counts the lawyer's judgements under any case type, so it can exceed totalCount.
        k("URL_GET_LAWYER_JUDGEMENT_LIST", r -> put(
                page(r, "judgementList", "judgement", select(r, "judgement", eq("lawyer_id", "case_type_name"))),
                "agencyCaseList", rows(r, "agency_case", select(r, "agency_case", eq("lawyer_id"))),
                "allTotalCount", select(r, "judgement", eq("lawyer_id")).size()));
        k("URL_GET_LAWYER_WIN_LAWSUIT", r -> o("lawyerWinLawsuitList", rows(r, "win_lawsuit", select(r, "win_lawsuit", eq("lawyer_id")))));
        // type 0 follows the lawyer and any other type unfollows; following an already followed
        // lawyer, or unfollowing one not followed, changes nothing but still answers the info
        // text.
        k("URL_UPDATE_USER_FAVORITE", r -> toggle(r, "favorite", "lawyer", "lawyer_id", r.i("type") == 0, "关注成功", "已取消关注"));
        k("URL_GER_USER_FAVORITE", list("favorite", "favoriteList", mine()));
        k("URL_GET_USER_IM_INFO", r -> {
            JsonObject map = new JsonObject();
            // One entry per lawyer, keyed by the prefix and the lawyer's user_id, such as "aifa12"
            // for user 12.
            st.all("lawyer").forEach(l -> map.add("aifa" + i(l, "user_id"), o("nickname", str(l, "real_name"), "avatar", str(l, "avatar"))));
            return o("userIMInfoMap", map);
        });

        // news
        k("URL_GET_NEWS_LIST", r -> {
            JsonArray banners = new JsonArray();
            // Banners come only with page 1, from the same news type as the list and only for
            // items marked banner 1; each links to the generated page served by fileText.
            for (JsonObject n : select(r, "news", all(eq("news_type_id"), (q, x) -> q.page() == 1 && i(x, "banner") == 1))) {
                banners.add(o("pic", str(n, "icon"), "link", base + "/files/news_" + i(n, "news_id") + ".html",
                        "type", "link", "object_id", i(n, "news_id")));
            }
            return put(page(r, "newsList", "news", select(r, "news", eq("news_type_id"))), "newsBannerList", banners);
        });
        k("URL_GET_NEWS_INFO", info("news", "news_id", "news"));
        k("URL_GET_NEWS_COMMENT_LIST", list("news_comment", "commentList", eq("news_id")));
        k("URL_ADD_NEWS_COMMENT", r -> {
            // A comment on a news item that does not exist fails with not_found before anything is
            // stored.
            need("news", r.i("news_id"));
            return added("news_comment", withUser(r, copy(r, "news_id", "content"), "nickname"));
        });
        // Passing on = (no favourite yet) makes each call flip the state: the first call adds the
        // favourite, the next removes it.
        k("URL_UPDATE_NEWS_FAVORITE", r -> toggle(r, "news_favorite", "news", "news_id",
                owned(r, "news_favorite", "news_id") == null, "收藏成功", "已取消收藏"));
        k("URL_GET_FAVORITE_NEWS_LIST", list("news", "newsList", joined("news_favorite", "news_id")));

        // contract templates
        k("URL_GET_CONTRACT_LIST", r -> {
            // With no keyword every contract passes, because kw tests contains on the empty
            // string.
            List<JsonObject> found = select(r, "contract", kw("contract_name", "intro"));
            // Counted before paging, and only when something was found on page 1 (see
            // countHotWord).
            countHotWord(r, 2, found);
            // have is 1 when the search found nothing; showNum counts every contract regardless of
            // the keyword.
            return put(page(r, "contractList", "contract", found), "have", found.isEmpty() ? 1 : 0, "showNum", st.all("contract").size());
        });
        k("URL_GET_USER_CONTRACT_LIST", r -> put(page(r, "contractList", "contract", select(r, "contract",
                joined("user_contract", "contract_id"))), "showNum", st.all("contract").size()));
        k("URL_GET_CONTRACT_INFO", r -> {
            JsonObject c = need("contract", r.i("contract_id"));
            // The other contracts keep select's order, and at most the first three are shown.
            List<JsonObject> others = select(r, "contract", (q, x) -> x != c);
            return o("contract", view("contract", c, r), "otherContractList", rows(r, "contract", others.subList(0, Math.min(3, others.size()))));
        });
        k("URL_CONTRACT_AUTO_COMPLETE", r -> {
            JsonArray a = new JsonArray();
            // Only id and name are returned for each match, paged like a list.
            pageOf(r, select(r, "contract", kw("contract_name"))).forEach(c -> a.add(o("contract_id", i(c, "contract_id"), "contract_name", str(c, "contract_name"))));
            return o("contractList", a);
        });
        k("URL_ADD_CONTRACT_REPORT", add("contract_report", "contract_name", "descript"));

        // coupons
        k("URL_GET_COUPON_LIST", list("coupon", "couponList", eq("publish_body", "lawyer_id", "order_confine")));
        k("URL_GET_LAWYER_COUPON_LIST", list("coupon", "couponList", eq("lawyer_id", "order_confine")));
        k("URL_GET_USER_COUPON_LIST", list("user_coupon", "couponList", mine()));
        k("URL_ADD_USER_COUPON", acc::claimCoupon);
        k("URL_GET_USABLE_COUPON_LIST", acc::usableCoupons);

        // free questions and answers
        k("URL_GET_QUESTION_LIST", list("question", "questionList",
                all(eq("case_type_id"), kw("content"), (r, q) -> r.i("self") != 1 || i(q, "user_id") == r.myId())));
        // For self 1 the question must have an answer whose lawyer_id is the caller's uid; this
        // filter reads uid directly, not through myId.
        k("URL_QUESTION_BY_LAWYER", list("question", "questionList", all(eq("case_type_id"), kw("content"), (r, q) -> r.i("self") != 1
                || st.first("solution", s -> i(s, "question_id") == i(q, "question_id") && i(s, "lawyer_id") == r.uid) != null)));
        k("URL_ADD_QUESTION", r -> {
            check(!r.s("content").isEmpty(), "failure", "请输入问题内容");
            // A new question starts with secret, is_invalid and is_evaluate all 0; province and
            // city are stored as sent.
            return added("question", put(withUser(r, copy(r, "content", "case_type_id", "province", "city"), "nickname"),
                    "secret", 0, "is_invalid", 0, "is_evaluate", 0));
        });
        k("URL_GET_SOLUTION_LIST", this::solutions);
        k("URL_PRAISE_SOLUTION", r -> {
            JsonObject s = need("solution", r.i("solution_id"));
            // One praise per user and solution; owned also makes a guest fail with userInvalid
            // here.
            check(owned(r, "solution_praise", "solution_id") == null, "failure", "已经赞过了");
            st.add("solution_praise", o("user_id", r.uid, "solution_id", i(s, "solution_id")));
            // The counter on the solution and the praise record are both written before the answer
            // is built, so the returned list already shows the new count.
            Store.inc(s, "praise_num", 1);
            // Answers with the solution list of the question, so the param must also carry
            // question_id or solutions fails with not_found.
            return solutions(r);
        });
        k("URL_ADD_SOLUTION", r -> {
            JsonObject q = need("question", r.i("question_id"));
            // The question's owner gets the notice only when that user record exists; the answer
            // is stored after it with lawyer_id set to the caller's uid.
            notify(i(q, "user_id"), "您的问题有了新的解答", r.s("content"), i(q, "question_id"));
            return added("solution", o("question_id", i(q, "question_id"), "lawyer_id", r.uid,
                    "solution_content", r.s("content"), "praise_num", 0, "evaluate", 0));
        });
        k("URL_GET_REPLAY_LIST", r -> {
            JsonObject s = need("solution", r.i("solution_id"));
            // select gives the reverse of Store.where's order and oldestFirst reverses it again,
            // so replies come in Store.where's order.
            return put(page(r, "replyList", "solution_reply", oldestFirst(select(r, "solution_reply", eq("solution_id")))),
                    "solution", view("solution", s, r), "question", viewOf("question", i(s, "question_id"), r),
                    "lawyer", viewOf("lawyer", i(s, "lawyer_id"), r));
        });
        k("URL_ADD_SOLUTION_REPLY", r -> {
            JsonObject s = need("solution", r.i("solution_id"));
            st.add("solution_reply", put(withUser(r, copy(r, "solution_id", "content"), "nickname"), "user_type", 1));
            // risk_remind is the appSet warning when the reply text holds seven or more digits in
            // a row, otherwise empty.
            return o("question_id", i(s, "question_id"), "remind", "", "remind_type", 0, "risk_remind", riskRemind(r.s("content")));
        });

        // paid consultations (created by payment, see Accounts)
        k("URL_GET_USER_CONSULT_LOG_LIST", list("consult", "consultList", all(mine(), eq("type"))));
        k("URL_USER_CONSULT", list("consult", "consultList", all(mine(), eq("type"))));
        // Only consults whose lawyer_id equals the caller's uid; no login check is made.
        k("URL_LAWYER_CONSULT", list("consult", "consultList", (r, c) -> i(c, "lawyer_id") == r.uid));
        k("URL_CONSULT_INFO", r -> {
            JsonObject c = st.get("consult", r.i("consult_id"));
            // When order_sn is given, the first prepaid_log with that order number is found.
            JsonObject log = r.set("order_sn") ? st.first("prepaid_log", x -> str(x, "order_sn").equals(r.s("order_sn"))) : null;
            // consult_id wins; the log's consult_id is used only when consult_id finds nothing and
            // a log was found.
            c = c != null || log == null ? c : st.get("consult", i(log, "consult_id"));
            check(c != null, "not_found", "咨询不存在");
            return o("consultInfo", view("consult", c, r));
        });
        k("URL_UPDATE_CONSULT_LOG", r -> {
            // The consult's last_message is replaced before the message record is added; a missing
            // consult fails before either write.
            need("consult", r.i("consult_id")).addProperty("last_message", r.s("content"));
            st.add("consult_message", withUser(r, copy(r, "consult_id", "content", "reply_user_id", "type"), "nickname"));
            return o("risk_remind", riskRemind(r.s("content")));
        });

        // bids (cases published for lawyers' offers; published by payment, see Accounts); status 0 while lawyers bid, 1 once one is chosen
        k("URL_GET_BID_LIST", list("bid", "bidList", all(eq("province", "city", "case_type_id", "status"),
                (r, b) -> r.i("self") != 1 || i(b, "user_id") == r.myId())));
        // For self 1 only bids this lawyer (by uid) has made an offer on are kept.
        k("URL_LAWYER_COMPETITIVE", list("bid", "bidList", all(eq("province", "city", "case_type_id", "status"), (r, b) -> r.i("self") != 1
                || st.first("competitive_bid", c -> i(c, "bid_id") == i(b, "bid_id") && i(c, "lawyer_id") == r.uid) != null)));
        k("URL_GET_COMPETITIVE_BID_LIST", r -> put(page(r, "competitiveBidList", "competitive_bid",
                select(r, "competitive_bid", eq("bid_id"))), "bid", view("bid", need("bid", r.i("bid_id")), r)));
        // A new bid starts with status 0 and flow_status 1; URL_UPDATE_COMPETITIVE_BID moves it to
        // flow_status 2 and the payment key to 3.
        k("URL_INSERT_BID", r -> added("bid", put(withUser(r, copy(r, "case_type_id", "bid_type_id", "province", "city", "phone",
                "content", "title", "low_price", "high_price"), "nickname"), "status", 0, "flow_status", 1)));
        k("URL_UPDATE_BID", r -> {
            JsonObject b = mineOnly(r, need("bid", r.i("bid_id")));
            // the app sends the whole description as edited (its box starts with the old text)
            b.addProperty("content", r.s("content"));
            return o();
        });
        k("URL_INSERT_COMPETITIVE_BID", r -> {
            JsonObject b = need("bid", r.i("bid_id"));
            // A lawyer may make only one offer per bid.
            check(st.first("competitive_bid", c -> i(c, "bid_id") == i(b, "bid_id") && i(c, "lawyer_id") == r.uid) == null,
                    "failure", "已经参与过该案件");
            // The bid's offer counter rises before the offer is stored; a repeated offer fails on
            // the check above and counts nothing.
            Store.inc(b, "competitive_num", 1);
            return added("competitive_bid", o("bid_id", i(b, "bid_id"), "lawyer_id", r.uid, "scheme", r.s("scheme"), "status", 0, "order_status", 0));
        });
        k("URL_UPDATE_COMPETITIVE_BID", r -> {
            JsonObject b = mineOnly(r, need("bid", r.i("bid_id")));
            JsonObject chosen = need("competitive_bid", r.i("competitive_bid_id"));
            // Every offer on the bid is rewritten: the record that is chosen gets status 1, all
            // others 2.
            select(r, "competitive_bid", eq("bid_id")).forEach(c -> c.addProperty("status", c == chosen ? 1 : 2));
            b.addProperty("flow_status", 2);
            return o();
        });
        k("URL_UPDATE_COMPETITIVE_BID_PAYMENT", r -> {
            // Only the bid's owner may mark it paid; the chosen offer's order_status becomes 2.
            mineOnly(r, need("bid", r.i("bid_id"))).addProperty("flow_status", 3);
            need("competitive_bid", r.i("competitive_bid_id")).addProperty("order_status", 2);
            return o();
        });
        k("URL_INSERT_BID_MESSAGE", add("bid_message", "bid_id", "competitive_bid_id", "content", "reply_user_id"));
        k("URL_GET_BID_PREPAID", list("prepaid_log", "prepaidList", all(mine(), eq("bid_id"))));

        // meetings, lawyer letters, writs (created by payment, see Accounts), then followed here
        k("URL_INSERT_MEET", r -> added("meet", withUser(r, copy(r, "lawyer_id", "user_name", "user_phone",
                "user_describe", "expected_time", "price"), "nickname")));
        k("URL_ADD_APPOINT", add("appoint", "lawyer_id"));
        k("URL_GET_USER_MEET_LIST", list("meet", "meetList", mine()));
        // Only affirm_time and affirm_time_type are taken from the param; user_affirm 1 and
        // flow_path 4 are always set, and the answer shows the meeting as now stored.
        k("URL_UPDATE_USER_AFFIRM_INFO", r -> o("meet", view("meet", put(update(r, "meet", "meet_id", "affirm_time", "affirm_time_type"),
                "user_affirm", 1, "flow_path", 4), r)));
        k("URL_UPDATE_GET_PHONE", r -> lawyerPhone(r, "meet", "meet_id"));
        k("URL_UPDATE_CANCEL_MEET", r -> {
            // Only the meeting's owner can cancel; cancel_des is stored when sent, and is_cancel
            // becomes 1 either way.
            update(r, "meet", "meet_id", "cancel_des").addProperty("is_cancel", 1);
            return o();
        });
        k("URL_UPDATE_UNFINISHED_MEET", r -> {
            // the app's appeal screen sends its reason as cancel_des
            put(update(r, "meet", "meet_id", "unfinished_des"), "finish_status", 2,
                    "unfinished_des", r.set("unfinished_des") ? r.s("unfinished_des") : r.s("cancel_des"));
            return o();
        });
        k("URL_INSERT_MEET_MESSAGE", add("meet_message", "meet_id", "content", "reply_user_id"));
        k("URL_ADD_LAWYER_LETTER", r -> added("letter", withUser(r, copy(r, "lawyer_id", "user_phone", "user_describe"), "nickname")));
        k("URL_GET_USER_LETTER_LIST", list("letter", "letterList", mine()));
        k("URL_GET_LETTER_INFO", info("letter", "letter_id", "letter"));
        k("URL_GET_LETTER_PHONE", r -> lawyerPhone(r, "letter", "letter_id"));
        k("URL_GET_USER_WRIT_LIST", list("writ", "writList", mine()));
        k("URL_GET_WRIT_INFO", info("writ", "writ_id", "writ"));
        k("URL_UPDATE_GET_WRIT_PHONE", r -> lawyerPhone(r, "writ", "writ_id"));
        k("URL_GET_USER_NOTICE_LETTER_LIST", list("notice_letter", "letterList", mine()));
        k("URL_GET_USER_LAWYER_REPORT_LIST", list("lawyer_report", "lawyerReportList", mine()));

        // orders and wallet
        Where paid = (r, x) -> i(x, "payment") == 1;
        k("URL_GET_USER_PREPAID", list("prepaid_log", "prepaidList", all(mine(), paid)));
        k("URL_GET_USER_PREPAID_LOG_LIST", list("prepaid_log", "prepaidList", all(mine(), eq("order_info"), paid)));
        k("URL_REMIND_PREPAID", acc::remind);
        k("URL_USER_AFFIRM_PREPAID", acc::affirm);
        k("URL_REFUND", acc::refund);
        // Both pay keys share one Accounts handler; the number tells the channel (1 for Alipay, 2
        // for WeChat Pay).
        k("URL_ALIPAY", r -> acc.thirdPartyOrder(r, 1));
        k("URL_WXPAY", r -> acc.thirdPartyOrder(r, 2));
        k("URL_WXPAY_CALLBACK", acc::paidReport);
        k("URL_BALANCE_PAY", acc::balancePay);
        k("URL_VIP_PAY", acc::vipPay);
        k("URL_GET_IEDETAIL_LIST", list("ie_detail", "ieDetailList", all(mine(), eq("account_type"))));
        k("URL_GET_IEDETAIL_INFO", r -> o("ieDetail", view("ie_detail", mineOnly(r, need("ie_detail", r.i("detail_id"))), r)));
        k("URL_GET_CASH_LOG", list("cash_log", "cashList", mine()));
        k("URL_ADD_CASH_LOG", acc::withdraw);

        // users
        k("URL_SEND_SMS", acc::sendSms);
        k("URL_FAST_LOGIN", acc::fastLogin);
        // Registration and fast login share one handler.
        k("URL_USER_REGISTER", acc::fastLogin);
        k("URL_USER_LOGIN", acc::login);
        k("URL_USER_LOGIN_OUT", acc::logout);
        k("URL_FIND_PASSWORD", acc::findPassword);
        k("URL_FIND_PAY_PASSWORD", acc::findPayPassword);
        k("URL_UPDATE_PAY_PASSWORD", acc::updatePayPassword);
        k("URL_GET_USERINFO", acc::userInfo);
        k("URL_UPDATE_EASEMOB", acc::userInfo);
        k("URL_UPDATE_USER_INFO", acc::updateUser);
        k(UPLOAD_KEY, r -> o()); // listed only: BackendServer sends its multipart posts to upload()
        // Users whose referrer_id is the caller, optionally by user_type; needs a login.
        k("URL_GET_USER_REFERRER_LIST", list("user", "userList", all((r, u) -> i(u, "referrer_id") == r.myId(), eq("user_type"))));

        // messages and reminders
        k("URL_GET_MESSAGE_LIST", list("message", "messageList", all(mine(), eq("message_type"))));
        // Both keys mark the caller's messages read (is_read 1), matching only the params that are
        // set; with none set, every message of the caller is marked.
        k("URL_UPDATE_MESSAGE", r -> read(r, eq("message_id", "message_type")));
        k("URL_UPDATE_USER_REMIND", r -> read(r, eq("object_id", "type")));
        // unread: is_read 2 (the message centre's dot), read: 1
        k("URL_GET_USER_REMIND", r -> {
            // Unread messages are those with is_read 2; the list is not paged.
            List<JsonObject> unread = select(r, "message", all(mine(), (q, m) -> i(m, "is_read") == 2));
            return o("unread_num", unread.size(), "remindList", rows(r, "message", unread));
        });

        // lawyers' circle
        Where shown = (r, d) -> i(d, "status") != 2;
        // The lawyer comes from the user_id param; when no lawyer has that id, viewOf gives null
        // and put leaves the field out.
        k("URL_GET_DYNAMIC_LIST", r -> put(page(r, "dynamicList", "dynamic", select(r, "dynamic", all(shown, eq("user_id"), kw("content")))),
                "lawyer", viewOf("lawyer", r.i("user_id"), r)));
        k("URL_GET_FAVORITE_DYNAMIC_LIST", list("dynamic", "dynamicList", all(shown, joined("dynamic_favorite", "dynamic_id"))));
        k("URL_GET_DYNAMIC_INFO", info("dynamic", "dynamic_id", "dynamic"));
        k("URL_GET_DYNAMIC_COMMENT_LIST", list("dynamic_comment", "commentList", eq("dynamic_id")));
        k("URL_GET_DYNAMIC_LOVE_LIST", list("dynamic_love", "dynamicLoveList", eq("dynamic_id")));
        k("URL_GET_DYNAMIC_PRAISE_LIST", list("dynamic_praise", "dynamicPraiseList", eq("dynamic_id")));
        k("URL_DYNAMIC_TRANSMIT_LIST", list("dynamic_transmit", "dynamicTransmitList", eq("dynamic_id")));
        k("URL_ADD_DYNAMIC_PRAISE", r -> {
            check(owned(r, "dynamic_praise", "dynamic_id") == null, "failure", "已经赞过了");
            // The post's praise_num rises and the praise record carries the caller's real_name
            // slot filled from nickname (see withUser).
            return added("dynamic_praise", circleUser(r, "praise_num"));
        });
        k("URL_ADD_DYNAMIC_TRANSMIT", r -> added("dynamic_transmit", circleUser(r, "transmit_num")));
        // These two keys only add or only remove, and answer their info text even when nothing
        // changed.
        k("URL_ADD_DYNAMIC_FAVORITE", r -> toggle(r, "dynamic_favorite", "dynamic", "dynamic_id", true, "收藏成功", ""));
        k("URL_DELETE_DYNAMIC_FAVORITE", r -> toggle(r, "dynamic_favorite", "dynamic", "dynamic_id", false, "", "已取消收藏"));
        k("URL_ADD_DYNAMIC_REPORT", add("dynamic_report", "dynamic_id", "type", "content"));
        k("URL_UPDATE_DYNAMIC", r -> {
            JsonObject d = need("dynamic", r.i("dynamic_id"));
            // Changing status requires owning the post; transmit_num is set to the sent value with
            // no ownership check.
            if (r.set("status")) {
                mineOnly(r, d).addProperty("status", r.i("status"));
            }
            if (r.set("transmit_num")) {
                d.addProperty("transmit_num", r.i("transmit_num"));
            }
            return o();
        });
        k("URL_UPDATE_DYNAMIC_COMMENT", r -> {
            // The comment is removed only by its own author.
            st.remove("dynamic_comment", mineOnly(r, need("dynamic_comment", r.i("dynamic_comment_id"))));
            return o();
        });
        k("URL_ADD_DYNAMIC_COMMENT_PRAISE", r -> {
            JsonObject c = need("dynamic_comment", r.i("dynamic_comment_id"));
            // One mark per user and comment; type 2 counts as a tread, any other type as a praise.
            check(owned(r, "dynamic_comment_praise", "dynamic_comment_id") == null, "failure", "已经评价过了");
            st.add("dynamic_comment_praise", o("user_id", r.myId(), "dynamic_comment_id", i(c, "dynamic_comment_id"), "type", r.i("type")));
            Store.inc(c, r.i("type") == 2 ? "treadNum" : "praiseNum", 1);
            return o();
        });
        k("URL_ADD_DYNAMIC_COMMENT_REPLY", r -> {
            // The comment's replyNum rises before the reply is stored; sender_id needs a login
            // while user_id is the plain uid.
            Store.inc(need("dynamic_comment", r.i("comment_id")), "replyNum", 1);
            JsonObject reply = put(copy(r, "comment_id", "sender_name", "recevier_id", "recevier_name", "content", "dynamic_id"),
                    "sender_id", r.myId(), "user_id", r.uid);
            st.add("dynamic_comment_reply", reply);
            return o("dynamicCommentReply", view("dynamic_comment_reply", reply, r));
        });

        // forms that are only recorded
        k("ADD_PRESERVATION", add("preservation", "real_name", "phone", "court", "price"));
        k("URL_ADD_REPORT", add("report", "content", "contact"));
        k("URL_ADD_WITNESS", add("witness", "real_name", "phone", "content"));
        k("URL_INSERT_LEGAL_AID", add("legal_aid", "real_name", "phone", "address", "case_address", "profession", "income",
                "case_type_id", "content", "reason"));
        k("URL_INSERT_USER_BEHAVIOR_LOG", add("behavior_log", "behavior"));
        k("URL_LAWYER_CALLBACK", add("callback", "lawyer_id", "phone", "content"));
    }

    // ------------------------------------------------------------------ generic operations

    /** A list of a table: rows passing w, newest first, one page, with totalCount. */
    private H list(String t, String field, Where w) {
        // Every list key built here answers field (the page) and totalCount (all rows that passed
        // the filter).
        return r -> page(r, field, t, select(r, t, w));
    }

    /**
     * A missing record fails with not_found; the detail is the view, so it carries the caller's
     * flags.
     */
    private H info(String t, String idParam, String field) {
        return r -> o(field, view(t, need(t, r.i(idParam)), r));
    }

    /** Stores the named param fields with the caller's user_id (0 when not logged in). */
    private H add(String t, String... fields) {
        // Only the listed fields are taken from the param; any other field the app sends is
        // dropped.
        return r -> added(t, put(copy(r, fields), "user_id", r.uid));
    }

    private JsonObject added(String t, JsonObject rec) {
        st.add(t, rec);
        // Answers with the record's id field, read from rec after st.add, under the table's id
        // name such as bid_id.
        return o(Store.idField(t), i(rec, Store.idField(t)));
    }

    /** Sets the named fields that the param holds on the caller's own record. */
    private JsonObject update(Req r, String t, String idParam, String... fields) {
        // Fails with not_found when the record is missing and with failure when it belongs to
        // someone else; only fields present in the param are copied.
        return pick(mineOnly(r, need(t, r.i(idParam))), r.p, fields);
    }

    /** Adds (on) or removes (off) the caller's link {user_id, field} to a record of target in table t. */
    private JsonObject toggle(Req r, String t, String target, String field, boolean on, String onInfo, String offInfo) {
        JsonObject has = owned(r, t, field);
        // Adding checks that the target record exists first; an existing link is left as it is, so
        // no duplicate is stored.
        if (on && has == null) {
            need(target, r.i(field));
            st.add(t, o("user_id", r.myId(), field, r.i(field)));
        } else if (!on && has != null) {
            st.remove(t, has);
        }
        // The info text is chosen by on alone, so it is sent even when nothing changed.
        return o("statusCodeInfo", on ? onInfo : offInfo);
    }

    private JsonObject owned(Req r, String t, String field) {
        int uid = r.myId();
        // The caller's link to the record whose id is the param field of the same name; myId makes
        // guests fail here.
        return st.first(t, x -> i(x, "user_id") == uid && i(x, field) == r.i(field));
    }

    /** Marks the caller's messages that pass w as read. */
    private JsonObject read(Req r, Where w) {
        // Messages are changed in place and the answer is empty.
        select(r, "message", all(mine(), w)).forEach(m -> m.addProperty("is_read", 1));
        return o();
    }

    /** The records of table t that pass w, newest first. */
    List<JsonObject> select(Req r, String t, Where w) {
        // A null w keeps every row; the result is the reverse of Store.where's order.
        return oldestFirst(st.where(t, x -> w == null || w.test(r, x)));
    }

    /** Reverses the order (rows come newest first from select). */
    private static List<JsonObject> oldestFirst(List<JsonObject> rows) {
        // Reverses the list in place and returns the same list.
        Collections.reverse(rows);
        return rows;
    }

    private static List<JsonObject> pageOf(Req r, List<JsonObject> rows) {
        // Example with 45 rows and page size 20: page 3 gives from 40 and rows 40 to 44, five
        // rows; page 4 gives from 45, an empty page, not an error.
        int from = Math.min(rows.size(), (r.page() - 1) * r.size());
        return rows.subList(from, Math.min(rows.size(), from + r.size()));
    }

    JsonObject page(Req r, String field, String t, List<JsonObject> rows) {
        // totalCount is the size before paging, so the app can tell when to stop asking for pages.
        return o(field, rows(r, t, pageOf(r, rows)), "totalCount", rows.size());
    }

    JsonArray rows(Req r, String t, List<JsonObject> rows) {
        JsonArray a = new JsonArray();
        rows.forEach(x -> a.add(view(t, x, r)));
        return a;
    }

    JsonObject need(String t, int id) {
        JsonObject rec = st.get(t, id);
        check(rec != null, "not_found", "记录不存在");
        return rec;
    }

    /**
     * A guest fails with userInvalid inside myId before the ownership test can fail with failure.
     */
    static JsonObject mineOnly(Req r, JsonObject rec) {
        check(i(rec, "user_id") == r.myId(), "failure", "无权操作该记录");
        return rec;
    }

    private static JsonObject copy(Req r, String... fields) {
        JsonObject rec = new JsonObject();
        for (String f : fields) {
            JsonElement e = r.p.get(f);
            // A field the param lacks or holds as JSON null is stored as Store.p(""), so each
            // listed field is present on the new record.
            rec.add(f, e == null || e.isJsonNull() ? Store.p("") : e);
        }
        return rec;
    }

    /** Puts the caller's id, name (under nameField) and avatar on a new record. */
    private static JsonObject withUser(Req r, JsonObject rec, String nameField) {
        // Needs a login; the caller's nickname goes under nameField, so the same helper fills
        // nickname or real_name.
        return put(rec, "user_id", r.myId(), nameField, str(r.me(), "nickname"), "avatar", str(r.me(), "avatar"));
    }

    /** A like/forward of a post by the caller; counts it on the post. */
    private JsonObject circleUser(Req r, String counter) {
        JsonObject d = need("dynamic", r.i("dynamic_id"));
        Store.inc(d, counter, 1);
        // The record holds only the caller's id, name under real_name, avatar, the post id and
        // user_type 1.
        return put(withUser(r, new JsonObject(), "real_name"), "dynamic_id", i(d, "dynamic_id"), "user_type", 1);
    }

    // ---- filters ----

    /** Each named param, when it filters, must equal the record's field of the same name. */
    static Where eq(String... fields) {
        // Params that do not filter are skipped; the rest must match after place() on both sides,
        // so an empty eq() passes every record.
        return (r, rec) -> Arrays.stream(fields).allMatch(f -> !r.set(f) || place(str(rec, f)).equals(place(r.s(f))));
    }

    /** The param "keyword", when given, must be in one of the fields. */
    static Where kw(String... fields) {
        // An empty keyword matches every record, since contains("") is true for any text.
        return (r, rec) -> Arrays.stream(fields).anyMatch(f -> str(rec, f).contains(r.s("keyword")));
    }

    static Where mine() {
        return (r, rec) -> i(rec, "user_id") == r.myId();
    }

    /** Records whose id is linked to the caller in the link table (favourites, purchases). */
    private Where joined(String linkTable, String idField) {
        // Scans the link table once per tested record; needs a login.
        return (r, rec) -> st.first(linkTable, x -> i(x, "user_id") == r.myId() && i(x, idField) == i(rec, idField)) != null;
    }

    static Where all(Where... ws) {
        // With no filters every record passes.
        return (r, rec) -> Arrays.stream(ws).allMatch(w -> w.test(r, rec));
    }

    /** The secret the app's com.ixrofen.auth.Configure holds by default. */
    private static final String PATH_SECRET = "YOUR_APP_SECRET";

    /** The file address as the protocol sends it: AES/ECB/PKCS5 with key MD5(app secret), Base64 without line breaks. */
    static String encrypt(String text) {
        // The key is the 16-byte MD5 of the secret, so AES-128; ECB with a fixed key makes the
        // same address always give the same string.
        try {
            byte[] key = java.security.MessageDigest.getInstance("MD5").digest(PATH_SECRET.getBytes(StandardCharsets.UTF_8));
            javax.crypto.Cipher c = javax.crypto.Cipher.getInstance("AES/ECB/PKCS5Padding");
            c.init(javax.crypto.Cipher.ENCRYPT_MODE, new javax.crypto.spec.SecretKeySpec(key, "AES"));
            return java.util.Base64.getEncoder().encodeToString(c.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Place names compare without a trailing 市 or 省. */
    private static String place(String s) {
        // The length test keeps two-character names whole; a longer name loses one trailing 市 or
        // 省, so a city sent with the suffix matches one stored without it.
        return s.length() > 2 && (s.endsWith("市") || s.endsWith("省")) ? s.substring(0, s.length() - 1) : s;
    }

    // ------------------------------------------------------------------ views

    /** The app's stock mark of a coupon: 1 plenty, 2 half gone, 3 running low (a tenth or less), 0 none left. */
    private static int stock(int left, int published) {
        // Example with 100 published: 0 left gives 0, 10 left gives 3 (10 × 10 ≤ 100), 50 left
        // gives 2 (50 × 2 ≤ 100), 51 left gives 1.
        return left <= 0 ? 0 : left * 10 <= published ? 3 : left * 2 <= published ? 2 : 1;
    }

    private boolean linked(String t, String field, int id, int uid) {
        return st.first(t, x -> i(x, field) == id && i(x, "user_id") == uid) != null;
    }

    /**
     * null when the record is absent, so put leaves the field out of the answer.
     */
    private JsonObject viewOf(String t, int id, Req r) {
        JsonObject rec = st.get(t, id);
        return rec == null ? null : view(t, rec, r);
    }

    /** The record as the app's VO sees it: a copy with the caller's own flags and joined names. */
    JsonObject view(String t, JsonObject rec, Req r) {
        // The copy keeps the caller's flags out of the stored record; created_ms is internal and
        // never sent.
        JsonObject v = rec.deepCopy();
        v.remove("created_ms");
        // Views built with no Req, such as pictures and upload, see uid 0, so their per-user flags
        // come out as not linked.
        int uid = r == null ? 0 : r.uid;
        // Looked up for every table, since several views below join the lawyer through lawyer_id.
        JsonObject lawyer = st.get("lawyer", i(rec, "lawyer_id"));
        switch (t) {
            case "user":
                v.remove("password");
                v.remove("referrer_id");
                // The password and referrer are dropped, and a set pay password is shown only as
                // six stars, so the app can tell whether one exists.
                return put(v, "pay_password", str(rec, "pay_password").isEmpty() ? "" : "******");
            case "lawyer": {
                int id = i(rec, "user_id");
                v.remove("phone");
                List<JsonObject> ev = st.where("evaluate", e -> i(e, "lawyer_id") == id);
                long good = ev.stream().filter(e -> i(e, "evaluate") >= 4).count();
                JsonObject c = null;
                // The loop keeps the last consult between this lawyer and the caller in
                // Store.where's order.
                for (JsonObject x : st.where("consult", x -> i(x, "lawyer_id") == id && i(x, "user_id") == uid)) {
                    c = x;
                }
                // The good ratio is the integer percent of ratings of 4 or more: 3 good of 7 gives
                // 300 / 7 = 42, sent as "42%"; with no ratings it is "--".
                return put(v, "evaluate_num", ev.size(), "good_evaluate_ratio", ev.isEmpty() ? "--" : (good * 100 / ev.size()) + "%",
                        "favorite_num", st.where("favorite", f -> i(f, "lawyer_id") == id).size(),
                        "dynamic_num", st.where("dynamic", d -> i(d, "user_id") == id && i(d, "status") != 2).size(),
                        "is_favorite", linked("favorite", "lawyer_id", id, uid) ? 1 : 0,
                        "consult_id", c == null ? 0 : i(c, "consult_id"), "consult_invalid_status", c != null && surplus(c) > 0 ? 1 : 0);
            }
            case "contract": {
                boolean bought = linked("user_contract", "contract_id", i(rec, "contract_id"), uid);
                // the app downloads right after paying, from the detail it fetched before, so the (encrypted) path comes always
                return put(v, "is_buy", bought ? 1 : 0, "path", encrypt(base + "/files/contract_" + i(rec, "contract_id") + ".doc"));
            }
            case "news":
                // the app loads content as the article's address (NewsInfoFragmentNew.loadWeb)
                return put(v, "is_favorite", linked("news_favorite", "news_id", i(rec, "news_id"), uid) ? 1 : 0,
                        "content", base + "/files/news_" + i(rec, "news_id") + ".html");
            case "coupon":
                v.remove("cdkey");
                // The coupon's cdkey is removed; get_status shows whether the caller has claimed
                // it and repertory_status maps stock through stock().
                return put(v, "get_status", linked("user_coupon", "coupon_id", i(rec, "coupon_id"), uid) ? 1 : 0,
                        "repertory_status", stock(i(rec, "repertory_num"), i(rec, "publish_num")), "lawyer", lawyer == null ? null : view("lawyer", lawyer, r));
            case "user_coupon":
                // valid_status compares the two times as text, so the result follows the text
                // order of Store.now() and coupon_valid_time.
                return put(v, "valid_status", Store.now().compareTo(str(rec, "coupon_valid_time")) <= 0 ? 1 : 0,
                        "lawyer", lawyer == null ? null : view("lawyer", lawyer, r));
            case "question":
                // create_time_des is the part of create_time before the first space.
                return put(v, "solution_num", st.where("solution", s -> i(s, "question_id") == i(rec, "question_id")).size(),
                        "create_time_des", str(rec, "create_time").split(" ")[0]);
            case "solution":
                // Name and avatar come from the answering lawyer; each solution view also nests
                // all its replies.
                return put(v, "real_name", str(lawyer, "real_name"), "avatar", str(lawyer, "avatar"),
                        "create_time_des", str(rec, "create_time").split(" ")[0], "replyList", rows(r, "solution_reply",
                                oldestFirst(st.where("solution_reply", x -> i(x, "solution_id") == i(rec, "solution_id")))));
            case "dynamic": {
                // A post's author is looked up as a lawyer by user_id; when none exists the post's
                // own name, avatar and level are kept.
                JsonObject l = st.get("lawyer", i(rec, "user_id"));
                return put(v, "real_name", l == null ? str(rec, "real_name") : str(l, "real_name"),
                        "avatar", l == null ? str(rec, "avatar") : str(l, "avatar"), "level", l == null ? i(rec, "level") : i(l, "level"),
                        "comment_num", st.where("dynamic_comment", x -> i(x, "dynamic_id") == i(rec, "dynamic_id")).size(),
                        "is_praise", linked("dynamic_praise", "dynamic_id", i(rec, "dynamic_id"), uid) ? 1 : 0);
            }
            case "dynamic_comment": {
                int id = i(rec, "dynamic_comment_id");
                JsonObject mark = st.first("dynamic_comment_praise", x -> i(x, "dynamic_comment_id") == id && i(x, "user_id") == uid);
                // At most one of is_praise and is_tread is 1: a mark of type 2 is a tread, any
                // other type a praise.
                return put(v, "is_praise", mark != null && i(mark, "type") != 2 ? 1 : 0, "is_tread", mark != null && i(mark, "type") == 2 ? 1 : 0,
                        "replyList", rows(r, "dynamic_comment_reply", oldestFirst(st.where("dynamic_comment_reply", x -> i(x, "comment_id") == id))));
            }
            case "favorite":
                // A favourite row carries only the link fields plus these lawyer fields when the
                // lawyer exists.
                return pick(v, lawyer, "avatar", "city", "organization", "practice_date_str", "province", "real_name", "specialityList");
            case "competitive_bid": {
                // the lawyer's fee still due: the offer less the deposit already paid and the platform's subsidy
                JsonObject bid = st.get("bid", i(rec, "bid_id"));
                // The lawyer's phone is shown only on the offer with status 1, the chosen one.
                return put(pick(v, lawyer, "avatar", "real_name", "city", "province", "cooperation_lawyer", "specialityList"),
                        "phone", i(rec, "status") == 1 ? str(lawyer, "phone") : "",
                        "remain_pay_price", Math.max(0, dbl(rec, "price") - dbl(bid, "deposit") - dbl(bid, "subsidy_lawyer")));
            }
            case "prepaid_log":
            case "ie_detail":
                // The detail field is dropped; the two descriptions are looked up in settings maps
                // keyed by the record's order_info and payment_type values.
                v.remove("detail");
                return put(v, "lawyerInfo", lawyer == null ? null : view("lawyer", lawyer, r),
                        "order_info_des", str(settings("orderInfoNames"), str(rec, "order_info")),
                        "payment_type_des", str(settings("paymentTypeNames"), str(rec, "payment_type")));
            case "consult":
            case "meet":
            case "letter":
            case "writ": {
                int s = surplus(rec);
                // Example: 5430 seconds left gives surplus_time "1小时30分" (5430 / 3600 = 1, 5430 %
                // 3600 / 60 = 30) and consult_invalid_status 0.
                return put(v, "surplus_receive_time", s, "surplus_time", s / 3600 + "小时" + s % 3600 / 60 + "分",
                        "consult_invalid_status", s <= 0 ? 1 : 0, "payment_type_des", str(settings("paymentTypeNames"), str(rec, "payment_type")));
            }
            default:
                return v;
        }
    }

    /** Copies the named fields of from (when it has them) onto to. */
    static JsonObject pick(JsonObject to, JsonObject from, String... fields) {
        for (String f : fields) {
            if (from != null && from.has(f)) {
                to.add(f, from.get(f));
            }
        }
        return to;
    }

    /** Seconds left of a service's receive time (total_receive_time from when it was paid). */
    static int surplus(JsonObject rec) {
        // Time since created_ms in whole seconds; example: total_receive_time 86400 and 3600
        // seconds gone leaves 82800, and the result stops at 0.
        long gone = (System.currentTimeMillis() - (long) dbl(rec, "created_ms")) / 1000;
        return (int) Math.max(0, i(rec, "total_receive_time") - gone);
    }

    // ------------------------------------------------------------------ content handlers

    JsonObject settings(String name) {
        // A missing or non-object setting gives an empty object, so callers can read and extend it
        // without null checks.
        JsonElement e = st.settings.get(name);
        return e != null && e.isJsonObject() ? e.getAsJsonObject().deepCopy() : new JsonObject();
    }

    private JsonObject appSet() {
        JsonArray types = new JsonArray();
        for (JsonObject t : st.all("news_type")) {
            // Only the first news type is marked selected.
            types.add(o("news_type_id", i(t, "news_type_id"), "news_type_name", str(t, "news_type_name"), "selected", types.size() == 0 ? 1 : 0));
        }
        return put(settings("appSet"), "newsTypeList", types);
    }

    /** The newest version is offered only when the app's baseInfo.version is older. */
    private JsonObject version(Req r) {
        JsonObject v = settings("version");
        String mine = str(r.p.has("baseInfo") ? r.p.getAsJsonObject("baseInfo") : null, "version");
        String[] x = mine.split("\\."), y = str(v, "version_no").split("\\.");
        // Parts are compared as numbers from the left, and a missing part counts as 0. Example:
        // app "2.3" against "2.10.1" differs at the second part, 3 < 10, so versionInfo is sent;
        // "2.3" against "2.3.0" is equal and gets nothing. An empty app version skips the loop and
        // gets nothing.
        for (int n = 0; !mine.isEmpty() && n < Math.max(x.length, y.length); n++) {
            int p = n < x.length ? num(x[n]) : 0, q = n < y.length ? num(y[n]) : 0;
            if (p != q) {
                return p < q ? o("versionInfo", v) : o();
            }
        }
        return o();
    }

    private static int num(String s) {
        String d = s.replaceAll("[^0-9]", "");
        // Keeps only digits and at most the first nine, so the number fits an int: "3b" gives 3,
        // "contract_12.doc" gives 12, and no digits gives 0.
        return d.isEmpty() ? 0 : Integer.parseInt(d.substring(0, Math.min(9, d.length())));
    }

    private JsonArray pictures(String position) {
        JsonArray a = new JsonArray();
        st.where("focus_picture", f -> str(f, "position").equals(position)).forEach(f -> a.add(view("focus_picture", f, null)));
        return a;
    }

    private JsonObject index(Req r, boolean lawyers, boolean news) {
        JsonArray caseTypes = new JsonArray();
        // Case types are stored in groups; the index flattens every group's caseTypeVOList into
        // one list of links.
        for (JsonObject g : st.all("case_type")) for (JsonElement e : g.getAsJsonArray("caseTypeVOList")) {
            JsonObject c = e.getAsJsonObject();
            caseTypes.add(o("object_id", i(c, "case_type_id"), "title", str(c, "case_type_name"), "pic", str(c, "pic"),
                    "type", "case_type", "link_address", ""));
        }
        JsonObject out = o("focusPictureList", pictures("index"), "adPopupList", pictures("popup"), "caseTypeList", caseTypes);
        if (lawyers) {
            // Lawyers of the requested place, highest step first; when the place has none, all
            // lawyers are used, and at most six are shown.
            List<JsonObject> l = sortLawyers(select(r, "lawyer", eq("province", "city")), "step", false);
            l = l.isEmpty() ? sortLawyers(st.all("lawyer"), "step", false) : l;
            JsonArray ranks = new JsonArray();
            for (JsonElement e : settings("appSet").getAsJsonArray("rankNavList")) {
                ranks.add(o("rankName", str(e.getAsJsonObject(), "rank_nav_name"), "rank_type", i(e.getAsJsonObject(), "rank_type"),
                        "selected", i(e.getAsJsonObject(), "selected")));
            }
            put(out, "lawyerList", rows(r, "lawyer", l.subList(0, Math.min(6, l.size()))), "activeList", pictures("active"), "rankList", ranks);
        }
        if (news) {
            // The three news items are the first three in select's order, of any type.
            List<JsonObject> n = select(r, "news", null);
            out.add("newsList", rows(r, "news", n.subList(0, Math.min(3, n.size()))));
        }
        return out;
    }

    private JsonObject hotWords(Req r) {
        List<JsonObject> words = select(r, "hot_word", eq("type"));
        // Hot words of the type, highest count first, then paged.
        words.sort(Comparator.comparingInt((JsonObject w) -> -i(w, "count")));
        JsonArray a = new JsonArray();
        pageOf(r, words).forEach(w -> a.add(str(w, "word")));
        return o("hotWordList", a);
    }

    /** A keyword that found something counts towards the hot words of its type (1 lawyers, 2 contracts). */
    private void countHotWord(Req r, int type, List<JsonObject> found) {
        String k = r.s("keyword");
        // Counting only on page 1 of a search that found something keeps paging through results
        // from counting a keyword again.
        if (!k.isEmpty() && r.page() == 1 && !found.isEmpty()) {
            JsonObject w = st.first("hot_word", x -> i(x, "type") == type && str(x, "word").equals(k));
            // A new word is stored with count 0 and then raised to 1, so a first search counts
            // once.
            Store.inc(w != null ? w : st.add("hot_word", o("type", type, "word", k, "count", 0)), "count", 1);
        }
    }

    /** Lawyers by place, case type, keyword and services; sorted by field/sort or rank_type. */
    private JsonObject searchLawyers(Req r, boolean recommend) {
        // The remaining filters: case_type_id must be in the lawyer's case_type_ids; is_fee 1
        // needs a voice or note fee; each fee flag set to 1 needs that fee to be positive.
        List<JsonObject> found = select(r, "lawyer", all(eq("province", "city"), kw("real_name", "organization", "intro", "specialityList"),
                (q, l) -> !q.set("case_type_id") || Store.listHas(l, "case_type_ids", String.valueOf(q.i("case_type_id"))),
                (q, l) -> q.i("is_fee") != 1 || dbl(l, "voice_fee") + dbl(l, "note_fee") > 0,
                (q, l) -> Arrays.stream(new String[] {"voice_fee", "note_fee", "letter_fee", "writ_fee"}).allMatch(f -> q.i(f) != 1 || dbl(l, f) > 0)));
        countHotWord(r, 1, found);
        // With rank_type set, the sort field comes from rankFields keyed by rank_type; otherwise
        // from lawyerSortFields keyed by field. An unknown key gives an empty field and so sorting
        // by step.
        String field = str(settings(r.set("rank_type") ? "rankFields" : "lawyerSortFields"), r.s(r.set("rank_type") ? "rank_type" : "field"));
        // Ascending only for sort "asc" without a rank_type; rankings always put the highest
        // first.
        found = sortLawyers(found, field.isEmpty() ? "step" : field, "asc".equals(r.s("sort")) && !r.set("rank_type"));
        JsonObject out = page(r, "lawyerList", "lawyer", found);
        if (recommend) {
            // Recommendations appear only when the search found nothing: the three highest by step
            // among all lawyers, with the remind text.
            List<JsonObject> rec = found.isEmpty() ? sortLawyers(st.all("lawyer"), "step", false) : new ArrayList<>();
            put(out, "recommendLawyerList", rows(r, "lawyer", rec.subList(0, Math.min(3, rec.size()))),
                    "recommendRemind", found.isEmpty() ? "没有找到符合条件的律师，为您推荐以下律师" : "");
        }
        return out;
    }

    private List<JsonObject> sortLawyers(List<JsonObject> rows, String field, boolean asc) {
        List<JsonObject> out = new ArrayList<>(rows);
        // evaluate_num sorts by the number of evaluations counted on the spot; any other field by
        // its numeric value on the lawyer.
        Comparator<JsonObject> c = Comparator.comparingDouble(l -> "evaluate_num".equals(field)
                ? st.where("evaluate", e -> i(e, "lawyer_id") == i(l, "user_id")).size() : dbl(l, field));
        out.sort(asc ? c : c.reversed());
        return out;
    }

    /** Lawyers by distance from the param's latitude/longitude, nearest first. */
    private JsonObject nearby(Req r) {
        // Every lawyer is sorted, with no place filter; distances are computed again for each
        // comparison and each shown row.
        List<JsonObject> all = new ArrayList<>(st.all("lawyer"));
        all.sort(Comparator.comparingDouble(l -> meters(r, l)));
        JsonArray a = new JsonArray();
        for (JsonObject l : pageOf(r, all)) {
            int m = (int) meters(r, l);
            // distance is in whole metres; is_nearby is 1 within 10 km.
            a.add(put(view("lawyer", l, r), "distance", m, "is_nearby", m <= 10000 ? 1 : 0));
        }
        return o("lawyerList", a, "totalCount", all.size());
    }

    private static double meters(Req r, JsonObject l) {
        double lat1 = Math.toRadians(r.d("latitude")), lat2 = Math.toRadians(dbl(l, "latitude"));
        double dLng = Math.toRadians(dbl(l, "longitude") - r.d("longitude"));
        // Haversine formula on a sphere of radius 6371000 m: one degree of latitude gives about
        // 111195 m.
        double h = Math.pow(Math.sin((lat2 - lat1) / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }

    private JsonObject lawyerInfo(Req r) {
        JsonObject l = need("lawyer", r.i("lawyer_id"));
        List<JsonObject> ev = select(r, "evaluate", eq("lawyer_id"));
        // The detail shows the three first evaluations in select's order, with tags counted over
        // all of the lawyer's evaluations.
        return o("lawyer", view("lawyer", l, r), "evaluateList", rows(r, "evaluate", ev.subList(0, Math.min(3, ev.size()))), "tagList", tags(ev));
    }

    private JsonObject evaluates(Req r) {
        List<JsonObject> ofLawyer = select(r, "evaluate", eq("lawyer_id"));
        // Tags are matched whole by wrapping both sides in commas: stored "fast,kind" becomes
        // ",fast,kind," which holds ",kind," but not ",kin,".
        List<JsonObject> found = select(r, "evaluate", all(eq("lawyer_id"),
                (q, e) -> !q.set("tag") || ("," + str(e, "tag") + ",").contains("," + q.s("tag") + ",")));
        // tagList and allTotalCount cover every evaluation of the lawyer, ignoring the tag filter
        // that limits the page.
        return put(page(r, "evaluateList", "evaluate", found), "tagList", tags(ofLawyer), "allTotalCount", ofLawyer.size());
    }

    /** Evaluation tags (comma separated on each evaluation) with their counts. */
    private static JsonArray tags(List<JsonObject> evaluates) {
        // Keeps tags in the order first seen; blank pieces, such as from "a,,b", are skipped and
        // the rest trimmed.
        Map<String, Integer> n = new LinkedHashMap<>();
        for (JsonObject e : evaluates) {
            for (String t : str(e, "tag").split(",")) {
                if (!t.trim().isEmpty()) {
                    n.merge(t.trim(), 1, Integer::sum);
                }
            }
        }
        JsonArray a = new JsonArray();
        n.forEach((t, c) -> a.add(o("tag", t, "num", c)));
        return a;
    }

    /** An evaluation of a lawyer; one of an answer (source_id = solution) also marks the answer and question. */
    private JsonObject addEvaluate(Req r) {
        need("lawyer", r.i("lawyer_id"));
        // Ratings outside 1 to 5 fail before anything is written.
        check(r.i("evaluate") >= 1 && r.i("evaluate") <= 5, "failure", "请选择评价星级");
        JsonObject s = st.get("solution", r.i("source_id"));
        // source_id marks a solution only when that solution belongs to the rated lawyer; its
        // question gets is_evaluate only when the caller asked it.
        if (s != null && i(s, "lawyer_id") == r.i("lawyer_id")) {
            s.addProperty("evaluate", r.i("evaluate"));
            JsonObject q = st.get("question", i(s, "question_id"));
            if (q != null && i(q, "user_id") == r.uid) {
                q.addProperty("is_evaluate", 1);
            }
        }
        return added("evaluate", withUser(r, copy(r, "lawyer_id", "source_id", "evaluate", "content", "evaluate_source", "tag"), "nickname"));
    }

    private JsonObject solutions(Req r) {
        JsonObject q = need("question", r.i("question_id"));
        // Solutions come in Store.where's order, since the double reversal cancels.
        return put(page(r, "solutionList", "solution", oldestFirst(select(r, "solution", eq("question_id")))), "question", view("question", q, r));
    }

    /** Gives the lawyer's phone on a meeting, letter or writ of the caller's, and sets the flags sent. */
    private JsonObject lawyerPhone(Req r, String t, String idParam) {
        // Only the owner's record is changed, taking lawyer_affirm and user_affirm when sent.
        JsonObject rec = update(r, t, idParam, "lawyer_affirm", "user_affirm");
        // The phone is stored on the record, where its view shows it; the answer itself is empty.
        put(rec, "get_lawyer_phone", 1, "lawyer_phone", str(st.get("lawyer", i(rec, "lawyer_id")), "phone"));
        return o();
    }

    /** A chat text holding a phone-number-like run of digits gets the app set's warning. */
    private String riskRemind(String content) {
        // (?s) lets . cross line breaks, so seven digits in a row anywhere in a multi-line text
        // still trigger the warning.
        return content.matches("(?s).*\\d{7,}.*") ? str(settings("appSet"), "ban_remind") : "";
    }

    /** Writes the user a message-centre notice (type 2, shown in the message detail), unread (is_read 2). */
    void notify(int userId, String title, String content, int objectId) {
        // Nothing is written for a user id with no record, so answering a guest's question sends
        // no notice.
        if (st.get("user", userId) != null) {
            st.add("message", o("user_id", userId, "title", title, "content", content,
                    "object_id", objectId, "message_type", 1, "type", 2, "is_read", 2));
        }
    }

    /** Generated files: a bought contract template (contract_ID.doc) or a news article page (news_ID.html). */
    byte[] fileText(String name) {
        // The id is every digit in the name, so "contract_12.doc" reads contract 12; a name with
        // neither prefix, or an unknown id, gives null.
        JsonObject c = name.startsWith("contract_") ? st.get("contract", num(name)) : null;
        JsonObject n = name.startsWith("news_") ? st.get("news", num(name)) : null;
        // A contract gives plain text of name, intro and text separated by blank lines; a news
        // item gives a minimal UTF-8 HTML page with its heading and content.
        String text = c != null ? str(c, "contract_name") + "\n\n" + str(c, "intro") + "\n\n" + str(c, "text")
                : n != null ? "<html><head><meta charset=\"utf-8\"><title>" + str(n, "heading") + "</title></head><body><h3>"
                + str(n, "heading") + "</h3><p>" + str(n, "content") + "</p></body></html>" : null;
        return text == null ? null : text.getBytes(StandardCharsets.UTF_8);
    }

    /** The shared secret of the upload's encryption and signature for each appid (what the app sets on com.ixrofen.auth.Configure). */
    static final String APP_SECRET = "YOUR_APP_SECRET";
    /**
     * Looked up by the appid part of an upload; an appid not in this map fails the upload with
     * sign_error.
     */
    static final Map<String, String> APP_SECRETS = Map.of("YOUR_APP_ID", APP_SECRET, "APP_ID_PLACEHOLDER", "APP_SECRET_PLACEHOLDER");

    /**
     * URL_UPLOAD_AVATAR: multipart with "param" (the caller's baseInfo JSON, AES-128/ECB/PKCS5 with the key
     * MD5(the appid's secret), Base64), "appid", "nonce_str", "timestamp", "signature" (MD5 of the sorted non-empty
     * "k=v&" pairs + "key=secret", upper-case hex), "type" and "file".
     */
    JsonObject upload(Map<String, Object> parts) {
        JsonObject info;
        try {
            String secret = APP_SECRETS.get(String.valueOf(parts.get("appid")));
            check(secret != null, "sign_error", "appid无效");
            java.security.MessageDigest md5 = java.security.MessageDigest.getInstance("MD5");
            StringBuilder signed = new StringBuilder();
            // The TreeSet signs the four parts in name order, appid, nonce_str, param, timestamp,
            // leaving out empty ones; the string is like
            // "appid=A&nonce_str=N&param=P&timestamp=T&" followed by "key=" and the secret.
            for (String k : new java.util.TreeSet<>(Arrays.asList("param", "appid", "nonce_str", "timestamp"))) {
                Object v = parts.get(k);
                if (v != null && !v.toString().isEmpty()) {
                    signed.append(k).append('=').append(v).append('&');
                }
            }
            byte[] sig = md5.digest(signed.append("key=").append(secret).toString().getBytes(StandardCharsets.UTF_8));
            // %032X gives 32 upper-case hex digits with leading zeros, so a digest starting with a
            // zero byte still matches the app's text.
            check(String.format("%032X", new java.math.BigInteger(1, sig)).equals(parts.get("signature")), "sign_error", "签名错误");
            javax.crypto.Cipher aes = javax.crypto.Cipher.getInstance("AES/ECB/PKCS5Padding");
            // digest resets the MessageDigest, so reusing md5 here gives the plain MD5 of the
            // secret, the same 16-byte key as encrypt.
            aes.init(javax.crypto.Cipher.DECRYPT_MODE, new javax.crypto.spec.SecretKeySpec(
                    md5.digest(secret.getBytes(StandardCharsets.UTF_8)), "AES"));
            String param = new String(aes.doFinal(java.util.Base64.getDecoder().decode(String.valueOf(parts.get("param")))),
                    StandardCharsets.UTF_8);
            info = JsonParser.parseString(param).getAsJsonObject();
        } catch (Fail f) {
            throw f;
        } catch (Exception e) {
            throw new Fail("failure", "无法读取param");
        }
        // Takes either an object wrapping baseInfo or baseInfo itself; me() then requires the user
        // it names to exist.
        JsonObject u = new Req(o("baseInfo", info.has("baseInfo") ? info.get("baseInfo") : info), st).me();
        // The file part must arrive as bytes; a missing file fails after the signature and user
        // checks.
        check(parts.get("file") instanceof byte[], "failure", "没有上传文件");
        String type = parts.get("type") == null ? "avatar" : String.valueOf(parts.get("type"));
        // Example: type "avatar" for user 12 gives a name like "avatar_12_<millis>.jpg"; the time
        // keeps repeated uploads from replacing one another.
        String name = type + "_" + i(u, "user_id") + "_" + System.currentTimeMillis() + ".jpg";
        st.files.put(name, (byte[]) parts.get("file"));
        // "business" sets business_img, "avatar" or an empty type sets avatar, any other type X
        // sets X_img.
        u.addProperty("business".equals(type) ? "business_img" : "avatar".equals(type) || type.isEmpty() ? "avatar" : type + "_img",
                base + "/files/" + name);
        // The user is viewed with no Req, so the answer hides the password like any user view.
        return o("userInfo", view("user", u, null), "statusCodeInfo", "上传成功");
    }

    // ------------------------------------------------------------------ JSON building

    /** A JSON object from name/value pairs (null values are left out). */
    static JsonObject o(Object... kv) {
        return put(new JsonObject(), kv);
    }

    /** Sets name/value pairs on an object and returns it (null values are left out). */
    static JsonObject put(JsonObject to, Object... kv) {
        // A trailing key with no value is ignored; keys must be Strings or the cast throws.
        for (int n = 0; n + 1 < kv.length; n += 2) {
            String k = (String) kv[n];
            Object v = kv[n + 1];
            // JsonElements are added as they are, numbers as numbers, any other non-null value as
            // its toString, so true becomes "true"; a null value leaves an existing field
            // unchanged.
            if (v instanceof JsonElement) {
                to.add(k, (JsonElement) v);
            } else if (v instanceof Number) {
                to.addProperty(k, (Number) v);
            } else if (v != null) {
                to.addProperty(k, v.toString());
            }
        }
        return to;
    }
}
