package standin.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * Money: the author's wallet and income (WalletApi.getProfit, WalletApi2.getWalletRecords),
 * withdrawals (/v3/withdraws), coins (users.coins; /v2/coins/records), paying for an article or
 * chapter with coins (PaymentApi), its price settings, and VIP (VipApi: products, the user's VIP
 * info, orders). Collections: wallets (userId, balance, totalAmount), walletRecords (userId, wpId,
 * name, desc, amount, createTime, detail), withdraws, authorInfos (userId ...), coinRecords,
 * articlePrices (articleId, coinNum), articlePayments (userId, articleId, coinNum),
 * articlePayOptions (coinNum), coinProducts (vipKey, num, presPrice), coinOrders, vipProducts,
 * vipPrivileges (title, icon), vipOrders, vipCampaigns, audioPayments (userId, audioId, coinNum);
 * the author's side: authorLibraries, the appreciation agreement (users.agree); cash tips to an
 * author (appreciationOrders, unpaid).
 *
 * No money moves through this server: a VIP or recharge order stays unpaid (status 0) unless a
 * test sets its "paid" flag in the store; only then does the order give VIP time. Coins the
 * stored balance holds can pay for a chapter.
 */
final class MoneyHandlers {

    /** ExtractActivity's codes: 5139 withdrawal failed, 5143 one is being handled, 5222 no author info. */
    static final int WITHDRAW_FAILED = 5139, WITHDRAW_PENDING = 5143, NO_AUTHOR_INFO = 5222;
    /** The least amount a withdrawal takes (WalletActivity checks it too). */
    static final double WITHDRAW_MIN = 100;
    /** Too few coins: the code the app's purchase paths handle (ArticlePurchaser, ResponseErrorHandler). */
    static final int NOT_ENOUGH_COINS = ReadingHandlers.NOT_ENOUGH_COINS;
    static final int NO_SUCH_ORDER = 5402;
    /** An invite code unknown or used up (CommonUtils.handleInviteError). */
    static final int INVITE_CODE_LOST = 5209;

    private MoneyHandlers() {
    }

    static void register(StandInServer server) {
        final Store store = server.store();

        server.route("GET", "/v2/{userId}/profit", call -> {
            JSONObject user = self(call);
            JSONObject wallet = wallet(store, user.get("userId"));
            JSONObject walletUser = new JSONObject(true);
            walletUser.put("balance", String.format("%.2f", wallet.getDoubleValue("balance")));
            walletUser.put("totalAmount", String.format("%.2f", wallet.getDoubleValue("totalAmount")));
            JSONObject answer = new JSONObject(true);
            answer.put("walletuser", walletUser);
            List<JSONObject> records = store.where("walletRecords", "userId", user.get("userId"));
            JSONArray recent = new JSONArray();
            for (int i = records.size() - 1; i >= 0 && recent.size() < 3; i--) {
                JSONObject row = new JSONObject(true);
                row.putAll(records.get(i));
                if (row.getIntValue("wpId") == 13) {
                    // the ad income row shows yesterday's estimate (WalletIncomeItem's 昨日预估), as /advertProfit gives it
                    row.put("amount", String.format("%.2f", yesterdayAdProfit(store, user.get("userId"))));
                }
                recent.add(row);
            }
            answer.put("walletRecord", recent);
            return answer;
        });

        // the income list, newest first, by month (yyyyMM); wpId 0 = every kind
        server.route("GET", "/v6/{userId}/walletrecords", call -> {
            JSONObject user = self(call);
            int wpId = call.intParam("wpId", 0);
            int month = call.intParam("month", 0);
            List<JSONObject> rows = new ArrayList<>();
            int minMonth = 0;
            List<JSONObject> records = store.where("walletRecords", "userId", user.get("userId"));
            for (int i = records.size() - 1; i >= 0; i--) {
                JSONObject r = records.get(i);
                int m = month(r.getLongValue("createTime"));
                minMonth = minMonth == 0 ? m : Math.min(minMonth, m);
                if ((wpId <= 0 || r.getIntValue("wpId") == wpId) && (month == 0 || m <= month)) {
                    JSONObject row = new JSONObject(true);
                    row.putAll(r);
                    row.put("month", m);
                    row.put("income", monthIncome(records, m));
                    rows.add(row);
                }
            }
            JSONObject answer = new JSONObject(true);
            answer.put("walletRecords", page(rows, call));
            answer.put("minMonth", minMonth);
            return answer;
        });

        // withdraws the whole balance; refused under the least amount, while one is pending, or
        // without the author's payout details
        server.route("POST", "/v3/withdraws", call -> {
            JSONObject user = call.requireUser();
            Object userId = user.get("userId");
            JSONObject wallet = wallet(store, userId);
            double balance = wallet.getDoubleValue("balance");
            if (balance < WITHDRAW_MIN) {
                throw new ApiError(WITHDRAW_FAILED, "余额不足" + (int) WITHDRAW_MIN + "元");
            }
            for (JSONObject w : store.where("withdraws", "userId", userId)) {
                if (w.getIntValue("status") == 0) {
                    throw new ApiError(WITHDRAW_PENDING, "提现处理中");
                }
            }
            if (store.first("authorInfos", "userId", userId) == null) {
                throw new ApiError(NO_AUTHOR_INFO, "请补全作者信息");
            }
            JSONObject withdraw = new JSONObject(true);
            withdraw.put("userId", userId);
            withdraw.put("amount", balance);
            withdraw.put("status", 0);
            withdraw.put("createTime", System.currentTimeMillis());
            store.insert("withdraws", "withdrawId", withdraw);
            wallet.put("balance", 0);
            return null;
        });

        server.route("GET", "/v3/{userId}/withdraws", call -> {
            JSONObject user = self(call);
            List<JSONObject> rows = store.where("withdraws", "userId", user.get("userId"));
            JSONObject answer = paged("withdraws", rows, call);
            double withdrawn = 0;
            for (JSONObject w : rows) {
                if (w.getIntValue("status") == 1) {
                    withdrawn += w.getDoubleValue("amount");
                }
            }
            answer.put("withdraw", String.format("%.2f", withdrawn));
            return answer;
        });

        // the kinds of income the stored records hold, for the income list's type filter
        server.route("GET", "/v2/wallet/type", call -> {
            JSONObject user = call.requireUser();
            JSONArray types = new JSONArray();
            List<Integer> seen = new ArrayList<>();
            for (JSONObject r : store.where("walletRecords", "userId", user.get("userId"))) {
                if (!seen.contains(r.getIntValue("wpId"))) {
                    seen.add(r.getIntValue("wpId"));
                    JSONObject type = new JSONObject(true);
                    type.put("wpId", r.getIntValue("wpId"));
                    type.put("name", r.getString("name"));
                    types.add(type);
                }
            }
            JSONObject answer = new JSONObject(true);
            answer.put("productType", types);
            return answer;
        });

        // the ad income of one month (yyyyMM), by article: advertProfits (userId, articleId,
        // amount, createTime)
        server.route("GET", "/classic/walletrecords/detail", call -> {
            JSONObject user = call.requireUser();
            int month = call.intParam("month", 0);
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject p : store.where("advertProfits", "userId", user.get("userId"))) {
                if (month == 0 || month(p.getLongValue("createTime")) == month) {
                    JSONObject article = store.first("articles", "articleId", p.get("articleId"));
                    JSONObject detail = new JSONObject(true);
                    detail.put("objectId", p.get("articleId"));
                    detail.put("objectType", 1);
                    detail.put("objectName", article == null ? "" : article.getString("title"));
                    JSONObject row = new JSONObject(true);
                    row.put("wpId", 12);
                    row.put("amount", p.getDoubleValue("amount"));
                    row.put("createTime", p.getLongValue("createTime"));
                    row.put("month", month(p.getLongValue("createTime")));
                    row.put("detail", detail);
                    rows.add(row);
                }
            }
            JSONObject answer = new JSONObject(true);
            answer.put("walletRecordsOfClassicArticle", page(rows, call));
            return answer;
        });

        // AdIncomeActivity's four figures: 1 yesterday's and 3 this month's ad income (advertProfits),
        // 2 last month's, 4 the newest ad income paid into the wallet (walletRecords wpId 13, the
        // kind the page's income list shows, AdIncomeActivity.onViewClicked; 12 is the VIP content
        // pack's income, by article on IncomeDetailActivity)
        server.route("GET", "/advertProfit", call -> {
            JSONObject user = call.requireUser();
            java.util.Calendar day = java.util.Calendar.getInstance();
            int thisMonth = month(day.getTimeInMillis());
            day.add(java.util.Calendar.MONTH, -1);
            int lastMonth = month(day.getTimeInMillis());
            double lastMonthSum = 0, thisMonthSum = 0;
            for (JSONObject p : store.where("advertProfits", "userId", user.get("userId"))) {
                long time = p.getLongValue("createTime");
                if (month(time) == lastMonth) {
                    lastMonthSum += p.getDoubleValue("amount");
                } else if (month(time) == thisMonth) {
                    thisMonthSum += p.getDoubleValue("amount");
                }
            }
            JSONObject paid = null;
            for (JSONObject r : store.where("walletRecords", "userId", user.get("userId"))) {
                if (r.getIntValue("wpId") == 13 && (paid == null || r.getLongValue("createTime") > paid.getLongValue("createTime"))) {
                    paid = r;
                }
            }
            JSONArray records = new JSONArray();
            records.add(advertRecord(1, yesterdayAdProfit(store, user.get("userId")), ""));
            records.add(advertRecord(2, lastMonthSum, monthName(lastMonth)));
            records.add(advertRecord(3, thisMonthSum, monthName(thisMonth)));
            records.add(advertRecord(4, paid == null ? 0 : paid.getDoubleValue("amount"),
                paid == null ? "" : monthName(month(paid.getLongValue("createTime")))));
            JSONObject answer = new JSONObject(true);
            answer.put("advertRecord", records);
            return answer;
        });

        // AuthorInfoApi: the author's payout details, which a withdrawal needs
        server.route("GET", "/authorinfos", call -> {
            JSONObject user = call.requireUser();
            JSONObject answer = new JSONObject(true);
            answer.put("authorInfo", store.first("authorInfos", "userId", user.get("userId")));
            return answer;
        });
        server.route("POST", "/authorinfos", call -> {
            JSONObject user = call.requireUser();
            JSONObject info = store.first("authorInfos", "userId", user.get("userId"));
            if (info == null) {
                info = new JSONObject(true);
                info.put("userId", user.get("userId"));
                store.insert("authorInfos", null, info);
            }
            for (String key : call.params.keySet()) {
                if (!"token".equals(key)) {
                    info.put(key, call.params.get(key));
                }
            }
            return null;
        });

        server.route("GET", "/v2/coins/records", call -> {
            JSONObject user = call.requireUser();
            List<JSONObject> rows = store.where("coinRecords", "userId", user.get("userId"));
            // the recharges only (an order's coins): a purchase's record is no recharge
            rows.removeIf(r -> !r.containsKey("orderNumber"));
            JSONObject answer = new JSONObject(true);
            answer.put("coinNum", user.getIntValue("coins"));
            // the recharge records (IncommoneyFgm.loadVipRecords reads them as userVipRecords)
            answer.put("userVipRecords", page(reversed(rows), call));
            answer.put("limit", call.intParam("limit", 20));
            return answer;
        });

        // InvitationApi: the user's invite code (invitationCodes: userId, icId, code, count,
        // coinNum) and who has used it (invitationUses: icId, userId, createTime)
        server.route("GET", "/invitationcodes/details", call -> {
            JSONObject user = call.requireUser();
            JSONObject code = store.first("invitationCodes", "userId", user.get("userId"));
            JSONObject answer = new JSONObject(true);
            JSONArray records = new JSONArray();
            if (code != null) {
                List<JSONObject> uses = store.where("invitationUses", "icId", code.get("icId"));
                for (JSONObject use : uses) {
                    records.add(invitee(store, use, code));
                }
                JSONObject invitationCode = new JSONObject(true);
                invitationCode.putAll(code);
                invitationCode.put("useId", user.get("userId"));
                invitationCode.put("usedCount", uses.size());
                answer.put("invitationCode", invitationCode);
            }
            answer.put("records", records);
            return answer;
        });

        server.route("GET", "/invitationcodes/records", call -> {
            JSONObject user = call.requireUser();
            JSONObject code = store.first("invitationCodes", "userId", user.get("userId"));
            List<JSONObject> rows = new ArrayList<>();
            if (code != null) {
                for (JSONObject use : store.where("invitationUses", "icId", code.get("icId"))) {
                    rows.add(invitee(store, use, code));
                }
            }
            JSONObject answer = new JSONObject(true);
            answer.put("records", page(rows, call));
            return answer;
        });

        // pays for a paid article or chapter with coins, once
        server.route("POST", "/articles/payments", call -> {
            JSONObject user = call.requireUser();
            Object userId = user.get("userId");
            String articleId = call.require("articleId");
            int price = price(store, articleId);
            JSONObject article = store.first("articles", "articleId", articleId);
            boolean own = article != null && Store.sameValue(article.get("userId"), userId);
            if (own || paid(store, userId, articleId) || price <= 0) {
                return payAnswer(user, 1);
            }
            payWithCoins(store, user, articleId, price);
            return payAnswer(user, 1);
        });

        // PurchaseApi.purchaseChapter (the reader's chapter pay tip and page): pays for a chapter of
        // bookId with coins (its price in articlePrices, times the book's discount), once, as
        // /articles/payments does; isAuto 1 keeps the book in the caller's autoPurchases (type 0,
        // SeriesManageActivity's list)
        server.route("POST", "/chapters/payments", call -> {
            JSONObject user = call.requireUser();
            Object userId = user.get("userId");
            String articleId = call.require("articleId");
            JSONObject chapter = store.first("chapters", "articleId", articleId);
            if (chapter == null || !Store.sameValue(chapter.get("bookId"), call.require("bookId"))) {
                throw new ApiError(ApiError.BAD_REQUEST, "the chapter is not in this book", 400);
            }
            JSONObject book = store.first("books", "bookId", chapter.get("bookId"));
            boolean own = book != null && Store.sameValue(book.get("userId"), userId);
            int price = price(store, articleId);
            if (book != null && book.containsKey("discount")) {
                price = (int) Math.ceil(price * book.getDoubleValue("discount"));
            }
            if (!own && price > 0 && !paid(store, userId, articleId)) {
                payWithCoins(store, user, articleId, price);
                // the reader's bought chapters (the book's catalog marks them, payChapters)
                JSONObject purchase = new JSONObject(true);
                purchase.put("userId", userId);
                purchase.put("articleId", Long.parseLong(articleId));
                store.insert("purchases", null, purchase);
            }
            boolean kept = false;
            for (JSONObject auto : store.where("autoPurchases", "userId", userId)) {
                kept |= auto.getIntValue("type") == 0 && Store.sameValue(auto.get("objectId"), chapter.get("bookId"));
            }
            if (call.intParam("isAuto", 0) == 1 && !kept) {
                JSONObject auto = new JSONObject(true);
                auto.put("userId", userId);
                auto.put("objectId", chapter.get("bookId"));
                auto.put("type", 0);
                store.insert("autoPurchases", null, auto);
            }
            return payAnswer(user, 1);
        });

        // WalletApi.listChapterPayments (OutComeActivity's text tab): the caller's paid chapters,
        // newest first, each with its book
        server.route("GET", "/chapters/payments/records", call -> {
            JSONObject user = call.requireUser();
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject p : reversed(store.where("articlePayments", "userId", user.get("userId")))) {
                JSONObject chapter = store.first("chapters", "articleId", p.get("articleId"));
                if (chapter != null) {
                    JSONObject book = store.first("books", "bookId", chapter.get("bookId"));
                    JSONObject row = new JSONObject(true);
                    row.put("articleId", p.get("articleId"));
                    row.put("bookName", book == null ? "" : book.getString("bookName"));
                    row.put("title", chapter.getString("title"));
                    row.put("prefix", chapter.getOrDefault("prefix", ""));
                    row.put("coinNum", p.getIntValue("coinNum"));
                    row.put("createTime", p.getLongValue("createTime"));
                    rows.add(row);
                }
            }
            return paged("records", rows, call);
        });

        // WalletApi.listDonatingV2 (OutComeActivity's gift tab): the gifts the caller gave
        // (donations), newest first, each with its gift, story and author
        server.route("GET", "/v2/{userId}/donations/donating", call -> {
            JSONObject user = self(call);
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject d : reversed(store.where("donations", "userId", user.get("userId")))) {
                rows.add(donationRow(store, d));
            }
            return paged("donations", rows, call);
        });

        // WalletApi.listDonatedV2 (IncomeActivity, from a gift message): the gifts given to the
        // caller's stories (donations with the caller as author), newest first, each with its
        // giver (userId), gift and story
        server.route("GET", "/v2/{userId}/donations/donated", call -> {
            JSONObject user = self(call);
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject d : reversed(store.where("donations", "authorId", user.get("userId")))) {
                JSONObject row = donationRow(store, d);
                row.put("userId", d.get("userId"));
                rows.add(row);
            }
            return paged("donations", rows, call);
        });

        // WeChatApi.requestWechatScan (the gift and chapter pay pages' free-coin entry): whether
        // the caller follows the official account (type 1 as a reader, 2 as an author:
        // users.readerWeixinScan / authorWeixinScan), whether its reward was given
        // (users.weixinAwardHasGiven) and the reward's coins (rewards.wechatScan)
        server.route("GET", "/wechat/scan", call -> {
            JSONObject user = call.requireUser();
            JSONObject answer = new JSONObject(true);
            answer.put("isScan", user.getIntValue("2".equals(call.param("type")) ? "authorWeixinScan" : "readerWeixinScan"));
            answer.put("hasGiven", user.getIntValue("weixinAwardHasGiven"));
            answer.put("rewardNum", store.settings("rewards").getIntValue("wechatScan"));
            return answer;
        });

        // PaymentApi.getPaymentRecords (OutComeActivity's short-story tab): the caller's paid
        // stories (the chapters have the text tab), newest first, with the page's limit
        server.route("GET", "/articles/payments/records", call -> {
            JSONObject user = call.requireUser();
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject p : reversed(store.where("articlePayments", "userId", user.get("userId")))) {
                JSONObject article = store.first("articles", "articleId", p.get("articleId"));
                if (article != null) {
                    // the short tab's row (GiftRecordHolder) names the purchase by its explain and
                    // its amount by the story's coins; a payment in coins has no order
                    JSONObject row = new JSONObject(true);
                    row.putAll(p);
                    row.put("explain", "购买《" + article.getString("title") + "》");
                    row.put("orderNumber", "");
                    row.put("amount", p.getIntValue("coinNum"));
                    rows.add(row);
                }
            }
            return paged("records", rows, call);
        });

        // the price of a paid article: read by anyone, set by its author
        server.route("GET", "/articles/pay/settings", call -> {
            JSONObject user = call.user();
            String articleId = call.require("articleId");
            JSONObject answer = new JSONObject(true);
            answer.put("coinNum", price(store, articleId));
            answer.put("payStatus", user != null && paid(store, user.get("userId"), articleId) ? 1 : 0);
            JSONObject article = store.first("articles", "articleId", articleId);
            if (user != null && article != null && Store.sameValue(article.get("userId"), user.get("userId"))) {
                // the prices an author may choose (ArticlePaySettingActivity's picker)
                JSONArray options = new JSONArray();
                for (Object o : store.list("articlePayOptions")) {
                    options.add(((JSONObject) o).getIntValue("coinNum"));
                }
                answer.put("coinOptions", options);
            }
            return answer;
        });
        server.route("POST", "/articles/pay/settings", call -> {
            JSONObject user = call.requireUser();
            String articleId = call.require("articleId");
            JSONObject article = store.first("articles", "articleId", articleId);
            if (article == null || !Store.sameValue(article.get("userId"), user.get("userId"))) {
                throw new ApiError(5403, "不是你的作品");
            }
            int coinNum = call.intParam("coinNum", -1);
            if (coinNum < 0) {
                throw new ApiError(ApiError.BAD_REQUEST, "价格错误");
            }
            JSONObject setting = store.first("articlePrices", "articleId", articleId);
            if (setting == null) {
                setting = new JSONObject(true);
                setting.put("articleId", Long.parseLong(articleId));
                store.insert("articlePrices", null, setting);
            }
            setting.put("coinNum", coinNum);
            if (call.param("noAiAssist") != null) {
                setting.put("noAiAssist", call.intParam("noAiAssist", 0));
            }
            JSONObject answer = new JSONObject(true);
            answer.put("coinNum", coinNum);
            return answer;
        });

        // AuthorInfoService.fetchAuthorTaskStatus (AuthorInfoActivity): whether the author's
        // details are stored (1) or not yet (0)
        server.route("GET", "/authorinfotasks", call -> {
            JSONObject user = call.requireUser();
            JSONObject answer = new JSONObject(true);
            answer.put("status", store.first("authorInfos", "userId", user.get("userId")) == null ? 0 : 1);
            return answer;
        });

        // DonationAgreementApi (AppreciateActivity, DonationAgreementActivity): whether the
        // author takes appreciation (users.agree 1) and the change of it
        server.route("GET", "/article/donation/agreements", call -> {
            JSONObject user = call.requireUser();
            JSONObject answer = new JSONObject(true);
            answer.put("agree", user.getIntValue("agree"));
            return answer;
        });
        server.route("POST", "/article/donation/agreements", call -> {
            JSONObject user = call.requireUser();
            user.put("agree", call.intParam("agree", 0) == 1 ? 1 : 0);
            JSONObject answer = new JSONObject(true);
            answer.put("agree", user.getIntValue("agree"));
            return answer;
        });

        // PaymentApi.appreciate (MoneyCountActivity): a cash tip to a story's author, kept as an
        // unpaid order (appreciationOrders); type 1 answers Alipay's params, 2 a WeChat order
        server.route("POST", "/article/donations", call -> {
            JSONObject user = call.requireUser();
            JSONObject author = store.first("users", "userId", call.intParam("authorId", 0));
            if (author == null) {
                throw new ApiError(5201, "用户不存在");
            }
            JSONObject o = new JSONObject(true);
            o.put("orderNum", "tip-" + store.nextId("appreciationOrders", "orderId"));
            o.put("userId", user.get("userId"));
            o.put("authorId", author.get("userId"));
            o.put("articleId", call.intParam("articleId", 0));
            o.put("amount", Double.parseDouble(call.require("amount")));
            o.put("type", call.intParam("type", 1));
            o.put("paid", false);
            store.insert("appreciationOrders", "orderId", o);
            JSONObject answer = new JSONObject(true);
            // what the pay SDK gets; no pay service stands behind it
            if (o.getIntValue("type") == 1) {
                answer.put("params", "out_trade_no=" + o.getString("orderNum") + "&total_amount=" + o.get("amount"));
            } else {
                answer.put("prepayid", o.getString("orderNum"));
            }
            return answer;
        });

        // AuthorApi (AuthorBrainPowerActivity): the author library's subjects (authorLibraries:
        // libraryId, sId), each with whether the caller follows it
        server.route("GET", "/authors/libraries", call -> {
            JSONObject user = call.user();
            JSONArray rows = new JSONArray();
            for (Object o : store.list("authorLibraries")) {
                JSONObject subject = store.first("subjects", "sId", ((JSONObject) o).get("sId"));
                if (subject == null) {
                    continue;
                }
                JSONObject owner = store.first("users", "userId", subject.get("userId"));
                boolean followed = false;
                if (user != null) {
                    for (JSONObject f : store.where("subjectFollows", "userId", user.get("userId"))) {
                        followed |= Store.sameValue(f.get("sId"), subject.get("sId"));
                    }
                }
                JSONObject row = new JSONObject(true);
                row.put("sId", subject.get("sId"));
                row.put("subjectName", subject.getString("subjectName"));
                row.put("authorName", owner == null ? "" : owner.getString("nickname"));
                row.put("rcmdSource", "");
                row.put("isAdd", followed ? 1 : 0);
                rows.add(row);
            }
            JSONObject answer = new JSONObject(true);
            answer.put("subjectList", rows);
            return answer;
        });

        // AuthorApi.fetchCopyrightNews (CopyrightCenterActivity): the copyright news
        // (copyrightNews: newsId, articleId, an optional href), newest first, each with its article's title,
        // likes and author
        server.route("GET", "/copyright/news", call -> {
            List<JSONObject> rows = new ArrayList<>();
            JSONArray stored = store.list("copyrightNews");
            for (int i = stored.size() - 1; i >= 0; i--) {
                JSONObject news = stored.getJSONObject(i);
                JSONObject article = store.first("articles", "articleId", news.get("articleId"));
                if (article == null) {
                    continue;
                }
                JSONObject author = store.first("users", "userId", article.get("userId"));
                JSONObject row = new JSONObject(true);
                // the row opens its story (UrlRoute reads "articles?" links)
                row.put("href", news.containsKey("href") ? news.getString("href")
                    : "exampleapp://articles?articleId=" + article.get("articleId"));
                row.put("title", article.getString("title"));
                row.put("userName", author == null ? "" : author.getString("nickname"));
                row.put("avatarUrl", author == null ? "" : author.getString("headUrl"));
                row.put("likeCount", String.valueOf(article.getIntValue("likeCount")));
                rows.add(row);
            }
            JSONObject answer = new JSONObject(true);
            answer.put("copyrightNews", page(rows, call));
            return answer;
        });

        // AudioPaymentApi: a paid audio (audios with audioVip 1 and coinNum, the price) for the
        // caller: bought or not, bought automatically (autoPurchases type 1 for its audio set) or
        // not, the caller's coins and the audio's book; buying it takes the price from the stored
        // coins, once
        server.route("GET", "/audios/payments/check", call -> {
            JSONObject user = call.requireUser();
            JSONObject audio = store.first("audios", "audioId", call.require("audioId"));
            if (audio == null) {
                throw new ApiError(ApiError.BAD_REQUEST, "no such audio", 404);
            }
            JSONObject answer = new JSONObject(true);
            answer.put("audioInfo", AudioHandlers.stored(server, audio));
            answer.put("audioPurchase", audioPaid(store, user.get("userId"), audio.get("audioId")) ? 1 : 0);
            boolean auto = false;
            for (JSONObject a : store.where("autoPurchases", "userId", user.get("userId"))) {
                auto |= a.getIntValue("type") == 1 && Store.sameValue(a.get("objectId"), audio.get("collectionId"));
            }
            answer.put("audioAuto", auto ? 1 : 0);
            answer.put("coinNum", user.getIntValue("coins"));
            answer.put("bookId", audio.getIntValue("bookId"));
            return answer;
        });
        server.route("POST", "/audios/payments", call -> {
            JSONObject user = call.requireUser();
            Object userId = user.get("userId");
            JSONObject audio = store.first("audios", "audioId", call.require("audioId"));
            if (audio == null) {
                throw new ApiError(ApiError.BAD_REQUEST, "no such audio", 404);
            }
            if (!Store.sameValue(audio.get("bookId"), call.require("bookId"))) {
                throw new ApiError(ApiError.BAD_REQUEST, "the audio is not in this book", 400);
            }
            int price = audio.getIntValue("coinNum");
            if (audio.getIntValue("audioVip") == 1 && price > 0 && !audioPaid(store, userId, audio.get("audioId"))) {
                int coins = user.getIntValue("coins");
                if (coins < price) {
                    throw new ApiError(NOT_ENOUGH_COINS, "余额不足");
                }
                JSONObject payment = new JSONObject(true);
                payment.put("userId", userId);
                payment.put("audioId", audio.get("audioId"));
                payment.put("coinNum", price);
                payment.put("createTime", System.currentTimeMillis());
                store.insert("audioPayments", null, payment);
                JSONObject record = new JSONObject(true);
                record.put("userId", userId);
                record.put("coinNum", -price);
                record.put("desc", "购买音频");
                record.put("objectId", audio.get("audioId"));
                record.put("createTime", System.currentTimeMillis());
                store.insert("coinRecords", null, record);
                // the balance last: a reader that sees it taken finds the payment stored
                user.put("coins", coins - price);
            }
            JSONObject answer = new JSONObject(true);
            answer.put("audioInfo", AudioHandlers.stored(server, audio));
            answer.put("coinNum", user.getIntValue("coins"));
            return answer;
        });
        // the caller's audio purchases, newest first (OutComeActivity's audio tab)
        server.route("GET", "/audios/payments/records", call -> {
            JSONObject user = call.requireUser();
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject p : reversed(store.where("audioPayments", "userId", user.get("userId")))) {
                JSONObject audio = store.first("audios", "audioId", p.get("audioId"));
                JSONObject book = audio == null ? null : store.first("books", "bookId", audio.get("bookId"));
                JSONObject row = new JSONObject(true);
                row.put("audioId", p.get("audioId"));
                row.put("bookName", book == null ? "" : book.getString("bookName"));
                row.put("title", audio == null ? "" : audio.getString("title"));
                row.put("coinNum", p.getIntValue("coinNum"));
                row.put("createTime", p.getLongValue("createTime"));
                rows.add(row);
            }
            return paged("records", rows, call);
        });

        // DonationApi.getCoinProducts (MyVirtualIconActivity): the recharge products and the
        // caller's coins
        server.route("GET", "/coins/products", call -> {
            JSONObject user = call.user();
            JSONObject answer = new JSONObject(true);
            answer.put("products", store.list("coinProducts"));
            if (user != null) {
                answer.put("coinNum", user.getIntValue("coins"));
            }
            return answer;
        });
        // DonationApi.createPayment: a recharge order for a product (num 0 = the amount given),
        // unpaid until a test sets its "paid" flag
        server.route("GET", "/coins/payments", call -> {
            JSONObject user = call.requireUser();
            String vipKey = call.require("vipKey");
            JSONObject product = store.first("coinProducts", "vipKey", vipKey);
            if (product == null) {
                throw new ApiError(5174, "没有该产品");
            }
            double amount = product.getDoubleValue("num") == 0
                    ? Double.parseDouble(call.param("amount", "0")) : product.getDoubleValue("presPrice");
            JSONObject o = new JSONObject(true);
            o.put("orderNum", "coin-" + store.nextId("coinOrders", "orderId"));
            o.put("userId", user.get("userId"));
            o.put("vipKey", vipKey);
            // a custom amount buys coins at the app's rate of 100 coins a yuan (VirtualCoinDialog's preview)
            o.put("coins", product.getDoubleValue("num") == 0 ? (int) Math.round(amount * 100) : product.getIntValue("num"));
            o.put("price", amount);
            o.put("channel", call.intParam("channel", 1));
            o.put("paid", false);
            o.put("applied", false);
            store.insert("coinOrders", "orderId", o);
            JSONObject answer = new JSONObject(true);
            answer.put("orderNum", o.getString("orderNum"));
            // what the pay SDK gets; no pay service stands behind it
            answer.put("params", "out_trade_no=" + o.getString("orderNum") + "&total_amount=" + amount);
            return answer;
        });
        // DonationApi.checkOrder: 0 unpaid, 1 paid (the coins are added once, with a record)
        server.route("GET", "/coins/records/check", call -> {
            JSONObject user = call.requireUser();
            JSONObject o = store.first("coinOrders", "orderNum", call.require("orderNumber"));
            if (o == null || !Store.sameValue(o.get("userId"), user.get("userId"))) {
                throw new ApiError(NO_SUCH_ORDER, "订单不存在");
            }
            if (o.getBooleanValue("paid") && !o.getBooleanValue("applied")) {
                user.put("coins", user.getIntValue("coins") + o.getIntValue("coins"));
                JSONObject record = new JSONObject(true);
                record.put("userId", user.get("userId"));
                record.put("coinNum", o.getIntValue("coins"));
                record.put("desc", "充值");
                record.put("orderNumber", o.getString("orderNum"));
                record.put("amount", o.getDoubleValue("price"));
                record.put("type", o.getIntValue("channel"));
                record.put("createTime", System.currentTimeMillis());
                store.insert("coinRecords", null, record);
                o.put("applied", true);
            }
            JSONObject answer = new JSONObject(true);
            answer.put("status", o.getBooleanValue("paid") ? 1 : 0);
            answer.put("coinNum", user.getIntValue("coins"));
            return answer;
        });

        // VipZoneApi: the VIP zone. Its page (/vips/zones: the newest VIP articles and the user's
        // VIP state) and its article flow (/vips/zones/articles), both from the articles marked
        // isVip 1, newest first
        server.route("GET", "/vips/zones", call -> {
            JSONObject user = call.user();
            JSONObject answer = new JSONObject(true);
            // the zone's banners (VipAreaBannerModel), each picture at its full address
            JSONArray carousels = new JSONArray();
            for (Object o : store.list("vipCarousels")) {
                JSONObject banner = new JSONObject(new java.util.LinkedHashMap<>((JSONObject) o));
                banner.put("pic", server.address(banner.getString("pic")));
                carousels.add(banner);
            }
            answer.put("carousels", carousels);
            answer.put("newestArticles", vipArticles(store, 0, 3));
            // the zone's sections (appModules, in this order), each shown when it has books: the
            // VIP books by their newest chapter (updateWorkInfos) and by reads (hotBookInfos)
            JSONArray modules = new JSONArray();
            JSONArray updated = vipBooks(store, Comparator.comparingLong((JSONObject b) -> lastChapterTime(store, b)).reversed());
            JSONArray hot = vipBooks(store, Comparator.comparingInt((JSONObject b) -> b.getIntValue("clickNum")).reversed());
            for (Object[] section : new Object[][] {{"updateWorkInfos", updated}, {"hotBookInfos", hot}}) {
                if (!((JSONArray) section[1]).isEmpty()) {
                    JSONObject module = new JSONObject(true);
                    module.put("nickName", section[0]);
                    module.put("weight", modules.size());
                    modules.add(module);
                    answer.put((String) section[0], section[1]);
                }
            }
            answer.put("appModules", modules);
            if (user != null) {
                JSONObject vip = vipInfo(user);
                vip.put("userId", user.get("userId"));
                vip.put("nickName", user.getString("nickname"));
                answer.put("userVipInfo", vip);
            }
            return answer;
        });

        // VipZoneApi.getNewestVipWorks (NewBookActivity, a section's "more"): the VIP books by
        // their newest chapter, 8 a page from offset
        server.route("GET", "/vips/zones/newest", call -> {
            JSONArray updated = vipBooks(store, Comparator.comparingLong((JSONObject b) -> lastChapterTime(store, b)).reversed());
            JSONArray page = new JSONArray();
            for (int i = Math.max(0, call.intParam("offset", 0)); i < updated.size() && page.size() < 8; i++) {
                page.add(updated.get(i));
            }
            JSONObject answer = new JSONObject(true);
            answer.put("vipWorksInfos", page);
            return answer;
        });

        // VipZoneApi.getClassicVipZones (ClassicMustReadActivity): type 1 the VIP books by reads
        // (as the zone's hot section), type 0 the VIP subjects (subjects marked isVip 1), 8 a page
        server.route("GET", "/vips/zones/classic", call -> {
            int offset = Math.max(0, call.intParam("offset", 0));
            JSONArray rows = call.intParam("type", 0) == 1
                ? vipBooks(store, Comparator.comparingInt((JSONObject b) -> b.getIntValue("clickNum")).reversed())
                : new JSONArray(new ArrayList<>(store.where("subjects", "isVip", 1)));
            JSONArray page = new JSONArray();
            for (int i = offset; i < rows.size() && page.size() < 8; i++) {
                page.add(call.intParam("type", 0) == 1 ? rows.get(i)
                    : SubjectHandlers.subjectFor(store, rows.getJSONObject(i), call.user()));
            }
            JSONObject answer = new JSONObject(true);
            answer.put(call.intParam("type", 0) == 1 ? "vipBookInfos" : "vipSubjectInfos", page);
            return answer;
        });

        server.route("GET", "/vips/zones/articles", call -> {
            JSONObject answer = new JSONObject(true);
            answer.put("hotArticleInfos", vipArticles(store, Math.max(0, call.intParam("offset", 0)), 10));
            return answer;
        });

        // VIP
        // VipApi.requestVipProducts (VipPageActivity.parsePrivileges): the plans (num = months,
        // from the product's days unless it holds num; num 0 is the auto-renewing plan) and the
        // privileges
        server.route("GET", "/vips/products", call -> {
            JSONArray products = new JSONArray();
            JSONArray stored = store.list("vipProducts");
            for (int i = 0; i < stored.size(); i++) {
                JSONObject p = stored.getJSONObject(i);
                JSONObject plan = new JSONObject(true);
                plan.putAll(p);
                if (!p.containsKey("num")) {
                    plan.put("num", Math.max(1, p.getIntValue("days") / 30));
                }
                if (!p.containsKey("info")) {
                    plan.put("info", p.getString("name"));
                }
                products.add(plan);
            }
            JSONObject answer = new JSONObject(true);
            answer.put("products", products);
            answer.put("privileges", store.list("vipPrivileges"));
            // a discount campaign running now (vipCampaigns: cover, startTime, endTime): its
            // cover opens the discount page (VipPageActivity.showCover)
            long now = System.currentTimeMillis();
            for (Object o : store.list("vipCampaigns")) {
                JSONObject campaign = (JSONObject) o;
                if (campaign.getLongValue("startTime") <= now && now < campaign.getLongValue("endTime")) {
                    answer.put("status", 1);
                    answer.put("startTime", campaign.getLongValue("startTime"));
                    answer.put("endTime", campaign.getLongValue("endTime"));
                    answer.put("cover", server.address(campaign.getString("cover")));
                }
            }
            return answer;
        });
        // VipApi.requestVipPrivileges: VIP articles and books (VipPageActivity.parseVipContent)
        // and the privileges (VipDataLoader.fetchPrivileges)
        server.route("GET", "/vips/privileges", call -> {
            JSONObject answer = new JSONObject(true);
            answer.put("privileges", store.list("vipPrivileges"));
            answer.put("vipFineArticles", vipArticles(store, 0, 20)); // the articles marked isVip 1, as the VIP zone lists them
            // the VIP books as the page's rows read them (SubjectModel: id, title, authorName,
            // categoryName, clickCount; the id opens the book's series page)
            JSONArray books = new JSONArray();
            for (JSONObject b : store.where("books", "isVip", 1)) {
                JSONObject author = store.first("users", "userId", b.get("userId"));
                JSONObject row = new JSONObject(true);
                row.put("id", b.get("bookId"));
                row.put("title", b.getString("bookName"));
                row.put("authorName", author == null ? "" : author.getString("nickname"));
                row.put("categoryName", FeedHandlers.categoryName(store, b.get("categoryId")));
                row.put("clickCount", b.getIntValue("clickNum"));
                books.add(row);
            }
            answer.put("vipFineBooks", books);
            return answer;
        });
        // VipApi.requestVipTickets (VipListActivity type 0): the month tickets the caller gave
        // (tickets, as VoteHandlers stores them), newest first, a page from offset, and one
        // entry for each ticket the caller still holds (users.ticketCount), valid to the month's
        // end (tickets are given and spent by calendar month)
        server.route("GET", "/v2/tickets", call -> {
            JSONObject user = call.requireUser();
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject t : reversed(store.where("tickets", "userId", user.get("userId")))) {
                JSONObject article = store.first("articles", "articleId", t.get("articleId"));
                JSONObject chapter = store.first("chapters", "articleId", t.get("articleId"));
                JSONObject row = new JSONObject(true);
                row.put("objectId", t.get("articleId"));
                row.put("objectName", article != null ? article.getString("title") : chapter == null ? "" : chapter.getString("title"));
                row.put("useTime", t.getLongValue("time"));
                rows.add(row);
            }
            JSONArray held = new JSONArray();
            for (int i = 0; i < user.getIntValue("ticketCount"); i++) {
                JSONObject ticket = new JSONObject(true);
                ticket.put("endDay", new SimpleDateFormat("yyyy-MM-dd").format(new Date(monthEnd())));
                held.add(ticket);
            }
            JSONObject answer = new JSONObject(true);
            answer.put("histories", page(rows, call));
            answer.put("tickets", held);
            return answer;
        });
        // VipApi.requestVipAgreements (MonthConstantAct): ends the caller's auto-renewal
        server.route("DELETE", "/vips/m/agreements", call -> {
            JSONObject user = call.requireUser();
            if (user.getIntValue("isMonthly") != 1) {
                throw new ApiError(NO_SUCH_ORDER, "未开通自动续费");
            }
            user.put("isMonthly", 0);
            JSONObject answer = new JSONObject(true);
            answer.put("userVipInfo", vipInfo(user));
            return answer;
        });
        // VipApi.fetchUnsignTips (MonthConstantAct, before the renewal ends): the price the
        // caller's renewal was signed at (the newest paid order) and the plan's price now
        server.route("POST", "/vips/m/unsign/tips", call -> {
            JSONObject user = call.requireUser();
            JSONObject signed = null;
            for (JSONObject o : store.where("vipOrders", "userId", user.get("userId"))) {
                signed = o.getBooleanValue("paid") ? o : signed;
            }
            if (user.getIntValue("isMonthly") != 1 || signed == null) {
                throw new ApiError(NO_SUCH_ORDER, "未开通自动续费");
            }
            JSONObject oldProduct = new JSONObject(true);
            oldProduct.put("vipKey", signed.get("vipKey"));
            oldProduct.put("presPrice", signed.get("price"));
            JSONObject answer = new JSONObject(true);
            answer.put("oldProduct", oldProduct);
            answer.put("newProduct", store.first("vipProducts", "vipKey", signed.get("vipKey")));
            return answer;
        });
        server.route("GET", "/users/vipinfos", call -> {
            JSONObject answer = new JSONObject(true);
            answer.put("userVipInfo", vipInfo(call.requireUser()));
            putRenewal(store, call.requireUser(), answer);
            return answer;
        });
        StandInServer.Handler order = call -> {
            JSONObject user = call.requireUser();
            String vipKey = call.require("vipKey");
            JSONObject product = store.first("vipProducts", "vipKey", vipKey);
            if (product == null) {
                throw new ApiError(NO_SUCH_ORDER, "没有该会员产品");
            }
            JSONObject o = new JSONObject(true);
            o.put("orderNum", "vip-" + store.nextId("vipOrders", "orderId"));
            o.put("userId", user.get("userId"));
            o.put("vipKey", vipKey);
            o.put("days", product.getIntValue("days"));
            o.put("price", product.get("presPrice"));
            o.put("channel", call.param("channel", "alipay"));
            o.put("paid", false);
            o.put("applied", false);
            o.put("createTime", System.currentTimeMillis());
            store.insert("vipOrders", "orderId", o);
            JSONObject answer = new JSONObject(true);
            answer.put("orderNum", o.getString("orderNum"));
            // what the pay SDK gets; no pay service stands behind it
            answer.put("params", "out_trade_no=" + o.getString("orderNum") + "&total_amount=" + o.get("price"));
            return answer;
        };
        // VipApi sends the order by GET (requestVipPaymentV2, requestVipOrder, requestWxPayment),
        // by POST only for requestVipPayment
        server.route("GET", "/v2/vips/payments", order);
        server.route("POST", "/vips/payments", order);
        server.route("GET", "/vips/m/payments", order);
        server.route("GET", "/vips/m/payments/initialPrice", order);
        server.route("GET", "/vips/m/payments/wx", order);

        // VipApi.ingressVip (after a paid order from a VIP story's tip): where the VIP came from,
        // kept with the order
        server.route("POST", "/v2/vips/ingress", call -> {
            JSONObject ingress = new JSONObject(true);
            ingress.put("userId", call.requireUser().get("userId"));
            ingress.put("objectId", call.intParam("objectId", 0));
            ingress.put("type", call.intParam("type", 0));
            ingress.put("orderNum", call.param("orderNumer"));
            ingress.put("rcmdSource", call.param("rcmdSource"));
            store.insert("vipIngresses", null, ingress);
            return null;
        });

        // an order's state: 0 unpaid, 1 paid (only when the store says so)
        server.route("GET", "/v2/vips/ordernums/infos", call -> {
            JSONObject user = call.requireUser();
            JSONObject o = store.first("vipOrders", "orderNum", call.require("orderNum"));
            if (o == null || !Store.sameValue(o.get("userId"), user.get("userId"))) {
                throw new ApiError(NO_SUCH_ORDER, "订单不存在");
            }
            if (o.getBooleanValue("paid") && !o.getBooleanValue("applied")) {
                long now = System.currentTimeMillis();
                long from = Math.max(now, user.getLongValue("vipEndTime"));
                user.put("vipEndTime", from + o.getLongValue("days") * 86400000L);
                o.put("applied", true);
                o.put("beginDay", from);
                o.put("endDay", user.getLongValue("vipEndTime"));
            }
            JSONObject answer = new JSONObject(true);
            answer.put("status", o.getBooleanValue("paid") ? 1 : 0);
            if (!o.getBooleanValue("paid")) {
                answer.put("errorCode", "6001");
                answer.put("errorMsg", "未支付");
            }
            answer.put("userVipInfo", vipInfo(user));
            putRenewal(store, user, answer);
            return answer;
        });
        server.route("GET", "/users/vips/records", call -> {
            JSONObject user = call.requireUser();
            List<JSONObject> paidOrders = new ArrayList<>();
            for (JSONObject o : store.where("vipOrders", "userId", user.get("userId"))) {
                if (o.getBooleanValue("paid")) {
                    // as ContractRecord reads a record: the plan, the order, its price and the
                    // VIP time it gave
                    JSONObject product = store.first("vipProducts", "vipKey", o.get("vipKey"));
                    JSONObject record = new JSONObject(true);
                    record.put("info", product == null ? "" : product.getString("name"));
                    record.put("orderNumber", o.getString("orderNum"));
                    record.put("amount", String.valueOf(o.get("price")));
                    record.put("beginDay", o.getLongValue("beginDay"));
                    record.put("endDay", o.getLongValue("endDay"));
                    record.put("createTime", o.getLongValue("createTime"));
                    paidOrders.add(record);
                }
            }
            JSONObject answer = new JSONObject(true);
            answer.put("userVipRecords", page(reversed(paidOrders), call));
            return answer;
        });
    }

    /**
     * The invite code a new account gives (LoginApi2.createAccount from InviteDialog): a stored
     * code with uses left gives its coins to the new user and lists the use for the code's owner;
     * an unknown or used-up code is told inside the successful answer (the registration stands),
     * as LoginApi2.register reads it (CommonUtils.handleInviteError).
     */
    static void useInvitation(Store store, JSONObject user, String code, JSONObject answer) {
        if (code == null || code.trim().isEmpty()) {
            return;
        }
        JSONObject found = store.first("invitationCodes", "code", code.trim());
        if (found == null || store.where("invitationUses", "icId", found.get("icId")).size() >= found.getIntValue("count")) {
            JSONObject error = new JSONObject(true);
            error.put("code", INVITE_CODE_LOST);
            error.put("msg", "邀请码已失效");
            answer.put("error", error);
            return;
        }
        JSONObject use = new JSONObject(true);
        use.put("icId", found.get("icId"));
        use.put("userId", user.get("userId"));
        use.put("createTime", System.currentTimeMillis());
        store.insert("invitationUses", null, use);
        user.put("coins", user.getIntValue("coins") + found.getIntValue("coinNum"));
        answer.put("coinNum", found.getIntValue("coinNum"));
    }

    /** The caller, who must be the {userId} of the path. */
    private static JSONObject self(Call call) throws ApiError {
        JSONObject user = call.requireUser();
        if (!Store.sameValue(user.get("userId"), call.vars.get("userId"))) {
            throw new ApiError(ApiError.LOGIN_EXPIRED, "not this user");
        }
        return user;
    }

    static JSONObject wallet(Store store, Object userId) {
        JSONObject wallet = store.first("wallets", "userId", userId);
        if (wallet == null) {
            wallet = new JSONObject(true);
            wallet.put("userId", userId);
            wallet.put("balance", 0);
            wallet.put("totalAmount", 0);
            store.insert("wallets", null, wallet);
        }
        return wallet;
    }

    static JSONObject vipInfo(JSONObject user) {
        JSONObject vip = new JSONObject(true);
        long endDay = user.getLongValue("vipEndTime");
        vip.put("vip", endDay > System.currentTimeMillis() ? 1 : 0);
        vip.put("endDay", endDay);
        vip.put("ticketCount", user.getIntValue("ticketCount"));
        // the tickets held are valid to the month's end (VipPageActivity shows that date)
        vip.put("ticketEndDay", user.getIntValue("ticketCount") > 0 ? monthEnd() : 0);
        vip.put("isMonthly", user.getIntValue("isMonthly"));
        return vip;
    }

    /**
     * The renewal a monthly user signed (tipVipInfo, VipPageActivity's ContractProduct): its newest
     * paid order's price and plan, the VIP end, and its pay channel as the app sent it (1 Alipay,
     * 2 WeChat) as productType, which the answer's userVipInfo also gives as monthlyType.
     */
    private static void putRenewal(Store store, JSONObject user, JSONObject answer) {
        JSONObject signed = null;
        for (JSONObject o : store.where("vipOrders", "userId", user.get("userId"))) {
            signed = o.getBooleanValue("paid") ? o : signed;
        }
        if (user.getIntValue("isMonthly") != 1 || signed == null) {
            return;
        }
        JSONObject product = store.first("vipProducts", "vipKey", signed.get("vipKey"));
        JSONObject tip = new JSONObject(true);
        tip.put("endDay", user.getLongValue("vipEndTime"));
        tip.put("presPrice", signed.get("price"));
        tip.put("info", product == null ? "" : product.getString("name"));
        tip.put("productType", String.valueOf(signed.get("channel")).matches("\\d+") ? signed.getIntValue("channel") : 0);
        answer.put("tipVipInfo", tip);
        answer.getJSONObject("userVipInfo").put("monthlyType", tip.get("productType"));
    }

    /** The last moment of this month: month tickets are given and spent by calendar month. */
    private static long monthEnd() {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.set(c.get(java.util.Calendar.YEAR), c.get(java.util.Calendar.MONTH), 1, 0, 0, 0);
        c.set(java.util.Calendar.MILLISECOND, 0);
        c.add(java.util.Calendar.MONTH, 1);
        return c.getTimeInMillis() - 1;
    }

    /**
     * Takes a story's or chapter's price from the user's stored coins (NOT_ENOUGH_COINS when short):
     * the payment (articlePayments) and its coin record are stored first, the balance last, so a
     * reader that sees it taken finds the payment stored.
     */
    private static void payWithCoins(Store store, JSONObject user, String articleId, int price) throws ApiError {
        int coins = user.getIntValue("coins");
        if (coins < price) {
            throw new ApiError(NOT_ENOUGH_COINS, "余额不足");
        }
        JSONObject payment = new JSONObject(true);
        payment.put("userId", user.get("userId"));
        payment.put("articleId", Long.parseLong(articleId));
        payment.put("coinNum", price);
        payment.put("createTime", System.currentTimeMillis());
        store.insert("articlePayments", null, payment);
        JSONObject record = new JSONObject(true);
        record.put("userId", user.get("userId"));
        record.put("coinNum", -price);
        record.put("desc", "购买章节");
        record.put("objectId", Long.parseLong(articleId));
        record.put("createTime", System.currentTimeMillis());
        store.insert("coinRecords", null, record);
        user.put("coins", coins - price);
    }

        private static int price(Store store, String articleId) {
        JSONObject setting = store.first("articlePrices", "articleId", articleId);
        return setting == null ? 0 : setting.getIntValue("coinNum");
    }

    private static boolean paid(Store store, Object userId, String articleId) {
        for (JSONObject p : store.where("articlePayments", "userId", userId)) {
            if (Store.sameValue(p.get("articleId"), articleId)) {
                return true;
            }
        }
        return false;
    }

    private static boolean audioPaid(Store store, Object userId, Object audioId) {
        for (JSONObject p : store.where("audioPayments", "userId", userId)) {
            if (Store.sameValue(p.get("audioId"), audioId)) {
                return true;
            }
        }
        return false;
    }

    private static JSONObject payAnswer(JSONObject user, int payStatus) {
        JSONObject answer = new JSONObject(true);
        answer.put("payStatus", payStatus);
        answer.put("coinNum", user.getIntValue("coins"));
        return answer;
    }

    private static int month(long time) {
        return Integer.parseInt(new SimpleDateFormat("yyyyMM").format(new Date(time)));
    }

    /** The articles marked isVip 1, newest first, as the VIP zone lists them. */
    private static JSONArray vipArticles(Store store, int offset, int limit) {
        List<JSONObject> vip = new ArrayList<>(store.where("articles", "isVip", 1));
        vip.sort((a, b) -> Long.compare(b.getLongValue("postTime"), a.getLongValue("postTime")));
        JSONArray out = new JSONArray();
        for (int i = offset; i < vip.size() && out.size() < limit; i++) {
            JSONObject a = vip.get(i);
            JSONObject author = store.first("users", "userId", a.get("userId"));
            JSONObject row = new JSONObject(true);
            row.put("articleId", a.get("articleId"));
            row.put("title", a.getString("title"));
            row.put("brief", a.getString("brief"));
            row.put("userId", a.get("userId"));
            row.put("nickName", author == null ? "" : author.getString("nickname"));
            row.put("head", author == null ? "" : author.getString("headUrl"));
            row.put("categoryId", a.get("categoryId"));
            row.put("categoryName", FeedHandlers.categoryName(store, a.get("categoryId")));
            row.put("likeCount", a.getIntValue("likeCount"));
            row.put("isVip", 1);
            out.add(row);
        }
        return out;
    }

    /** The books marked isVip 1 in the given order, as the zone's sections list them. */
    private static JSONArray vipBooks(Store store, Comparator<JSONObject> order) {
        List<JSONObject> vip = new ArrayList<>(store.where("books", "isVip", 1));
        vip.sort(order);
        JSONArray out = new JSONArray();
        for (JSONObject b : vip) {
            JSONObject author = store.first("users", "userId", b.get("userId"));
            JSONObject last = lastChapter(store, b);
            JSONObject row = new JSONObject(true);
            row.put("objectId", b.get("bookId"));
            row.put("bookId", b.get("bookId"));
            row.put("type", 2);
            row.put("bookName", b.getString("bookName"));
            row.put("title", b.getString("bookName"));
            row.put("slogan", b.getString("brief"));
            // the book's brief also under its own name, which the classic list's rows read
            // (UpdataItemBean subName; VipAreaBookInfoModel reads slogan, then updateTitle, as desc)
            row.put("brief", b.getString("brief"));
            if (last != null) {
                // the row's "更新至": the chapter's prefix (where it has one) and title
                row.put("updateTitle", (last.getOrDefault("prefix", "") + " " + last.getString("title")).trim());
            }
            row.put("userId", b.get("userId"));
            row.put("nickName", author == null ? "" : author.getString("nickname"));
            row.put("categoryName", FeedHandlers.categoryName(store, b.get("categoryId")));
            row.put("clickNum", b.getIntValue("clickNum"));
            row.put("updateTime", last == null ? 0 : last.getLongValue("postTime"));
            out.add(row);
        }
        return out;
    }

    /** The book's newest chapter, or null. */
    private static JSONObject lastChapter(Store store, JSONObject book) {
        JSONObject last = null;
        for (JSONObject c : BookHandlers.chapters(store, book.get("bookId"), true)) {
            if (last == null || c.getLongValue("postTime") > last.getLongValue("postTime")) {
                last = c;
            }
        }
        return last;
    }

    /** When the book's newest chapter was posted (0 without chapters). */
    private static long lastChapterTime(Store store, JSONObject book) {
        JSONObject last = lastChapter(store, book);
        return last == null ? 0 : last.getLongValue("postTime");
    }

    /** One user who used the invite code, with the coins the code gave for them. */
    private static JSONObject invitee(Store store, JSONObject use, JSONObject code) {
        JSONObject invited = store.first("users", "userId", use.get("userId"));
        JSONObject row = new JSONObject(true);
        row.put("userId", use.get("userId"));
        row.put("nickName", invited == null ? "" : invited.getString("nickname"));
        row.put("head", invited == null ? "" : invited.getString("headUrl"));
        row.put("createTime", use.getLongValue("createTime"));
        row.put("coinNum", code.getIntValue("coinNum"));
        return row;
    }

    /** The user's ad income of yesterday (advertProfits). */
    private static double yesterdayAdProfit(Store store, Object userId) {
        java.util.Calendar day = java.util.Calendar.getInstance();
        day.add(java.util.Calendar.DAY_OF_MONTH, -1);
        String yesterday = new SimpleDateFormat("yyyyMMdd").format(day.getTime());
        return store.where("advertProfits", "userId", userId).stream()
                .filter(p -> yesterday.equals(new SimpleDateFormat("yyyyMMdd").format(new Date(p.getLongValue("createTime")))))
                .mapToDouble(p -> p.getDoubleValue("amount")).sum();
    }

    private static JSONObject advertRecord(int type, double amount, String profitName) {
        JSONObject record = new JSONObject(true);
        record.put("type", type);
        record.put("amount", String.format("%.2f", amount));
        record.put("profitName", profitName);
        record.put("profitBrief", "");
        record.put("updating", 0);
        return record;
    }

    /** yyyyMM as the app shows a month: 2025年11月. */
    private static String monthName(int month) {
        return month / 100 + "年" + month % 100 + "月";
    }

    private static double monthIncome(List<JSONObject> records, int month) {
        double sum = 0;
        for (JSONObject r : records) {
            if (month(r.getLongValue("createTime")) == month) {
                sum += r.getDoubleValue("amount");
            }
        }
        return sum;
    }

    /** A gift given (donations) with its gift, story and author, as the gift lists read it. */
    private static JSONObject donationRow(Store store, JSONObject d) {
        JSONObject gift = store.first("gifts", "gId", d.get("gId"));
        JSONObject article = store.first("articles", "articleId", d.get("articleId"));
        JSONObject chapter = store.first("chapters", "articleId", d.get("articleId"));
        JSONObject author = store.first("users", "userId", d.get("authorId"));
        JSONObject row = new JSONObject(true);
        row.put("authorId", d.get("authorId"));
        row.put("authorName", author == null ? "" : author.getString("nickname"));
        row.put("articleId", d.get("articleId"));
        row.put("articleType", article != null ? 1 : 2);
        row.put("title", article != null ? article.getString("title") : chapter == null ? "" : chapter.getString("title"));
        row.put("prefix", d.getString("prefix") == null ? "" : d.getString("prefix"));
        row.put("gId", d.get("gId"));
        row.put("giftName", gift == null ? "" : gift.getString("giftName"));
        row.put("giftNum", d.getIntValue("giftNum"));
        row.put("amount", d.getLongValue("coins"));
        row.put("content", d.getString("content"));
        row.put("icon", gift == null ? "" : gift.getString("icon"));
        row.put("createTime", d.getLongValue("time"));
        return row;
    }

    private static List<JSONObject> reversed(List<JSONObject> rows) {
        List<JSONObject> out = new ArrayList<>(rows);
        java.util.Collections.reverse(out);
        return out;
    }

    /** A page of the rows under the key, with the limit the caller asked for. */
    private static JSONObject paged(String key, List<JSONObject> rows, Call call) {
        JSONObject answer = new JSONObject(true);
        answer.put(key, page(rows, call));
        answer.put("limit", call.intParam("limit", 20));
        return answer;
    }

    private static JSONArray page(List<JSONObject> rows, Call call) {
        int offset = Math.max(0, call.intParam("offset", 0));
        int limit = call.intParam("limit", 20);
        JSONArray out = new JSONArray();
        for (int i = offset; i < rows.size() && out.size() < limit; i++) {
            out.add(rows.get(i));
        }
        return out;
    }
}
